/*
 * Backs the SystemMessageTypeBean model with a table row. It has five columns, two int and three
 * String, and their indices live in SystemMessageTypeBeanColumnInfo. Reads and writes go through
 * the Row from proxyState.h(). Static helpers build the schema and table, check a stored table
 * against the five expected columns, and turn JSON or plain beans into stored rows. An instance
 * needs realm$injectObjectContext to run before any accessor, since every accessor dereferences
 * proxyState and columnInfo. The copy helpers and the iterator inserts check caller-supplied maps
 * keyed by source object, so an object already in the map is not written again.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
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

import solrato.realm.bean.SystemMessageTypeBean;

public class SystemMessageTypeBeanRealmProxy extends SystemMessageTypeBean
    implements RealmObjectProxy, SystemMessageTypeBeanRealmProxyInterface {

    /**
     * Holds one column index per field, each looked up by name in one table. Every accessor and
     * native write below uses these indices, so they must come from the same table as the row
     * being touched.
     */
    static final class SystemMessageTypeBeanColumnInfo extends ColumnInfo
        implements Cloneable {

        /**
         * Each index is a long set by e(...) in the constructor and overwritten wholesale by
         * b(...).
         */
        public long msgCountIndex;
        public long msgRecentTimeIndex;
        public long msgTypeIdIndex;
        public long msgTypeNameIndex;
        public long msgContentIndex;

        /**
         * Resolves each field's index with e(path, table, "SystemMessageTypeBean", name). The
         * index goes into a field and into a name-keyed map, and the five-entry map is handed to
         * f. The names here must match those in initTable and FIELD_NAMES, because lookup is
         * purely by name.
         */
        SystemMessageTypeBeanColumnInfo(String path, Table table) {
            // Sized for exactly the five fields recorded below.
            Map<String, Long> indicesMap = new HashMap<String, Long>(5);
            this.msgCountIndex = e(path, table, "SystemMessageTypeBean", "msgCount");
            indicesMap.put("msgCount", this.msgCountIndex);
            this.msgRecentTimeIndex = e(path, table, "SystemMessageTypeBean", "msgRecentTime");
            indicesMap.put("msgRecentTime", this.msgRecentTimeIndex);
            this.msgTypeIdIndex = e(path, table, "SystemMessageTypeBean", "msgTypeId");
            indicesMap.put("msgTypeId", this.msgTypeIdIndex);
            this.msgTypeNameIndex = e(path, table, "SystemMessageTypeBean", "msgTypeName");
            indicesMap.put("msgTypeName", this.msgTypeNameIndex);
            this.msgContentIndex = e(path, table, "SystemMessageTypeBean", "msgContent");
            indicesMap.put("msgContent", this.msgContentIndex);

            f(indicesMap);
        }

        /**
         * Copies all five indices from another instance, then passes that instance's c() map to f
         * so the name map follows the copied indices. The cast throws ClassCastException if other
         * is a different ColumnInfo subclass.
         */
        @Override
        public final void b(ColumnInfo other) {
            final SystemMessageTypeBeanColumnInfo src_ = (SystemMessageTypeBeanColumnInfo) other;
            this.msgCountIndex = src_.msgCountIndex;
            this.msgRecentTimeIndex = src_.msgRecentTimeIndex;
            this.msgTypeIdIndex = src_.msgTypeIdIndex;
            this.msgTypeNameIndex = src_.msgTypeNameIndex;
            this.msgContentIndex = src_.msgContentIndex;

            f(src_.c());
        }

        /**
         * Delegates to Object.clone through super, which copies the five long fields as they are.
         * The cast holds because clone keeps the runtime class.
         */
        @Override
        public final SystemMessageTypeBeanColumnInfo clone() {
            return (SystemMessageTypeBeanColumnInfo) super.clone();
        }

    }
    /**
     * Both columnInfo and proxyState stay null until realm$injectObjectContext runs; every
     * accessor dereferences them.
     */
    private SystemMessageTypeBeanColumnInfo columnInfo;
    private ProxyState<SystemMessageTypeBean> proxyState;
    /**
     * Field names in declaration order, the same order initTable creates the columns in.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("msgCount");
        fieldNames.add("msgRecentTime");
        fieldNames.add("msgTypeId");
        fieldNames.add("msgTypeName");
        fieldNames.add("msgContent");
        // Wrapped unmodifiable so callers of getFieldNames cannot alter the shared static list.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    SystemMessageTypeBeanRealmProxy() {
        proxyState.q();
    }

    /**
     * Fills columnInfo and proxyState from the context held in BaseRealm.m. The early return keeps
     * a second call from replacing state that is already set.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.m.get();
        // Throws ClassCastException if the context carries column info for another model.
        this.columnInfo = (SystemMessageTypeBeanColumnInfo) context.c();
        this.proxyState = new ProxyState<SystemMessageTypeBean>(this);
        // The four context values e(), f(), b() and d() are copied into the new ProxyState, one
        // setter each.
        proxyState.s(context.e());
        proxyState.t(context.f());
        proxyState.p(context.b());
        proxyState.r(context.d());
    }

    /**
     * Calls l() on proxyState.g() before reading, as every getter and managed-path setter here
     * does. It then narrows the stored long to int. The (int) cast keeps only the low 32 bits, so
     * a stored 4294967297 reads back as 1.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$msgCount() {
        proxyState.g().l();
        return (int) proxyState.h().getLong(columnInfo.msgCountIndex);
    }

    /**
     * Two write paths. While proxyState.j() is true, the value goes to the table through O0 with
     * the row index and a true flag. Otherwise it goes through the Row after the same l() call the
     * getters make. The int widens to long without loss, so realmGet$msgCount returns exactly the
     * value set.
     */
    @Override
    public void realmSet$msgCount(int value) {
        if (proxyState.j()) {
            // Still under construction: only write when default values are accepted
            if (proxyState.e()) {
                final Row row = proxyState.h();
                // O0 takes column index, row index, value and flag in that order; the flag is true
                // on every construction-path write in this class.
                row.getTable().O0(columnInfo.msgCountIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.g().l();
            proxyState.h().setLong(columnInfo.msgCountIndex, (long) value);
        }
    }

    /**
     * Same read pattern as realmGet$msgCount, without any narrowing; the cell is returned as
     * getString gives it.
     */
    @Override
    public String realmGet$msgRecentTime() {
        proxyState.g().l();
        return (java.lang.String) proxyState.h().getString(columnInfo.msgRecentTimeIndex);
    }

    /**
     * Null and non-null values take different calls on both paths. P0 versus S0 during
     * construction, setNull versus setString otherwise. A null therefore never reaches S0 or
     * setString.
     */
    @Override
    public void realmSet$msgRecentTime(String value) {
        if (proxyState.j()) {
            if (proxyState.e()) {
                final Row row = proxyState.h();
                if (value == null) {
                    // P0 takes no value argument, only column, row and the true flag.
                    row.getTable().P0(columnInfo.msgRecentTimeIndex, row.getIndex(), true);
                } else {
                    row.getTable().S0(columnInfo.msgRecentTimeIndex, row.getIndex(), value, true);
                }
            }
        } else {
            proxyState.g().l();
            if (value == null) {
                proxyState.h().setNull(columnInfo.msgRecentTimeIndex);
            } else {
                proxyState.h().setString(columnInfo.msgRecentTimeIndex, value);
            }
        }
    }

    /**
     * Narrows the stored long to int exactly as realmGet$msgCount does, so out-of-range stored
     * values lose their high bits.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$msgTypeId() {
        proxyState.g().l();
        return (int) proxyState.h().getLong(columnInfo.msgTypeIdIndex);
    }

    /**
     * Mirrors realmSet$msgCount on msgTypeIdIndex. O0 is used only while j() is true and e()
     * allows it.
     */
    @Override
    public void realmSet$msgTypeId(int value) {
        if (proxyState.j()) {
            if (proxyState.e()) {
                final Row row = proxyState.h();
                row.getTable().O0(columnInfo.msgTypeIdIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.g().l();
            proxyState.h().setLong(columnInfo.msgTypeIdIndex, (long) value);
        }
    }

    /**
     * Reads msgTypeNameIndex with the same l() call and getString as the other String getters.
     */
    @Override
    public String realmGet$msgTypeName() {
        proxyState.g().l();
        return (java.lang.String) proxyState.h().getString(columnInfo.msgTypeNameIndex);
    }

    /**
     * Same null split as realmSet$msgRecentTime, applied to msgTypeNameIndex.
     */
    @Override
    public void realmSet$msgTypeName(String value) {
        if (proxyState.j()) {
            if (proxyState.e()) {
                final Row row = proxyState.h();
                if (value == null) {
                    row.getTable().P0(columnInfo.msgTypeNameIndex, row.getIndex(), true);
                } else {
                    row.getTable().S0(columnInfo.msgTypeNameIndex, row.getIndex(), value, true);
                }
            }
        } else {
            proxyState.g().l();
            if (value == null) {
                proxyState.h().setNull(columnInfo.msgTypeNameIndex);
            } else {
                proxyState.h().setString(columnInfo.msgTypeNameIndex, value);
            }
        }
    }

    /**
     * Reads msgContentIndex with the same pattern as the other String getters.
     */
    @Override
    public String realmGet$msgContent() {
        proxyState.g().l();
        return (java.lang.String) proxyState.h().getString(columnInfo.msgContentIndex);
    }

    /**
     * Same null split as the other String setters, applied to msgContentIndex.
     */
    @Override
    public void realmSet$msgContent(String value) {
        if (proxyState.j()) {
            if (proxyState.e()) {
                final Row row = proxyState.h();
                if (value == null) {
                    row.getTable().P0(columnInfo.msgContentIndex, row.getIndex(), true);
                } else {
                    row.getTable().S0(columnInfo.msgContentIndex, row.getIndex(), value, true);
                }
            }
        } else {
            proxyState.g().l();
            if (value == null) {
                proxyState.h().setNull(columnInfo.msgContentIndex);
            } else {
                proxyState.h().setString(columnInfo.msgContentIndex, value);
            }
        }
    }

    /**
     * When d reports the class absent, creates its schema through e and adds the five properties
     * in FIELD_NAMES order. Otherwise returns what f gives for the class name, without checking
     * its properties. The last Property flag is true for the two INTEGER fields and false for the
     * three STRING fields, the opposite of the flags initTable passes for the same columns.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        if (!realmSchema.d("SystemMessageTypeBean")) {
            RealmObjectSchema realmObjectSchema = realmSchema.e("SystemMessageTypeBean");
            realmObjectSchema.a(new Property("msgCount", RealmFieldType.INTEGER, false, false, true));
            realmObjectSchema.a(new Property("msgRecentTime", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.a(new Property("msgTypeId", RealmFieldType.INTEGER, false, false, true));
            realmObjectSchema.a(new Property("msgTypeName", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.a(new Property("msgContent", RealmFieldType.STRING, false, false, false));
            return realmObjectSchema;
        }
        return realmSchema.f("SystemMessageTypeBean");
    }

    /**
     * When T returns false for "class_SystemMessageTypeBean", creates the table through N and adds
     * the five columns in FIELD_NAMES order. Otherwise N alone is called and the existing columns
     * are left as they are.
     */
    public static Table initTable(SharedRealm sharedRealm) {
        if (!sharedRealm.T("class_SystemMessageTypeBean")) {
            Table table = sharedRealm.N("class_SystemMessageTypeBean");
            // The third argument is false for both INTEGER columns and true for all three STRING
            // columns; validateTable expects matching answers from h0 later.
            table.e(RealmFieldType.INTEGER, "msgCount", false);
            table.e(RealmFieldType.STRING, "msgRecentTime", true);
            table.e(RealmFieldType.INTEGER, "msgTypeId", false);
            table.e(RealmFieldType.STRING, "msgTypeName", true);
            table.e(RealmFieldType.STRING, "msgContent", true);
            table.R0("");
            return table;
        }
        return sharedRealm.N("class_SystemMessageTypeBean");
    }

    // Checks that the stored table matches this model's fields, types and nullability
    public static SystemMessageTypeBeanColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        // A missing table always throws; creating it is left to initTable.
        if (sharedRealm.T("class_SystemMessageTypeBean")) {
            Table table = sharedRealm.N("class_SystemMessageTypeBean");
            // Column count is checked first. Fewer than 5 always throws. More than 5 throws unless
            // allowExtraColumns is true, in which case RealmLog.c logs a warning and the checks go
            // on. Example: 7 columns with allowExtraColumns true logs "expected 5 but was 7" and
            // continues.
            final long columnCount = table.K();
            if (columnCount != 5) {
                if (columnCount < 5) {
                    throw new RealmMigrationNeededException(sharedRealm.E(), "Field count is less than expected - expected 5 but was " + columnCount);
                }
                if (allowExtraColumns) {
                    RealmLog.c("Field count is more than expected - expected 5 but was %1$d", columnCount);
                } else {
                    throw new RealmMigrationNeededException(sharedRealm.E(), "Field count is more than expected - expected 5 but was " + columnCount);
                }
            }
            // Maps every stored column name from M to its type from N. Extra columns are included,
            // but only the five model names are ever looked up.
            Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
            for (long i = 0; i < columnCount; i++) {
                columnTypes.put(table.M(i), table.N(i));
            }

            // Built before the per-field checks; its indices come from e(...) by name and are what
            // h0 is asked about below.
            final SystemMessageTypeBeanColumnInfo columnInfo = new SystemMessageTypeBeanColumnInfo(sharedRealm.E(), table);

            // When d0 returns true the table is rejected, with a message naming the column found
            // at index W().
            if (table.d0()) {
                throw new RealmMigrationNeededException(sharedRealm.E(), "Primary Key defined for field " + table.M(table.W()) + " was removed.");
            }

            // Each field gets three checks in turn: name present, type matches, then h0 on its
            // index. The first failing check throws, and later fields are not examined.
            if (!columnTypes.containsKey("msgCount")) {
                throw new RealmMigrationNeededException(sharedRealm.E(), "Missing field 'msgCount' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("msgCount") != RealmFieldType.INTEGER) {
                throw new RealmMigrationNeededException(sharedRealm.E(), "Invalid type 'int' for field 'msgCount' in existing Realm file.");
            }
            // An int column fails when h0 returns true.
            if (table.h0(columnInfo.msgCountIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.E(), "Field 'msgCount' does support null values in the existing Realm file. Use corresponding boxed type for field 'msgCount' or migrate using RealmObjectSchema.setNullable().");
            }

            if (!columnTypes.containsKey("msgRecentTime")) {
                throw new RealmMigrationNeededException(sharedRealm.E(), "Missing field 'msgRecentTime' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("msgRecentTime") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.E(), "Invalid type 'String' for field 'msgRecentTime' in existing Realm file.");
            }
            // A String column fails when h0 returns false, the opposite expectation from the int
            // columns.
            if (!table.h0(columnInfo.msgRecentTimeIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.E(), "Field 'msgRecentTime' is required. Either set @Required to field 'msgRecentTime' or migrate using RealmObjectSchema.setNullable().");
            }

            if (!columnTypes.containsKey("msgTypeId")) {
                throw new RealmMigrationNeededException(sharedRealm.E(), "Missing field 'msgTypeId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("msgTypeId") != RealmFieldType.INTEGER) {
                throw new RealmMigrationNeededException(sharedRealm.E(), "Invalid type 'int' for field 'msgTypeId' in existing Realm file.");
            }
            if (table.h0(columnInfo.msgTypeIdIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.E(), "Field 'msgTypeId' does support null values in the existing Realm file. Use corresponding boxed type for field 'msgTypeId' or migrate using RealmObjectSchema.setNullable().");
            }

            if (!columnTypes.containsKey("msgTypeName")) {
                throw new RealmMigrationNeededException(sharedRealm.E(), "Missing field 'msgTypeName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("msgTypeName") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.E(), "Invalid type 'String' for field 'msgTypeName' in existing Realm file.");
            }
            if (!table.h0(columnInfo.msgTypeNameIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.E(), "Field 'msgTypeName' is required. Either set @Required to field 'msgTypeName' or migrate using RealmObjectSchema.setNullable().");
            }

            if (!columnTypes.containsKey("msgContent")) {
                throw new RealmMigrationNeededException(sharedRealm.E(), "Missing field 'msgContent' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("msgContent") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.E(), "Invalid type 'String' for field 'msgContent' in existing Realm file.");
            }
            if (!table.h0(columnInfo.msgContentIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.E(), "Field 'msgContent' is required. Either set @Required to field 'msgContent' or migrate using RealmObjectSchema.setNullable().");
            }

            // Every check passed; the accessors use this column info.
            return columnInfo;
        } else {
            throw new RealmMigrationNeededException(sharedRealm.E(), "The 'SystemMessageTypeBean' class is missing from the schema for this Realm.");
        }
    }

    /**
     * Same literal as in initTable and validateTable; renaming the table means changing all three.
     */
    public static String getTableName() {
        return "class_SystemMessageTypeBean";
    }

    /**
     * Hands back the shared unmodifiable list itself, not a copy.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Creates the object through p1 (true, no excluded fields) before any key is read, then
     * applies only the keys present in json. Absent keys leave whatever p1 produced. A null for
     * msgCount or msgTypeId throws IllegalArgumentException after p1 has already run. A null for
     * any String key is stored as null. Example: {"msgTypeId":2,"msgTypeName":null} sets msgTypeId
     * to 2 and msgTypeName to null, and touches nothing else.
     */
    @SuppressWarnings("cast")
    public static SystemMessageTypeBean createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = Collections.<String> emptyList();
        SystemMessageTypeBean obj = realm.p1(SystemMessageTypeBean.class, true, excludeFields);
        if (json.has("msgCount")) {
            if (json.isNull("msgCount")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'msgCount' to null.");
            }
            // org.json getInt coerces numbers and numeric strings, so 2.9 becomes 2.
            obj.realmSet$msgCount((int) json.getInt("msgCount"));
        }
        if (json.has("msgRecentTime")) {
            if (json.isNull("msgRecentTime")) {
                obj.realmSet$msgRecentTime(null);
            } else {
                obj.realmSet$msgRecentTime((String) json.getString("msgRecentTime"));
            }
        }
        if (json.has("msgTypeId")) {
            if (json.isNull("msgTypeId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'msgTypeId' to null.");
            }
            obj.realmSet$msgTypeId((int) json.getInt("msgTypeId"));
        }
        if (json.has("msgTypeName")) {
            if (json.isNull("msgTypeName")) {
                obj.realmSet$msgTypeName(null);
            } else {
                obj.realmSet$msgTypeName((String) json.getString("msgTypeName"));
            }
        }
        if (json.has("msgContent")) {
            if (json.isNull("msgContent")) {
                obj.realmSet$msgContent(null);
            } else {
                obj.realmSet$msgContent((String) json.getString("msgContent"));
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object into a new SystemMessageTypeBean, accepting keys in any order. If a
     * key repeats, the later value wins. Only after endObject is the filled object passed to
     * realm.Z0, whose result is returned. A JSON null on either int field throws partway through,
     * leaving the reader inside the object.
     */
    @SuppressWarnings("cast")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static SystemMessageTypeBean createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        SystemMessageTypeBean obj = new SystemMessageTypeBean();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("msgCount")) {
                // skipValue consumes the null token before the throw, so the reader stands past
                // the value when the exception leaves.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'msgCount' to null.");
                } else {
                    // JsonReader.nextInt throws if the token cannot be read as an int.
                    obj.realmSet$msgCount((int) reader.nextInt());
                }
            } else if (name.equals("msgRecentTime")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$msgRecentTime(null);
                } else {
                    obj.realmSet$msgRecentTime((String) reader.nextString());
                }
            } else if (name.equals("msgTypeId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'msgTypeId' to null.");
                } else {
                    obj.realmSet$msgTypeId((int) reader.nextInt());
                }
            } else if (name.equals("msgTypeName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$msgTypeName(null);
                } else {
                    obj.realmSet$msgTypeName((String) reader.nextString());
                }
            } else if (name.equals("msgContent")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$msgContent(null);
                } else {
                    obj.realmSet$msgContent((String) reader.nextString());
                }
            } else {
                // Unknown names are skipped together with their whole value, nested objects and
                // arrays included.
                reader.skipValue();
            }
        }
        reader.endObject();
        return realm.Z0(obj);
    }

    /**
     * First rejects a proxy whose g().a differs from realm.a, with the cross-thread message. Then
     * a proxy whose g().W() equals realm.W() is returned unchanged, without copying. Anything else
     * is looked up in cache and, if absent, copied by copy with the same update flag and cache.
     * Order matters: a proxy failing the first check throws even when its W() matches.
     */
    public static SystemMessageTypeBean copyOrUpdate(Realm realm, SystemMessageTypeBean object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy objProxy = (RealmObjectProxy) object;
            if (objProxy.realmGet$proxyState().g() != null && objProxy.realmGet$proxyState().g().a != realm.a) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
        }
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy objProxy = (RealmObjectProxy) object;
            if (objProxy.realmGet$proxyState().g() != null && objProxy.realmGet$proxyState().g().W().equals(realm.W())) {
                return object;
            }
        }
        BaseRealm.RealmObjectContext threadLocalObjectContext = BaseRealm.m.get();
        // A hit returns the earlier copy, so one source object maps to one result within a shared
        // cache.
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(object);
        if (cachedRealmObject != null) {
            return (SystemMessageTypeBean) cachedRealmObject;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Checks cache again, so it is safe to call directly. Creates the target with p1 (false, no
     * exclusions). The target is recorded in cache before any field is copied, so a lookup of
     * newObject during the same copy finds it.
     */
    public static SystemMessageTypeBean copy(Realm realm, SystemMessageTypeBean newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy realmObjectProxy = (RealmObjectProxy) cache.get(newObject);
        if (realmObjectProxy != null) {
            return (SystemMessageTypeBean) realmObjectProxy;
        } else {
            SystemMessageTypeBean realmObject = realm.p1(SystemMessageTypeBean.class, false, Collections.<String>emptyList());
            cache.put(newObject, (RealmObjectProxy) realmObject);
            // Values are read through SystemMessageTypeBeanRealmProxyInterface; newObject must
            // implement it or the cast throws ClassCastException.
            realmObject.realmSet$msgCount(((SystemMessageTypeBeanRealmProxyInterface) newObject).realmGet$msgCount());
            realmObject.realmSet$msgRecentTime(((SystemMessageTypeBeanRealmProxyInterface) newObject).realmGet$msgRecentTime());
            realmObject.realmSet$msgTypeId(((SystemMessageTypeBeanRealmProxyInterface) newObject).realmGet$msgTypeId());
            realmObject.realmSet$msgTypeName(((SystemMessageTypeBeanRealmProxyInterface) newObject).realmGet$msgTypeName());
            realmObject.realmSet$msgContent(((SystemMessageTypeBeanRealmProxyInterface) newObject).realmGet$msgContent());
            return realmObject;
        }
    }

    /**
     * A proxy whose g().W() equals realm.W() already has a row, so its Row index is returned
     * without writing anything. Otherwise one empty row is appended and its index stored in cache
     * before the field writes. This form does not read cache first, so calling it twice with the
     * same object adds two rows.
     */
    public static long insert(Realm realm, SystemMessageTypeBean object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().g() != null
                && ((RealmObjectProxy)object).realmGet$proxyState().g().W().equals(realm.W())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().h().getIndex();
        }
        Table table = realm.I1(SystemMessageTypeBean.class);
        long tableNativePtr = table.V();
        SystemMessageTypeBeanColumnInfo columnInfo = (SystemMessageTypeBeanColumnInfo) realm.d.h(SystemMessageTypeBean.class);
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        cache.put(object, rowIndex);
        // Int fields are written unconditionally. String fields are written only when non-null, so
        // a null String leaves the new row's initial cell value in place. Every native set here
        // passes false as its last argument.
        Table.nativeSetLong(tableNativePtr, columnInfo.msgCountIndex, rowIndex, ((SystemMessageTypeBeanRealmProxyInterface)object).realmGet$msgCount(), false);
        String realmGet$msgRecentTime = ((SystemMessageTypeBeanRealmProxyInterface)object).realmGet$msgRecentTime();
        if (realmGet$msgRecentTime != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.msgRecentTimeIndex, rowIndex, realmGet$msgRecentTime, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.msgTypeIdIndex, rowIndex, ((SystemMessageTypeBeanRealmProxyInterface)object).realmGet$msgTypeId(), false);
        String realmGet$msgTypeName = ((SystemMessageTypeBeanRealmProxyInterface)object).realmGet$msgTypeName();
        if (realmGet$msgTypeName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.msgTypeNameIndex, rowIndex, realmGet$msgTypeName, false);
        }
        String realmGet$msgContent = ((SystemMessageTypeBeanRealmProxyInterface)object).realmGet$msgContent();
        if (realmGet$msgContent != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.msgContentIndex, rowIndex, realmGet$msgContent, false);
        }
        return rowIndex;
    }

    /**
     * Table, native pointer and column info are fetched once, before the loop. An object already
     * in cache is skipped, including one seen earlier in this same iterator. A proxy of this realm
     * is recorded with its existing row index instead of being written. Example: iterator a, b, a
     * with a and b plain beans adds two rows, and cache maps a and b to them.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.I1(SystemMessageTypeBean.class);
        long tableNativePtr = table.V();
        SystemMessageTypeBeanColumnInfo columnInfo = (SystemMessageTypeBeanColumnInfo) realm.d.h(SystemMessageTypeBean.class);
        SystemMessageTypeBean object = null;
        while (objects.hasNext()) {
            // Throws ClassCastException if the iterator yields another model type.
            object = (SystemMessageTypeBean) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().g() != null
                        && ((RealmObjectProxy)object).realmGet$proxyState().g().W().equals(realm.W())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().h().getIndex());
                    continue;
                }
                // Fresh objects get one appended row, filled as in the single-object insert; nulls
                // are skipped the same way.
                long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.msgCountIndex, rowIndex, ((SystemMessageTypeBeanRealmProxyInterface)object).realmGet$msgCount(), false);
                String realmGet$msgRecentTime = ((SystemMessageTypeBeanRealmProxyInterface)object).realmGet$msgRecentTime();
                if (realmGet$msgRecentTime != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.msgRecentTimeIndex, rowIndex, realmGet$msgRecentTime, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.msgTypeIdIndex, rowIndex, ((SystemMessageTypeBeanRealmProxyInterface)object).realmGet$msgTypeId(), false);
                String realmGet$msgTypeName = ((SystemMessageTypeBeanRealmProxyInterface)object).realmGet$msgTypeName();
                if (realmGet$msgTypeName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.msgTypeNameIndex, rowIndex, realmGet$msgTypeName, false);
                }
                String realmGet$msgContent = ((SystemMessageTypeBeanRealmProxyInterface)object).realmGet$msgContent();
                if (realmGet$msgContent != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.msgContentIndex, rowIndex, realmGet$msgContent, false);
                }
            }
        }
    }

    /**
     * Same flow as the single-object insert, including appending a new row on each call rather
     * than finding an existing one. The difference is that a null String is written with
     * nativeSetNull instead of being skipped, so every column of the new row is set explicitly.
     */
    public static long insertOrUpdate(Realm realm, SystemMessageTypeBean object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().g() != null
                && ((RealmObjectProxy)object).realmGet$proxyState().g().W().equals(realm.W())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().h().getIndex();
        }
        Table table = realm.I1(SystemMessageTypeBean.class);
        long tableNativePtr = table.V();
        SystemMessageTypeBeanColumnInfo columnInfo = (SystemMessageTypeBeanColumnInfo) realm.d.h(SystemMessageTypeBean.class);
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.msgCountIndex, rowIndex, ((SystemMessageTypeBeanRealmProxyInterface)object).realmGet$msgCount(), false);
        String realmGet$msgRecentTime = ((SystemMessageTypeBeanRealmProxyInterface)object).realmGet$msgRecentTime();
        if (realmGet$msgRecentTime != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.msgRecentTimeIndex, rowIndex, realmGet$msgRecentTime, false);
        } else {
            // Explicit null write where insert leaves the cell alone.
            Table.nativeSetNull(tableNativePtr, columnInfo.msgRecentTimeIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.msgTypeIdIndex, rowIndex, ((SystemMessageTypeBeanRealmProxyInterface)object).realmGet$msgTypeId(), false);
        String realmGet$msgTypeName = ((SystemMessageTypeBeanRealmProxyInterface)object).realmGet$msgTypeName();
        if (realmGet$msgTypeName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.msgTypeNameIndex, rowIndex, realmGet$msgTypeName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.msgTypeNameIndex, rowIndex, false);
        }
        String realmGet$msgContent = ((SystemMessageTypeBeanRealmProxyInterface)object).realmGet$msgContent();
        if (realmGet$msgContent != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.msgContentIndex, rowIndex, realmGet$msgContent, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.msgContentIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Same loop and cache rules as the iterator insert; the only difference is nativeSetNull for
     * null Strings.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.I1(SystemMessageTypeBean.class);
        long tableNativePtr = table.V();
        SystemMessageTypeBeanColumnInfo columnInfo = (SystemMessageTypeBeanColumnInfo) realm.d.h(SystemMessageTypeBean.class);
        SystemMessageTypeBean object = null;
        while (objects.hasNext()) {
            object = (SystemMessageTypeBean) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().g() != null
                        && ((RealmObjectProxy)object).realmGet$proxyState().g().W().equals(realm.W())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().h().getIndex());
                    continue;
                }
                long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.msgCountIndex, rowIndex, ((SystemMessageTypeBeanRealmProxyInterface)object).realmGet$msgCount(), false);
                String realmGet$msgRecentTime = ((SystemMessageTypeBeanRealmProxyInterface)object).realmGet$msgRecentTime();
                if (realmGet$msgRecentTime != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.msgRecentTimeIndex, rowIndex, realmGet$msgRecentTime, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.msgRecentTimeIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.msgTypeIdIndex, rowIndex, ((SystemMessageTypeBeanRealmProxyInterface)object).realmGet$msgTypeId(), false);
                String realmGet$msgTypeName = ((SystemMessageTypeBeanRealmProxyInterface)object).realmGet$msgTypeName();
                if (realmGet$msgTypeName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.msgTypeNameIndex, rowIndex, realmGet$msgTypeName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.msgTypeNameIndex, rowIndex, false);
                }
                String realmGet$msgContent = ((SystemMessageTypeBeanRealmProxyInterface)object).realmGet$msgContent();
                if (realmGet$msgContent != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.msgContentIndex, rowIndex, realmGet$msgContent, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.msgContentIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Returns null when currentDepth exceeds maxDepth or the object is null. A first visit creates
     * a plain SystemMessageTypeBean and caches it with its depth before fields are copied. Example
     * with maxDepth 2: first reached at depth 2, it is cached at 2. Reached again at depth 1, its
     * fields are recopied into the same instance and its cached depth drops to 1. Reached at depth
     * 2 after that, the cached instance is returned. Depth 3 returns null before the cache is
     * read.
     */
    public static SystemMessageTypeBean createDetachedCopy(SystemMessageTypeBean realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        SystemMessageTypeBean unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new SystemMessageTypeBean();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse the cached copy; only refresh it when reached at a shallower depth
            if (currentDepth >= cachedObject.a) {
                return (SystemMessageTypeBean) cachedObject.b;
            } else {
                unmanagedObject = (SystemMessageTypeBean) cachedObject.b;
                cachedObject.a = currentDepth;
            }
        }
        // Copies all five scalar values; there are no linked objects, so nothing recurses to
        // deeper depths from here.
        unmanagedObject.realmSet$msgCount(((SystemMessageTypeBeanRealmProxyInterface) realmObject).realmGet$msgCount());
        unmanagedObject.realmSet$msgRecentTime(((SystemMessageTypeBeanRealmProxyInterface) realmObject).realmGet$msgRecentTime());
        unmanagedObject.realmSet$msgTypeId(((SystemMessageTypeBeanRealmProxyInterface) realmObject).realmGet$msgTypeId());
        unmanagedObject.realmSet$msgTypeName(((SystemMessageTypeBeanRealmProxyInterface) realmObject).realmGet$msgTypeName());
        unmanagedObject.realmSet$msgContent(((SystemMessageTypeBeanRealmProxyInterface) realmObject).realmGet$msgContent());
        return unmanagedObject;
    }

    /**
     * Returns "Invalid object" when RealmObject.isValid is false, before any getter runs.
     * Otherwise the output looks like SystemMessageTypeBean =
     * [{msgCount:3},{msgRecentTime:null},{msgTypeId:1},{msgTypeName:a},{msgContent:b}], with null
     * Strings printed as the text null. Each String getter is called twice when its value is
     * non-null.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("SystemMessageTypeBean = [");
        stringBuilder.append("{msgCount:");
        stringBuilder.append(realmGet$msgCount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{msgRecentTime:");
        stringBuilder.append(realmGet$msgRecentTime() != null ? realmGet$msgRecentTime() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{msgTypeId:");
        stringBuilder.append(realmGet$msgTypeId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{msgTypeName:");
        stringBuilder.append(realmGet$msgTypeName() != null ? realmGet$msgTypeName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{msgContent:");
        stringBuilder.append(realmGet$msgContent() != null ? realmGet$msgContent() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Returns the state set by realm$injectObjectContext, which is null before that call.
     */
    @Override
    public ProxyState realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Combines the g().W() string, the table's U() name and the row index with the 17/31 scheme; a
     * null string contributes 0. The long index is folded by XOR of its high and low 32 bits, so
     * row 5 contributes 5 ^ 0 = 5. It uses the same three values as equals, so equal proxies hash
     * alike.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.g().W();
        String tableName = proxyState.h().getTable().U();
        long rowIndex = proxyState.h().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they share a runtime class, equal g().W() strings, equal table
     * U() names and the same row index; field values are never compared. Because getClass must
     * match, a plain SystemMessageTypeBean never equals a proxy.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SystemMessageTypeBeanRealmProxy aSystemMessageTypeBean = (SystemMessageTypeBeanRealmProxy)o;

        String path = proxyState.g().W();
        String otherPath = aSystemMessageTypeBean.proxyState.g().W();
        // Null-aware comparison: two null W() strings count as equal, while null against non-null
        // does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.h().getTable().U();
        String otherTableName = aSystemMessageTypeBean.proxyState.h().getTable().U();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.h().getIndex() != aSystemMessageTypeBean.proxyState.h().getIndex()) return false;

        return true;
    }

}
