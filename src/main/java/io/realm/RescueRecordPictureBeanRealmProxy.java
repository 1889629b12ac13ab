/*
 * Maps the RescueRecordPictureBean model onto a storage table with three columns: two nullable
 * strings, imageUrl and fdsPath, and a non-null integer, prePosition. A managed instance gets its
 * realm, row and column indexes through realm$injectObjectContext, and each getter and setter then
 * reads or writes that row by the column indexes kept in ColumnInfo. Static helpers build or check
 * the schema and the table, create objects from JSON, copy unmanaged objects in, write them as raw
 * rows, and make detached copies back out. The copy and insert helpers share a cache from the
 * caller so that one source object maps to one row.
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

import solrato.realm.bean.RescueRecordPictureBean;

public class RescueRecordPictureBeanRealmProxy extends RescueRecordPictureBean
    implements io.realm.internal.RealmObjectProxy, RescueRecordPictureBeanRealmProxyInterface {

    /**
     * Holds the column index of each of the three fields, resolved against one table, plus a
     * name-to-index map handed to the base class so lookups by field name give the same indexes as
     * the typed fields.
     */
    static final class ColumnInfo extends io.realm.ColumnInfo implements Cloneable {

        /**
         * Column indexes into the table; the accessors read and write the row through these, so
         * they must match the table the row belongs to.
         */
        public long imageUrlColumn;
        public long prePositionColumn;
        public long fdsPathColumn;

        /**
         * Resolves each field's index by name against the given table, storing it both in the
         * typed field and in the map; path, table and class name go to the base lookup along with
         * the field name.
         */
        ColumnInfo(String path, Table table) {
            // Sized for exactly the three fields put below.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(3);
            this.imageUrlColumn = getValidColumnIndex(path, table, "RescueRecordPictureBean", "imageUrl");
            indicesMap.put("imageUrl", this.imageUrlColumn);
            this.prePositionColumn = getValidColumnIndex(path, table, "RescueRecordPictureBean", "prePosition");
            indicesMap.put("prePosition", this.prePositionColumn);
            this.fdsPathColumn = getValidColumnIndex(path, table, "RescueRecordPictureBean", "fdsPath");
            indicesMap.put("fdsPath", this.fdsPathColumn);

            // The map is registered only after all three entries are in, so the base class never
            // sees a partial map.
            setIndicesMap(indicesMap);
        }

        /**
         * Overwrites this instance's indexes with those of another instance of the same class; the
         * cast throws ClassCastException if a different ColumnInfo subtype is passed.
         */
        @Override
        public final void copyColumnInfoFrom(io.realm.ColumnInfo info) {
            final ColumnInfo src = (ColumnInfo) info;
            final ColumnInfo dst = this;
            dst.imageUrlColumn = src.imageUrlColumn;
            dst.prePositionColumn = src.prePositionColumn;
            dst.fdsPathColumn = src.fdsPathColumn;
            dst.setIndicesMap(src.getIndicesMap());
        }

        /**
         * Relies on the base clone and narrows the result type; the three long fields are copied
         * by value.
         */
        @Override
        public final ColumnInfo clone() {
            return (ColumnInfo) super.clone();
        }

    }
    /**
     * Column indexes for this object's table, taken from the object context at injection time and
     * read by every accessor.
     */
    private ColumnInfo columnInfo;
    /**
     * Realm, row and construction status of this managed object; null until
     * realm$injectObjectContext runs.
     */
    private ProxyState<RescueRecordPictureBean> proxyState;
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("imageUrl");
        fieldNames.add("prePosition");
        fieldNames.add("fdsPath");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Marks construction as finished so later setter calls write through the normal,
     * validity-checked path; proxyState must already be set by realm$injectObjectContext when this
     * body runs, or this line throws NullPointerException.
     */
    RescueRecordPictureBeanRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Binds this proxy to the realm, row, column info and construction options currently held by
     * BaseRealm.objectContext.
     */
    @Override
    public void realm$injectObjectContext() {
        // Makes the call idempotent: once bound, a second call keeps the existing state instead of
        // rebinding to whatever the context holds now.
        if (this.proxyState != null) {
            return;
        }
        // The context must already describe this object's row; every value below is copied from
        // it, so it has to be set before the proxy is created.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (ColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<RescueRecordPictureBean>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$imageUrl() {
        // Throws if the realm is closed or used from the wrong thread, before any read of the row.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.imageUrlColumn);
    }

    /**
     * Writes imageUrl into the bound row; a null value stores a null cell, which the column allows
     * because initTable creates it nullable.
     */
    @Override
    public void realmSet$imageUrl(String value) {
        // While the object is still being built, values assigned by the model's own constructor
        // land here; they are either dropped or written through the table by row index.
        if (proxyState.isUnderConstruction()) {
            // When default values are not accepted, a value set during construction is ignored and
            // the row keeps what it already holds.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final io.realm.internal.Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.imageUrlColumn, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.imageUrlColumn, row.getIndex(), value, true);
            }
            return;
        }

        // After construction every write first checks that the realm is still usable.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.imageUrlColumn);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.imageUrlColumn, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$prePosition() {
        proxyState.getRealm$realm().checkIfValid();
        // The column stores a long; the cast keeps only the low 32 bits, so a stored 4294967297
        // reads back as 1. Values written through realmSet$prePosition always fit, since an int
        // widens without loss.
        return (int) proxyState.getRow$realm().getLong(columnInfo.prePositionColumn);
    }

    /**
     * Same construction rules as realmSet$imageUrl, but there is no null case because the value is
     * a primitive int.
     */
    @Override
    public void realmSet$prePosition(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final io.realm.internal.Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.prePositionColumn, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // The int is widened to long to match the integer column.
        proxyState.getRow$realm().setLong(columnInfo.prePositionColumn, (long) value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$fdsPath() {
        proxyState.getRealm$realm().checkIfValid();
        // Returns null when the cell holds null, which the nullable fdsPath column permits.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.fdsPathColumn);
    }

    @Override
    public void realmSet$fdsPath(String value) {
        // Same construction-time handling as realmSet$imageUrl: drop the value, or write it
        // through the table by row index.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final io.realm.internal.Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.fdsPathColumn, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.fdsPathColumn, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.fdsPathColumn);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.fdsPathColumn, value);
    }

    /**
     * Returns the existing schema entry if one is present; otherwise creates it with the three
     * fields and returns the new entry, so calling it twice adds nothing the second time.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        if (!realmSchema.contains("RescueRecordPictureBean")) {
            RealmObjectSchema realmObjectSchema = realmSchema.create("RescueRecordPictureBean");
            realmObjectSchema.add(new Property("imageUrl", RealmFieldType.STRING, false, false, false));
            // Only prePosition has the last flag set, matching it being the one primitive,
            // non-null field; both strings leave it false.
            realmObjectSchema.add(new Property("prePosition", RealmFieldType.INTEGER, false, false, true));
            realmObjectSchema.add(new Property("fdsPath", RealmFieldType.STRING, false, false, false));
            return realmObjectSchema;
        }
        return realmSchema.get("RescueRecordPictureBean");
    }

    /**
     * Creates the backing table with its three columns when it is absent and returns the existing
     * table unchanged otherwise.
     */
    public static Table initTable(SharedRealm sharedRealm) {
        if (!sharedRealm.hasTable("class_RescueRecordPictureBean")) {
            Table table = sharedRealm.getTable("class_RescueRecordPictureBean");
            // The third argument marks nullability: true for both string columns, false for
            // prePosition; validateTable checks exactly these settings.
            table.addColumn(RealmFieldType.STRING, "imageUrl", true);
            table.addColumn(RealmFieldType.INTEGER, "prePosition", false);
            table.addColumn(RealmFieldType.STRING, "fdsPath", true);
            table.setPrimaryKey("");
            return table;
        }
        return sharedRealm.getTable("class_RescueRecordPictureBean");
    }

    /**
     * Checks an existing table against this model and returns its ColumnInfo, throwing
     * RealmMigrationNeededException at the first mismatch: missing table, too few columns, a
     * primary key, or a field that is absent, of the wrong type or of the wrong nullability.
     */
    public static ColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.hasTable("class_RescueRecordPictureBean")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'RescueRecordPictureBean' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.getTable("class_RescueRecordPictureBean");
        final long columnCount = table.getColumnCount();
        // With 2 columns this always throws; with 4 it only logs a warning when allowExtraColumns
        // is true and throws otherwise.
        if (columnCount != 3) {
            if (columnCount < 3) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 3 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.warn("Field count is more than expected - expected 3 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 3 but was " + columnCount);
            }
        }
        // Name-to-type map of every column actually present, extra ones included, used by the
        // field checks below.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Built before the field checks because the nullability tests below need the resolved
        // column indexes.
        final ColumnInfo columnInfo = new ColumnInfo(sharedRealm.getPath(), table);

        // This model declares no primary key, so an existing table that has one is treated as
        // needing migration.
        if (table.hasPrimaryKey()) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key defined for field " + table.getColumnName(table.getPrimaryKey()) + " was removed.");
        }
        // Each field is checked in turn for presence, then type, then nullability; the first
        // failing check decides the message.
        if (!columnTypes.containsKey("imageUrl")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'imageUrl' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("imageUrl") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'imageUrl' in existing Realm file.");
        }
        // The string columns must allow null, matching initTable's nullable true.
        if (!table.isColumnNullable(columnInfo.imageUrlColumn)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'imageUrl' is required. Either set @Required to field 'imageUrl' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("prePosition")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'prePosition' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("prePosition") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'prePosition' in existing Realm file.");
        }
        // The opposite rule to the strings: prePosition is a primitive int and must not be
        // nullable.
        if (table.isColumnNullable(columnInfo.prePositionColumn)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'prePosition' does support null values in the existing Realm file. Use corresponding boxed type for field 'prePosition' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("fdsPath")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'fdsPath' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("fdsPath") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'fdsPath' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.fdsPathColumn)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'fdsPath' is required. Either set @Required to field 'fdsPath' or migrate using RealmObjectSchema.setNullable().");
        }
        return columnInfo;
    }

    /**
     * The storage table name is the model name with the class_ prefix, the same string initTable
     * and validateTable use.
     */
    public static String getTableName() {
        return "class_RescueRecordPictureBean";
    }

    /**
     * Returns the shared unmodifiable list, so every caller sees the same three names in column
     * order.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Creates a new managed object and sets only the keys present in the JSON; absent keys keep
     * whatever the new row starts with, and a null value clears a string field.
     */
    @SuppressWarnings("cast")
    public static RescueRecordPictureBean createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // No fields are excluded, so default values set during construction are applied as usual.
        final List<String> excludeFields = Collections.emptyList();
        RescueRecordPictureBean obj = realm.createObjectInternal(RescueRecordPictureBean.class, true, excludeFields);
        // has and isNull are checked separately so that an explicit JSON null differs from an
        // absent key: {"imageUrl":null} clears the field, {} leaves it alone.
        if (json.has("imageUrl")) {
            if (json.isNull("imageUrl")) {
                ((RescueRecordPictureBeanRealmProxyInterface) obj).realmSet$imageUrl(null);
            } else {
                ((RescueRecordPictureBeanRealmProxyInterface) obj).realmSet$imageUrl((String) json.getString("imageUrl"));
            }
        }
        // A JSON null for prePosition throws because the int field cannot hold null; getInt below
        // throws JSONException if the value cannot be read as an int.
        if (json.has("prePosition")) {
            if (json.isNull("prePosition")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'prePosition' to null.");
            } else {
                ((RescueRecordPictureBeanRealmProxyInterface) obj).realmSet$prePosition((int) json.getInt("prePosition"));
            }
        }
        if (json.has("fdsPath")) {
            if (json.isNull("fdsPath")) {
                ((RescueRecordPictureBeanRealmProxyInterface) obj).realmSet$fdsPath(null);
            } else {
                ((RescueRecordPictureBeanRealmProxyInterface) obj).realmSet$fdsPath((String) json.getString("fdsPath"));
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object from the stream into a fresh unmanaged object and then copies it into
     * the realm, so the managed row is created only after the whole object has been parsed.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @SuppressWarnings("cast")
    public static RescueRecordPictureBean createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Built unmanaged, so the setters below just fill the plain object without touching
        // storage.
        RescueRecordPictureBean obj = new RescueRecordPictureBean();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // Keys are matched case-sensitively by exact name; a key given twice is applied twice
            // and the later value wins.
            if (name.equals("imageUrl")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((RescueRecordPictureBeanRealmProxyInterface) obj).realmSet$imageUrl(null);
                } else {
                    ((RescueRecordPictureBeanRealmProxyInterface) obj).realmSet$imageUrl((String) reader.nextString());
                }
            } else if (name.equals("prePosition")) {
                // The null token is consumed before throwing, but the exception still ends parsing
                // of this object.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'prePosition' to null.");
                } else {
                    ((RescueRecordPictureBeanRealmProxyInterface) obj).realmSet$prePosition((int) reader.nextInt());
                }
            } else if (name.equals("fdsPath")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((RescueRecordPictureBeanRealmProxyInterface) obj).realmSet$fdsPath(null);
                } else {
                    ((RescueRecordPictureBeanRealmProxyInterface) obj).realmSet$fdsPath((String) reader.nextString());
                }
            } else {
                // Unknown keys, including nested objects or arrays, are skipped whole so the
                // reader stays positioned on the next name.
                reader.skipValue();
            }
        }
        reader.endObject();
        // The returned object is the managed copy, not obj.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns the object itself when it already lives in this realm's file, the cached copy when
     * one exists, and otherwise a new managed copy; the update flag is passed on to copy.
     */
    public static RescueRecordPictureBean copyOrUpdate(Realm realm, RescueRecordPictureBean object, boolean update, Map<RealmModel, io.realm.internal.RealmObjectProxy> cache) {
        // The thread check runs before the same-path check, so an object from the same file but
        // another thread still throws.
        if (object instanceof io.realm.internal.RealmObjectProxy) {
            final io.realm.internal.RealmObjectProxy realmObject = (io.realm.internal.RealmObjectProxy) object;
            if (realmObject.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm realm$temp = realmObject.realmGet$proxyState().getRealm$realm();
                if (realm$temp.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
            }
        }
        // A managed object from this same file is returned as is, with no new row.
        if (object instanceof io.realm.internal.RealmObjectProxy) {
            final io.realm.internal.RealmObjectProxy realmObject = (io.realm.internal.RealmObjectProxy) object;
            if (realmObject.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm realm$temp = realmObject.realmGet$proxyState().getRealm$realm();
                if (realm$temp.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext realmObjectContext = BaseRealm.objectContext.get();
        // A source already copied during this operation returns the earlier copy, so it never gets
        // a second row.
        io.realm.internal.RealmObjectProxy cachedRealmObject = (io.realm.internal.RealmObjectProxy) cache.get(object);
        if (cachedRealmObject != null) {
            return (RescueRecordPictureBean) cachedRealmObject;
        }

        return copy(realm, object, update, cache);
    }

    /**
     * Creates a new managed row and fills it from the source's three getters; the cache is checked
     * first, so a source seen before returns its earlier copy.
     */
    public static RescueRecordPictureBean copy(Realm realm, RescueRecordPictureBean newObject, boolean update, Map<RealmModel, io.realm.internal.RealmObjectProxy> cache) {
        io.realm.internal.RealmObjectProxy realmObject = (io.realm.internal.RealmObjectProxy) cache.get(newObject);
        if (realmObject != null) {
            return (RescueRecordPictureBean) realmObject;
        }

        // No fields are excluded when the new row is created.
        RescueRecordPictureBean realmObject_2 = realm.createObjectInternal(RescueRecordPictureBean.class, false, Collections.<String>emptyList());
        // The copy is registered before its fields are filled, so any lookup of the same source
        // during the copy finds this row.
        cache.put(newObject, (io.realm.internal.RealmObjectProxy) realmObject_2);

        RescueRecordPictureBeanRealmProxyInterface realmObjectSource = (RescueRecordPictureBeanRealmProxyInterface) newObject;
        RescueRecordPictureBeanRealmProxyInterface realmObjectCopy = (RescueRecordPictureBeanRealmProxyInterface) realmObject_2;

        // For a managed source each getter checks the source's own realm first; for an unmanaged
        // one it reads the plain fields.
        realmObjectCopy.realmSet$imageUrl(realmObjectSource.realmGet$imageUrl());
        realmObjectCopy.realmSet$prePosition(realmObjectSource.realmGet$prePosition());
        realmObjectCopy.realmSet$fdsPath(realmObjectSource.realmGet$fdsPath());
        return realmObject_2;
    }

    /**
     * Appends one raw row for the object and returns its row index; an object already managed in
     * this realm's file returns its existing index and nothing is written.
     */
    public static long insert(Realm realm, RescueRecordPictureBean object, Map<RealmModel, Long> cache) {
        // All three conditions are needed: a proxy that is not bound to a realm, or is bound to a
        // different file, falls through and gets a new row.
        if (object instanceof io.realm.internal.RealmObjectProxy
            && ((io.realm.internal.RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
            && ((io.realm.internal.RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((io.realm.internal.RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(RescueRecordPictureBean.class);
        long tableNativePtr = table.V();
        ColumnInfo columnInfo = (ColumnInfo) realm.schema.getColumnInfo(RescueRecordPictureBean.class);
        // Adds a single empty row; the values below are written into it by index.
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        // The row is cached before its fields are written, under the same key the iterator variant
        // checks.
        cache.put(object, rowIndex);
        String realmGet$imageUrl = ((RescueRecordPictureBeanRealmProxyInterface) object).realmGet$imageUrl();
        // A null string is not written, so the cell keeps the new row's initial value;
        // insertOrUpdate writes an explicit null instead.
        if (realmGet$imageUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.imageUrlColumn, rowIndex, realmGet$imageUrl, false);
        }
        // prePosition is always written, since an int cannot be null.
        Table.nativeSetLong(tableNativePtr, columnInfo.prePositionColumn, rowIndex, ((RescueRecordPictureBeanRealmProxyInterface) object).realmGet$prePosition(), false);
        String realmGet$fdsPath = ((RescueRecordPictureBeanRealmProxyInterface) object).realmGet$fdsPath();
        if (realmGet$fdsPath != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fdsPathColumn, rowIndex, realmGet$fdsPath, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insert: the table and column info are looked up once, then each object not yet
     * cached gets a row, or its existing index if it is already managed in this file.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(RescueRecordPictureBean.class);
        long tableNativePtr = table.V();
        ColumnInfo columnInfo = (ColumnInfo) realm.schema.getColumnInfo(RescueRecordPictureBean.class);
        RescueRecordPictureBean object = null;
        while (objects.hasNext()) {
            object = (RescueRecordPictureBean) objects.next();
            // An object already in the cache, whether from earlier in this iterator or an earlier
            // call, is skipped, so a repeated object yields one row.
            if (!cache.containsKey(object)) {
                // A managed object from this same file gets its existing row index recorded
                // instead of a new row.
                if (object instanceof io.realm.internal.RealmObjectProxy
                    && ((io.realm.internal.RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                    && ((io.realm.internal.RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((io.realm.internal.RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                // Same writes as the single-object insert, reusing the table and column info
                // fetched before the loop.
                long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
                cache.put(object, rowIndex);
                String realmGet$imageUrl = ((RescueRecordPictureBeanRealmProxyInterface) object).realmGet$imageUrl();
                if (realmGet$imageUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.imageUrlColumn, rowIndex, realmGet$imageUrl, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.prePositionColumn, rowIndex, ((RescueRecordPictureBeanRealmProxyInterface) object).realmGet$prePosition(), false);
                String realmGet$fdsPath = ((RescueRecordPictureBeanRealmProxyInterface) object).realmGet$fdsPath();
                if (realmGet$fdsPath != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.fdsPathColumn, rowIndex, realmGet$fdsPath, false);
                }
            }
        }
    }

    /**
     * Like insert, except that a null string is written as an explicit null cell rather than left
     * untouched; it still appends a new row for any object not managed in this file.
     */
    public static long insertOrUpdate(Realm realm, RescueRecordPictureBean object, Map<RealmModel, Long> cache) {
        if (object instanceof io.realm.internal.RealmObjectProxy
            && ((io.realm.internal.RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
            && ((io.realm.internal.RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((io.realm.internal.RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(RescueRecordPictureBean.class);
        long tableNativePtr = table.V();
        ColumnInfo columnInfo = (ColumnInfo) realm.schema.getColumnInfo(RescueRecordPictureBean.class);
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        cache.put(object, rowIndex);
        String realmGet$imageUrl = ((RescueRecordPictureBeanRealmProxyInterface) object).realmGet$imageUrl();
        if (realmGet$imageUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.imageUrlColumn, rowIndex, realmGet$imageUrl, false);
        } else {
            // Writing null explicitly makes the cell null whatever the new row started with.
            Table.nativeSetNull(tableNativePtr, columnInfo.imageUrlColumn, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.prePositionColumn, rowIndex, ((RescueRecordPictureBeanRealmProxyInterface) object).realmGet$prePosition(), false);
        String realmGet$fdsPath = ((RescueRecordPictureBeanRealmProxyInterface) object).realmGet$fdsPath();
        if (realmGet$fdsPath != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fdsPathColumn, rowIndex, realmGet$fdsPath, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.fdsPathColumn, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate, with the same cache skip and same-file shortcut as the batch
     * insert.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(RescueRecordPictureBean.class);
        long tableNativePtr = table.V();
        ColumnInfo columnInfo = (ColumnInfo) realm.schema.getColumnInfo(RescueRecordPictureBean.class);
        RescueRecordPictureBean object = null;
        while (objects.hasNext()) {
            object = (RescueRecordPictureBean) objects.next();
            // Objects already cached are skipped, so one object appearing twice is written once.
            if (!cache.containsKey(object)) {
                if (object instanceof io.realm.internal.RealmObjectProxy
                    && ((io.realm.internal.RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                    && ((io.realm.internal.RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((io.realm.internal.RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
                cache.put(object, rowIndex);
                String realmGet$imageUrl = ((RescueRecordPictureBeanRealmProxyInterface) object).realmGet$imageUrl();
                if (realmGet$imageUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.imageUrlColumn, rowIndex, realmGet$imageUrl, false);
                } else {
                    // Null strings become explicit null cells, as in the single-object
                    // insertOrUpdate.
                    Table.nativeSetNull(tableNativePtr, columnInfo.imageUrlColumn, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.prePositionColumn, rowIndex, ((RescueRecordPictureBeanRealmProxyInterface) object).realmGet$prePosition(), false);
                String realmGet$fdsPath = ((RescueRecordPictureBeanRealmProxyInterface) object).realmGet$fdsPath();
                if (realmGet$fdsPath != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.fdsPathColumn, rowIndex, realmGet$fdsPath, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.fdsPathColumn, rowIndex, false);
                }
            }
        }
    }

    /**
     * Builds a plain unmanaged copy of a managed object, limited by depth and shared through the
     * cache so each source gets one copy; with maxDepth 0 the call at depth 0 copies and a call at
     * depth 1 returns null.
     */
    public static RescueRecordPictureBean createDetachedCopy(RescueRecordPictureBean realmObject, int currentDepth, int maxDepth, Map<RealmModel, io.realm.internal.RealmObjectProxy.CacheData<RealmModel>> cache) {
        // A null source returns null before the cache is touched.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        io.realm.internal.RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        RescueRecordPictureBean unmanagedObject;
        // First visit: a new copy is recorded with the depth it was reached at.
        if (cachedObject == null) {
            unmanagedObject = new RescueRecordPictureBean();
            cache.put(realmObject, new io.realm.internal.RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reached again at the same or a greater depth: the existing copy is returned
            // unchanged, with no refill.
            if (currentDepth >= cachedObject.minDepth) {
                return (RescueRecordPictureBean) cachedObject.object;
            } else {
                // Reached at a shallower depth than before: the same copy is refilled and the
                // recorded depth lowered, so a copy first made at depth 3 and met again at depth 1
                // stores 1.
                unmanagedObject = (RescueRecordPictureBean) cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        }
        RescueRecordPictureBeanRealmProxyInterface unmanagedCopy = (RescueRecordPictureBeanRealmProxyInterface) unmanagedObject;
        RescueRecordPictureBeanRealmProxyInterface realmSource = (RescueRecordPictureBeanRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$imageUrl(realmSource.realmGet$imageUrl());
        unmanagedCopy.realmSet$prePosition(realmSource.realmGet$prePosition());
        unmanagedCopy.realmSet$fdsPath(realmSource.realmGet$fdsPath());
        return unmanagedObject;
    }

    /**
     * For an object with imageUrl null, prePosition 3 and fdsPath null this gives
     * RescueRecordPictureBean = [{imageUrl:null},{prePosition:3},{fdsPath:null}].
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // Checked first because the getters below throw on an invalid object.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RescueRecordPictureBean = [");
        stringBuilder.append("{imageUrl:");
        stringBuilder.append(realmGet$imageUrl() != null ? realmGet$imageUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{prePosition:");
        stringBuilder.append(realmGet$prePosition());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fdsPath:");
        stringBuilder.append(realmGet$fdsPath() != null ? realmGet$fdsPath() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Identity hash from realm path, table name and row index, so two proxies for the same row
     * hash alike whatever their field values.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into 32 bits: for 4294967297 the high word 1 XORs the low word 1
        // and the cast gives 0, while small indexes such as 5 hash as themselves.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point at the same row index of the same table in the same
     * realm file; field values are not compared, which keeps this consistent with hashCode.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // An exact class match is required, so an unmanaged RescueRecordPictureBean never equals a
        // proxy.
        if (o == null || getClass() != o.getClass()) return false;

        RescueRecordPictureBeanRealmProxy aRescueRecordPictureBean = (RescueRecordPictureBeanRealmProxy)o;

        // Null paths compare equal only to null; a non-null path must match by equals.
        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aRescueRecordPictureBean.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aRescueRecordPictureBean.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The row index is compared last, after path and table name.
        if (proxyState.getRow$realm().getIndex() != aRescueRecordPictureBean.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

    /**
     * Exposes the binding state that the static helpers read to find an object's realm and row.
     */
    @Override
    public ProxyState realmGet$proxyState() {
        return proxyState;
    }
}
