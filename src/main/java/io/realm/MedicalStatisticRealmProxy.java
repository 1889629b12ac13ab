/*
 * Maps a MedicalStatistic bean with seven int fields onto rows of a Realm table and back. Schema
 * setup (createRealmObjectSchema, initTable) and validateTable work on that table, and
 * validateTable returns a MedicalStatisticColumnInfo whose per-field column keys the rest of the
 * code uses. Each proxy instance gets its column info and proxyState from
 * realm$injectObjectContext, and its getters and setters then read and write the row through those
 * keys. The static helpers build objects from JSON, copy unmanaged beans into a Realm, append rows
 * directly through the native table and make unmanaged detached copies. Caller-supplied maps make
 * sure each source object is handled only once per call.
 */
package io.realm;

import android.annotation.TargetApi;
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

import solrato.realm.bean.MedicalStatistic;

/**
 * Realm proxy for {@link MedicalStatistic}, backed by the "class_MedicalStatistic" table.
 */
public class MedicalStatisticRealmProxy extends solrato.realm.bean.MedicalStatistic
        implements io.realm.internal.l, MedicalStatisticRealmProxyInterface {

    /**
     * Carries the seven column keys, one long per field, that every accessor, insert helper and
     * validation step in this file passes to the row or table. In this file a key stored here is
     * the only link between a Java field and its column.
     */
    static final class MedicalStatisticColumnInfo extends io.realm.internal.c_2
            implements Cloneable {

        public long noMedicalColKey;
        public long cardiacColKey;
        public long strokeColKey;
        public long cavitiesColKey;
        public long diabetesColKey;
        public long hypertensionColKey;
        public long coronaryHeartDiseaseColKey;

        MedicalStatisticColumnInfo(String path, Table table) {
            // Pairs each field name with the key just stored in its public field, so the
            // name-keyed map handed to f() and the seven fields hold the same values. Adding a
            // field means adding both an assignment and a matching put.
            final Map<String, Long> indicesMap = new HashMap<>(7);
            this.noMedicalColKey = this.e(path, table, "MedicalStatistic", "noMedical");
            indicesMap.put("noMedical", this.noMedicalColKey);
            this.cardiacColKey = this.e(path, table, "MedicalStatistic", "cardiac");
            indicesMap.put("cardiac", this.cardiacColKey);
            this.strokeColKey = this.e(path, table, "MedicalStatistic", "stroke");
            indicesMap.put("stroke", this.strokeColKey);
            this.cavitiesColKey = this.e(path, table, "MedicalStatistic", "cavities");
            indicesMap.put("cavities", this.cavitiesColKey);
            this.diabetesColKey = this.e(path, table, "MedicalStatistic", "diabetes");
            indicesMap.put("diabetes", this.diabetesColKey);
            this.hypertensionColKey = this.e(path, table, "MedicalStatistic", "hypertension");
            indicesMap.put("hypertension", this.hypertensionColKey);
            this.coronaryHeartDiseaseColKey = this.e(path, table, "MedicalStatistic", "coronaryHeartDisease");
            indicesMap.put("coronaryHeartDisease", this.coronaryHeartDiseaseColKey);

            // f() is called once, after all seven keys are in the map, so it receives the complete
            // set rather than a partial one.
            this.f(indicesMap);
        }

        /**
         * Overwrites every key with the one from otherInfo and then passes otherInfo's c() map to
         * f(), so this instance ends up holding the same keys as the other. otherInfo must be a
         * MedicalStatisticColumnInfo, or the cast throws ClassCastException before anything is
         * copied.
         */
        @Override
        public final void b(io.realm.internal.c_2 otherInfo) {
            final MedicalStatisticColumnInfo other = (MedicalStatisticColumnInfo) otherInfo;
            this.noMedicalColKey = other.noMedicalColKey;
            this.cardiacColKey = other.cardiacColKey;
            this.strokeColKey = other.strokeColKey;
            this.cavitiesColKey = other.cavitiesColKey;
            this.diabetesColKey = other.diabetesColKey;
            this.hypertensionColKey = other.hypertensionColKey;
            this.coronaryHeartDiseaseColKey = other.coronaryHeartDiseaseColKey;

            this.f(other.c());
        }

        @Override
        public final MedicalStatisticColumnInfo clone() {
            return (MedicalStatisticColumnInfo) super.clone();
        }

    }
    /**
     * Column keys for this object's table. It is set by realm$injectObjectContext and read by
     * every getter and setter.
     */
    private MedicalStatisticColumnInfo columnInfo;
    /**
     * Per-object state. It stays null until realm$injectObjectContext runs, and the accessors,
     * equals and hashCode all dereference it, so calling any of them earlier throws
     * NullPointerException.
     */
    private o<MedicalStatistic> proxyState;
    /**
     * Field names in declaration order, wrapped unmodifiable so that the list returned by
     * getFieldNames cannot be changed; calling add or remove on it throws
     * UnsupportedOperationException.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<>();
        fieldNames.add("noMedical");
        fieldNames.add("cardiac");
        fieldNames.add("stroke");
        fieldNames.add("cavities");
        fieldNames.add("diabetes");
        fieldNames.add("hypertension");
        fieldNames.add("coronaryHeartDisease");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    MedicalStatisticRealmProxy() {
        proxyState.q();
    }

    @Override
    public void realm$injectObjectContext() {
        // Returns early when proxyState is already set, so a second call keeps the existing state
        // instead of replacing it with values from a new b.m.get() context.
        if (this.proxyState != null) {
            return;
        }
        // The column info and the four values passed to s, t, p and r all come from this single
        // context object.
        final b.f_2 context = b.m.get();
        // The cast requires context.c() to hold a MedicalStatisticColumnInfo; any other column
        // info type throws ClassCastException here.
        this.columnInfo = (MedicalStatisticColumnInfo) context.c();
        // columnInfo is assigned first and proxyState is created next, and both are set before any
        // of the four setters run on proxyState.
        this.proxyState = new o<MedicalStatistic>(this);
        proxyState.s(context.e());
        proxyState.t(context.f());
        proxyState.p(context.b());
        proxyState.r(context.d());
    }

    /**
     * Calls l() on proxyState.g() before the read, then narrows the stored long to int. The cast
     * keeps only the low 32 bits, so a stored 4294967297 reads back as 1 and 2147483648 reads back
     * as -2147483648.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$noMedical() {
        proxyState.g().l();
        return (int) proxyState.h().getLong(columnInfo.noMedicalColKey);
    }

    /**
     * The write path is chosen by proxyState.j(). When j() is true, the value goes to the table's
     * O0 with this row's index and true as the last argument, but the write is dropped without
     * error when proxyState.e() is false. When j() is false, l() runs on proxyState.g() first and
     * the value is written with setLong at noMedicalColKey.
     */
    @Override
    public void realmSet$noMedical(int value) {
        if (proxyState.j()) {
            if (!proxyState.e()) {
                return;
            }
            // The row is fetched once, so the table and the index passed to O0 both come from the
            // same row object.
            final io.realm.internal.n row = this.proxyState.h();
            row.getTable().O0(columnInfo.noMedicalColKey, row.getIndex(), value, true);
        } else {
            proxyState.g().l();
            proxyState.h().setLong(columnInfo.noMedicalColKey, value);
        }
    }

    /**
     * Same read path as realmGet$noMedical, using cardiacColKey.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$cardiac() {
        proxyState.g().l();
        return (int) proxyState.h().getLong(columnInfo.cardiacColKey);
    }

    /**
     * Same two-path write as realmSet$noMedical, against cardiacColKey. An int widens to long
     * without loss, so any int written here reads back unchanged through realmGet$cardiac.
     */
    @Override
    public void realmSet$cardiac(int value) {
        if (proxyState.j()) {
            if (!proxyState.e()) {
                return;
            }
            final io.realm.internal.n row = this.proxyState.h();
            row.getTable().O0(columnInfo.cardiacColKey, row.getIndex(), value, true);
        } else {
            proxyState.g().l();
            proxyState.h().setLong(columnInfo.cardiacColKey, value);
        }
    }

    /**
     * Same read path as realmGet$noMedical, using strokeColKey.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$stroke() {
        proxyState.g().l();
        return (int) proxyState.h().getLong(columnInfo.strokeColKey);
    }

    /**
     * Same two-path write as realmSet$noMedical, using strokeColKey. On the j() branch a false e()
     * silently discards the value.
     */
    @Override
    public void realmSet$stroke(int value) {
        if (proxyState.j()) {
            if (!proxyState.e()) {
                return;
            }
            final io.realm.internal.n row = this.proxyState.h();
            row.getTable().O0(columnInfo.strokeColKey, row.getIndex(), value, true);
        } else {
            proxyState.g().l();
            proxyState.h().setLong(columnInfo.strokeColKey, value);
        }
    }

    /**
     * Same read path as realmGet$noMedical, using cavitiesColKey.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$cavities() {
        proxyState.g().l();
        return (int) proxyState.h().getLong(columnInfo.cavitiesColKey);
    }

    /**
     * Same two-path write as realmSet$noMedical, using cavitiesColKey.
     */
    @Override
    public void realmSet$cavities(int value) {
        if (proxyState.j()) {
            if (!proxyState.e()) {
                return;
            }
            final io.realm.internal.n row = this.proxyState.h();
            row.getTable().O0(columnInfo.cavitiesColKey, row.getIndex(), value, true);
        } else {
            proxyState.g().l();
            proxyState.h().setLong(columnInfo.cavitiesColKey, value);
        }
    }

    /**
     * Same read path as realmGet$noMedical, using diabetesColKey.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$diabetes() {
        proxyState.g().l();
        return (int) proxyState.h().getLong(columnInfo.diabetesColKey);
    }

    /**
     * Same two-path write as realmSet$noMedical, using diabetesColKey.
     */
    @Override
    public void realmSet$diabetes(int value) {
        if (proxyState.j()) {
            if (!proxyState.e()) {
                return;
            }
            final io.realm.internal.n row = this.proxyState.h();
            row.getTable().O0(columnInfo.diabetesColKey, row.getIndex(), value, true);
        } else {
            proxyState.g().l();
            proxyState.h().setLong(columnInfo.diabetesColKey, value);
        }
    }

    /**
     * Same read path as realmGet$noMedical, using hypertensionColKey.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$hypertension() {
        proxyState.g().l();
        return (int) proxyState.h().getLong(columnInfo.hypertensionColKey);
    }

    /**
     * Same two-path write as realmSet$noMedical, using hypertensionColKey.
     */
    @Override
    public void realmSet$hypertension(int value) {
        if (proxyState.j()) {
            if (!proxyState.e()) {
                return;
            }
            final io.realm.internal.n row = this.proxyState.h();
            row.getTable().O0(columnInfo.hypertensionColKey, row.getIndex(), value, true);
        } else {
            proxyState.g().l();
            proxyState.h().setLong(columnInfo.hypertensionColKey, value);
        }
    }

    /**
     * Same read path as realmGet$noMedical, using coronaryHeartDiseaseColKey.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$coronaryHeartDisease() {
        proxyState.g().l();
        return (int) proxyState.h().getLong(columnInfo.coronaryHeartDiseaseColKey);
    }

    /**
     * Same two-path write as realmSet$noMedical, using coronaryHeartDiseaseColKey.
     */
    @Override
    public void realmSet$coronaryHeartDisease(int value) {
        if (proxyState.j()) {
            if (!proxyState.e()) {
                return;
            }
            final io.realm.internal.n row = this.proxyState.h();
            row.getTable().O0(columnInfo.coronaryHeartDiseaseColKey, row.getIndex(), value, true);
        } else {
            proxyState.g().l();
            proxyState.h().setLong(columnInfo.coronaryHeartDiseaseColKey, value);
        }
    }

    /**
     * When realmSchema.d("MedicalStatistic") is true, the schema from f is returned untouched and
     * no properties are added. Otherwise a new schema from e receives seven INTEGER properties in
     * FIELD_NAMES order. These property names repeat the strings in FIELD_NAMES, the column info,
     * initTable and validateTable, so renaming a field means changing every one of them.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        if (!realmSchema.d("MedicalStatistic")) {
            RealmObjectSchema realmObjectSchema = realmSchema.e("MedicalStatistic");
            realmObjectSchema.a(new Property("noMedical", RealmFieldType.INTEGER, false, false, true));
            realmObjectSchema.a(new Property("cardiac", RealmFieldType.INTEGER, false, false, true));
            realmObjectSchema.a(new Property("stroke", RealmFieldType.INTEGER, false, false, true));
            realmObjectSchema.a(new Property("cavities", RealmFieldType.INTEGER, false, false, true));
            realmObjectSchema.a(new Property("diabetes", RealmFieldType.INTEGER, false, false, true));
            realmObjectSchema.a(new Property("hypertension", RealmFieldType.INTEGER, false, false, true));
            realmObjectSchema.a(new Property("coronaryHeartDisease", RealmFieldType.INTEGER, false, false, true));
            return realmObjectSchema;
        }
        return realmSchema.f("MedicalStatistic");
    }

    /**
     * When sharedRealm.T reports class_MedicalStatistic present, the table is returned as it is,
     * with no columns added. Otherwise seven INTEGER columns are added with false as the last
     * argument, and R0 is called on the table before it is returned.
     */
    public static Table initTable(SharedRealm sharedRealm) {
        if (!sharedRealm.T("class_MedicalStatistic")) {
            Table table = sharedRealm.N("class_MedicalStatistic");
            table.e(RealmFieldType.INTEGER, "noMedical", false);
            table.e(RealmFieldType.INTEGER, "cardiac", false);
            table.e(RealmFieldType.INTEGER, "stroke", false);
            table.e(RealmFieldType.INTEGER, "cavities", false);
            table.e(RealmFieldType.INTEGER, "diabetes", false);
            table.e(RealmFieldType.INTEGER, "hypertension", false);
            table.e(RealmFieldType.INTEGER, "coronaryHeartDisease", false);
            table.R0("");
            return table;
        }
        return sharedRealm.N("class_MedicalStatistic");
    }

    /**
     * The checks run in a fixed order, and the first failure throws RealmMigrationNeededException
     * with sharedRealm.E() as its first argument: table presence, column count, the d0 test, then
     * presence, type and the h0 test for each field. A run that passes every check returns the
     * column info built from the same table.
     */
    public static MedicalStatisticColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.T("class_MedicalStatistic")) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "The 'MedicalStatistic' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.N("class_MedicalStatistic");
        final long columnCount = table.K();
        // Exactly seven columns pass silently. Fewer always throw, and more throw unless
        // allowExtraColumns is true, in which case RealmLog.c logs the count and validation
        // continues. For example, 9 columns with allowExtraColumns true log "expected 7 but was
        // 9", and all seven field checks still run.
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
        // Maps table.M(i) to table.N(i) for each index from 0 to columnCount-1. The checks below
        // look field names up in this map, so if two columns gave the same M value, only the later
        // column's entry would remain.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.M(i), table.N(i));
        }

        // The column info is built before the field checks, and its keys are the ones the h0 tests
        // below use.
        final MedicalStatisticColumnInfo columnInfo = new MedicalStatisticColumnInfo(sharedRealm.E(), table);

        // A true result from table.d0() rejects the table, with a message naming the column at
        // index table.W().
        if (table.d0()) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Primary Key defined for field " + table.M(table.W()) + " was removed.");
        }

        // noMedical must be present in columnTypes, typed RealmFieldType.INTEGER, and table.h0 on
        // its key must be false. The six fields after it repeat these three checks in the same
        // order.
        if (!columnTypes.containsKey("noMedical")) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Missing field 'noMedical' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("noMedical") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Invalid type 'int' for field 'noMedical' in existing Realm file.");
        }
        if (table.h0(columnInfo.noMedicalColKey)) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Field 'noMedical' does support null values in the existing Realm file. Use corresponding boxed type for field 'noMedical' or migrate using RealmObjectSchema.setNullable().");
        }
        // The cardiac checks are reached only when every noMedical check has passed; each later
        // field likewise depends on all earlier ones passing.
        if (!columnTypes.containsKey("cardiac")) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Missing field 'cardiac' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("cardiac") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Invalid type 'int' for field 'cardiac' in existing Realm file.");
        }
        if (table.h0(columnInfo.cardiacColKey)) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Field 'cardiac' does support null values in the existing Realm file. Use corresponding boxed type for field 'cardiac' or migrate using RealmObjectSchema.setNullable().");
        }
        // Same three checks for stroke.
        if (!columnTypes.containsKey("stroke")) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Missing field 'stroke' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("stroke") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Invalid type 'int' for field 'stroke' in existing Realm file.");
        }
        if (table.h0(columnInfo.strokeColKey)) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Field 'stroke' does support null values in the existing Realm file. Use corresponding boxed type for field 'stroke' or migrate using RealmObjectSchema.setNullable().");
        }
        // Same three checks for cavities.
        if (!columnTypes.containsKey("cavities")) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Missing field 'cavities' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("cavities") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Invalid type 'int' for field 'cavities' in existing Realm file.");
        }
        if (table.h0(columnInfo.cavitiesColKey)) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Field 'cavities' does support null values in the existing Realm file. Use corresponding boxed type for field 'cavities' or migrate using RealmObjectSchema.setNullable().");
        }
        // Same three checks for diabetes.
        if (!columnTypes.containsKey("diabetes")) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Missing field 'diabetes' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("diabetes") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Invalid type 'int' for field 'diabetes' in existing Realm file.");
        }
        if (table.h0(columnInfo.diabetesColKey)) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Field 'diabetes' does support null values in the existing Realm file. Use corresponding boxed type for field 'diabetes' or migrate using RealmObjectSchema.setNullable().");
        }
        // Same three checks for hypertension.
        if (!columnTypes.containsKey("hypertension")) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Missing field 'hypertension' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("hypertension") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Invalid type 'int' for field 'hypertension' in existing Realm file.");
        }
        if (table.h0(columnInfo.hypertensionColKey)) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Field 'hypertension' does support null values in the existing Realm file. Use corresponding boxed type for field 'hypertension' or migrate using RealmObjectSchema.setNullable().");
        }
        // Same three checks for coronaryHeartDisease, the last field validated.
        if (!columnTypes.containsKey("coronaryHeartDisease")) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Missing field 'coronaryHeartDisease' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("coronaryHeartDisease") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Invalid type 'int' for field 'coronaryHeartDisease' in existing Realm file.");
        }
        if (table.h0(columnInfo.coronaryHeartDiseaseColKey)) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Field 'coronaryHeartDisease' does support null values in the existing Realm file. Use corresponding boxed type for field 'coronaryHeartDisease' or migrate using RealmObjectSchema.setNullable().");
        }

        // Reached only after all seven fields have passed, so the caller receives keys taken from
        // a table that has every expected column.
        return columnInfo;
    }

    /**
     * obj is created with realm.p1 before any key is read, and the fields are then applied in a
     * fixed order. If a key throws, the fields before it have already been set on obj. A key that
     * is absent leaves its field as p1 produced it, while a key present with JSON null throws
     * IllegalArgumentException.
     */
    public static MedicalStatistic createOrUpdateUsingJsonObject(q realm, JSONObject json, boolean update)
            throws JSONException {
        MedicalStatistic obj = realm.p1(MedicalStatistic.class, true, Collections.<String>emptyList());
        // json.has is checked first so that a missing key is skipped. getInt then throws
        // JSONException for a value it cannot turn into an int, while a numeric string such as
        // "12" is accepted as 12.
        if (json.has("noMedical")) {
            if (json.isNull("noMedical")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'noMedical' to null.");
            } else {
                obj.realmSet$noMedical((int) json.getInt("noMedical"));
            }
        }
        if (json.has("cardiac")) {
            if (json.isNull("cardiac")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'cardiac' to null.");
            } else {
                obj.realmSet$cardiac((int) json.getInt("cardiac"));
            }
        }
        if (json.has("stroke")) {
            if (json.isNull("stroke")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'stroke' to null.");
            } else {
                obj.realmSet$stroke((int) json.getInt("stroke"));
            }
        }
        if (json.has("cavities")) {
            if (json.isNull("cavities")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'cavities' to null.");
            } else {
                obj.realmSet$cavities((int) json.getInt("cavities"));
            }
        }
        if (json.has("diabetes")) {
            if (json.isNull("diabetes")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'diabetes' to null.");
            } else {
                obj.realmSet$diabetes((int) json.getInt("diabetes"));
            }
        }
        if (json.has("hypertension")) {
            if (json.isNull("hypertension")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'hypertension' to null.");
            } else {
                obj.realmSet$hypertension((int) json.getInt("hypertension"));
            }
        }
        if (json.has("coronaryHeartDisease")) {
            if (json.isNull("coronaryHeartDisease")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'coronaryHeartDisease' to null.");
            } else {
                obj.realmSet$coronaryHeartDisease((int) json.getInt("coronaryHeartDisease"));
            }
        }
        return obj;
    }

    /**
     * Fills a new unmanaged MedicalStatistic while streaming one JSON object, then passes it to
     * realm.Z0 and returns that result. beginObject throws if the stream is not positioned at an
     * object, and a field missing from the stream keeps the value that new MedicalStatistic() gave
     * it.
     */
    @TargetApi(11)
    public static MedicalStatistic createUsingJsonStream(q realm, JsonReader reader) throws IOException {
        MedicalStatistic obj = new MedicalStatistic();
        reader.beginObject();
        // If a name appears twice in the stream, the last value wins, because each occurrence
        // calls the setter again.
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("noMedical")) {
                // The null is consumed with skipValue before the throw, which leaves the reader
                // past that value. The exception still ends parsing, so endObject and Z0 are not
                // reached.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'noMedical' to null.");
                } else {
                    // nextInt reads an integer token or a numeric string. A value that cannot be
                    // represented exactly as an int, such as 3.5, makes it throw
                    // NumberFormatException.
                    obj.realmSet$noMedical((int) reader.nextInt());
                }
            } else if (name.equals("cardiac")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'cardiac' to null.");
                } else {
                    obj.realmSet$cardiac((int) reader.nextInt());
                }
            } else if (name.equals("stroke")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'stroke' to null.");
                } else {
                    obj.realmSet$stroke((int) reader.nextInt());
                }
            } else if (name.equals("cavities")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'cavities' to null.");
                } else {
                    obj.realmSet$cavities((int) reader.nextInt());
                }
            } else if (name.equals("diabetes")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'diabetes' to null.");
                } else {
                    obj.realmSet$diabetes((int) reader.nextInt());
                }
            } else if (name.equals("hypertension")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'hypertension' to null.");
                } else {
                    obj.realmSet$hypertension((int) reader.nextInt());
                }
            } else if (name.equals("coronaryHeartDisease")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'coronaryHeartDisease' to null.");
                } else {
                    obj.realmSet$coronaryHeartDisease((int) reader.nextInt());
                }
            } else {
                // Names outside the seven fields are skipped, including any nested object or array
                // value, so extra keys in the input do not fail the parse.
                reader.skipValue();
            }
        }
        reader.endObject();
        return realm.Z0(obj);
    }

    /**
     * Decides between returning the object itself, a copy already made during this call, or a
     * fresh copy. A proxy whose proxyState.g() is set is first compared with realm on field a, and
     * a mismatch throws IllegalArgumentException. It is then compared on W(), and a match returns
     * the proxy unchanged.
     */
    public static MedicalStatistic copyOrUpdate(q realm, MedicalStatistic object, boolean update, Map<w, io.realm.internal.l> cache) {
        if (object instanceof io.realm.internal.l) {
            final io.realm.internal.l cachedRealmObject = (io.realm.internal.l) object;
            if (cachedRealmObject.realmGet$proxyState().g() != null) {
                final b cachedRealm = cachedRealmObject.realmGet$proxyState().g();
                if (cachedRealm.a != realm.a) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (cachedRealm.W().equals(realm.W())) {
                    return object;
                }
            }
        }
        b.f_2 threadContext =  b.m.get();
        // The cache lookup comes after the same-Realm test. A hit returns the copy made earlier,
        // so each source object gets only one target per shared cache.
        final io.realm.internal.l cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (MedicalStatistic) cachedRealmObject;
        }

        return copy(realm, object, update, cache);
    }

    /**
     * Checks the cache again because copy is public and can be called without copyOrUpdate; a hit
     * returns the earlier copy instead of creating a second object.
     */
    public static MedicalStatistic copy(q realm, MedicalStatistic newObject, boolean update, Map<w, io.realm.internal.l> cache) {
        final io.realm.internal.l cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (MedicalStatistic) cachedRealmObject;
        }

        MedicalStatistic realmObject = realm.p1(MedicalStatistic.class, false, Collections.<String>emptyList());

        // The new object goes into the cache before its fields are copied, so any later lookup of
        // newObject against the same cache finds it.
        cache.put(newObject, (io.realm.internal.l) realmObject);
        {
            // Each field is read from newObject through its getter and written through the new
            // object's setter, so every value takes the setter's write path described above.
            realmObject.realmSet$noMedical(newObject.realmGet$noMedical());
            realmObject.realmSet$cardiac(newObject.realmGet$cardiac());
            realmObject.realmSet$stroke(newObject.realmGet$stroke());
            realmObject.realmSet$cavities(newObject.realmGet$cavities());
            realmObject.realmSet$diabetes(newObject.realmGet$diabetes());
            realmObject.realmSet$hypertension(newObject.realmGet$hypertension());
            realmObject.realmSet$coronaryHeartDisease(newObject.realmGet$coronaryHeartDisease());
        }
        return realmObject;
    }

    /**
     * Returns the existing row index without writing anything when the object is a proxy whose
     * proxyState.g().W() equals realm.W(). Otherwise it appends one empty row and writes the seven
     * ints straight into the table through tableNativePtr, without going through the proxy
     * setters.
     */
    public static long insert(q realm, MedicalStatistic object, Map<w, Long> cache) {
        if (object instanceof io.realm.internal.l && ((io.realm.internal.l) object).realmGet$proxyState().g() != null && ((io.realm.internal.l) object).realmGet$proxyState().g().W().equals(realm.W())) {
            return ((io.realm.internal.l) object).realmGet$proxyState().h().getIndex();
        }
        Table table = realm.I1(MedicalStatistic.class);
        long tableNativePtr = table.V();
        // The cast requires realm.d.h(MedicalStatistic.class) to return a
        // MedicalStatisticColumnInfo.
        MedicalStatisticColumnInfo columnInfo = (MedicalStatisticColumnInfo) realm.d.h(MedicalStatistic.class);
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        // The object is mapped to its new row index in the cache before any value is written.
        cache.put(object, rowIndex);
        // Each int widens to long for nativeSetLong, and false is passed as the last argument for
        // all seven columns.
        Table.nativeSetLong(tableNativePtr, columnInfo.noMedicalColKey, rowIndex, object.realmGet$noMedical(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.cardiacColKey, rowIndex, object.realmGet$cardiac(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.strokeColKey, rowIndex, object.realmGet$stroke(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.cavitiesColKey, rowIndex, object.realmGet$cavities(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.diabetesColKey, rowIndex, object.realmGet$diabetes(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.hypertensionColKey, rowIndex, object.realmGet$hypertension(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.coronaryHeartDiseaseColKey, rowIndex, object.realmGet$coronaryHeartDisease(), false);
        return rowIndex;
    }

    /**
     * Looks up the table, its native pointer and the column info once, then handles each object in
     * turn. An object already in the cache is skipped, so the same instance appearing twice adds
     * only one row: an iterator over a, a, b appends two rows and maps both a and b.
     */
    public static void insert(q realm, Iterator<? extends w> objects, Map<w, Long> cache) {
        Table table = realm.I1(MedicalStatistic.class);
        long tableNativePtr = table.V();
        MedicalStatisticColumnInfo columnInfo = (MedicalStatisticColumnInfo) realm.d.h(MedicalStatistic.class);
        MedicalStatistic object = null;
        while (objects.hasNext()) {
            // The cast throws ClassCastException for any element that is not a MedicalStatistic.
            object = (MedicalStatistic) objects.next();
            if(!cache.containsKey(object)) {
                // A proxy that already belongs to this Realm is recorded under its existing row
                // index and then skipped, so it is not inserted again.
                if (object instanceof io.realm.internal.l && ((io.realm.internal.l) object).realmGet$proxyState().g() != null && ((io.realm.internal.l) object).realmGet$proxyState().g().W().equals(realm.W())) {
                    cache.put(object, ((io.realm.internal.l) object).realmGet$proxyState().h().getIndex());
                    continue;
                }
                long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.noMedicalColKey, rowIndex, object.realmGet$noMedical(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.cardiacColKey, rowIndex, object.realmGet$cardiac(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.strokeColKey, rowIndex, object.realmGet$stroke(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.cavitiesColKey, rowIndex, object.realmGet$cavities(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.diabetesColKey, rowIndex, object.realmGet$diabetes(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.hypertensionColKey, rowIndex, object.realmGet$hypertension(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.coronaryHeartDiseaseColKey, rowIndex, object.realmGet$coronaryHeartDisease(), false);
            }
        }
    }

    /**
     * Takes the same steps as the single-object insert. A proxy already in this Realm returns its
     * row index, and any other object gets one newly appended row holding its seven values, mapped
     * in the cache first.
     */
    public static long insertOrUpdate(q realm, MedicalStatistic object, Map<w, Long> cache) {
        if (object instanceof io.realm.internal.l && ((io.realm.internal.l) object).realmGet$proxyState().g() != null && ((io.realm.internal.l) object).realmGet$proxyState().g().W().equals(realm.W())) {
            return ((io.realm.internal.l) object).realmGet$proxyState().h().getIndex();
        }
        Table table = realm.I1(MedicalStatistic.class);
        long tableNativePtr = table.V();
        MedicalStatisticColumnInfo columnInfo = (MedicalStatisticColumnInfo) realm.d.h(MedicalStatistic.class);
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.noMedicalColKey, rowIndex, object.realmGet$noMedical(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.cardiacColKey, rowIndex, object.realmGet$cardiac(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.strokeColKey, rowIndex, object.realmGet$stroke(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.cavitiesColKey, rowIndex, object.realmGet$cavities(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.diabetesColKey, rowIndex, object.realmGet$diabetes(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.hypertensionColKey, rowIndex, object.realmGet$hypertension(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.coronaryHeartDiseaseColKey, rowIndex, object.realmGet$coronaryHeartDisease(), false);
        return rowIndex;
    }

    /**
     * Same loop as the iterator form of insert. Cached objects are skipped, proxies already in
     * this Realm are recorded under their row index, and every other object gets one appended row.
     */
    public static void insertOrUpdate(q realm, Iterator<? extends w> objects, Map<w, Long> cache) {
        Table table = realm.I1(MedicalStatistic.class);
        long tableNativePtr = table.V();
        MedicalStatisticColumnInfo columnInfo = (MedicalStatisticColumnInfo) realm.d.h(MedicalStatistic.class);
        MedicalStatistic object = null;
        while (objects.hasNext()) {
            object = (MedicalStatistic) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof io.realm.internal.l && ((io.realm.internal.l) object).realmGet$proxyState().g() != null && ((io.realm.internal.l) object).realmGet$proxyState().g().W().equals(realm.W())) {
                    cache.put(object, ((io.realm.internal.l) object).realmGet$proxyState().h().getIndex());
                    continue;
                }
                long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.noMedicalColKey, rowIndex, object.realmGet$noMedical(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.cardiacColKey, rowIndex, object.realmGet$cardiac(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.strokeColKey, rowIndex, object.realmGet$stroke(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.cavitiesColKey, rowIndex, object.realmGet$cavities(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.diabetesColKey, rowIndex, object.realmGet$diabetes(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.hypertensionColKey, rowIndex, object.realmGet$hypertension(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.coronaryHeartDiseaseColKey, rowIndex, object.realmGet$coronaryHeartDisease(), false);
            }
        }
    }

    /**
     * Returns null when currentDepth exceeds maxDepth or realmObject is null; with currentDepth 3
     * and maxDepth 2, for example, the result is null. Otherwise it reuses or creates an unmanaged
     * MedicalStatistic that is tracked in the cache together with the depth at which it was made.
     */
    public static MedicalStatistic createDetachedCopy(MedicalStatistic realmObject, int currentDepth, int maxDepth, Map<w, io.realm.internal.l.a<w>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        io.realm.internal.l.a<w> cachedObject = cache.get(realmObject);
        MedicalStatistic unmanagedObject;
        if (cachedObject != null) {
            // Reuse the cached copy unless it was made deeper than requested now
            if (currentDepth >= cachedObject.a) {
                return (MedicalStatistic) cachedObject.b;
            }
            // Example: a copy cached at depth 2 and requested now at depth 1 fails 1 >= 2, so the
            // same object is reused, its recorded depth drops to 1, and its fields are copied
            // again below.
            unmanagedObject = (MedicalStatistic) cachedObject.b;
            cachedObject.a = currentDepth;
        } else {
            unmanagedObject = new MedicalStatistic();
            // The new entry pairs the copy with currentDepth and is stored before the fields are
            // copied.
            cache.put(realmObject, new io.realm.internal.l.a<w>(currentDepth, unmanagedObject));
        }
        {
            // The seven values are read through realmObject's getters, so a proxy passed as the
            // source needs its state injected first, or the getters throw NullPointerException.
            unmanagedObject.realmSet$noMedical(realmObject.realmGet$noMedical());
            unmanagedObject.realmSet$cardiac(realmObject.realmGet$cardiac());
            unmanagedObject.realmSet$stroke(realmObject.realmGet$stroke());
            unmanagedObject.realmSet$cavities(realmObject.realmGet$cavities());
            unmanagedObject.realmSet$diabetes(realmObject.realmGet$diabetes());
            unmanagedObject.realmSet$hypertension(realmObject.realmGet$hypertension());
            unmanagedObject.realmSet$coronaryHeartDisease(realmObject.realmGet$coronaryHeartDisease());
        }
        return unmanagedObject;
    }

    /**
     * Returns "Invalid object" when x.isValid(this) is false, before any getter runs. Otherwise it
     * lists every field in declaration order, for example MedicalStatistic =
     * [{noMedical:0},{cardiac:2},{stroke:0},{cavities:1},{diabetes:0},{hypertension:0},{coronaryHeartDisease:0}].
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!x.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("MedicalStatistic = [");
        stringBuilder.append("{noMedical:");
        stringBuilder.append(realmGet$noMedical());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cardiac:");
        stringBuilder.append(realmGet$cardiac());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{stroke:");
        stringBuilder.append(realmGet$stroke());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cavities:");
        stringBuilder.append(realmGet$cavities());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{diabetes:");
        stringBuilder.append(realmGet$diabetes());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{hypertension:");
        stringBuilder.append(realmGet$hypertension());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{coronaryHeartDisease:");
        stringBuilder.append(realmGet$coronaryHeartDisease());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * This is a separate literal with the same text that initTable and validateTable use, so a
     * rename has to change all of them together.
     */
    public static String getTableName() {
        return "class_MedicalStatistic";
    }

    /**
     * Returns the same unmodifiable list on each call; callers cannot add or remove names.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Returns null until realm$injectObjectContext has run on this instance.
     */
    @Override
    public o realmGet$proxyState() {
        return this.proxyState;
    }

    /**
     * Two proxies are equal only when the W() of their proxyState.g(), their table's U() and their
     * row index all match. getClass() must also be identical, so a plain MedicalStatistic never
     * equals a proxy, even when it holds the same values.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        MedicalStatisticRealmProxy aMedicalStatistic = (MedicalStatisticRealmProxy) o;

        String path = this.proxyState.g().W();
        String otherPath = aMedicalStatistic.proxyState.g().W();
        // The ternary treats two null W() results as equal, and a null compared with a non-null as
        // different.
        if (path != null ? !path.equals(otherPath) : otherPath != null)
            return false;

        String tableName = this.proxyState.h().getTable().U();
        String otherTableName = aMedicalStatistic.proxyState.h().getTable().U();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null)
            return false;

        // Field values are never compared, so two rows holding identical numbers but different
        // indexes are unequal.
        if (this.proxyState.h().getIndex() != aMedicalStatistic.proxyState.h().getIndex())
            return false;

        return true;
    }

    /**
     * Combines the same three parts that equals compares, so equal proxies get equal hash codes; a
     * null name or table name contributes 0.
     */
    @Override
    public int hashCode() {
        String realmName = this.proxyState.g().W();
        String tableName = this.proxyState.h().getTable().U();
        long index = this.proxyState.h().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into 32 bits by XORing its upper half into its lower half. For
        // index 5 the upper half is 0, so 5 is added. For index 4294967296 (2^32) the lower half
        // is 0 and the upper half is 1, so 1 is added.
        result = 31 * result + (int) (index ^ (index >>> 32));
        return result;
    }
}
