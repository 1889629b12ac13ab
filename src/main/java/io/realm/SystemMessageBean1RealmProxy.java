/*
 * Maps SystemMessageBean1 records to rows of a table named "class_SystemMessageBean1" with five
 * String columns (uuid, title, createTime, content, type) and two int columns (isRead, icon).
 * Static methods create or check that table, copy plain beans into rows (b and c; g, h, insert and
 * insertOrUpdate), build beans from JSON (e, f) and copy rows back into plain beans (d). Instances
 * of the proxy stand in for the bean and route every getter and setter to a row through b_3, using
 * the column indices held in the nested class a. Those two fields are assigned only in
 * realm$injectObjectContext, so that call has to come before any accessor, hashCode or equals. The
 * same a instance returned by i is what the bulk insert methods later fetch through realm.d.h.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;
import io.realm.log.RealmLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import solrato.realm.bean.SystemMessageBean1;

/**
 * Extends the bean so that code written against SystemMessageBean1 can receive a proxy unchanged.
 * Each realmGet$/realmSet$ override replaces plain field access with a read or write on the row
 * returned by b_3.h(), at the column index stored in the matching field of a.
 */
public class SystemMessageBean1RealmProxy extends SystemMessageBean1 implements io.realm.internal.l, e0 {

    /**
     * Holds the seven persisted field names in the same order in which initTable adds the columns
     * and createRealmObjectSchema adds the properties. It is built once in the static block and
     * wrapped unmodifiable, so callers of getFieldNames cannot change the shared list.
     */
    private static final List<String> c;

    static {
        List<String> fieldNames = new ArrayList<>();
        fieldNames.add("uuid");
        fieldNames.add("title");
        fieldNames.add("createTime");
        fieldNames.add("content");
        fieldNames.add("isRead");
        fieldNames.add("type");
        fieldNames.add("icon");
        c = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Stays null until realm$injectObjectContext runs. Every accessor, toString, hashCode and
     * equals dereference it without a null check, and realmGet$proxyState returns it as is.
     */
    private o<SystemMessageBean1> b_3;
    /**
     * Column-index holder taken from objectContext.c() during injection. Its fields b through h
     * give the column argument that every getter and setter passes to the row.
     */
    private SystemMessageBean1RealmProxy.a a;

    SystemMessageBean1RealmProxy() {
        b_3.q();
    }

    /**
     * Copies a plain bean into a new object obtained from realm.p1 by calling each of the seven
     * setters on the result. The cache maps each source bean to its copy, so a bean seen earlier
     * in the same copy run returns its first copy instead of producing a second one.
     */
    public static SystemMessageBean1 b(q realm, SystemMessageBean1 newObject, boolean update, Map<w, io.realm.internal.l> cache) {
        io.realm.internal.l cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (SystemMessageBean1) cachedRealmObject;
        }

        SystemMessageBean1 realmObject = realm.p1(SystemMessageBean1.class, false, Collections.emptyList());
        // The source is registered in the cache before its fields are copied. Any later lookup for
        // the same source in this run therefore finds the new object, even if the field copies
        // below fail partway through.
        cache.put(newObject, (io.realm.internal.l) realmObject);
        realmObject.realmSet$uuid(newObject.realmGet$uuid());
        realmObject.realmSet$title(newObject.realmGet$title());
        realmObject.realmSet$createTime(newObject.realmGet$createTime());
        realmObject.realmSet$content(newObject.realmGet$content());
        realmObject.realmSet$isRead(newObject.realmGet$isRead());
        realmObject.realmSet$type(newObject.realmGet$type());
        realmObject.realmSet$icon(newObject.realmGet$icon());
        return realmObject;
    }

    /**
     * Decides how an object enters this realm. One belonging to an instance whose field a differs
     * from realm.a is rejected. One whose realm W() string equals realm.W() is returned untouched.
     * Anything else is copied through the cache or through b.
     */
    public static SystemMessageBean1 c(q realm, SystemMessageBean1 object, boolean update, Map<w,io.realm.internal.l> cache) {
        // This check runs before the W() comparison, so an object from a mismatched instance is
        // rejected even if its W() string would match.
        if (object instanceof io.realm.internal.l
                && ((io.realm.internal.l)object).realmGet$proxyState().g() != null
                && ((io.realm.internal.l)object).realmGet$proxyState().g().a != realm.a) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                    " threads cannot be copied into this Realm instance.");
        }
        // For example, a proxy whose g().W() equals realm.W() is returned as the same reference,
        // with no new row and no cache entry. A plain bean fails the instanceof test and falls
        // through to the copy path.
        if (object instanceof io.realm.internal.l
                && ((io.realm.internal.l)object).realmGet$proxyState().g() != null
                && ((io.realm.internal.l)object).realmGet$proxyState().g().W().equals(realm.W())) {
            return object;
        }
        b.f_2 threadContext = b.m.get();
        io.realm.internal.l realmObject = cache.get(object);
        if (realmObject != null) {
            return (SystemMessageBean1) realmObject;
        } else {
            return b(realm, object, update, cache);
        }
    }

    /**
     * Returns the existing schema entry from schema.f when schema.d reports that the class is
     * already known. Otherwise it creates the entry and adds the seven properties in the order of
     * c. The last Property argument is false for the five String properties and true for the two
     * int ones, the reverse of the flag initTable passes for the same columns.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema schema) {
        if (!schema.d("SystemMessageBean1")) {
            RealmObjectSchema realmObjectSchema = schema.e("SystemMessageBean1");
            realmObjectSchema.a(new Property("uuid", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.a(new Property("title", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.a(new Property("createTime", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.a(new Property("content", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.a(new Property("isRead", RealmFieldType.INTEGER, false, false, true));
            realmObjectSchema.a(new Property("type", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.a(new Property("icon", RealmFieldType.INTEGER, false, false, true));
            return realmObjectSchema;
        }
        return schema.f("SystemMessageBean1");
    }

    /**
     * Produces a detached SystemMessageBean1 carrying the row's seven values, with depth limiting
     * and a cache shared across one copy run. The bean has no link fields, so depth only decides
     * whether a copy is made at all and which cached depth is kept.
     */
    public static SystemMessageBean1 d(SystemMessageBean1 realmObject, int currentDepth, int maxDepth, Map<w, io.realm.internal.l.a<w>> cache) {
        // A call past the limit returns null instead of a copy. For example, currentDepth 3 with
        // maxDepth 2 gives null, and currentDepth 2 with maxDepth 2 still copies.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        io.realm.internal.l.a<w> cachedObject = cache.get(realmObject);
        SystemMessageBean1 unmanagedObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.a) {
                // For example, an object cached at depth 1 and met again at depth 2 returns the
                // cached copy as is. Met again at depth 0, it falls to the else branch, which
                // reuses the same instance, records depth 0 and copies the fields again below.
                return (SystemMessageBean1) cachedObject.b;
            } else {
                unmanagedObject = (SystemMessageBean1) cachedObject.b;
                cachedObject.a = currentDepth;
            }
        } else {
            // The first encounter creates a fresh plain bean and caches it with the current depth
            // before the fields are filled in. The same source object therefore always maps to one
            // detached instance per cache.
            unmanagedObject = new SystemMessageBean1();
            cache.put(realmObject, new io.realm.internal.l.a<w>(currentDepth, unmanagedObject));
        }
        unmanagedObject.realmSet$uuid(realmObject.realmGet$uuid());
        unmanagedObject.realmSet$title(realmObject.realmGet$title());
        unmanagedObject.realmSet$createTime(realmObject.realmGet$createTime());
        unmanagedObject.realmSet$content(realmObject.realmGet$content());
        unmanagedObject.realmSet$isRead(realmObject.realmGet$isRead());
        unmanagedObject.realmSet$type(realmObject.realmGet$type());
        unmanagedObject.realmSet$icon(realmObject.realmGet$icon());
        return unmanagedObject;
    }

    @Override
    public void realm$injectObjectContext() {
        if (this.b_3 != null) {
            return;
        }
        final b.f_2 objectContext = b.m.get();
        this.a = (SystemMessageBean1RealmProxy.a) objectContext.c();
        this.b_3 = new o<SystemMessageBean1>(this);
        b_3.s(objectContext.e());
        b_3.t(objectContext.f());
        b_3.p(objectContext.b());
        b_3.r(objectContext.d());
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$uuid() {
        // Every getter follows this shape: call b_3.g().l(), then read the row from b_3.h() at the
        // column index held in a. A null stored value is returned as null for the String fields.
        b_3.g().l();
        return b_3.h().getString(a.b);
    }

    @Override
    public void realmSet$uuid(String value) {
        // When b_3.j() is true, the write goes through the row's table with a final true argument
        // (P0 for null, S0 for a value), and nothing is written at all if b_3.e() is false.
        // Otherwise the setter calls b_3.g().l() and writes through the row's own setNull or
        // setString. Each String setter below repeats this with its own column.
        if (b_3.j()) {
            if (!b_3.e()) {
                return;
            }
            io.realm.internal.n row = b_3.h();
            // Null and non-null take different table calls. Passing null to S0 is avoided by
            // sending that case to P0 instead.
            if (value == null) {
                row.getTable().P0(a.b, row.getIndex(), true);
                return;
            } else {
                row.getTable().S0(a.b, row.getIndex(), (String) value, true);
                return;
            }
        }
        b_3.g().l();
        // On this path a null value also goes through setNull rather than setString with a null
        // argument.
        if (value == null) {
            b_3.h().setNull(a.b);
            return;
        } else {
            b_3.h().setString(a.b, (String) value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$title() {
        b_3.g().l();
        // Reads the title column, index a.c, following the same steps as the uuid getter.
        return b_3.h().getString(a.c);
    }

    @Override
    public void realmSet$title(String value) {
        // Follows the same two-path write as the uuid setter, against column a.c.
        if (b_3.j()) {
            if (!b_3.e()) {
                return;
            }
            io.realm.internal.n row = b_3.h();
            if (value == null) {
                row.getTable().P0(a.c, row.getIndex(), true);
                return;
            } else {
                row.getTable().S0(a.c, row.getIndex(), (String) value, true);
                return;
            }
        }
        b_3.g().l();
        if (value == null) {
            b_3.h().setNull(a.c);
            return;
        } else {
            b_3.h().setString(a.c, (String) value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$createTime() {
        b_3.g().l();
        // Reads the createTime column, index a.d, following the same steps as the uuid getter.
        return b_3.h().getString(a.d);
    }

    @Override
    public void realmSet$createTime(String value) {
        // Follows the same two-path write as the uuid setter, against column a.d.
        if (b_3.j()) {
            if (!b_3.e()) {
                return;
            }
            io.realm.internal.n row = b_3.h();
            if (value == null) {
                row.getTable().P0(a.d, row.getIndex(), true);
                return;
            } else {
                row.getTable().S0(a.d, row.getIndex(), (String) value, true);
                return;
            }
        }
        b_3.g().l();
        if (value == null) {
            b_3.h().setNull(a.d);
            return;
        } else {
            b_3.h().setString(a.d, (String) value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$content() {
        b_3.g().l();
        // Reads the content column, index a.e, following the same steps as the uuid getter.
        return b_3.h().getString(a.e);
    }

    @Override
    public void realmSet$content(String value) {
        // Follows the same two-path write as the uuid setter, against column a.e.
        if (b_3.j()) {
            if (!b_3.e()) {
                return;
            }
            io.realm.internal.n row = b_3.h();
            if (value == null) {
                row.getTable().P0(a.e, row.getIndex(), true);
                return;
            } else {
                row.getTable().S0(a.e, row.getIndex(), (String) value, true);
                return;
            }
        }
        b_3.g().l();
        if (value == null) {
            b_3.h().setNull(a.e);
            return;
        } else {
            b_3.h().setString(a.e, (String) value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$isRead() {
        b_3.g().l();
        // The column stores a long, and the (int) cast keeps only the low 32 bits. For example, a
        // stored 4294967297 reads back as 1.
        return (int)b_3.h().getLong(a.f);
    }

    @Override
    public void realmSet$isRead(int value) {
        // Int columns have no null case, so both paths write the value widened to long: O0 on the
        // table path, setLong on the row path.
        if (b_3.j()) {
            if (!b_3.e()) {
                return;
            }
            io.realm.internal.n row = b_3.h();
            row.getTable().O0(a.f, row.getIndex(), (long) value, true);
            return;
        }
        b_3.g().l();
        b_3.h().setLong(a.f, (long)value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$type() {
        b_3.g().l();
        // Reads the type column, index a.g, following the same steps as the uuid getter.
        return b_3.h().getString(a.g);
    }

    @Override
    public void realmSet$type(String value) {
        // Follows the same two-path write as the uuid setter, against column a.g.
        if (b_3.j()) {
            if (!b_3.e()) {
                return;
            }
            io.realm.internal.n row = b_3.h();
            if (value == null) {
                row.getTable().P0(a.g, row.getIndex(), true);
                return;
            } else {
                row.getTable().S0(a.g, row.getIndex(), (String) value, true);
                return;
            }
        }
        b_3.g().l();
        if (value == null) {
            b_3.h().setNull(a.g);
            return;
        } else {
            b_3.h().setString(a.g, (String) value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$icon() {
        b_3.g().l();
        // Same narrowing as isRead: only the low 32 bits of the stored long come back.
        return (int)b_3.h().getLong(a.h);
    }

    @Override
    public void realmSet$icon(int value) {
        // Same two-path write as the isRead setter, against column a.h.
        if (b_3.j()) {
            if (!b_3.e()) {
                return;
            }
            io.realm.internal.n row = b_3.h();
            row.getTable().O0(a.h, row.getIndex(), (long) value, true);
            return;
        }
        b_3.g().l();
        b_3.h().setLong(a.h, (long)value);
    }

    public static String getTableName() {
        // The table name is the class name with a "class_" prefix. i and initTable look the table
        // up with the same literal, so a change here must be made in all three places.
        return "class_SystemMessageBean1";
    }

    public static List<String> getFieldNames() {
        // Returns the shared unmodifiable list itself, not a copy.
        return c;
    }

    /**
     * Fills a new object from realm.p1 using only the keys present in json, so an absent key
     * leaves that column as the new object holds it. An explicit JSON null clears a String field,
     * but for isRead or icon it raises IllegalArgumentException. The update flag is not read in
     * this method.
     */
    @SuppressWarnings("all")
    public static SystemMessageBean1 e(q realm, JSONObject json, boolean update)
            throws JSONException {
        final SystemMessageBean1 realmObject;
        realmObject = realm.p1(SystemMessageBean1.class, true, Collections.emptyList());
        if (json.has("uuid")) {
            // A present key with a null value is checked with isNull before getString. Otherwise
            // org.json's getString would return the coerced text of the value.
            if (json.isNull("uuid")) {
                ((e0) realmObject).realmSet$uuid(null);
            } else {
                ((e0) realmObject).realmSet$uuid((String) json.getString("uuid"));
            }
        }
        if (json.has("title")) {
            if (json.isNull("title")) {
                ((e0) realmObject).realmSet$title(null);
            } else {
                ((e0) realmObject).realmSet$title((String) json.getString("title"));
            }
        }
        if (json.has("createTime")) {
            if (json.isNull("createTime")) {
                ((e0) realmObject).realmSet$createTime(null);
            } else {
                ((e0) realmObject).realmSet$createTime((String) json.getString("createTime"));
            }
        }
        if (json.has("content")) {
            if (json.isNull("content")) {
                ((e0) realmObject).realmSet$content(null);
            } else {
                ((e0) realmObject).realmSet$content((String) json.getString("content"));
            }
        }
        // org.json getInt coerces numbers and numeric strings, so 1.9 becomes 1 and "2" becomes 2.
        // A value such as "yes" throws JSONException.
        if (json.has("isRead")) {
            if (json.isNull("isRead")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isRead' to null.");
            } else {
                ((e0) realmObject).realmSet$isRead((int) json.getInt("isRead"));
            }
        }
        if (json.has("type")) {
            if (json.isNull("type")) {
                ((e0) realmObject).realmSet$type(null);
            } else {
                ((e0) realmObject).realmSet$type((String) json.getString("type"));
            }
        }
        // Same handling as isRead: a null value throws IllegalArgumentException, and any other
        // value is coerced through getInt.
        if (json.has("icon")) {
            if (json.isNull("icon")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'icon' to null.");
            } else {
                ((e0) realmObject).realmSet$icon((int) json.getInt("icon"));
            }
        }
        return realmObject;
    }

    /**
     * Streams one JSON object into a new plain SystemMessageBean1, then passes it to realm.Z0 and
     * returns that call's result. Keys may arrive in any order. A repeated key overwrites the
     * earlier value, because each match simply calls the setter again.
     */
    @SuppressWarnings("cast")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static SystemMessageBean1 f(q realm, JsonReader reader)
            throws IOException {
        final SystemMessageBean1 realmObject = new SystemMessageBean1();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("uuid")) {
                // A null token must be consumed with skipValue. Without that, the next nextName
                // call would find a value where it expects a name and throw.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((e0) realmObject).realmSet$uuid(null);
                } else {
                    ((e0) realmObject).realmSet$uuid((String) reader.nextString());
                }
            } else if (name.equals("title")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((e0) realmObject).realmSet$title(null);
                } else {
                    ((e0) realmObject).realmSet$title((String) reader.nextString());
                }
            } else if (name.equals("createTime")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((e0) realmObject).realmSet$createTime(null);
                } else {
                    ((e0) realmObject).realmSet$createTime((String) reader.nextString());
                }
            } else if (name.equals("content")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((e0) realmObject).realmSet$content(null);
                } else {
                    ((e0) realmObject).realmSet$content((String) reader.nextString());
                }
            } else if (name.equals("isRead")) {
                // The null is consumed before the exception is thrown, which leaves the reader
                // positioned after the value.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isRead' to null.");
                } else {
                    ((e0) realmObject).realmSet$isRead((int) reader.nextInt());
                }
            } else if (name.equals("type")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((e0) realmObject).realmSet$type(null);
                } else {
                    ((e0) realmObject).realmSet$type((String) reader.nextString());
                }
            } else if (name.equals("icon")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'icon' to null.");
                } else {
                    ((e0) realmObject).realmSet$icon((int) reader.nextInt());
                }
            } else {
                // Unknown keys have their values skipped, including nested objects or arrays, so
                // the loop stays aligned on the next name.
                reader.skipValue();
            }
        }
        // endObject requires the reader to be at the closing brace; hasNext returning false
        // guarantees that here.
        reader.endObject();
        return realm.Z0(realmObject);
    }

    /**
     * Writes one bean as a new row and returns its row index. An object already attached to a
     * realm whose W() equals realm.W() returns its current index instead, with no write and no
     * cache entry. Null strings are simply not written, leaving that cell as the empty row was
     * created; both ints are always written.
     */
    public static long g(q realm, SystemMessageBean1 object, Map<w,Long> cache) {
        if (object instanceof io.realm.internal.l
                && ((io.realm.internal.l)object).realmGet$proxyState().g() != null
                && ((io.realm.internal.l)object).realmGet$proxyState().g().W().equals(realm.W())) {
            return ((io.realm.internal.l)object).realmGet$proxyState().h().getIndex();
        }
        // The table pointer and the column holder are fetched before the row is added; the writes
        // below need both.
        long tableNativePtr = realm.I1(SystemMessageBean1.class).V();
        SystemMessageBean1RealmProxy.a columnInfo = (SystemMessageBean1RealmProxy.a) realm.d.h(SystemMessageBean1.class);
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        // The new index is cached before any cell is written, so the cache maps the source bean to
        // its row even for beans whose strings are all null.
        cache.put(object, rowIndex);
        String realmGet$uuid = object.realmGet$uuid();
        if (realmGet$uuid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.b, rowIndex, realmGet$uuid, false);
        }
        String realmGet$title = object.realmGet$title();
        if (realmGet$title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.c, rowIndex, realmGet$title, false);
        }
        String realmGet$createTime = object.realmGet$createTime();
        if (realmGet$createTime != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.d, rowIndex, realmGet$createTime, false);
        }
        String realmGet$content = object.realmGet$content();
        if (realmGet$content != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.e, rowIndex, realmGet$content, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.f, rowIndex, (long)object.realmGet$isRead(), false);
        String realmGet$type = object.realmGet$type();
        if (realmGet$type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$type, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.h, rowIndex, (long)object.realmGet$icon(), false);
        return rowIndex;
    }

    /**
     * Bulk form of g. The table pointer and column indices are resolved once, outside the loop.
     * Objects already in the cache are skipped, so an iterator yielding x, y, x adds two rows, not
     * three. Objects already belonging to this realm only have their existing index recorded.
     */
    public static void insert(q realm, Iterator<? extends w> objects, Map<w,Long> cache) {
        long tableNativePtr = realm.I1(SystemMessageBean1.class).V();
        SystemMessageBean1RealmProxy.a columnInfo = (SystemMessageBean1RealmProxy.a) realm.d.h(SystemMessageBean1.class);
        SystemMessageBean1 object = null;
        while (objects.hasNext()) {
            object = (SystemMessageBean1) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof io.realm.internal.l
                        && ((io.realm.internal.l)object).realmGet$proxyState().g() != null
                        && ((io.realm.internal.l)object).realmGet$proxyState().g().W().equals(realm.W())) {
                    cache.put(object, ((io.realm.internal.l)object).realmGet$proxyState().h().getIndex());
                    // continue skips the row creation below, so an object already in this realm
                    // never gets a duplicate row.
                    continue;
                }
                long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
                cache.put(object, rowIndex);
                String realmGet$uuid = ((e0) object).realmGet$uuid();
                if (realmGet$uuid != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.b, rowIndex, realmGet$uuid, false);
                }
                String realmGet$title = ((e0) object).realmGet$title();
                if (realmGet$title != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.c, rowIndex, realmGet$title, false);
                }
                String realmGet$createTime = ((e0) object).realmGet$createTime();
                if (realmGet$createTime != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.d, rowIndex, realmGet$createTime, false);
                }
                String realmGet$content = ((e0) object).realmGet$content();
                if (realmGet$content != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.e, rowIndex, realmGet$content, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.f, rowIndex, (long) ((e0) object).realmGet$isRead(), false);
                String realmGet$type = ((e0) object).realmGet$type();
                if (realmGet$type != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$type, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.h, rowIndex, (long) ((e0) object).realmGet$icon(), false);
            }
        }
    }

    /**
     * Like g, except that a null String field is written as an explicit null with nativeSetNull
     * instead of being skipped. Nothing here searches for an existing row, so every bean not
     * already in this realm still gets a newly added row.
     */
    public static long h(q realm, SystemMessageBean1 object, Map<w,Long> cache) {
        if (object instanceof io.realm.internal.l
                && ((io.realm.internal.l)object).realmGet$proxyState().g() != null
                && ((io.realm.internal.l)object).realmGet$proxyState().g().W().equals(realm.W())) {
            return ((io.realm.internal.l)object).realmGet$proxyState().h().getIndex();
        }
        long tableNativePtr = realm.I1(SystemMessageBean1.class).V();
        SystemMessageBean1RealmProxy.a columnInfo = (SystemMessageBean1RealmProxy.a) realm.d.h(SystemMessageBean1.class);
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        cache.put(object, rowIndex);
        String realmGet$uuid = object.realmGet$uuid();
        if (realmGet$uuid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.b, rowIndex, realmGet$uuid, false);
        } else {
            // The explicit null makes the stored cell match the bean's null regardless of what the
            // new row held before.
            Table.nativeSetNull(tableNativePtr, columnInfo.b, rowIndex, false);
        }
        String realmGet$title = object.realmGet$title();
        if (realmGet$title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.c, rowIndex, realmGet$title, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.c, rowIndex, false);
        }
        String realmGet$createTime = object.realmGet$createTime();
        if (realmGet$createTime != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.d, rowIndex, realmGet$createTime, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.d, rowIndex, false);
        }
        String realmGet$content = object.realmGet$content();
        if (realmGet$content != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.e, rowIndex, realmGet$content, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.e, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.f, rowIndex, (long)object.realmGet$isRead(), false);
        String realmGet$type = object.realmGet$type();
        if (realmGet$type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$type, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.h, rowIndex, (long)object.realmGet$icon(), false);
        return rowIndex;
    }

    /**
     * Bulk form of h, with the same cache skipping and same-realm shortcut as insert. Null strings
     * are written as explicit nulls, and each remaining object adds exactly one new row.
     */
    public static void insertOrUpdate(q realm, Iterator<? extends w> objects, Map<w,Long> cache) {
        long tableNativePtr = realm.I1(SystemMessageBean1.class).V();
        SystemMessageBean1RealmProxy.a columnInfo = (SystemMessageBean1RealmProxy.a) realm.d.h(SystemMessageBean1.class);
        SystemMessageBean1 object = null;
        while (objects.hasNext()) {
            object = (SystemMessageBean1) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof io.realm.internal.l
                        && ((io.realm.internal.l)object).realmGet$proxyState().g() != null
                        && ((io.realm.internal.l)object).realmGet$proxyState().g().W().equals(realm.W())) {
                    cache.put(object, ((io.realm.internal.l)object).realmGet$proxyState().h().getIndex());
                    continue;
                }
                long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
                cache.put(object, rowIndex);
                String realmGet$uuid = ((e0) object).realmGet$uuid();
                if (realmGet$uuid != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.b, rowIndex, realmGet$uuid, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.b, rowIndex, false);
                }
                String realmGet$title = ((e0) object).realmGet$title();
                if (realmGet$title != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.c, rowIndex, realmGet$title, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.c, rowIndex, false);
                }
                String realmGet$createTime = ((e0) object).realmGet$createTime();
                if (realmGet$createTime != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.d, rowIndex, realmGet$createTime, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.d, rowIndex, false);
                }
                String realmGet$content = ((e0) object).realmGet$content();
                if (realmGet$content != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.e, rowIndex, realmGet$content, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.e, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.f, rowIndex, (long) ((e0) object).realmGet$isRead(), false);
                String realmGet$type = ((e0) object).realmGet$type();
                if (realmGet$type != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$type, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.h, rowIndex, (long) ((e0) object).realmGet$icon(), false);
            }
        }
    }

    /**
     * Checks the stored table against this class and returns the column-index holder that the
     * accessors and inserts use. The first failed check throws RealmMigrationNeededException. The
     * order is: table present, column count, primary key, then for each field its presence, its
     * type and its table.h0 flag.
     */
    public static SystemMessageBean1RealmProxy.a i(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.T("class_SystemMessageBean1")) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "The 'SystemMessageBean1' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.N("class_SystemMessageBean1");
        final long columnCount = table.K();
        // With 7 columns, all the count checks pass. With 6, it always throws. With 8, it only
        // logs when allowExtraColumns is true and throws otherwise; the extra column is then never
        // looked at again.
        if (columnCount != 7) {
            if (columnCount < 7) {
                throw new RealmMigrationNeededException(sharedRealm.E(), "Field count is less than expected - expected 7 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.c("Field count is more than expected - expected 7 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.E(), "Field count is more than expected - expected 7 but was " + columnCount);
            }
        }
        // The name-to-type map is keyed by what table.M(i) returns and valued by table.N(i),
        // covering every column including extras. Each field below is checked by name, so column
        // order does not matter.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.M(i), table.N(i));
        }
        // The holder is built before the field checks, so its constructor runs even on a table
        // that later fails validation.
        final SystemMessageBean1RealmProxy.a columnInfo = new SystemMessageBean1RealmProxy.a(sharedRealm.E(), table);
        // A table for which d0() is true is rejected, with the message naming the column given by
        // table.M(table.W()).
        if (table.d0()) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Primary Key defined for field " + table.M(table.W()) + " was removed.");
        }
        if (!columnTypes.containsKey("uuid")) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Missing field 'uuid' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("uuid") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Invalid type 'String' for field 'uuid' in existing Realm file.");
        }
        // For the five String fields, h0 returning false fails with a message about @Required. For
        // the two int fields, the test at the matching step is inverted: h0 returning true fails
        // with a message about null support.
        if (!table.h0(columnInfo.b)) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Field 'uuid' is required. Either set @Required to field 'uuid' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("title")) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Missing field 'title' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("title") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Invalid type 'String' for field 'title' in existing Realm file.");
        }
        if (!table.h0(columnInfo.c)) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Field 'title' is required. Either set @Required to field 'title' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("createTime")) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Missing field 'createTime' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("createTime") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Invalid type 'String' for field 'createTime' in existing Realm file.");
        }
        if (!table.h0(columnInfo.d)) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Field 'createTime' is required. Either set @Required to field 'createTime' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("content")) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Missing field 'content' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("content") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Invalid type 'String' for field 'content' in existing Realm file.");
        }
        if (!table.h0(columnInfo.e)) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Field 'content' is required. Either set @Required to field 'content' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("isRead")) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Missing field 'isRead' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("isRead") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Invalid type 'int' for field 'isRead' in existing Realm file.");
        }
        // This is the inverted test for int fields: the check passes only when h0 returns false
        // for the isRead column.
        if (table.h0(columnInfo.f)) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Field 'isRead' does support null values in the existing Realm file. Use corresponding boxed type for field 'isRead' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("type")) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Missing field 'type' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("type") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Invalid type 'String' for field 'type' in existing Realm file.");
        }
        if (!table.h0(columnInfo.g)) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Field 'type' is required. Either set @Required to field 'type' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("icon")) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Missing field 'icon' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("icon") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Invalid type 'int' for field 'icon' in existing Realm file.");
        }
        // Same inverted test as isRead, applied to the icon column.
        if (table.h0(columnInfo.h)) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Field 'icon' does support null values in the existing Realm file. Use corresponding boxed type for field 'icon' or migrate using RealmObjectSchema.setNullable().");
        }
        // Only reached after all seven fields pass. The caller receives the same column indices
        // that the checks above were run against.
        return columnInfo;
    }

    /**
     * Creates the table and adds the seven columns in the order of c, but only when it does not
     * exist yet. The final argument is true for the String columns and false for the int ones. An
     * existing table is returned as it is, without checking its columns; that check belongs to i.
     */
    public static Table initTable(SharedRealm sharedRealm) {
        if (!sharedRealm.T("class_SystemMessageBean1")) {
            Table table = sharedRealm.N("class_SystemMessageBean1");
            table.e(RealmFieldType.STRING, "uuid", true);
            table.e(RealmFieldType.STRING, "title", true);
            table.e(RealmFieldType.STRING, "createTime", true);
            table.e(RealmFieldType.STRING, "content", true);
            table.e(RealmFieldType.INTEGER, "isRead", false);
            table.e(RealmFieldType.STRING, "type", true);
            table.e(RealmFieldType.INTEGER, "icon", false);
            table.R0("");
            return table;
        }
        return sharedRealm.N("class_SystemMessageBean1");
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // An object that x.isValid rejects is reported as "Invalid object" before any getter runs.
        if (!x.isValid(this)) {
            return "Invalid object";
        }
        // For example, a row with title "Hi", isRead 1, icon 3 and every other String field null
        // prints as SystemMessageBean1 =
        // [{uuid:null},{title:Hi},{createTime:null},{content:null},{isRead:1},{type:null},{icon:3}].
        StringBuilder stringBuilder = new StringBuilder("SystemMessageBean1 = [");
        stringBuilder.append("{uuid:");
        // Each String getter is called twice, once for the null test and once for the value, so
        // the row is read twice per field.
        stringBuilder.append(realmGet$uuid() != null ? realmGet$uuid() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{title:");
        stringBuilder.append(realmGet$title() != null ? realmGet$title() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{createTime:");
        stringBuilder.append(realmGet$createTime() != null ? realmGet$createTime() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{content:");
        stringBuilder.append(realmGet$content() != null ? realmGet$content() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isRead:");
        stringBuilder.append(realmGet$isRead());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{type:");
        stringBuilder.append(realmGet$type() != null ? realmGet$type() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{icon:");
        stringBuilder.append(realmGet$icon());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public o realmGet$proxyState() {
        // Can return null on a proxy that has not been injected yet. The copy and insert methods
        // read g() from this result to decide whether an object is already attached.
        return b_3;
    }

    @Override
    public int hashCode() {
        // The hash combines the realm W() string, the table's U() name and the row index, the same
        // three values that equals compares, so equal proxies hash alike.
        String realmName = b_3.g().W();
        String tableName = b_3.h().getTable().U();
        long index = b_3.h().getIndex();
        // Worked example: with both strings null and index 5, the steps give 17, then 527, then
        // 16337, then 31 × 16337 + 5 = 506452.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // This folds the long index into an int. Index 4294967297 has high half 1 and low half 1;
        // XOR gives 4294967296, which casts to 0.
        result = 31 * result + (int) (index ^ (index >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass equality means a plain SystemMessageBean1 never equals a proxy, even when it
        // holds the same values.
        if (o == null || getClass() != o.getClass()) return false;

        SystemMessageBean1RealmProxy aSystemMessageBean1 = (SystemMessageBean1RealmProxy)o;

        String path = b_3.g().W();
        String otherPath = aSystemMessageBean1.b_3.g().W();
        // Each string comparison is written to be null-aware, so two null W() strings count as
        // equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = b_3.h().getTable().U();
        String otherTableName = aSystemMessageBean1.b_3.h().getTable().U();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Two proxies with the same strings but different row indices are different objects.
        if (b_3.h().getIndex() != aSystemMessageBean1.b_3.h().getIndex()) return false;

        return true;
    }

    /**
     * Holds the column index of each persisted field for one table, plus a name-to-index map
     * handed to the inherited f. Instances are built by i and then shared, through the object
     * context and realm.d.h, with the accessors and the bulk inserts.
     */
    static final class a extends io.realm.internal.c_2
            implements Cloneable {

        /**
         * b through h are the columns for uuid, title, createTime, content, isRead, type and icon,
         * in that order, as the constructor below assigns them.
         */
        public long b;
        public long c;
        public long d;
        public long e;
        public long f;
        public long g;
        public long h;

        a(String path, Table table) {
            // Each field is set from e for its name, and the same value is stored under that name
            // in the map passed to f. The capacity of 7 matches the field count.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(7);
            this.b = e(path, table, "SystemMessageBean1", "uuid");
            indicesMap.put("uuid", this.b);
            this.c = e(path, table, "SystemMessageBean1", "title");
            indicesMap.put("title", this.c);
            this.d = e(path, table, "SystemMessageBean1", "createTime");
            indicesMap.put("createTime", this.d);
            this.e = e(path, table, "SystemMessageBean1", "content");
            indicesMap.put("content", this.e);
            this.f = e(path, table, "SystemMessageBean1", "isRead");
            indicesMap.put("isRead", this.f);
            this.g = e(path, table, "SystemMessageBean1", "type");
            indicesMap.put("type", this.g);
            this.h = e(path, table, "SystemMessageBean1", "icon");
            indicesMap.put("icon", this.h);

            f(indicesMap);
        }

        /**
         * Overwrites all seven indices and the map with those of src. The cast throws
         * ClassCastException if src is some other column holder.
         */
        @Override
        public final void b(io.realm.internal.c_2 src) {
            final SystemMessageBean1RealmProxy.a src_ = (SystemMessageBean1RealmProxy.a) src;
            this.b = src_.b;
            this.c = src_.c;
            this.d = src_.d;
            this.e = src_.e;
            this.f = src_.f;
            this.g = src_.g;
            this.h = src_.h;

            f(src_.c());
        }

        @Override
        public final SystemMessageBean1RealmProxy.a clone() {
            return (SystemMessageBean1RealmProxy.a) super.clone();
        }

    }
}
