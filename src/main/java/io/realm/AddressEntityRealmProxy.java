/*
 * Backs AddressEntity with a Realm table row holding three STRING fields, id, parentId and name.
 * Static helpers build the object schema and table, check an existing table against the expected
 * three columns, and move data in and out: from a JSONObject or a JsonReader stream, from an
 * unmanaged object through copy, by direct native row writes in insert and insertOrUpdate, and
 * back into a detached AddressEntity. Instance accessors read and write cells through the column
 * indexes held in AddressEntityColumnInfo, so realm$injectObjectContext must have filled
 * columnInfo and proxyState before any accessor runs. Caches keyed by the source object stop an
 * object that appears twice from being written twice.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmObjectProxy.CacheData;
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

import solrato.realm.bean.AddressEntity;

public class AddressEntityRealmProxy extends AddressEntity
    implements RealmObjectProxy, AddressEntityRealmProxyInterface {

    /**
     * Holds one column index per field, and also passes a name-to-index map to the base class
     * through f, so the same three indexes can be looked up by field name as well as read directly
     * from the fields.
     */
    static final class AddressEntityColumnInfo extends io.realm.ColumnInfo implements Cloneable {
        public long idColumn;
        public long parentIdColumn;
        public long nameColumn;

        AddressEntityColumnInfo(String path, Table table) {
            // The capacity of 3 matches the three fields; each index is stored both in its field
            // and in the map under the same name, keeping the two views in step.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(3);
            this.idColumn = e(path, table, "AddressEntity", "id");
            indicesMap.put("id", idColumn);
            this.parentIdColumn = e(path, table, "AddressEntity", "parentId");
            indicesMap.put("parentId", parentIdColumn);
            this.nameColumn = e(path, table, "AddressEntity", "name");
            indicesMap.put("name", nameColumn);

            f(indicesMap);
        }

        /**
         * Copies all three indexes and the map from another column info; the cast means any
         * ColumnInfo that is not an AddressEntityColumnInfo throws ClassCastException here.
         */
        @Override
        public final void b(io.realm.ColumnInfo other) {
            final AddressEntityColumnInfo src = (AddressEntityColumnInfo) other;
            this.idColumn = src.idColumn;
            this.parentIdColumn = src.parentIdColumn;
            this.nameColumn = src.nameColumn;

            f(src.c());
        }

        /**
         * Cloneable is declared so the inherited clone can be used; the cast narrows the return
         * type for callers of this class.
         */
        @Override
        public final AddressEntityColumnInfo clone() {
            return (AddressEntityColumnInfo) super.clone();
        }

    }

    /**
     * Both this field and proxyState stay null until realm$injectObjectContext runs; every
     * accessor depends on them.
     */
    private AddressEntityRealmProxy.AddressEntityColumnInfo columnInfo;
    private ProxyState<AddressEntity> proxyState;
    /**
     * Order matches the table columns, id, parentId, name; the list is unmodifiable, so
     * getFieldNames can return the same instance every time without callers being able to change
     * it.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("parentId");
        fieldNames.add("name");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    AddressEntityRealmProxy() {
        proxyState.q();
    }

    /**
     * Runs its body once: a non-null proxyState means the object is already wired, so later calls
     * return at once. Otherwise it takes the context from BaseRealm.m.get(), casts that context's
     * column info to this class's type (so the context must have been prepared for AddressEntity),
     * builds a new ProxyState for this object and fills it with four values from the same context.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.m.get();
        columnInfo = (AddressEntityRealmProxy.AddressEntityColumnInfo) context.c();
        this.proxyState = new ProxyState<AddressEntity>(this);
        proxyState.s(context.e());
        proxyState.t(context.f());
        proxyState.p(context.b());
        proxyState.r(context.d());
    }

    /**
     * Reads the id cell of the backing row by its resolved column index; the call on
     * proxyState.g() is made before every read in all three getters.
     */
    @Override
    public String realmGet$id() {
        proxyState.g().l();
        return proxyState.h().getString(columnInfo.idColumn);
    }

    /**
     * Two paths, chosen by proxyState.j(). When j() is true and e() is false the value is dropped
     * without any error. When both are true the write goes through the row's Table with the row
     * index, P0 for null and S0 for a string, each with a trailing true. When j() is false the
     * write goes straight to the row with setNull or setString, after the same call that precedes
     * reads.
     */
    @Override
    public void realmSet$id(String value) {
        if (proxyState.j()) {
            if (!proxyState.e()) {
                return;
            }
            final Row row = proxyState.h();
            if (value == null) {
                row.getTable().P0(columnInfo.idColumn, row.getIndex(), true);
            } else {
                row.getTable().S0(columnInfo.idColumn, row.getIndex(), value, true);
            }
        } else {
            proxyState.g().l();
            if (value == null) {
                proxyState.h().setNull(columnInfo.idColumn);
            } else {
                proxyState.h().setString(columnInfo.idColumn, value);
            }
        }
    }

    @Override
    public String realmGet$parentId() {
        proxyState.g().l();
        return proxyState.h().getString(columnInfo.parentIdColumn);
    }

    /**
     * Same two-path logic as realmSet$id, applied to the parentId column.
     */
    @Override
    public void realmSet$parentId(String value) {
        if (proxyState.j()) {
            if (!proxyState.e()) {
                return;
            }
            final Row row = proxyState.h();
            if (value == null) {
                row.getTable().P0(columnInfo.parentIdColumn, row.getIndex(), true);
            } else {
                row.getTable().S0(columnInfo.parentIdColumn, row.getIndex(), value, true);
            }
        } else {
            proxyState.g().l();
            if (value == null) {
                proxyState.h().setNull(columnInfo.parentIdColumn);
            } else {
                proxyState.h().setString(columnInfo.parentIdColumn, value);
            }
        }
    }

    @Override
    public String realmGet$name() {
        proxyState.g().l();
        return proxyState.h().getString(columnInfo.nameColumn);
    }

    /**
     * Same two-path logic as realmSet$id, applied to the name column.
     */
    @Override
    public void realmSet$name(String value) {
        if (proxyState.j()) {
            if (!proxyState.e()) {
                return;
            }
            final Row row = proxyState.h();
            if (value == null) {
                row.getTable().P0(columnInfo.nameColumn, row.getIndex(), true);
            } else {
                row.getTable().S0(columnInfo.nameColumn, row.getIndex(), value, true);
            }
        } else {
            proxyState.g().l();
            if (value == null) {
                proxyState.h().setNull(columnInfo.nameColumn);
            } else {
                proxyState.h().setString(columnInfo.nameColumn, value);
            }
        }
    }

    /**
     * When realmSchema.d reports false for "AddressEntity", a new object schema is made with three
     * STRING properties whose three flags are all false; otherwise realmSchema.f supplies the
     * result. The property names must stay identical to FIELD_NAMES and to the column names used
     * throughout this class.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        if (!realmSchema.d("AddressEntity")) {
            RealmObjectSchema realmObjectSchema = realmSchema.e("AddressEntity");
            realmObjectSchema.a(new Property("id", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.a(new Property("parentId", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.a(new Property("name", RealmFieldType.STRING, false, false, false));
            return realmObjectSchema;
        }
        return realmSchema.f("AddressEntity");
    }

    /**
     * Uses "class_AddressEntity", the same string that getTableName returns and validateTable
     * checks. When sharedRealm.T is false, the table is created with three STRING columns in the
     * order id, parentId, name, each with flag true, and R0 is called before returning; when T is
     * true the table is returned without changes.
     */
    public static Table initTable(SharedRealm sharedRealm) {
        if (!sharedRealm.T("class_AddressEntity")) {
            Table table = sharedRealm.N("class_AddressEntity");
            table.e(RealmFieldType.STRING, "id", true);
            table.e(RealmFieldType.STRING, "parentId", true);
            table.e(RealmFieldType.STRING, "name", true);
            table.R0("");
            return table;
        }
        return sharedRealm.N("class_AddressEntity");
    }

    /**
     * Checks an existing table and returns its column indexes, throwing
     * RealmMigrationNeededException at the first mismatch. A count of exactly 3 passes; fewer
     * always throws; more throws unless allowExtraColumns is set, in which case the message goes
     * to RealmLog.c and checking continues. For example, 5 columns with allowExtraColumns true
     * logs "expected 3 but was 5" and goes on to the per-field checks.
     */
    public static AddressEntityRealmProxy.AddressEntityColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.T("class_AddressEntity")) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "The 'AddressEntity' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.N("class_AddressEntity");
        final long columnCount = table.K();
        if (columnCount != 3) {
            if (columnCount < 3) {
                throw new RealmMigrationNeededException(sharedRealm.E(), "Field count is less than expected - expected 3 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.c("Field count is more than expected - expected 3 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.E(), "Field count is more than expected - expected 3 but was " + columnCount);
            }
        }
        // Maps every column name to its type so each field can be checked by name, whatever its
        // position in the table.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.M(i), table.N(i));
        }

        // Indexes are resolved by name before the per-field checks because the h0 checks below
        // take these indexes, not names.
        final AddressEntityRealmProxy.AddressEntityColumnInfo columnInfo = new AddressEntityRealmProxy.AddressEntityColumnInfo(sharedRealm.E(), table);

        // When d0 is true the table fails whatever its fields are, and the message names the
        // column found at W().
        if (table.d0()) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Primary Key defined for field " + table.M(table.W()) + " was removed.");
        }
        // Each field goes through three checks in turn: present, typed STRING, and h0 true for its
        // column. Fields are checked in the order id, parentId, name, so the first failing field
        // decides which message is thrown.
        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("id") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Invalid type 'String' for field 'id' in existing Realm file.");
        }
        if (!table.h0(columnInfo.idColumn)) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Field 'id' is required. Either set @Required to field 'id' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("parentId")) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Missing field 'parentId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("parentId") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Invalid type 'String' for field 'parentId' in existing Realm file.");
        }
        if (!table.h0(columnInfo.parentIdColumn)) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Field 'parentId' is required. Either set @Required to field 'parentId' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("name")) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Missing field 'name' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("name") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Invalid type 'String' for field 'name' in existing Realm file.");
        }
        if (!table.h0(columnInfo.nameColumn)) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Field 'name' is required. Either set @Required to field 'name' or migrate using RealmObjectSchema.setNullable().");
        }
        return columnInfo;
    }

    public static String getTableName() {
        return "class_AddressEntity";
    }

    /**
     * Returns the shared unmodifiable list built in the static block, not a copy.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Creates a row-backed object through realm.p1 with an empty exclude list, then copies only
     * the keys present in the JSON. A key present with a JSON null sets that field to null; an
     * absent key leaves the field as it is. A non-string value is turned into its string form by
     * getString, so {"id":42} stores "42".
     */
    public static AddressEntity createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        ArrayList<String> excludeFields = new ArrayList<String>();
        AddressEntity obj = realm.p1(AddressEntity.class, true, excludeFields);

        if (json.has("id")) {
            if (json.isNull("id")) {
                ((AddressEntityRealmProxyInterface) obj).realmSet$id(null);
            } else {
                ((AddressEntityRealmProxyInterface) obj).realmSet$id(json.getString("id"));
            }
        }
        if (json.has("parentId")) {
            if (json.isNull("parentId")) {
                ((AddressEntityRealmProxyInterface) obj).realmSet$parentId(null);
            } else {
                ((AddressEntityRealmProxyInterface) obj).realmSet$parentId(json.getString("parentId"));
            }
        }
        if (json.has("name")) {
            if (json.isNull("name")) {
                ((AddressEntityRealmProxyInterface) obj).realmSet$name(null);
            } else {
                ((AddressEntityRealmProxyInterface) obj).realmSet$name(json.getString("name"));
            }
        }
        return obj;
    }

    /**
     * Fills a new AddressEntity from one JSON object in the stream, then hands it to realm.Z0 and
     * returns what that call gives back. Keys are matched exactly; any other key has its whole
     * value skipped, so nested objects under other names are passed over. A number for one of the
     * three keys is read as its text, so 7 becomes "7", while a boolean or an object there makes
     * nextString throw IllegalStateException.
     */
    @SuppressWarnings("cast")
    @TargetApi(11)
    public static AddressEntity createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        AddressEntity obj = new AddressEntity();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // A null token has to be consumed with skipValue before setting the field, or the
                // next nextName call would still find the reader sitting on that null.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((AddressEntityRealmProxyInterface) obj).realmSet$id(null);
                } else {
                    ((AddressEntityRealmProxyInterface) obj).realmSet$id((String) reader.nextString());
                }
            } else if (name.equals("parentId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((AddressEntityRealmProxyInterface) obj).realmSet$parentId(null);
                } else {
                    ((AddressEntityRealmProxyInterface) obj).realmSet$parentId((String) reader.nextString());
                }
            } else if (name.equals("name")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((AddressEntityRealmProxyInterface) obj).realmSet$name(null);
                } else {
                    ((AddressEntityRealmProxyInterface) obj).realmSet$name((String) reader.nextString());
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return (AddressEntity) realm.Z0((AddressEntity) obj);
    }

    /**
     * Three outcomes, checked in this order: IllegalArgumentException when the object is a proxy
     * whose realm's a differs from realm.a; the object itself when its realm's W() equals
     * realm.W(); otherwise the cached copy, or a new one from copy, with update passed through.
     */
    public static AddressEntity copyOrUpdate(Realm realm, AddressEntity object, boolean update,
        Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().g() != null && ((RealmObjectProxy) object).realmGet$proxyState().g().a != realm.a) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                    " threads cannot be copied into this Realm instance.");
        }
        // Reached only after the test above has passed, so an object returned here has a realm
        // whose a matches this realm's.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().g() != null && ((RealmObjectProxy) object).realmGet$proxyState().g().W().equals(realm.W())) {
            return object;
        }
        // The thread's object context is fetched but not used further here.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.m.get();
        // Lookups use the map's equals and hashCode; for proxies of this class those compare realm
        // W(), table name and row index, not the object's identity.
        Object realmObject = cache.get(object);
        return (AddressEntity) (realmObject != null ?
                    (AddressEntity) realmObject : copy(realm, object, update, cache));
    }

    /**
     * Checks the cache again, then creates a row-backed object through realm.p1 and copies the
     * three fields from the source through its getters.
     */
    public static AddressEntity copy(Realm realm, AddressEntity newObject, boolean update,
        Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (AddressEntity) cachedRealmObject;
        }

        AddressEntity realmObject = realm.p1(AddressEntity.class, false, Collections.<String>emptyList());
        // The new object is registered before its fields are set, so a lookup of the same source
        // during the same copy returns this object instead of making a second row.
        cache.put(newObject, (RealmObjectProxy) realmObject);

        ((AddressEntityRealmProxyInterface) realmObject).realmSet$id(((AddressEntityRealmProxyInterface) newObject).realmGet$id());
        ((AddressEntityRealmProxyInterface) realmObject).realmSet$parentId(((AddressEntityRealmProxyInterface) newObject).realmGet$parentId());
        ((AddressEntityRealmProxyInterface) realmObject).realmSet$name(((AddressEntityRealmProxyInterface) newObject).realmGet$name());
        return realmObject;
    }

    /**
     * Writes one object straight into native storage and returns its row index. An object already
     * tied to a realm whose W() equals realm.W() is not written again; its existing row index is
     * returned. Otherwise one empty row is added, and only the non-null fields are written, so a
     * null field leaves that cell as the new empty row has it.
     */
    public static long insert(Realm realm, AddressEntity object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().g() != null && ((RealmObjectProxy) object).realmGet$proxyState().g().W().equals(realm.W())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().h().getIndex();
        }
        final Table table = realm.I1(AddressEntity.class);
        // The native table pointer and the column info are fetched once and then reused for every
        // cell write below.
        final long tableNativePtr = table.V();
        final AddressEntityRealmProxy.AddressEntityColumnInfo columnInfo = (AddressEntityRealmProxy.AddressEntityColumnInfo) realm.d.h(AddressEntity.class);
        final long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        // The source is mapped to its new row before any cell is written, so the cache already
        // holds it when the field writes run.
        cache.put(object, rowIndex);

        String realmGet$id = ((AddressEntityRealmProxyInterface) object).realmGet$id();
        if (realmGet$id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.idColumn, rowIndex, realmGet$id, false);
        }
        String realmGet$parentId = ((AddressEntityRealmProxyInterface) object).realmGet$parentId();
        if (realmGet$parentId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.parentIdColumn, rowIndex, realmGet$parentId, false);
        }
        String realmGet$name = ((AddressEntityRealmProxyInterface) object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameColumn, rowIndex, realmGet$name, false);
        }
        return rowIndex;
    }

    /**
     * Same per-object steps as the single insert, with the table pointer and column info fetched
     * once for the whole iterator. Objects already in the cache are skipped, so a duplicate in the
     * iterator gets only one row; objects tied to this realm are recorded with their existing row
     * index and not rewritten. Each element is cast before the cache check, so any other model
     * type in the iterator throws ClassCastException.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        final Table table = realm.I1(AddressEntity.class);
        final long tableNativePtr = table.V();
        final AddressEntityRealmProxy.AddressEntityColumnInfo columnInfo = (AddressEntityRealmProxy.AddressEntityColumnInfo) realm.d.h(AddressEntity.class);
        while (objects.hasNext()) {
            final AddressEntity object;
            if (cache.containsKey(object = (AddressEntity) objects.next())) {
                continue;
            }
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().g() != null && ((RealmObjectProxy) object).realmGet$proxyState().g().W().equals(realm.W())) {
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().h().getIndex());
                continue;
            }
            final long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
            cache.put(object, rowIndex);

            String realmGet$id = ((AddressEntityRealmProxyInterface) object).realmGet$id();
            if (realmGet$id != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.idColumn, rowIndex, realmGet$id, false);
            }
            String realmGet$parentId = ((AddressEntityRealmProxyInterface) object).realmGet$parentId();
            if (realmGet$parentId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.parentIdColumn, rowIndex, realmGet$parentId, false);
            }
            String realmGet$name = ((AddressEntityRealmProxyInterface) object).realmGet$name();
            if (realmGet$name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nameColumn, rowIndex, realmGet$name, false);
            }
        }
    }

    /**
     * Differs from insert in writing null fields explicitly with nativeSetNull, so all three cells
     * of the new row are always set. As in insert, an object not already tied to this realm always
     * gets a newly added row, and its index is returned.
     */
    public static long insertOrUpdate(Realm realm, AddressEntity object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().g() != null && ((RealmObjectProxy) object).realmGet$proxyState().g().W().equals(realm.W())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().h().getIndex();
        }
        final Table table = realm.I1(AddressEntity.class);
        final long tableNativePtr = table.V();
        final AddressEntityRealmProxy.AddressEntityColumnInfo columnInfo = (AddressEntityRealmProxy.AddressEntityColumnInfo) realm.d.h(AddressEntity.class);
        final long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        cache.put(object, rowIndex);

        String realmGet$id = ((AddressEntityRealmProxyInterface) object).realmGet$id();
        if (realmGet$id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.idColumn, rowIndex, realmGet$id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.idColumn, rowIndex, false);
        }
        String realmGet$parentId = ((AddressEntityRealmProxyInterface) object).realmGet$parentId();
        if (realmGet$parentId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.parentIdColumn, rowIndex, realmGet$parentId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.parentIdColumn, rowIndex, false);
        }
        String realmGet$name = ((AddressEntityRealmProxyInterface) object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameColumn, rowIndex, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameColumn, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate: skip objects already in the cache, record the existing index
     * for objects tied to this realm, and give every other object one new row with all three cells
     * written, nulls included.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects,
        Map<RealmModel, Long> cache) {
        final Table table = realm.I1(AddressEntity.class);
        final long tableNativePtr = table.V();
        final AddressEntityRealmProxy.AddressEntityColumnInfo columnInfo = (AddressEntityRealmProxy.AddressEntityColumnInfo) realm.d.h(AddressEntity.class);
        while (objects.hasNext()) {
            AddressEntity object = (AddressEntity) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().g() != null && ((RealmObjectProxy) object).realmGet$proxyState().g().W().equals(realm.W())) {
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().h().getIndex());
                continue;
            }
            final long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
            cache.put(object, rowIndex);

            String realmGet$id = ((AddressEntityRealmProxyInterface) object).realmGet$id();
            if (realmGet$id != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.idColumn, rowIndex, realmGet$id, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.idColumn, rowIndex, false);
            }
            String realmGet$parentId = ((AddressEntityRealmProxyInterface) object).realmGet$parentId();
            if (realmGet$parentId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.parentIdColumn, rowIndex, realmGet$parentId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.parentIdColumn, rowIndex, false);
            }
            String realmGet$name = ((AddressEntityRealmProxyInterface) object).realmGet$name();
            if (realmGet$name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nameColumn, rowIndex, realmGet$name, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.nameColumn, rowIndex, false);
            }
        }
    }

    /**
     * Builds an unmanaged AddressEntity from a source, using a depth limit and a cache shared
     * across one detach operation. It returns null for a null source or when currentDepth exceeds
     * maxDepth, for example depth 3 with maxDepth 2. For a cached entry, currentDepth is compared
     * with its a: when currentDepth >= a, the entry's b is returned unchanged; otherwise b is
     * reused, a is set to currentDepth and the fields are copied again. For example, with a = 2
     * and currentDepth 1, the fields are recopied and a becomes 1.
     */
    public static AddressEntity createDetachedCopy(AddressEntity realmObject, int currentDepth,
        int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        final CacheData<RealmModel> cachedObject = (CacheData) cache.get(realmObject);
        final AddressEntity unmanagedObject;
        if (cachedObject != null) {
            if (currentDepth >= cachedObject.a) {
                return (AddressEntity) cachedObject.b;
            } else {
                unmanagedObject = (AddressEntity) cachedObject.b;
                cachedObject.a = currentDepth;
            }
        } else {
            unmanagedObject = new AddressEntity();
            cache.put(realmObject, new CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        ((AddressEntityRealmProxyInterface) unmanagedObject).realmSet$id(((AddressEntityRealmProxyInterface) realmObject).realmGet$id());
        ((AddressEntityRealmProxyInterface) unmanagedObject).realmSet$parentId(((AddressEntityRealmProxyInterface) realmObject).realmGet$parentId());
        ((AddressEntityRealmProxyInterface) unmanagedObject).realmSet$name(((AddressEntityRealmProxyInterface) realmObject).realmGet$name());
        return unmanagedObject;
    }

    /**
     * Returns "Invalid object" when RealmObject.isValid fails. Otherwise it builds AddressEntity =
     * [{id:…},{parentId:…},{name:…}] with the literal text null for null fields, for example
     * AddressEntity = [{id:7},{parentId:null},{name:Oak}]. Each getter runs twice for a non-null
     * value.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("AddressEntity = [");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{parentId:");
        stringBuilder.append(realmGet$parentId() != null ? realmGet$parentId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Returns null until realm$injectObjectContext has run on this object.
     */
    @Override
    public ProxyState realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Combines realm W(), the table's U() and the row index with the 17/31 scheme, using the same
     * three values that equals compares, so equal proxies get equal hashes. The long row index is
     * folded to an int by XOR of its high and low 32 bits: index 5 gives 5, and index 2^32 gives
     * 2^32 ^ 1, which casts to 1.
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
     * Equal only when both objects have the same runtime class and agree on realm W(), table U()
     * and row index; the null-aware comparisons count two nulls as equal. Field values are never
     * compared, so two rows with identical contents are not equal, and a plain AddressEntity never
     * equals a proxy.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AddressEntityRealmProxy aAddressEntity = (AddressEntityRealmProxy)o;

        String path = proxyState.g().W();
        String otherPath = aAddressEntity.proxyState.g().W();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.h().getTable().U();
        String otherTableName = aAddressEntity.proxyState.h().getTable().U();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.h().getIndex() != aAddressEntity.proxyState.h().getIndex()) return false;

        return true;
    }

}
