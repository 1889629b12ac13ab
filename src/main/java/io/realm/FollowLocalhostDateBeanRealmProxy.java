/*
 * Maps the FollowLocalhostDateBean model onto a 14-column table named
 * class_FollowLocalhostDateBean. The table has one double column, six int fields stored as integer
 * columns and seven string columns. Static methods cover three jobs. Schema setup:
 * createRealmObjectSchema, initTable, and validateTable, which returns the nested column-index
 * holder. Bringing data in: JSON objects, JSON streams, copy/copyOrUpdate, and
 * insert/insertOrUpdate, which write native rows directly. Taking data out: createDetachedCopy.
 * Instance accessors read and write the bound row through proxyState using indexes from
 * columnInfo. realm$injectObjectContext must run before any accessor, because it is what sets both
 * fields.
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

import solrato.realm.bean.FollowLocalhostDateBean;

/**
 * Proxy subclass of the bean. An instance is bound to a single row through proxyState and finds
 * columns through columnInfo; both fields stay null until realm$injectObjectContext runs.
 */
public class FollowLocalhostDateBeanRealmProxy extends FollowLocalhostDateBean
        implements RealmObjectProxy, FollowLocalhostDateBeanRealmProxyInterface {

    /**
     * Holds the table's column index for each of the 14 fields, looked up by column name so
     * accessors and native writers never depend on column position. It is Cloneable so a copy can
     * be taken and later refreshed through copyColumnInfoFrom.
     */
    static final class FollowLocalhostDateBeanColumnInfo extends ColumnInfo implements Cloneable {

        /**
         * Each index field is resolved once in the constructor and read on every accessor call. A
         * stale value makes getters and setters hit the wrong column, so these members should only
         * change through the constructor or copyColumnInfoFrom.
         */
        public long distanceIndex;
        public long iconIndex;
        public long wearUserAlarmInfoIndex;
        public long wearUserNameIndex;
        public long phoneIndex;
        public long wearUserGenderIndex;
        public long wearUserIdIndex;
        public long timeIndex;
        public long wearUserAgeIndex;
        public long userManagerIdIndex;
        public long rescueTypeIndex;
        public long rescueManageIdIndex;
        public long medicalHistoryIndex;
        public long notSeeMessageAmountIndex;

        /**
         * Resolves every field name against the given table through getValidColumnIndex, passing
         * the path and the class name with each lookup. It records the same name-to-index pairs in
         * a map sized for 14 entries. Adding a field means adding a member, a lookup here, a line
         * in copyColumnInfoFrom and an entry in FIELD_NAMES.
         */
        FollowLocalhostDateBeanColumnInfo(String path, Table table) {
            final Map<String, Long> indicesMap = new HashMap<String, Long>(14);
            this.distanceIndex = getValidColumnIndex(path, table, "FollowLocalhostDateBean", "distance");
            indicesMap.put("distance", this.distanceIndex);

            this.iconIndex = getValidColumnIndex(path, table, "FollowLocalhostDateBean", "icon");
            indicesMap.put("icon", this.iconIndex);

            this.wearUserAlarmInfoIndex = getValidColumnIndex(path, table, "FollowLocalhostDateBean", "wearUserAlarmInfo");
            indicesMap.put("wearUserAlarmInfo", this.wearUserAlarmInfoIndex);

            this.wearUserNameIndex = getValidColumnIndex(path, table, "FollowLocalhostDateBean", "wearUserName");
            indicesMap.put("wearUserName", this.wearUserNameIndex);

            this.phoneIndex = getValidColumnIndex(path, table, "FollowLocalhostDateBean", "phone");
            indicesMap.put("phone", this.phoneIndex);

            this.wearUserGenderIndex = getValidColumnIndex(path, table, "FollowLocalhostDateBean", "wearUserGender");
            indicesMap.put("wearUserGender", this.wearUserGenderIndex);

            this.wearUserIdIndex = getValidColumnIndex(path, table, "FollowLocalhostDateBean", "wearUserId");
            indicesMap.put("wearUserId", this.wearUserIdIndex);

            this.timeIndex = getValidColumnIndex(path, table, "FollowLocalhostDateBean", "time");
            indicesMap.put("time", this.timeIndex);

            this.wearUserAgeIndex = getValidColumnIndex(path, table, "FollowLocalhostDateBean", "wearUserAge");
            indicesMap.put("wearUserAge", this.wearUserAgeIndex);

            this.userManagerIdIndex = getValidColumnIndex(path, table, "FollowLocalhostDateBean", "userManagerId");
            indicesMap.put("userManagerId", this.userManagerIdIndex);

            this.rescueTypeIndex = getValidColumnIndex(path, table, "FollowLocalhostDateBean", "rescueType");
            indicesMap.put("rescueType", this.rescueTypeIndex);

            this.rescueManageIdIndex = getValidColumnIndex(path, table, "FollowLocalhostDateBean", "rescueManageId");
            indicesMap.put("rescueManageId", this.rescueManageIdIndex);

            this.medicalHistoryIndex = getValidColumnIndex(path, table, "FollowLocalhostDateBean", "medicalHistory");
            indicesMap.put("medicalHistory", this.medicalHistoryIndex);

            this.notSeeMessageAmountIndex = getValidColumnIndex(path, table, "FollowLocalhostDateBean", "notSeeMessageAmount");
            indicesMap.put("notSeeMessageAmount", this.notSeeMessageAmountIndex);

            // Handed over only after all 14 entries are in, so setIndicesMap always receives the
            // full set.
            setIndicesMap(indicesMap);
        }

        @Override
        public final void copyColumnInfoFrom(ColumnInfo other) {
            final FollowLocalhostDateBeanColumnInfo otherInfo = (FollowLocalhostDateBeanColumnInfo) other;
            this.distanceIndex = otherInfo.distanceIndex;
            this.iconIndex = otherInfo.iconIndex;
            this.wearUserAlarmInfoIndex = otherInfo.wearUserAlarmInfoIndex;
            this.wearUserNameIndex = otherInfo.wearUserNameIndex;
            this.phoneIndex = otherInfo.phoneIndex;
            this.wearUserGenderIndex = otherInfo.wearUserGenderIndex;
            this.wearUserIdIndex = otherInfo.wearUserIdIndex;
            this.timeIndex = otherInfo.timeIndex;
            this.wearUserAgeIndex = otherInfo.wearUserAgeIndex;
            this.userManagerIdIndex = otherInfo.userManagerIdIndex;
            this.rescueTypeIndex = otherInfo.rescueTypeIndex;
            this.rescueManageIdIndex = otherInfo.rescueManageIdIndex;
            this.medicalHistoryIndex = otherInfo.medicalHistoryIndex;
            this.notSeeMessageAmountIndex = otherInfo.notSeeMessageAmountIndex;

            // Also takes the name map returned by otherInfo.c(), keeping the map in step with the
            // 14 index members just copied.
            setIndicesMap(otherInfo.c());
        }

        @Override
        public final FollowLocalhostDateBeanColumnInfo clone() {
            return (FollowLocalhostDateBeanColumnInfo) super.clone();
        }

    }

    /**
     * Assigned together with proxyState in realm$injectObjectContext; every getter and setter
     * reads its column index from here.
     */
    private FollowLocalhostDateBeanColumnInfo columnInfo;
    /**
     * Carries this proxy's binding; it is null until injection, so an accessor called earlier
     * fails with NullPointerException.
     */
    private ProxyState<FollowLocalhostDateBean> proxyState;
    /**
     * Field names in the same order as createRealmObjectSchema and initTable. The list is wrapped
     * as unmodifiable, so a caller of getFieldNames that tries to add or remove an entry gets
     * UnsupportedOperationException.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("distance");
        fieldNames.add("icon");
        fieldNames.add("wearUserAlarmInfo");
        fieldNames.add("wearUserName");
        fieldNames.add("phone");
        fieldNames.add("wearUserGender");
        fieldNames.add("wearUserId");
        fieldNames.add("time");
        fieldNames.add("wearUserAge");
        fieldNames.add("userManagerId");
        fieldNames.add("rescueType");
        fieldNames.add("rescueManageId");
        fieldNames.add("medicalHistory");
        fieldNames.add("notSeeMessageAmount");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    FollowLocalhostDateBeanRealmProxy() {
        proxyState.q();
    }

    @SuppressWarnings("cast")
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        final BaseRealm.RealmObjectContext context = BaseRealm.m.get();
        // The cast throws ClassCastException if the context carries column info for another model.
        this.columnInfo = (FollowLocalhostDateBeanColumnInfo) context.c();
        this.proxyState = new ProxyState<FollowLocalhostDateBean>(this);
        proxyState.setRealm$realm(context.e());
        proxyState.setRow$realm(context.f());
        proxyState.setAcceptDefaultValue$realm(context.b());
        proxyState.setExcludeFields$realm(context.d());
    }

    @Override
    public double realmGet$distance() {
        proxyState.g().l();
        return proxyState.h().getDouble(columnInfo.distanceIndex);
    }

    @Override
    public void realmSet$distance(double value) {
        if (proxyState.j()) {
            if (!proxyState.e()) {
                return;
            }
            final Row row = proxyState.h();
            row.getTable().setDouble(columnInfo.distanceIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.g().l();
        proxyState.h().setDouble(columnInfo.distanceIndex, value);
    }

    @Override
    public int realmGet$icon() {
        proxyState.g().l();
        return (int) proxyState.h().getLong(columnInfo.iconIndex);
    }

    @Override
    public void realmSet$icon(int value) {
        if (proxyState.j()) {
            if (!proxyState.e()) {
                return;
            }
            final Row row = proxyState.h();
            row.getTable().O0(columnInfo.iconIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.g().l();
        proxyState.h().setLong(columnInfo.iconIndex, value);
    }

    @Override
    public String realmGet$wearUserAlarmInfo() {
        proxyState.g().l();
        return proxyState.h().getString(columnInfo.wearUserAlarmInfoIndex);
    }

    @Override
    public void realmSet$wearUserAlarmInfo(String value) {
        if (proxyState.j()) {
            if (!proxyState.e()) {
                return;
            }
            final Row row = proxyState.h();
            if (value == null) {
                row.getTable().setNull(columnInfo.wearUserAlarmInfoIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.wearUserAlarmInfoIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.g().l();
        if (value == null) {
            proxyState.h().setNull(columnInfo.wearUserAlarmInfoIndex);
            return;
        }
        proxyState.h().setString(columnInfo.wearUserAlarmInfoIndex, value);
    }

    @Override
    public String realmGet$wearUserName() {
        proxyState.g().l();
        return proxyState.h().getString(columnInfo.wearUserNameIndex);
    }

    @Override
    public void realmSet$wearUserName(String value) {
        if (proxyState.j()) {
            if (!proxyState.e()) {
                return;
            }
            final Row row = proxyState.h();
            if (value == null) {
                row.getTable().setNull(columnInfo.wearUserNameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.wearUserNameIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.g().l();
        if (value == null) {
            proxyState.h().setNull(columnInfo.wearUserNameIndex);
            return;
        }
        proxyState.h().setString(columnInfo.wearUserNameIndex, value);
    }

    @Override
    public String realmGet$phone() {
        proxyState.g().l();
        return proxyState.h().getString(columnInfo.phoneIndex);
    }

    @Override
    public void realmSet$phone(String value) {
        if (proxyState.j()) {
            if (!proxyState.e()) {
                return;
            }
            final Row row = proxyState.h();
            if (value == null) {
                row.getTable().setNull(columnInfo.phoneIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.phoneIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.g().l();
        if (value == null) {
            proxyState.h().setNull(columnInfo.phoneIndex);
            return;
        }
        proxyState.h().setString(columnInfo.phoneIndex, value);
    }

    @Override
    public String realmGet$wearUserGender() {
        proxyState.g().l();
        return proxyState.h().getString(columnInfo.wearUserGenderIndex);
    }

    @Override
    public void realmSet$wearUserGender(String value) {
        if (proxyState.j()) {
            if (!proxyState.e()) {
                return;
            }
            final Row row = proxyState.h();
            if (value == null) {
                row.getTable().setNull(columnInfo.wearUserGenderIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.wearUserGenderIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.g().l();
        if (value == null) {
            proxyState.h().setNull(columnInfo.wearUserGenderIndex);
            return;
        }
        proxyState.h().setString(columnInfo.wearUserGenderIndex, value);
    }

    @Override
    public String realmGet$wearUserId() {
        proxyState.g().l();
        return proxyState.h().getString(columnInfo.wearUserIdIndex);
    }

    @Override
    public void realmSet$wearUserId(String value) {
        if (proxyState.j()) {
            if (!proxyState.e()) {
                return;
            }
            final Row row = proxyState.h();
            if (value == null) {
                row.getTable().setNull(columnInfo.wearUserIdIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.wearUserIdIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.g().l();
        if (value == null) {
            proxyState.h().setNull(columnInfo.wearUserIdIndex);
            return;
        }
        proxyState.h().setString(columnInfo.wearUserIdIndex, value);
    }

    @Override
    public String realmGet$time() {
        proxyState.g().l();
        return proxyState.h().getString(columnInfo.timeIndex);
    }

    @Override
    public void realmSet$time(String value) {
        if (proxyState.j()) {
            if (!proxyState.e()) {
                return;
            }
            final Row row = proxyState.h();
            if (value == null) {
                row.getTable().setNull(columnInfo.timeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.timeIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.g().l();
        if (value == null) {
            proxyState.h().setNull(columnInfo.timeIndex);
            return;
        }
        proxyState.h().setString(columnInfo.timeIndex, value);
    }

    @Override
    public int realmGet$wearUserAge() {
        proxyState.g().l();
        return (int) proxyState.h().getLong(columnInfo.wearUserAgeIndex);
    }

    @Override
    public void realmSet$wearUserAge(int value) {
        if (proxyState.j()) {
            if (!proxyState.e()) {
                return;
            }
            final Row row = proxyState.h();
            row.getTable().O0(columnInfo.wearUserAgeIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.g().l();
        proxyState.h().setLong(columnInfo.wearUserAgeIndex, value);
    }

    @Override
    public int realmGet$userManagerId() {
        proxyState.g().l();
        return (int) proxyState.h().getLong(columnInfo.userManagerIdIndex);
    }

    @Override
    public void realmSet$userManagerId(int value) {
        if (proxyState.j()) {
            if (!proxyState.e()) {
                return;
            }
            final Row row = proxyState.h();
            row.getTable().O0(columnInfo.userManagerIdIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.g().l();
        proxyState.h().setLong(columnInfo.userManagerIdIndex, value);
    }

    @Override
    public int realmGet$rescueType() {
        proxyState.g().l();
        return (int) proxyState.h().getLong(columnInfo.rescueTypeIndex);
    }

    @Override
    public void realmSet$rescueType(int value) {
        if (proxyState.j()) {
            if (!proxyState.e()) {
                return;
            }
            final Row row = proxyState.h();
            row.getTable().O0(columnInfo.rescueTypeIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.g().l();
        proxyState.h().setLong(columnInfo.rescueTypeIndex, value);
    }

    @Override
    public int realmGet$rescueManageId() {
        proxyState.g().l();
        return (int) proxyState.h().getLong(columnInfo.rescueManageIdIndex);
    }

    @Override
    public void realmSet$rescueManageId(int value) {
        if (proxyState.j()) {
            if (!proxyState.e()) {
                return;
            }
            final Row row = proxyState.h();
            row.getTable().O0(columnInfo.rescueManageIdIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.g().l();
        proxyState.h().setLong(columnInfo.rescueManageIdIndex, value);
    }

    @Override
    public String realmGet$medicalHistory() {
        proxyState.g().l();
        return proxyState.h().getString(columnInfo.medicalHistoryIndex);
    }

    @Override
    public void realmSet$medicalHistory(String value) {
        if (proxyState.j()) {
            if (!proxyState.e()) {
                return;
            }
            final Row row = proxyState.h();
            if (value == null) {
                row.getTable().setNull(columnInfo.medicalHistoryIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.medicalHistoryIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.g().l();
        if (value == null) {
            proxyState.h().setNull(columnInfo.medicalHistoryIndex);
            return;
        }
        proxyState.h().setString(columnInfo.medicalHistoryIndex, value);
    }

    @Override
    public int realmGet$notSeeMessageAmount() {
        proxyState.g().l();
        return (int) proxyState.h().getLong(columnInfo.notSeeMessageAmountIndex);
    }

    @Override
    public void realmSet$notSeeMessageAmount(int value) {
        if (proxyState.j()) {
            if (!proxyState.e()) {
                return;
            }
            final Row row = proxyState.h();
            row.getTable().O0(columnInfo.notSeeMessageAmountIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.g().l();
        proxyState.h().setLong(columnInfo.notSeeMessageAmountIndex, value);
    }

    @Override
    public ProxyState realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Registers the model in a RealmSchema. When d reports the class absent, the schema object
     * from e receives all 14 properties in FIELD_NAMES order. When it is present, the schema
     * object from f is returned untouched, without checking its properties. The last Property flag
     * is true for the seven numeric fields and false for the seven strings.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        if (!realmSchema.d("FollowLocalhostDateBean")) {
            RealmObjectSchema realmObjectSchema = realmSchema.e("FollowLocalhostDateBean");
            realmObjectSchema.a(new Property("distance", RealmFieldType.DOUBLE, false, false, true));
            realmObjectSchema.a(new Property("icon", RealmFieldType.INTEGER, false, false, true));
            realmObjectSchema.a(new Property("wearUserAlarmInfo", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.a(new Property("wearUserName", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.a(new Property("phone", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.a(new Property("wearUserGender", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.a(new Property("wearUserId", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.a(new Property("time", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.a(new Property("wearUserAge", RealmFieldType.INTEGER, false, false, true));
            realmObjectSchema.a(new Property("userManagerId", RealmFieldType.INTEGER, false, false, true));
            realmObjectSchema.a(new Property("rescueType", RealmFieldType.INTEGER, false, false, true));
            realmObjectSchema.a(new Property("rescueManageId", RealmFieldType.INTEGER, false, false, true));
            realmObjectSchema.a(new Property("medicalHistory", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.a(new Property("notSeeMessageAmount", RealmFieldType.INTEGER, false, false, true));
            return realmObjectSchema;
        }
        return realmSchema.f("FollowLocalhostDateBean");
    }

    public static Table initTable(SharedRealm sharedRealm) {
        // Same present-or-absent decision for the storage table; N supplies the table in both
        // branches. Only a table for which T reported false gets the 14 columns appended. The
        // third addColumn argument is false for numeric columns and true for strings, which is
        // exactly what validateTable later demands of h0 for each column.
        if (!sharedRealm.T("class_FollowLocalhostDateBean")) {
            Table table = sharedRealm.N("class_FollowLocalhostDateBean");
            table.addColumn(RealmFieldType.DOUBLE, "distance", false);
            table.addColumn(RealmFieldType.INTEGER, "icon", false);
            table.addColumn(RealmFieldType.STRING, "wearUserAlarmInfo", true);
            table.addColumn(RealmFieldType.STRING, "wearUserName", true);
            table.addColumn(RealmFieldType.STRING, "phone", true);
            table.addColumn(RealmFieldType.STRING, "wearUserGender", true);
            table.addColumn(RealmFieldType.STRING, "wearUserId", true);
            table.addColumn(RealmFieldType.STRING, "time", true);
            table.addColumn(RealmFieldType.INTEGER, "wearUserAge", false);
            table.addColumn(RealmFieldType.INTEGER, "userManagerId", false);
            table.addColumn(RealmFieldType.INTEGER, "rescueType", false);
            table.addColumn(RealmFieldType.INTEGER, "rescueManageId", false);
            table.addColumn(RealmFieldType.STRING, "medicalHistory", true);
            table.addColumn(RealmFieldType.INTEGER, "notSeeMessageAmount", false);
            table.R0("");
            return table;
        }
        return sharedRealm.N("class_FollowLocalhostDateBean");
    }

    /**
     * Checks an existing table against this model and returns its resolved column indexes. Any
     * mismatch throws RealmMigrationNeededException. The checks run in a fixed order, so the first
     * rule that fails decides the message.
     */
    public static FollowLocalhostDateBeanColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.T("class_FollowLocalhostDateBean")) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "The 'FollowLocalhostDateBean' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.N("class_FollowLocalhostDateBean");
        final long columnCount = table.K();
        // The count rule, traced: 13 columns always fail. With 15 columns, allowExtraColumns true
        // reports through RealmLog.c and continues, while false throws. Exactly 14 skips the whole
        // block.
        if (columnCount != 14) {
            if (columnCount < 14) {
                throw new RealmMigrationNeededException(sharedRealm.E(), "Field count is less than expected - expected 14 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.c("Field count is more than expected - expected 14 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.E(), "Field count is more than expected - expected 14 but was " + columnCount);
            }
        }
        // Maps every column name to its type, extras included, so each field is checked by name
        // regardless of position. If two columns shared a name, only the later type would be kept.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Built before the per-field checks because the h0 tests below need its indexes.
        final FollowLocalhostDateBeanColumnInfo columnInfo = new FollowLocalhostDateBeanColumnInfo(sharedRealm.E(), table);

        // A true d0() on the table aborts validation; the message names the column found at W().
        if (table.d0()) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Primary Key defined for field " + table.getColumnName(table.W()) + " was removed.");
        }

        // Each field gets three checks in order: present by name, of the expected RealmFieldType,
        // then the h0 test on its index. For example, a distance column typed INTEGER passes the
        // first check and fails the second.
        if (!columnTypes.containsKey("distance")) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Missing field 'distance' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("distance") != RealmFieldType.DOUBLE) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Invalid type 'double' for field 'distance' in existing Realm file.");
        }
        // Numeric fields pass the third check only when h0 is false for their column.
        if (table.h0(columnInfo.distanceIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Field 'distance' does support null values in the existing Realm file. Use corresponding boxed type for field 'distance' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("icon")) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Missing field 'icon' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("icon") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Invalid type 'int' for field 'icon' in existing Realm file.");
        }
        if (table.h0(columnInfo.iconIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Field 'icon' does support null values in the existing Realm file. Use corresponding boxed type for field 'icon' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("wearUserAlarmInfo")) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Missing field 'wearUserAlarmInfo' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("wearUserAlarmInfo") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Invalid type 'String' for field 'wearUserAlarmInfo' in existing Realm file.");
        }
        // String fields invert the third check: they pass only when h0 is true for their column.
        if (!table.h0(columnInfo.wearUserAlarmInfoIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Field 'wearUserAlarmInfo' is required. Either set @Required to field 'wearUserAlarmInfo' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("wearUserName")) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Missing field 'wearUserName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("wearUserName") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Invalid type 'String' for field 'wearUserName' in existing Realm file.");
        }
        if (!table.h0(columnInfo.wearUserNameIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Field 'wearUserName' is required. Either set @Required to field 'wearUserName' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("phone")) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Missing field 'phone' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("phone") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Invalid type 'String' for field 'phone' in existing Realm file.");
        }
        if (!table.h0(columnInfo.phoneIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Field 'phone' is required. Either set @Required to field 'phone' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("wearUserGender")) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Missing field 'wearUserGender' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("wearUserGender") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Invalid type 'String' for field 'wearUserGender' in existing Realm file.");
        }
        if (!table.h0(columnInfo.wearUserGenderIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Field 'wearUserGender' is required. Either set @Required to field 'wearUserGender' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("wearUserId")) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Missing field 'wearUserId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("wearUserId") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Invalid type 'String' for field 'wearUserId' in existing Realm file.");
        }
        if (!table.h0(columnInfo.wearUserIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Field 'wearUserId' is required. Either set @Required to field 'wearUserId' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("time")) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Missing field 'time' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("time") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Invalid type 'String' for field 'time' in existing Realm file.");
        }
        if (!table.h0(columnInfo.timeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Field 'time' is required. Either set @Required to field 'time' or migrate using RealmObjectSchema.setNullable().");
        }

        // The remaining integer fields repeat the icon pattern: present, INTEGER, and h0 false.
        if (!columnTypes.containsKey("wearUserAge")) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Missing field 'wearUserAge' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("wearUserAge") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Invalid type 'int' for field 'wearUserAge' in existing Realm file.");
        }
        if (table.h0(columnInfo.wearUserAgeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Field 'wearUserAge' does support null values in the existing Realm file. Use corresponding boxed type for field 'wearUserAge' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("userManagerId")) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Missing field 'userManagerId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("userManagerId") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Invalid type 'int' for field 'userManagerId' in existing Realm file.");
        }
        if (table.h0(columnInfo.userManagerIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Field 'userManagerId' does support null values in the existing Realm file. Use corresponding boxed type for field 'userManagerId' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("rescueType")) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Missing field 'rescueType' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("rescueType") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Invalid type 'int' for field 'rescueType' in existing Realm file.");
        }
        if (table.h0(columnInfo.rescueTypeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Field 'rescueType' does support null values in the existing Realm file. Use corresponding boxed type for field 'rescueType' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("rescueManageId")) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Missing field 'rescueManageId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("rescueManageId") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Invalid type 'int' for field 'rescueManageId' in existing Realm file.");
        }
        if (table.h0(columnInfo.rescueManageIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Field 'rescueManageId' does support null values in the existing Realm file. Use corresponding boxed type for field 'rescueManageId' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("medicalHistory")) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Missing field 'medicalHistory' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("medicalHistory") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Invalid type 'String' for field 'medicalHistory' in existing Realm file.");
        }
        if (!table.h0(columnInfo.medicalHistoryIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Field 'medicalHistory' is required. Either set @Required to field 'medicalHistory' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("notSeeMessageAmount")) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Missing field 'notSeeMessageAmount' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("notSeeMessageAmount") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Invalid type 'int' for field 'notSeeMessageAmount' in existing Realm file.");
        }
        if (table.h0(columnInfo.notSeeMessageAmountIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Field 'notSeeMessageAmount' does support null values in the existing Realm file. Use corresponding boxed type for field 'notSeeMessageAmount' or migrate using RealmObjectSchema.setNullable().");
        }

        // Reached only when all 14 fields pass every check; callers bind proxies with the info
        // returned here.
        return columnInfo;
    }

    /**
     * Same literal that initTable and validateTable pass to T and N.
     */
    public static String getTableName() {
        return "class_FollowLocalhostDateBean";
    }

    /**
     * Returns the one shared unmodifiable list built in the static block, the same instance on
     * every call.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Creates a new object in the realm first, then applies each known key present in the JSON.
     * Keys missing from the JSON leave the new object's initial values in place, and unknown keys
     * are never looked at.
     */
    public static FollowLocalhostDateBean createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        FollowLocalhostDateBean obj = realm.createObjectInternal(FollowLocalhostDateBean.class, true, Collections.<String>emptyList());
        final FollowLocalhostDateBeanRealmProxyInterface objProxy = (FollowLocalhostDateBeanRealmProxyInterface) obj;
        if (json.has("distance")) {
            // A JSON null for a numeric field throws IllegalArgumentException. Fields handled
            // before it have already been written to the created object, and nothing in this
            // method removes that object.
            if (json.isNull("distance")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'distance' to null.");
            } else {
                objProxy.realmSet$distance(json.getDouble("distance"));
            }
        }
        if (json.has("icon")) {
            if (json.isNull("icon")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'icon' to null.");
            } else {
                // getInt throws JSONException when the value cannot be read as a number, for
                // example the text "abc".
                objProxy.realmSet$icon(json.getInt("icon"));
            }
        }
        if (json.has("wearUserAlarmInfo")) {
            // For string fields a JSON null is stored as null rather than rejected. Under
            // Android's org.json, getString on a number returns its text form.
            if (json.isNull("wearUserAlarmInfo")) {
                objProxy.realmSet$wearUserAlarmInfo(null);
            } else {
                objProxy.realmSet$wearUserAlarmInfo(json.getString("wearUserAlarmInfo"));
            }
        }
        if (json.has("wearUserName")) {
            if (json.isNull("wearUserName")) {
                objProxy.realmSet$wearUserName(null);
            } else {
                objProxy.realmSet$wearUserName(json.getString("wearUserName"));
            }
        }
        if (json.has("phone")) {
            if (json.isNull("phone")) {
                objProxy.realmSet$phone(null);
            } else {
                objProxy.realmSet$phone(json.getString("phone"));
            }
        }
        if (json.has("wearUserGender")) {
            if (json.isNull("wearUserGender")) {
                objProxy.realmSet$wearUserGender(null);
            } else {
                objProxy.realmSet$wearUserGender(json.getString("wearUserGender"));
            }
        }
        if (json.has("wearUserId")) {
            if (json.isNull("wearUserId")) {
                objProxy.realmSet$wearUserId(null);
            } else {
                objProxy.realmSet$wearUserId(json.getString("wearUserId"));
            }
        }
        if (json.has("time")) {
            if (json.isNull("time")) {
                objProxy.realmSet$time(null);
            } else {
                objProxy.realmSet$time(json.getString("time"));
            }
        }
        if (json.has("wearUserAge")) {
            if (json.isNull("wearUserAge")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'wearUserAge' to null.");
            } else {
                objProxy.realmSet$wearUserAge(json.getInt("wearUserAge"));
            }
        }
        if (json.has("userManagerId")) {
            if (json.isNull("userManagerId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'userManagerId' to null.");
            } else {
                objProxy.realmSet$userManagerId(json.getInt("userManagerId"));
            }
        }
        if (json.has("rescueType")) {
            if (json.isNull("rescueType")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'rescueType' to null.");
            } else {
                objProxy.realmSet$rescueType(json.getInt("rescueType"));
            }
        }
        if (json.has("rescueManageId")) {
            if (json.isNull("rescueManageId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'rescueManageId' to null.");
            } else {
                objProxy.realmSet$rescueManageId(json.getInt("rescueManageId"));
            }
        }
        if (json.has("medicalHistory")) {
            if (json.isNull("medicalHistory")) {
                objProxy.realmSet$medicalHistory(null);
            } else {
                objProxy.realmSet$medicalHistory(json.getString("medicalHistory"));
            }
        }
        if (json.has("notSeeMessageAmount")) {
            if (json.isNull("notSeeMessageAmount")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'notSeeMessageAmount' to null.");
            } else {
                objProxy.realmSet$notSeeMessageAmount(json.getInt("notSeeMessageAmount"));
            }
        }
        return obj;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static FollowLocalhostDateBean createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Unlike the JSONObject path, this builds a plain bean first and fills it while streaming;
        // realm.Z0 is called only once the whole object has been read, and its result is returned.
        FollowLocalhostDateBean obj = new FollowLocalhostDateBean();
        final FollowLocalhostDateBeanRealmProxyInterface objProxy = (FollowLocalhostDateBeanRealmProxyInterface) obj;
        // The reader must be positioned at the start of an object; beginObject throws
        // IllegalStateException otherwise.
        reader.beginObject();
        // Keys may come in any order. A repeated key runs its setter again, so the last value
        // wins: {"icon":1,"icon":2} leaves icon at 2.
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("distance")) {
                // The null token is consumed before throwing, so the reader ends up past the bad
                // value while the half-filled bean is abandoned.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'distance' to null.");
                } else {
                    objProxy.realmSet$distance(reader.nextDouble());
                }
            } else if (name.equals("icon")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'icon' to null.");
                } else {
                    // nextInt throws NumberFormatException for a value such as 1.5 that has no
                    // exact int form.
                    objProxy.realmSet$icon(reader.nextInt());
                }
            } else if (name.equals("wearUserAlarmInfo")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$wearUserAlarmInfo(null);
                } else {
                    objProxy.realmSet$wearUserAlarmInfo(reader.nextString());
                }
            } else if (name.equals("wearUserName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$wearUserName(null);
                } else {
                    objProxy.realmSet$wearUserName(reader.nextString());
                }
            } else if (name.equals("phone")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$phone(null);
                } else {
                    objProxy.realmSet$phone(reader.nextString());
                }
            } else if (name.equals("wearUserGender")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$wearUserGender(null);
                } else {
                    objProxy.realmSet$wearUserGender(reader.nextString());
                }
            } else if (name.equals("wearUserId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$wearUserId(null);
                } else {
                    objProxy.realmSet$wearUserId(reader.nextString());
                }
            } else if (name.equals("time")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$time(null);
                } else {
                    objProxy.realmSet$time(reader.nextString());
                }
            } else if (name.equals("wearUserAge")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'wearUserAge' to null.");
                } else {
                    objProxy.realmSet$wearUserAge(reader.nextInt());
                }
            } else if (name.equals("userManagerId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'userManagerId' to null.");
                } else {
                    objProxy.realmSet$userManagerId(reader.nextInt());
                }
            } else if (name.equals("rescueType")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'rescueType' to null.");
                } else {
                    objProxy.realmSet$rescueType(reader.nextInt());
                }
            } else if (name.equals("rescueManageId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'rescueManageId' to null.");
                } else {
                    objProxy.realmSet$rescueManageId(reader.nextInt());
                }
            } else if (name.equals("medicalHistory")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$medicalHistory(null);
                } else {
                    objProxy.realmSet$medicalHistory(reader.nextString());
                }
            } else if (name.equals("notSeeMessageAmount")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'notSeeMessageAmount' to null.");
                } else {
                    objProxy.realmSet$notSeeMessageAmount(reader.nextInt());
                }
            } else {
                // Unrecognised keys are skipped whole, including any nested object or array under
                // them.
                reader.skipValue();
            }
        }
        // endObject succeeds here because the loop only stops once hasNext reports no members
        // left.
        reader.endObject();
        return realm.Z0(obj);
    }

    /**
     * Returns one of three things: the object itself, a copy already made in this operation, or a
     * new managed copy from copy.
     */
    public static FollowLocalhostDateBean copyOrUpdate(Realm realm, FollowLocalhostDateBean object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().g();
            // Throws when the two realms' a fields differ, compared by reference; it is checked
            // before the path comparison below.
            if (otherRealm != null && otherRealm.a != realm.a) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // Objects already managed by this Realm are returned unchanged.
            if (otherRealm != null && otherRealm.W().equals(realm.W())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.m.get();
        // The cache maps source objects to copies made earlier in the same operation, so one
        // source passed twice yields one managed object.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (FollowLocalhostDateBean) cachedRealmObject;
        }

        return copy(realm, object, update, cache);
    }

    public static FollowLocalhostDateBean copy(Realm realm, FollowLocalhostDateBean newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // Checked again here so the method behaves the same when called directly rather than
        // through copyOrUpdate.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (FollowLocalhostDateBean) cachedRealmObject;
        }

        FollowLocalhostDateBean realmObject = realm.createObjectInternal(FollowLocalhostDateBean.class, false, Collections.<String>emptyList());
        // The cache entry goes in before any field is copied, so a lookup for the same source
        // during copying finds this object instead of creating a second one.
        cache.put(newObject, (RealmObjectProxy) realmObject);

        FollowLocalhostDateBeanRealmProxyInterface realmObjectSource = (FollowLocalhostDateBeanRealmProxyInterface) newObject;
        FollowLocalhostDateBeanRealmProxyInterface realmObjectCopy = (FollowLocalhostDateBeanRealmProxyInterface) realmObject;

        // Copies all 14 fields getter-to-setter in schema order, each value passing through the
        // target's realmSet$ method.
        realmObjectCopy.realmSet$distance(realmObjectSource.realmGet$distance());
        realmObjectCopy.realmSet$icon(realmObjectSource.realmGet$icon());
        realmObjectCopy.realmSet$wearUserAlarmInfo(realmObjectSource.realmGet$wearUserAlarmInfo());
        realmObjectCopy.realmSet$wearUserName(realmObjectSource.realmGet$wearUserName());
        realmObjectCopy.realmSet$phone(realmObjectSource.realmGet$phone());
        realmObjectCopy.realmSet$wearUserGender(realmObjectSource.realmGet$wearUserGender());
        realmObjectCopy.realmSet$wearUserId(realmObjectSource.realmGet$wearUserId());
        realmObjectCopy.realmSet$time(realmObjectSource.realmGet$time());
        realmObjectCopy.realmSet$wearUserAge(realmObjectSource.realmGet$wearUserAge());
        realmObjectCopy.realmSet$userManagerId(realmObjectSource.realmGet$userManagerId());
        realmObjectCopy.realmSet$rescueType(realmObjectSource.realmGet$rescueType());
        realmObjectCopy.realmSet$rescueManageId(realmObjectSource.realmGet$rescueManageId());
        realmObjectCopy.realmSet$medicalHistory(realmObjectSource.realmGet$medicalHistory());
        realmObjectCopy.realmSet$notSeeMessageAmount(realmObjectSource.realmGet$notSeeMessageAmount());
        return realmObject;
    }

    /**
     * Writes an object's values into a new row through native Table calls, without going through
     * proxies, and returns the row's index.
     */
    public static long insert(Realm realm, FollowLocalhostDateBean object, Map<RealmModel,Long> cache) {
        // An object already managed by a realm with an equal W() value keeps its row: its index is
        // returned and nothing is written.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().g() != null && ((RealmObjectProxy)object).realmGet$proxyState().g().W().equals(realm.W())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().h().getIndex();
        }
        // Table, native pointer and column info are all resolved before the row is added, so a
        // failure here leaves no new row.
        Table table = realm.I1(FollowLocalhostDateBean.class);
        long tableNativePtr = table.V();
        FollowLocalhostDateBeanColumnInfo columnInfo = (FollowLocalhostDateBeanColumnInfo) realm.d.h(FollowLocalhostDateBean.class);
        // Adds exactly one row and records its index in the cache before any field is written.
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1L);
        cache.put(object, rowIndex);
        FollowLocalhostDateBeanRealmProxyInterface objectSource = (FollowLocalhostDateBeanRealmProxyInterface) object;
        Table.nativeSetDouble(tableNativePtr, columnInfo.distanceIndex, rowIndex, objectSource.realmGet$distance(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.iconIndex, rowIndex, objectSource.realmGet$icon(), false);
        // A null string is skipped rather than written, so the new row keeps whatever that column
        // starts with; insertOrUpdate writes the null explicitly instead.
        String realmGet$wearUserAlarmInfo = objectSource.realmGet$wearUserAlarmInfo();
        if (realmGet$wearUserAlarmInfo != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.wearUserAlarmInfoIndex, rowIndex, realmGet$wearUserAlarmInfo, false);
        }
        String realmGet$wearUserName = objectSource.realmGet$wearUserName();
        if (realmGet$wearUserName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.wearUserNameIndex, rowIndex, realmGet$wearUserName, false);
        }
        String realmGet$phone = objectSource.realmGet$phone();
        if (realmGet$phone != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.phoneIndex, rowIndex, realmGet$phone, false);
        }
        String realmGet$wearUserGender = objectSource.realmGet$wearUserGender();
        if (realmGet$wearUserGender != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.wearUserGenderIndex, rowIndex, realmGet$wearUserGender, false);
        }
        String realmGet$wearUserId = objectSource.realmGet$wearUserId();
        if (realmGet$wearUserId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.wearUserIdIndex, rowIndex, realmGet$wearUserId, false);
        }
        String realmGet$time = objectSource.realmGet$time();
        if (realmGet$time != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.timeIndex, rowIndex, realmGet$time, false);
        }
        // Each int is widened to long for nativeSetLong, so no value is lost.
        Table.nativeSetLong(tableNativePtr, columnInfo.wearUserAgeIndex, rowIndex, objectSource.realmGet$wearUserAge(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.userManagerIdIndex, rowIndex, objectSource.realmGet$userManagerId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.rescueTypeIndex, rowIndex, objectSource.realmGet$rescueType(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.rescueManageIdIndex, rowIndex, objectSource.realmGet$rescueManageId(), false);
        String realmGet$medicalHistory = objectSource.realmGet$medicalHistory();
        if (realmGet$medicalHistory != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.medicalHistoryIndex, rowIndex, realmGet$medicalHistory, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.notSeeMessageAmountIndex, rowIndex, objectSource.realmGet$notSeeMessageAmount(), false);
        return rowIndex;
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        // Resolves the table, pointer and column info once for the whole iterator rather than per
        // element.
        Table table = realm.I1(FollowLocalhostDateBean.class);
        long tableNativePtr = table.V();
        FollowLocalhostDateBeanColumnInfo columnInfo = (FollowLocalhostDateBeanColumnInfo) realm.d.h(FollowLocalhostDateBean.class);
        FollowLocalhostDateBean object = null;
        while (objects.hasNext()) {
            // Every element must be a FollowLocalhostDateBean; anything else fails this cast with
            // ClassCastException.
            object = (FollowLocalhostDateBean) objects.next();
            // Objects already in the cache are skipped, so a repeated instance gets one row. For
            // [a, b, a], two rows are added and a maps to the first.
            if(!cache.containsKey(object)) {
                // An object managed by a realm with an equal W() value is recorded with its
                // existing index, and no row is added for it.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().g() != null && ((RealmObjectProxy)object).realmGet$proxyState().g().W().equals(realm.W())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().h().getIndex());
                    continue;
                }
                // Row indexes from this batch form are reported only through the cache, since the
                // method returns nothing.
                long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1L);
                cache.put(object, rowIndex);
                FollowLocalhostDateBeanRealmProxyInterface objectSource = (FollowLocalhostDateBeanRealmProxyInterface) object;
                Table.nativeSetDouble(tableNativePtr, columnInfo.distanceIndex, rowIndex, objectSource.realmGet$distance(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.iconIndex, rowIndex, objectSource.realmGet$icon(), false);
                String realmGet$wearUserAlarmInfo = objectSource.realmGet$wearUserAlarmInfo();
                if (realmGet$wearUserAlarmInfo != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.wearUserAlarmInfoIndex, rowIndex, realmGet$wearUserAlarmInfo, false);
                }
                String realmGet$wearUserName = objectSource.realmGet$wearUserName();
                if (realmGet$wearUserName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.wearUserNameIndex, rowIndex, realmGet$wearUserName, false);
                }
                String realmGet$phone = objectSource.realmGet$phone();
                if (realmGet$phone != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.phoneIndex, rowIndex, realmGet$phone, false);
                }
                String realmGet$wearUserGender = objectSource.realmGet$wearUserGender();
                if (realmGet$wearUserGender != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.wearUserGenderIndex, rowIndex, realmGet$wearUserGender, false);
                }
                String realmGet$wearUserId = objectSource.realmGet$wearUserId();
                if (realmGet$wearUserId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.wearUserIdIndex, rowIndex, realmGet$wearUserId, false);
                }
                String realmGet$time = objectSource.realmGet$time();
                if (realmGet$time != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.timeIndex, rowIndex, realmGet$time, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.wearUserAgeIndex, rowIndex, objectSource.realmGet$wearUserAge(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.userManagerIdIndex, rowIndex, objectSource.realmGet$userManagerId(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.rescueTypeIndex, rowIndex, objectSource.realmGet$rescueType(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.rescueManageIdIndex, rowIndex, objectSource.realmGet$rescueManageId(), false);
                String realmGet$medicalHistory = objectSource.realmGet$medicalHistory();
                if (realmGet$medicalHistory != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.medicalHistoryIndex, rowIndex, realmGet$medicalHistory, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.notSeeMessageAmountIndex, rowIndex, objectSource.realmGet$notSeeMessageAmount(), false);
            }
        }
    }

    /**
     * Same flow as the single insert, but null strings are written as explicit nulls. An object
     * not already managed always gets a newly appended row; no existing row is searched for.
     */
    public static long insertOrUpdate(Realm realm, FollowLocalhostDateBean object, Map<RealmModel,Long> cache) {
        // This single form does not consult the cache before writing; it only records the new
        // index in it.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().g() != null && ((RealmObjectProxy)object).realmGet$proxyState().g().W().equals(realm.W())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().h().getIndex();
        }
        Table table = realm.I1(FollowLocalhostDateBean.class);
        long tableNativePtr = table.V();
        FollowLocalhostDateBeanColumnInfo columnInfo = (FollowLocalhostDateBeanColumnInfo) realm.d.h(FollowLocalhostDateBean.class);
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1L);
        cache.put(object, rowIndex);
        Table.nativeSetDouble(tableNativePtr, columnInfo.distanceIndex, rowIndex, ((FollowLocalhostDateBeanRealmProxyInterface) object).realmGet$distance(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.iconIndex, rowIndex, ((FollowLocalhostDateBeanRealmProxyInterface) object).realmGet$icon(), false);
        String realmGet$wearUserAlarmInfo = ((FollowLocalhostDateBeanRealmProxyInterface) object).realmGet$wearUserAlarmInfo();
        if (realmGet$wearUserAlarmInfo != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.wearUserAlarmInfoIndex, rowIndex, realmGet$wearUserAlarmInfo, false);
        } else {
            // The explicit null makes the column's final state independent of the new row's
            // starting value.
            Table.nativeSetNull(tableNativePtr, columnInfo.wearUserAlarmInfoIndex, rowIndex, false);
        }
        String realmGet$wearUserName = ((FollowLocalhostDateBeanRealmProxyInterface) object).realmGet$wearUserName();
        if (realmGet$wearUserName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.wearUserNameIndex, rowIndex, realmGet$wearUserName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.wearUserNameIndex, rowIndex, false);
        }
        String realmGet$phone = ((FollowLocalhostDateBeanRealmProxyInterface) object).realmGet$phone();
        if (realmGet$phone != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.phoneIndex, rowIndex, realmGet$phone, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.phoneIndex, rowIndex, false);
        }
        String realmGet$wearUserGender = ((FollowLocalhostDateBeanRealmProxyInterface) object).realmGet$wearUserGender();
        if (realmGet$wearUserGender != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.wearUserGenderIndex, rowIndex, realmGet$wearUserGender, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.wearUserGenderIndex, rowIndex, false);
        }
        String realmGet$wearUserId = ((FollowLocalhostDateBeanRealmProxyInterface) object).realmGet$wearUserId();
        if (realmGet$wearUserId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.wearUserIdIndex, rowIndex, realmGet$wearUserId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.wearUserIdIndex, rowIndex, false);
        }
        String realmGet$time = ((FollowLocalhostDateBeanRealmProxyInterface) object).realmGet$time();
        if (realmGet$time != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.timeIndex, rowIndex, realmGet$time, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.timeIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.wearUserAgeIndex, rowIndex, ((FollowLocalhostDateBeanRealmProxyInterface) object).realmGet$wearUserAge(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.userManagerIdIndex, rowIndex, ((FollowLocalhostDateBeanRealmProxyInterface) object).realmGet$userManagerId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.rescueTypeIndex, rowIndex, ((FollowLocalhostDateBeanRealmProxyInterface) object).realmGet$rescueType(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.rescueManageIdIndex, rowIndex, ((FollowLocalhostDateBeanRealmProxyInterface) object).realmGet$rescueManageId(), false);
        String realmGet$medicalHistory = ((FollowLocalhostDateBeanRealmProxyInterface) object).realmGet$medicalHistory();
        if (realmGet$medicalHistory != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.medicalHistoryIndex, rowIndex, realmGet$medicalHistory, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.medicalHistoryIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.notSeeMessageAmountIndex, rowIndex, ((FollowLocalhostDateBeanRealmProxyInterface) object).realmGet$notSeeMessageAmount(), false);
        return rowIndex;
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        // Batch counterpart: it skips cached objects like the batch insert and writes explicit
        // nulls like the single insertOrUpdate.
        Table table = realm.I1(FollowLocalhostDateBean.class);
        long tableNativePtr = table.V();
        FollowLocalhostDateBeanColumnInfo columnInfo = (FollowLocalhostDateBeanColumnInfo) realm.d.h(FollowLocalhostDateBean.class);
        FollowLocalhostDateBean object = null;
        while (objects.hasNext()) {
            object = (FollowLocalhostDateBean) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().g() != null && ((RealmObjectProxy)object).realmGet$proxyState().g().W().equals(realm.W())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().h().getIndex());
                    continue;
                }
                // A new row is appended for each uncached, unmanaged element, even when an
                // equal-valued row already exists.
                long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1L);
                cache.put(object, rowIndex);
                FollowLocalhostDateBeanRealmProxyInterface objectSource = (FollowLocalhostDateBeanRealmProxyInterface) object;
                Table.nativeSetDouble(tableNativePtr, columnInfo.distanceIndex, rowIndex, objectSource.realmGet$distance(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.iconIndex, rowIndex, objectSource.realmGet$icon(), false);
                String realmGet$wearUserAlarmInfo = objectSource.realmGet$wearUserAlarmInfo();
                if (realmGet$wearUserAlarmInfo != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.wearUserAlarmInfoIndex, rowIndex, realmGet$wearUserAlarmInfo, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.wearUserAlarmInfoIndex, rowIndex, false);
                }
                String realmGet$wearUserName = objectSource.realmGet$wearUserName();
                if (realmGet$wearUserName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.wearUserNameIndex, rowIndex, realmGet$wearUserName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.wearUserNameIndex, rowIndex, false);
                }
                String realmGet$phone = objectSource.realmGet$phone();
                if (realmGet$phone != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.phoneIndex, rowIndex, realmGet$phone, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.phoneIndex, rowIndex, false);
                }
                String realmGet$wearUserGender = objectSource.realmGet$wearUserGender();
                if (realmGet$wearUserGender != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.wearUserGenderIndex, rowIndex, realmGet$wearUserGender, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.wearUserGenderIndex, rowIndex, false);
                }
                String realmGet$wearUserId = objectSource.realmGet$wearUserId();
                if (realmGet$wearUserId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.wearUserIdIndex, rowIndex, realmGet$wearUserId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.wearUserIdIndex, rowIndex, false);
                }
                String realmGet$time = objectSource.realmGet$time();
                if (realmGet$time != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.timeIndex, rowIndex, realmGet$time, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.timeIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.wearUserAgeIndex, rowIndex, objectSource.realmGet$wearUserAge(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.userManagerIdIndex, rowIndex, objectSource.realmGet$userManagerId(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.rescueTypeIndex, rowIndex, objectSource.realmGet$rescueType(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.rescueManageIdIndex, rowIndex, objectSource.realmGet$rescueManageId(), false);
                String realmGet$medicalHistory = objectSource.realmGet$medicalHistory();
                if (realmGet$medicalHistory != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.medicalHistoryIndex, rowIndex, realmGet$medicalHistory, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.medicalHistoryIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.notSeeMessageAmountIndex, rowIndex, objectSource.realmGet$notSeeMessageAmount(), false);
            }
        }
    }

    /**
     * Produces an unmanaged bean holding realmObject's values. currentDepth and maxDepth bound the
     * copy, and the cache keeps one copy per source object.
     */
    public static FollowLocalhostDateBean createDetachedCopy(FollowLocalhostDateBean realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Past the limit, or for a null source, the result is null. With maxDepth 0, a call at
        // depth 0 copies, while a call at depth 1 returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        FollowLocalhostDateBean unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new FollowLocalhostDateBean();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // For a cached source, currentDepth at or above the cached a returns the object in b
            // unchanged. If a is 2 and the source is reached again at depth 1, the same copy is
            // reused, a becomes 1, and the fields are copied again below.
            if (currentDepth >= cachedObject.a) {
                return (FollowLocalhostDateBean) cachedObject.b;
            }
            unmanagedObject = (FollowLocalhostDateBean) cachedObject.b;
            cachedObject.a = currentDepth;
        }
        FollowLocalhostDateBeanRealmProxyInterface unmanagedCopy = (FollowLocalhostDateBeanRealmProxyInterface) unmanagedObject;
        FollowLocalhostDateBeanRealmProxyInterface realmSource = (FollowLocalhostDateBeanRealmProxyInterface) realmObject;
        // All 14 values are copied; this model has only number and string fields, so depth only
        // affects the cutoff and cache handling above.
        unmanagedCopy.realmSet$distance(realmSource.realmGet$distance());
        unmanagedCopy.realmSet$icon(realmSource.realmGet$icon());
        unmanagedCopy.realmSet$wearUserAlarmInfo(realmSource.realmGet$wearUserAlarmInfo());
        unmanagedCopy.realmSet$wearUserName(realmSource.realmGet$wearUserName());
        unmanagedCopy.realmSet$phone(realmSource.realmGet$phone());
        unmanagedCopy.realmSet$wearUserGender(realmSource.realmGet$wearUserGender());
        unmanagedCopy.realmSet$wearUserId(realmSource.realmGet$wearUserId());
        unmanagedCopy.realmSet$time(realmSource.realmGet$time());
        unmanagedCopy.realmSet$wearUserAge(realmSource.realmGet$wearUserAge());
        unmanagedCopy.realmSet$userManagerId(realmSource.realmGet$userManagerId());
        unmanagedCopy.realmSet$rescueType(realmSource.realmGet$rescueType());
        unmanagedCopy.realmSet$rescueManageId(realmSource.realmGet$rescueManageId());
        unmanagedCopy.realmSet$medicalHistory(realmSource.realmGet$medicalHistory());
        unmanagedCopy.realmSet$notSeeMessageAmount(realmSource.realmGet$notSeeMessageAmount());

        return unmanagedObject;
    }

    @Override
    public String toString() {
        // For an object that RealmObject.isValid rejects, returns the fixed text without reading
        // any field.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Output looks like FollowLocalhostDateBean =
        // [{distance:1.5},{icon:3},...,{notSeeMessageAmount:0}], and a null string prints as null.
        // Each string getter runs twice, once for the null test and once to append.
        StringBuilder stringBuilder = new StringBuilder("FollowLocalhostDateBean = [");
        stringBuilder.append("{distance:");
        stringBuilder.append(realmGet$distance());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{icon:");
        stringBuilder.append(realmGet$icon());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{wearUserAlarmInfo:");
        stringBuilder.append(realmGet$wearUserAlarmInfo() != null ? realmGet$wearUserAlarmInfo() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{wearUserName:");
        stringBuilder.append(realmGet$wearUserName() != null ? realmGet$wearUserName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{phone:");
        stringBuilder.append(realmGet$phone() != null ? realmGet$phone() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{wearUserGender:");
        stringBuilder.append(realmGet$wearUserGender() != null ? realmGet$wearUserGender() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{wearUserId:");
        stringBuilder.append(realmGet$wearUserId() != null ? realmGet$wearUserId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{time:");
        stringBuilder.append(realmGet$time() != null ? realmGet$time() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{wearUserAge:");
        stringBuilder.append(realmGet$wearUserAge());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{userManagerId:");
        stringBuilder.append(realmGet$userManagerId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{rescueType:");
        stringBuilder.append(realmGet$rescueType());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{rescueManageId:");
        stringBuilder.append(realmGet$rescueManageId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{medicalHistory:");
        stringBuilder.append(realmGet$medicalHistory() != null ? realmGet$medicalHistory() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{notSeeMessageAmount:");
        stringBuilder.append(realmGet$notSeeMessageAmount());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // Combines the realm's W() value, the table's U() name and the row index, the same three
        // values equals compares, so equal proxies hash alike.
        String realmName = proxyState.g().W();
        String tableName = proxyState.h().getTable().U();
        long rowIndex = proxyState.h().getIndex();

        // Starting from 17 with factor 31; with realmName null the first step gives 31 * 17 + 0 =
        // 527.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into 32 bits. Index 5 contributes 5, while 2^32 + 5
        // contributes 1 ^ 5 = 4.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        // Equality is by row. Two separate proxy instances on the same row index, in the same
        // table and with equal realm W() values, are equal. The getClass test rules out plain
        // beans and any other class.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        FollowLocalhostDateBeanRealmProxy aFollowLocalhostDateBean = (FollowLocalhostDateBeanRealmProxy)o;

        String path = proxyState.g().W();
        String otherPath = aFollowLocalhostDateBean.proxyState.g().W();
        // Null-aware comparison: two null paths count as equal, but a null path against a non-null
        // one does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.h().getTable().U();
        String otherTableName = aFollowLocalhostDateBean.proxyState.h().getTable().U();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Row index is compared last, after the path and table name checks have passed.
        if (proxyState.h().getIndex() != aFollowLocalhostDateBean.proxyState.h().getIndex()) return false;

        return true;
    }

}
