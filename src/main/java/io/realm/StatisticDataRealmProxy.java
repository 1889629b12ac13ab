/*
 * Maps the StatisticData model onto a Realm table of eighteen columns: seventeen int columns and
 * one link, medicalBo, to a MedicalStatistic row. StatisticDataColumnInfo resolves each field name
 * to a column index for a given table. realm$injectObjectContext hands that info and a ProxyState
 * to the proxy, and every realmGet$/realmSet$ accessor reads and writes through them. The static
 * helpers move data in and out: copy/copyOrUpdate and the two JSON readers produce managed
 * objects, insert/insertOrUpdate write rows through native table calls, and createDetachedCopy
 * reads rows back into plain StatisticData objects. createRealmObjectSchema, initTable and
 * validateTable set up or check the layout. Most of these walk the fields in one fixed order and
 * pass medicalBo to the matching MedicalStatisticRealmProxy helper, and the copy, insert and
 * detach helpers share a cache map with it so an object met twice maps to one result.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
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

import solrato.realm.bean.MedicalStatistic;
import solrato.realm.bean.StatisticData;

/**
 * 统计数据
 */
public class StatisticDataRealmProxy extends StatisticData
        implements RealmObjectProxy, StatisticDataRealmProxyInterface {

    /**
     * 此类中的字段用于跟踪有用信息，例如表中的索引和字段名。
     */
    static final class StatisticDataColumnInfo extends ColumnInfo implements Cloneable {

        /**
         * Column positions of the eighteen fields in the table given to the constructor, one per
         * entry of FIELD_NAMES and in the same order. All accessors and the static insert helpers
         * use these instead of looking columns up by name. They are plain public longs so b can
         * overwrite all of them from another instance.
         */
        public long userSumIndex;
        public long statisticsIdIndex;
        public long managerIdIndex;
        public long totalUsersIndex;
        public long lastTotalUsersIndex;
        public long totalServiceIndex;
        public long diseaseIndex;
        public long superviseIndex;
        public long warningIndex;
        public long serverRangeIndex;
        /**
         * Unlike its neighbours this index addresses a link column. Readers use isNullLink/getLink
         * on it, and writers use setLink, nullifyLink or a table link setter, never
         * getLong/setLong.
         */
        public long medicalBoIndex;
        public long accumulativeServiceIndex;
        public long receiveDiagnoseIndex;
        public long successSalvationIndex;
        public long todayRelationshipCountIndex;
        public long refuseTaskIndex;
        public long cancelTaskIndex;
        public long personaliseAlarmCountIndex;

        /**
         * Resolves each field by passing the realm path, the table, the class name and the field
         * name to e. The returned index is stored in its field and also in a name-to-index map,
         * and the map goes to f only after all eighteen entries are in.
         */
        StatisticDataColumnInfo(String path, Table table) {
            // A requested capacity of 18 makes HashMap allocate 32 buckets with a resize threshold
            // of 24 (32 × 0.75), so the eighteen puts below never trigger a rehash.
            final Map<String, Long> map = new HashMap<>(18);

            // User sum
            this.userSumIndex = e(path, table, "StatisticData", "userSum");
            map.put("userSum", userSumIndex);
            // Statistics ID
            this.statisticsIdIndex = e(path, table, "StatisticData", "statisticsId");
            map.put("statisticsId", statisticsIdIndex);
            // Manager id
            this.managerIdIndex = e(path, table, "StatisticData", "managerId");
            map.put("managerId", managerIdIndex);
            // Total users
            this.totalUsersIndex = e(path, table, "StatisticData", "totalUsers");
            map.put("totalUsers", totalUsersIndex);
            // Last total user
            this.lastTotalUsersIndex = e(path, table, "StatisticData", "lastTotalUsers");
            map.put("lastTotalUsers", lastTotalUsersIndex);
            // Total service
            this.totalServiceIndex = e(path, table, "StatisticData", "totalService");
            map.put("totalService", totalServiceIndex);
            // Disease
            this.diseaseIndex = e(path, table, "StatisticData", "disease");
            map.put("disease", diseaseIndex);
            // Supervise
            this.superviseIndex = e(path, table, "StatisticData", "supervise");
            map.put("supervise", superviseIndex);
            // Warning
            this.warningIndex = e(path, table, "StatisticData", "warning");
            map.put("warning", warningIndex);
            // Server range
            this.serverRangeIndex = e(path, table, "StatisticData", "serverRange");
            map.put("serverRange", serverRangeIndex);
            // Medical BO
            this.medicalBoIndex = e(path, table, "StatisticData", "medicalBo");
            map.put("medicalBo", medicalBoIndex);
            // Accumulative service
            this.accumulativeServiceIndex = e(path, table, "StatisticData", "accumulativeService");
            map.put("accumulativeService", accumulativeServiceIndex);
            // Receive diagnose
            this.receiveDiagnoseIndex = e(path, table, "StatisticData", "receiveDiagnose");
            map.put("receiveDiagnose", receiveDiagnoseIndex);
            // Success salvation
            this.successSalvationIndex = e(path, table, "StatisticData", "successSalvation");
            map.put("successSalvation", successSalvationIndex);
            // Today relationship count
            this.todayRelationshipCountIndex = e(path, table, "StatisticData", "todayRelationshipCount");
            map.put("todayRelationshipCount", todayRelationshipCountIndex);
            // Refuse task
            this.refuseTaskIndex = e(path, table, "StatisticData", "refuseTask");
            map.put("refuseTask", refuseTaskIndex);
            // Cancel task
            this.cancelTaskIndex = e(path, table, "StatisticData", "cancelTask");
            map.put("cancelTask", cancelTaskIndex);
            // The map key must be the same string that FIELD_NAMES, initTable and the JSON readers
            // use, or a lookup by that name will not find this column.
            this.personaliseAlarmCountIndex = e(path, table, "StatisticData", "personaliseAlarmCount");
            map.put("personaliseAlarmCount", personaliseAlarmCountIndex);

            f(map);
        }

        /**
         * Overwrites all eighteen indices with those of another instance, then passes that
         * instance's c() result to f, just as the constructor ends with f(map). The argument must
         * be a StatisticDataColumnInfo: any other ColumnInfo subclass fails with
         * ClassCastException at the cast, before any field changes.
         */
        @Override
        public final void b(ColumnInfo other) {
            final StatisticDataColumnInfo otherInfo = (StatisticDataColumnInfo) other;
            this.userSumIndex = otherInfo.userSumIndex;
            this.statisticsIdIndex = otherInfo.statisticsIdIndex;
            this.managerIdIndex = otherInfo.managerIdIndex;
            this.totalUsersIndex = otherInfo.totalUsersIndex;
            this.lastTotalUsersIndex = otherInfo.lastTotalUsersIndex;
            this.totalServiceIndex = otherInfo.totalServiceIndex;
            this.diseaseIndex = otherInfo.diseaseIndex;
            this.superviseIndex = otherInfo.superviseIndex;
            this.warningIndex = otherInfo.warningIndex;
            this.serverRangeIndex = otherInfo.serverRangeIndex;
            this.medicalBoIndex = otherInfo.medicalBoIndex;
            this.accumulativeServiceIndex = otherInfo.accumulativeServiceIndex;
            this.receiveDiagnoseIndex = otherInfo.receiveDiagnoseIndex;
            this.successSalvationIndex = otherInfo.successSalvationIndex;
            this.todayRelationshipCountIndex = otherInfo.todayRelationshipCountIndex;
            this.refuseTaskIndex = otherInfo.refuseTaskIndex;
            this.cancelTaskIndex = otherInfo.cancelTaskIndex;
            this.personaliseAlarmCountIndex = otherInfo.personaliseAlarmCountIndex;

            f(other.c());
        }

        /**
         * Narrows the result of super.clone() to this type so callers get a
         * StatisticDataColumnInfo without a cast of their own.
         */
        @Override
        public final StatisticDataColumnInfo clone() {
            return (StatisticDataColumnInfo) super.clone();
        }

    }

    /**
     * Column indices for the table this proxy's row lives in. The field is assigned only in
     * realm$injectObjectContext, so every accessor depends on that method having run first.
     */
    private StatisticDataColumnInfo columnInfo;
    /**
     * Holds the Row that h() returns and the realm object that g() returns for this proxy. Like
     * columnInfo it is assigned only in realm$injectObjectContext, and that method treats a
     * non-null value here as already injected.
     */
    private ProxyState<StatisticData> proxyState;
    /**
     * Field names in column order, built once in the static block and wrapped unmodifiable. Every
     * caller of getFieldNames shares this one list, and any attempt to change it throws
     * UnsupportedOperationException.
     */
    private static final List<String> FIELD_NAMES;

    static {
        // Eighteen entries, in the same order as the ColumnInfo constructor, initTable and
        // toString, and matching the column count validateTable demands.
        List<String> list = new ArrayList<>();
        list.add("userSum");
        list.add("statisticsId");
        list.add("managerId");
        list.add("totalUsers");
        list.add("lastTotalUsers");
        list.add("totalService");
        list.add("disease");
        list.add("supervise");
        list.add("warning");
        list.add("serverRange");
        list.add("medicalBo");
        list.add("accumulativeService");
        list.add("receiveDiagnose");
        list.add("successSalvation");
        list.add("todayRelationshipCount");
        list.add("refuseTask");
        list.add("cancelTask");
        list.add("personaliseAlarmCount");
        FIELD_NAMES = Collections.unmodifiableList(list);
    }

    StatisticDataRealmProxy() {
        proxyState.q();
    }

    /**
     * Copies the current context into the proxy: columnInfo comes from the context's c(), and a
     * new ProxyState is filled from e(), f(), b() and d() of that same context. The early return
     * means repeated calls keep the first context, and a later call with another context changes
     * nothing.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.m.get();
        this.columnInfo = (StatisticDataColumnInfo) context.c();
        this.proxyState = new ProxyState<>(this);
        proxyState.s(context.e());
        proxyState.t(context.f());
        proxyState.p(context.b());
        proxyState.r(context.d());
    }

    /**
     * Calls g().l() before reading, then reads the column as a long and narrows it to int. The
     * cast keeps only the low 32 bits, so a stored 4294967297 (2^32 + 1) comes back as 1. Values
     * written through realmSet$userSum always fit because they start as int.
     */
    @Override
    public int realmGet$userSum() {
        proxyState.g().l();
        return (int) proxyState.h().getLong(columnInfo.userSumIndex);
    }

    /**
     * Two write paths. When j() is true the write goes through the table's O0 with the row's index
     * and a true flag, and it is dropped without error if e() is false. Otherwise g().l() runs
     * first and the value goes straight to the Row with setLong. Either way the int is widened to
     * long, so -1 is stored as -1, not 4294967295.
     */
    @Override
    public void realmSet$userSum(int value) {
        if (proxyState.j()) {
            if (!proxyState.e()) {
                return;
            }
            final Row row = proxyState.h();
            row.getTable().O0(columnInfo.userSumIndex, row.getIndex(), value, true);
        } else {
            proxyState.g().l();
            proxyState.h().setLong(columnInfo.userSumIndex, value);
        }
    }

    /**
     * Same read path as realmGet$userSum, against statisticsIdIndex. Nothing in this class keeps
     * statisticsId unique across rows, because every insert path adds a new row without reading
     * this column.
     */
    @Override
    public int realmGet$statisticsId() {
        proxyState.g().l();
        return (int) proxyState.h().getLong(columnInfo.statisticsIdIndex);
    }

    /**
     * Same two-path write as realmSet$userSum. A statisticsId already used by another row is
     * accepted, because neither path compares against other rows.
     */
    @Override
    public void realmSet$statisticsId(int value) {
        if (proxyState.j()) {
            if (!proxyState.e()) {
                return;
            }
            final Row row = proxyState.h();
            row.getTable().O0(columnInfo.statisticsIdIndex, row.getIndex(), value, true);
        } else {
            proxyState.g().l();
            proxyState.h().setLong(columnInfo.statisticsIdIndex, value);
        }
    }

    /**
     * Returns the low 32 bits of the managerId column; no range or existence check is made on the
     * id.
     */
    @Override
    public int realmGet$managerId() {
        proxyState.g().l();
        return (int) proxyState.h().getLong(columnInfo.managerIdIndex);
    }

    /**
     * Writes managerId through the same j()/e() gate as the other int setters, so on the j() path
     * with e() false the new id is not stored.
     */
    @Override
    public void realmSet$managerId(int value) {
        if (proxyState.j()) {
            if (!proxyState.e()) {
                return;
            }
            final Row row = proxyState.h();
            row.getTable().O0(columnInfo.managerIdIndex, row.getIndex(), value, true);
        } else {
            proxyState.g().l();
            proxyState.h().setLong(columnInfo.managerIdIndex, value);
        }
    }

    /**
     * -1 round-trips as -1: the setter stored the sign-extended long and the (int) cast here
     * restores the same int.
     */
    @Override
    public int realmGet$totalUsers() {
        proxyState.g().l();
        return (int) proxyState.h().getLong(columnInfo.totalUsersIndex);
    }

    @Override
    public void realmSet$totalUsers(int value) {
        if (proxyState.j()) {
            if (!proxyState.e()) {
                return;
            }
            final Row row = proxyState.h();
            row.getTable().O0(columnInfo.totalUsersIndex, row.getIndex(), value, true);
        } else {
            proxyState.g().l();
            proxyState.h().setLong(columnInfo.totalUsersIndex, value);
        }
    }

    @Override
    public int realmGet$lastTotalUsers() {
        proxyState.g().l();
        return (int) proxyState.h().getLong(columnInfo.lastTotalUsersIndex);
    }

    /**
     * Nothing ties lastTotalUsers to totalUsers. Each setter writes only its own column, and no
     * method here derives one from the other.
     */
    @Override
    public void realmSet$lastTotalUsers(int value) {
        if (proxyState.j()) {
            if (!proxyState.e()) {
                return;
            }
            final Row row = proxyState.h();
            row.getTable().O0(columnInfo.lastTotalUsersIndex, row.getIndex(), value, true);
        } else {
            proxyState.g().l();
            proxyState.h().setLong(columnInfo.lastTotalUsersIndex, value);
        }
    }

    @Override
    public int realmGet$totalService() {
        proxyState.g().l();
        return (int) proxyState.h().getLong(columnInfo.totalServiceIndex);
    }

    /**
     * No range check on write: zero, negative and Integer.MAX_VALUE values are all stored as
     * given.
     */
    @Override
    public void realmSet$totalService(int value) {
        if (proxyState.j()) {
            if (!proxyState.e()) {
                return;
            }
            final Row row = proxyState.h();
            row.getTable().O0(columnInfo.totalServiceIndex, row.getIndex(), value, true);
        } else {
            proxyState.g().l();
            proxyState.h().setLong(columnInfo.totalServiceIndex, value);
        }
    }

    /**
     * Reads diseaseIndex only. The caller gets whatever the last writer stored, with no range
     * check on either side.
     */
    @Override
    public int realmGet$disease() {
        proxyState.g().l();
        return (int) proxyState.h().getLong(columnInfo.diseaseIndex);
    }

    @Override
    public void realmSet$disease(int value) {
        if (proxyState.j()) {
            if (!proxyState.e()) {
                return;
            }
            final Row row = proxyState.h();
            row.getTable().O0(columnInfo.diseaseIndex, row.getIndex(), value, true);
        } else {
            proxyState.g().l();
            proxyState.h().setLong(columnInfo.diseaseIndex, value);
        }
    }

    @Override
    public int realmGet$supervise() {
        proxyState.g().l();
        return (int) proxyState.h().getLong(columnInfo.superviseIndex);
    }

    /**
     * Same int write pattern; the column is addressed by superviseIndex, as resolved by
     * StatisticDataColumnInfo for this row's table.
     */
    @Override
    public void realmSet$supervise(int value) {
        if (proxyState.j()) {
            if (!proxyState.e()) {
                return;
            }
            final Row row = proxyState.h();
            row.getTable().O0(columnInfo.superviseIndex, row.getIndex(), value, true);
        } else {
            proxyState.g().l();
            proxyState.h().setLong(columnInfo.superviseIndex, value);
        }
    }

    @Override
    public int realmGet$warning() {
        proxyState.g().l();
        return (int) proxyState.h().getLong(columnInfo.warningIndex);
    }

    /**
     * Same two-path write. On the table path the final true argument is passed with every call;
     * this class never passes anything else to O0.
     */
    @Override
    public void realmSet$warning(int value) {
        if (proxyState.j()) {
            if (!proxyState.e()) {
                return;
            }
            final Row row = proxyState.h();
            row.getTable().O0(columnInfo.warningIndex, row.getIndex(), value, true);
        } else {
            proxyState.g().l();
            proxyState.h().setLong(columnInfo.warningIndex, value);
        }
    }

    /**
     * Narrowed read like the other int getters. serverRange is the last int column before the
     * medicalBo link in column order.
     */
    @Override
    public int realmGet$serverRange() {
        proxyState.g().l();
        return (int) proxyState.h().getLong(columnInfo.serverRangeIndex);
    }

    @Override
    public void realmSet$serverRange(int value) {
        if (proxyState.j()) {
            if (!proxyState.e()) {
                return;
            }
            final Row row = proxyState.h();
            row.getTable().O0(columnInfo.serverRangeIndex, row.getIndex(), value, true);
        } else {
            proxyState.g().l();
            proxyState.h().setLong(columnInfo.serverRangeIndex, value);
        }
    }

    /**
     * Returns null when the link column is empty. Otherwise it passes MedicalStatistic.class, the
     * linked row index from getLink, false and an empty list to g().O and returns what that gives.
     */
    @Override
    public MedicalStatistic realmGet$medicalBo() {
        proxyState.g().l();
        if (proxyState.h().isNullLink(columnInfo.medicalBoIndex)) {
            return null;
        }
        return proxyState.g().O(MedicalStatistic.class, proxyState.h().getLink(columnInfo.medicalBoIndex), false, Collections.<String>emptyList());
    }

    /**
     * Validates the target before linking. On the j() path the whole call is skipped when f()
     * contains "medicalBo", the same name createOrUpdateUsingJsonObject puts in its exclusion
     * list. An unmanaged value on that path is replaced by the Realm's Z0 result before the
     * checks. On the other path an unmanaged value is rejected with IllegalArgumentException
     * instead. Both paths clear the link for null and reject an invalid value or one from another
     * g().
     */
    @Override
    public void realmSet$medicalBo(MedicalStatistic value) {
        if (proxyState.j()) {
            if (!proxyState.e()) {
                return;
            }
            if (proxyState.f().contains("medicalBo")) {
                return;
            }
            // The cast to Realm means this path assumes this proxy's g() is a Realm. The value
            // checked and linked below is the result of Z0, not the caller's original object.
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) this.proxyState.g()).Z0(value);
            }
            final Row row = proxyState.h();
            if (value == null) {
                row.nullifyLink(columnInfo.medicalBoIndex);
                return;
            }
            if (!RealmObject.isValid(value)) {
                throw new IllegalArgumentException("'value' is not a valid managed object.");
            }
            // The realm check is by reference (!=), not by W() name as copyOrUpdate does it, so
            // two distinct g() objects fail here even if their W() values match.
            if (((RealmObjectProxy) value).realmGet$proxyState().g() != proxyState.g()) {
                throw new IllegalArgumentException("'value' belongs to a different Realm.");
            }
            // Links by the target's row index, taken from the target's own proxyState Row, so the
            // link points at that row rather than at the Java object.
            row.getTable().N0(columnInfo.medicalBoIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().h().getIndex(), true);
        } else {
            proxyState.g().l();
            if (value == null) {
                proxyState.h().nullifyLink(columnInfo.medicalBoIndex);
                return;
            }
            // isManaged is tested first so an unmanaged value is rejected before the
            // RealmObjectProxy casts below, which it could not pass.
            if (!RealmObject.isManaged(value) || !RealmObject.isValid(value)) {
                throw new IllegalArgumentException("'value' is not a valid managed object.");
            }
            if (((RealmObjectProxy) value).realmGet$proxyState().g() != proxyState.g()) {
                throw new IllegalArgumentException("'value' belongs to a different Realm.");
            }
            proxyState.h().setLink(columnInfo.medicalBoIndex, ((RealmObjectProxy) value).realmGet$proxyState().h().getIndex());
        }
    }

    /**
     * Fields after medicalBo use the same int pattern; their indices follow medicalBoIndex in the
     * column order set out in initTable.
     */
    @Override
    public int realmGet$accumulativeService() {
        proxyState.g().l();
        return (int) proxyState.h().getLong(columnInfo.accumulativeServiceIndex);
    }

    @Override
    public void realmSet$accumulativeService(int value) {
        if (proxyState.j()) {
            if (!proxyState.e()) {
                return;
            }
            final Row row = proxyState.h();
            row.getTable().O0(columnInfo.accumulativeServiceIndex, row.getIndex(), value, true);
        } else {
            proxyState.g().l();
            proxyState.h().setLong(columnInfo.accumulativeServiceIndex, value);
        }
    }

    @Override
    public int realmGet$receiveDiagnose() {
        proxyState.g().l();
        return (int) proxyState.h().getLong(columnInfo.receiveDiagnoseIndex);
    }

    /**
     * Same gated two-path write as the earlier int setters, against receiveDiagnoseIndex.
     */
    @Override
    public void realmSet$receiveDiagnose(int value) {
        if (proxyState.j()) {
            if (!proxyState.e()) {
                return;
            }
            final Row row = proxyState.h();
            row.getTable().O0(columnInfo.receiveDiagnoseIndex, row.getIndex(), value, true);
        } else {
            proxyState.g().l();
            proxyState.h().setLong(columnInfo.receiveDiagnoseIndex, value);
        }
    }

    @Override
    public int realmGet$successSalvation() {
        proxyState.g().l();
        return (int) proxyState.h().getLong(columnInfo.successSalvationIndex);
    }

    @Override
    public void realmSet$successSalvation(int value) {
        if (proxyState.j()) {
            if (!proxyState.e()) {
                return;
            }
            final Row row = proxyState.h();
            row.getTable().O0(columnInfo.successSalvationIndex, row.getIndex(), value, true);
        } else {
            proxyState.g().l();
            proxyState.h().setLong(columnInfo.successSalvationIndex, value);
        }
    }

    /**
     * Narrowed read of todayRelationshipCount. The getter itself does not reset or derive the
     * count; it returns the stored column.
     */
    @Override
    public int realmGet$todayRelationshipCount() {
        proxyState.g().l();
        return (int) proxyState.h().getLong(columnInfo.todayRelationshipCountIndex);
    }

    @Override
    public void realmSet$todayRelationshipCount(int value) {
        if (proxyState.j()) {
            if (!proxyState.e()) {
                return;
            }
            final Row row = proxyState.h();
            row.getTable().O0(columnInfo.todayRelationshipCountIndex, row.getIndex(), value, true);
        } else {
            proxyState.g().l();
            proxyState.h().setLong(columnInfo.todayRelationshipCountIndex, value);
        }
    }

    @Override
    public int realmGet$refuseTask() {
        proxyState.g().l();
        return (int) proxyState.h().getLong(columnInfo.refuseTaskIndex);
    }

    /**
     * Same write pattern; a zero or negative refuseTask is stored unchanged.
     */
    @Override
    public void realmSet$refuseTask(int value) {
        if (proxyState.j()) {
            if (!proxyState.e()) {
                return;
            }
            final Row row = proxyState.h();
            row.getTable().O0(columnInfo.refuseTaskIndex, row.getIndex(), value, true);
        } else {
            proxyState.g().l();
            proxyState.h().setLong(columnInfo.refuseTaskIndex, value);
        }
    }

    @Override
    public int realmGet$cancelTask() {
        proxyState.g().l();
        return (int) proxyState.h().getLong(columnInfo.cancelTaskIndex);
    }

    @Override
    public void realmSet$cancelTask(int value) {
        if (proxyState.j()) {
            if (!proxyState.e()) {
                return;
            }
            final Row row = proxyState.h();
            row.getTable().O0(columnInfo.cancelTaskIndex, row.getIndex(), value, true);
        } else {
            proxyState.g().l();
            proxyState.h().setLong(columnInfo.cancelTaskIndex, value);
        }
    }

    /**
     * Last column in FIELD_NAMES order and the last field every copy, insert and toString path
     * handles.
     */
    @Override
    public int realmGet$personaliseAlarmCount() {
        proxyState.g().l();
        return (int) proxyState.h().getLong(columnInfo.personaliseAlarmCountIndex);
    }

    @Override
    public void realmSet$personaliseAlarmCount(int value) {
        if (proxyState.j()) {
            if (!proxyState.e()) {
                return;
            }
            final Row row = proxyState.h();
            row.getTable().O0(columnInfo.personaliseAlarmCountIndex, row.getIndex(), value, true);
        } else {
            proxyState.g().l();
            proxyState.h().setLong(columnInfo.personaliseAlarmCountIndex, value);
        }
    }

    /**
     * Returns object unchanged when it already belongs to a realm whose W() equals realm.W().
     * Otherwise it returns an earlier copy from cache if there is one, or else makes a new copy
     * with copy. Before any of that, an object whose realm's a differs from realm.a is rejected
     * with the threads message. The update flag is only passed on to copy.
     */
    public static StatisticData copyOrUpdate(Realm realm, StatisticData object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        boolean realmObject = object instanceof RealmObjectProxy
                && ((RealmObjectProxy) object).realmGet$proxyState().g() != null;
        if (realmObject && ((RealmObjectProxy) object).realmGet$proxyState().g().a != realm.a) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                    " threads cannot be copied into this Realm instance.");
        }
        // otherRealmObject is computed exactly like realmObject. The W() string comparison, not a
        // reference check, decides whether object is returned as is.
        boolean otherRealmObject = object instanceof RealmObjectProxy
                && ((RealmObjectProxy) object).realmGet$proxyState().g() != null;
        if (otherRealmObject
                && ((RealmObjectProxy) object).realmGet$proxyState().g().W().equals(realm.W())) {
            return object;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.m.get();
        // The cache is keyed by the source object. copy checks it again, so calling copy directly
        // still reuses an earlier copy.
        RealmObjectProxy cachedRealmObject = cache.get(object);

        if (cachedRealmObject != null) {
            return (StatisticData) cachedRealmObject;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates the managed object through realm.p1 and registers it in cache before copying any
     * field. If medicalBo's graph leads back to newObject, the nested copy therefore finds this
     * managed object instead of recursing again. Int fields are copied by getter/setter pairs. For
     * medicalBo a cached managed copy is reused, otherwise MedicalStatisticRealmProxy.copyOrUpdate
     * makes one with the same cache and update flag.
     */
    public static StatisticData copy(Realm realm, StatisticData newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy realmObject = cache.get(newObject);
        if (realmObject != null) {
            return (StatisticData) realmObject;
        } else {
            StatisticData managedObject = realm.p1(StatisticData.class, false, Collections.<String>emptyList());
            cache.put(newObject, (RealmObjectProxy) managedObject);
            managedObject.realmSet$userSum(newObject.realmGet$userSum());
            managedObject.realmSet$statisticsId(newObject.realmGet$statisticsId());
            managedObject.realmSet$managerId(newObject.realmGet$managerId());
            managedObject.realmSet$totalUsers(newObject.realmGet$totalUsers());
            managedObject.realmSet$lastTotalUsers(newObject.realmGet$lastTotalUsers());
            managedObject.realmSet$totalService(newObject.realmGet$totalService());
            managedObject.realmSet$disease(newObject.realmGet$disease());
            managedObject.realmSet$supervise(newObject.realmGet$supervise());
            managedObject.realmSet$warning(newObject.realmGet$warning());
            managedObject.realmSet$serverRange(newObject.realmGet$serverRange());

            MedicalStatistic medicalBoObj = newObject.realmGet$medicalBo();
            if (medicalBoObj != null) {
                MedicalStatistic cachemedicalBo = (MedicalStatistic) cache.get(medicalBoObj);
                if (cachemedicalBo != null) {
                    managedObject.realmSet$medicalBo(cachemedicalBo);
                } else {
                    managedObject.realmSet$medicalBo(MedicalStatisticRealmProxy.copyOrUpdate(realm, medicalBoObj, update, cache));
                }
            } else {
                // A source with no medicalBo gets the managed link cleared explicitly through the
                // setter.
                managedObject.realmSet$medicalBo(null);
            }

            managedObject.realmSet$accumulativeService(newObject.realmGet$accumulativeService());
            managedObject.realmSet$receiveDiagnose(newObject.realmGet$receiveDiagnose());
            managedObject.realmSet$successSalvation(newObject.realmGet$successSalvation());
            managedObject.realmSet$todayRelationshipCount(newObject.realmGet$todayRelationshipCount());
            managedObject.realmSet$refuseTask(newObject.realmGet$refuseTask());
            managedObject.realmSet$cancelTask(newObject.realmGet$cancelTask());
            managedObject.realmSet$personaliseAlarmCount(newObject.realmGet$personaliseAlarmCount());
            return managedObject;
        }
    }

    /**
     * Gets the object from realm.p1, with "medicalBo" in the exclusion list whenever the JSON has
     * that key. Each int field is set only when its key is present: an absent key leaves the
     * column as p1 produced it, an explicit null throws IllegalArgumentException, and a value
     * org.json cannot read as int throws JSONException. Keys not named here are ignored, and
     * update reaches only the nested MedicalStatistic call.
     */
    public static StatisticData createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
            throws JSONException {
        // Capacity 1 because medicalBo is the only name that can be added.
        final List<String> excludeFields = new ArrayList<>(1);
        if (json.has("medicalBo")) {
            excludeFields.add("medicalBo");
        }
        StatisticData obj = realm.p1(StatisticData.class, true, excludeFields);
        // {"userSum": 5} stores 5. {"userSum": null} throws here, and any setters already run on
        // obj earlier in this method stay applied.
        if (json.has("userSum")) {
            if (json.isNull("userSum")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'userSum' to null.");
            } else {
                // getInt already returns int, so the cast changes nothing. org.json's getInt also
                // accepts a numeric string such as "7" and truncates a number such as 7.9 to 7.
                obj.realmSet$userSum((int) json.getInt("userSum"));
            }
        }
        if (json.has("statisticsId")) {
            if (json.isNull("statisticsId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'statisticsId' to null.");
            } else {
                obj.realmSet$statisticsId((int) json.getInt("statisticsId"));
            }
        }
        // When managerId is missing from the JSON the setter is not called at all, so the column
        // keeps the value it held.
        if (json.has("managerId")) {
            if (json.isNull("managerId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'managerId' to null.");
            } else {
                obj.realmSet$managerId((int) json.getInt("managerId"));
            }
        }
        if (json.has("totalUsers")) {
            if (json.isNull("totalUsers")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'totalUsers' to null.");
            } else {
                obj.realmSet$totalUsers((int) json.getInt("totalUsers"));
            }
        }
        if (json.has("lastTotalUsers")) {
            if (json.isNull("lastTotalUsers")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'lastTotalUsers' to null.");
            } else {
                obj.realmSet$lastTotalUsers((int) json.getInt("lastTotalUsers"));
            }
        }
        if (json.has("totalService")) {
            if (json.isNull("totalService")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'totalService' to null.");
            } else {
                obj.realmSet$totalService((int) json.getInt("totalService"));
            }
        }
        if (json.has("disease")) {
            if (json.isNull("disease")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'disease' to null.");
            } else {
                obj.realmSet$disease((int) json.getInt("disease"));
            }
        }
        if (json.has("supervise")) {
            if (json.isNull("supervise")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'supervise' to null.");
            } else {
                obj.realmSet$supervise((int) json.getInt("supervise"));
            }
        }
        if (json.has("warning")) {
            if (json.isNull("warning")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'warning' to null.");
            } else {
                obj.realmSet$warning((int) json.getInt("warning"));
            }
        }
        if (json.has("serverRange")) {
            if (json.isNull("serverRange")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'serverRange' to null.");
            } else {
                obj.realmSet$serverRange((int) json.getInt("serverRange"));
            }
        }
        // A JSON null clears the link. A nested object is read by
        // MedicalStatisticRealmProxy.createOrUpdateUsingJsonObject with the same realm and update
        // flag, and its result is linked. getJSONObject throws JSONException if the value is, for
        // example, a number.
        if (json.has("medicalBo")) {
            if (json.isNull("medicalBo")) {
                obj.realmSet$medicalBo(null);
            } else {
                MedicalStatistic medicalBoObj = MedicalStatisticRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("medicalBo"), update);
                obj.realmSet$medicalBo(medicalBoObj);
            }
        }
        if (json.has("accumulativeService")) {
            if (json.isNull("accumulativeService")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'accumulativeService' to null.");
            } else {
                obj.realmSet$accumulativeService((int) json.getInt("accumulativeService"));
            }
        }
        if (json.has("receiveDiagnose")) {
            if (json.isNull("receiveDiagnose")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'receiveDiagnose' to null.");
            } else {
                obj.realmSet$receiveDiagnose((int) json.getInt("receiveDiagnose"));
            }
        }
        if (json.has("successSalvation")) {
            if (json.isNull("successSalvation")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'successSalvation' to null.");
            } else {
                obj.realmSet$successSalvation((int) json.getInt("successSalvation"));
            }
        }
        if (json.has("todayRelationshipCount")) {
            if (json.isNull("todayRelationshipCount")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'todayRelationshipCount' to null.");
            } else {
                obj.realmSet$todayRelationshipCount((int) json.getInt("todayRelationshipCount"));
            }
        }
        if (json.has("refuseTask")) {
            if (json.isNull("refuseTask")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'refuseTask' to null.");
            } else {
                obj.realmSet$refuseTask((int) json.getInt("refuseTask"));
            }
        }
        if (json.has("cancelTask")) {
            if (json.isNull("cancelTask")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'cancelTask' to null.");
            } else {
                obj.realmSet$cancelTask((int) json.getInt("cancelTask"));
            }
        }
        if (json.has("personaliseAlarmCount")) {
            if (json.isNull("personaliseAlarmCount")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'personaliseAlarmCount' to null.");
            } else {
                obj.realmSet$personaliseAlarmCount((int) json.getInt("personaliseAlarmCount"));
            }
        }
        // Fields are applied in the fixed order above, not in the JSON's key order, so a null in a
        // later field throws after all earlier present fields were set.
        return obj;
    }

    /**
     * Reads one JSON object into obj, a plain StatisticData made with new rather than a proxy, and
     * returns what realm.Z0 gives for it. Keys are handled in stream order. A null for any int
     * field throws IllegalArgumentException, and nextInt throws NumberFormatException for a value
     * such as 2.5 that is not an exact int.
     */
    @TargetApi(11)
    public static StatisticData createUsingJsonStream(Realm realm, JsonReader reader)
            throws IOException {
        final StatisticData obj = new StatisticData();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("userSum")) {
                // skipValue consumes the null before the throw. The exception still ends the whole
                // read, and the partly filled obj never reaches Z0.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'userSum' to null.");
                } else {
                    obj.realmSet$userSum((int) reader.nextInt());
                }
            } else if (name.equals("statisticsId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'statisticsId' to null.");
                } else {
                    obj.realmSet$statisticsId((int) reader.nextInt());
                }
            } else if (name.equals("managerId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'managerId' to null.");
                } else {
                    obj.realmSet$managerId((int) reader.nextInt());
                }
            } else if (name.equals("totalUsers")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'totalUsers' to null.");
                } else {
                    obj.realmSet$totalUsers((int) reader.nextInt());
                }
            } else if (name.equals("lastTotalUsers")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'lastTotalUsers' to null.");
                } else {
                    obj.realmSet$lastTotalUsers((int) reader.nextInt());
                }
            } else if (name.equals("totalService")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'totalService' to null.");
                } else {
                    obj.realmSet$totalService((int) reader.nextInt());
                }
            } else if (name.equals("disease")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'disease' to null.");
                } else {
                    obj.realmSet$disease((int) reader.nextInt());
                }
            } else if (name.equals("supervise")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'supervise' to null.");
                } else {
                    obj.realmSet$supervise((int) reader.nextInt());
                }
            } else if (name.equals("warning")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'warning' to null.");
                } else {
                    obj.realmSet$warning((int) reader.nextInt());
                }
            } else if (name.equals("serverRange")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'serverRange' to null.");
                } else {
                    obj.realmSet$serverRange((int) reader.nextInt());
                }
            } else if (name.equals("medicalBo")) {
                // The nested object is read from this same reader by
                // MedicalStatisticRealmProxy.createUsingJsonStream. That call must leave the
                // reader just past the nested object for this loop's next nextName to work.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$medicalBo(null);
                } else {
                    MedicalStatistic medicalBoObj = MedicalStatisticRealmProxy.createUsingJsonStream(realm, reader);
                    obj.realmSet$medicalBo(medicalBoObj);
                }
            } else if (name.equals("accumulativeService")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'accumulativeService' to null.");
                } else {
                    obj.realmSet$accumulativeService((int) reader.nextInt());
                }
            } else if (name.equals("receiveDiagnose")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'receiveDiagnose' to null.");
                } else {
                    obj.realmSet$receiveDiagnose((int) reader.nextInt());
                }
            } else if (name.equals("successSalvation")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'successSalvation' to null.");
                } else {
                    obj.realmSet$successSalvation((int) reader.nextInt());
                }
            } else if (name.equals("todayRelationshipCount")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'todayRelationshipCount' to null.");
                } else {
                    obj.realmSet$todayRelationshipCount((int) reader.nextInt());
                }
            } else if (name.equals("refuseTask")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'refuseTask' to null.");
                } else {
                    obj.realmSet$refuseTask((int) reader.nextInt());
                }
            } else if (name.equals("cancelTask")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'cancelTask' to null.");
                } else {
                    obj.realmSet$cancelTask((int) reader.nextInt());
                }
            } else if (name.equals("personaliseAlarmCount")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'personaliseAlarmCount' to null.");
                } else {
                    obj.realmSet$personaliseAlarmCount((int) reader.nextInt());
                }
            } else {
                // An unknown key is skipped together with its whole value, nested arrays and
                // objects included, so extra JSON data does not stop the read.
                reader.skipValue();
            }
        }
        // endObject expects the closing brace next; the loop consumes every name/value pair before
        // it.
        reader.endObject();
        return realm.Z0(obj);
    }

    /**
     * Copies a managed object into a plain StatisticData, recursing into medicalBo one level
     * deeper until currentDepth exceeds maxDepth. With maxDepth 0 the top object is copied and
     * medicalBo is requested at depth 1 > 0, so it comes back null. With maxDepth 1 medicalBo is
     * detached too. The cache pairs each source with a CacheData so an object met twice yields one
     * detached copy.
     */
    public static StatisticData createDetachedCopy(StatisticData realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        StatisticData unmanagedObject;
        // A first visit registers the new empty copy before its fields are filled, so a cycle
        // leading back here finds it in the cache.
        if (cachedObject == null) {
            unmanagedObject = new StatisticData();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // If cachedObject.a is 2 and this visit is at depth 3, then 3 >= 2 and the cached copy
            // is returned untouched. At depth 1, 1 >= 2 fails, so the same copy is refilled below
            // and cachedObject.a drops to 1, which lets its medicalBo be copied at depth 2 instead
            // of 3.
            if (currentDepth >= cachedObject.a) {
                return (StatisticData) cachedObject.b;
            } else {
                unmanagedObject = (StatisticData) cachedObject.b;
            }
            cachedObject.a = currentDepth;
        }
        unmanagedObject.realmSet$userSum(realmObject.realmGet$userSum());
        unmanagedObject.realmSet$statisticsId(realmObject.realmGet$statisticsId());
        unmanagedObject.realmSet$managerId(realmObject.realmGet$managerId());
        unmanagedObject.realmSet$totalUsers(realmObject.realmGet$totalUsers());
        unmanagedObject.realmSet$lastTotalUsers(realmObject.realmGet$lastTotalUsers());
        unmanagedObject.realmSet$totalService(realmObject.realmGet$totalService());
        unmanagedObject.realmSet$disease(realmObject.realmGet$disease());
        unmanagedObject.realmSet$supervise(realmObject.realmGet$supervise());
        unmanagedObject.realmSet$warning(realmObject.realmGet$warning());
        unmanagedObject.realmSet$serverRange(realmObject.realmGet$serverRange());

        // Depth grows by one only across the link. The int fields are read at the current depth
        // whatever maxDepth is.
        unmanagedObject.realmSet$medicalBo(MedicalStatisticRealmProxy.createDetachedCopy(realmObject.realmGet$medicalBo(), currentDepth + 1, maxDepth, cache));

        unmanagedObject.realmSet$accumulativeService(realmObject.realmGet$accumulativeService());
        unmanagedObject.realmSet$receiveDiagnose(realmObject.realmGet$receiveDiagnose());
        unmanagedObject.realmSet$successSalvation(realmObject.realmGet$successSalvation());
        unmanagedObject.realmSet$todayRelationshipCount(realmObject.realmGet$todayRelationshipCount());
        unmanagedObject.realmSet$refuseTask(realmObject.realmGet$refuseTask());
        unmanagedObject.realmSet$cancelTask(realmObject.realmGet$cancelTask());
        unmanagedObject.realmSet$personaliseAlarmCount(realmObject.realmGet$personaliseAlarmCount());
        return unmanagedObject;
    }

    /**
     * Builds the StatisticData object schema only when d("StatisticData") is false, adding the
     * eighteen properties in column order; otherwise it returns f("StatisticData"). Each int field
     * gets a Property with INTEGER and the same three flags, false, false, true.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        if (!realmSchema.d("StatisticData")) {
            RealmObjectSchema realmObjectSchema = realmSchema.e("StatisticData");
            realmObjectSchema.a(new Property("userSum", RealmFieldType.INTEGER, false, false, true));
            realmObjectSchema.a(new Property("statisticsId", RealmFieldType.INTEGER, false, false, true));
            realmObjectSchema.a(new Property("managerId", RealmFieldType.INTEGER, false, false, true));
            realmObjectSchema.a(new Property("totalUsers", RealmFieldType.INTEGER, false, false, true));
            realmObjectSchema.a(new Property("lastTotalUsers", RealmFieldType.INTEGER, false, false, true));
            realmObjectSchema.a(new Property("totalService", RealmFieldType.INTEGER, false, false, true));
            realmObjectSchema.a(new Property("disease", RealmFieldType.INTEGER, false, false, true));
            realmObjectSchema.a(new Property("supervise", RealmFieldType.INTEGER, false, false, true));
            realmObjectSchema.a(new Property("warning", RealmFieldType.INTEGER, false, false, true));
            realmObjectSchema.a(new Property("serverRange", RealmFieldType.INTEGER, false, false, true));
            // MedicalStatisticRealmProxy.createRealmObjectSchema runs first when
            // d("MedicalStatistic") is false, so it comes before f("MedicalStatistic") is read for
            // the medicalBo property.
            if (!realmSchema.d("MedicalStatistic")) {
                MedicalStatisticRealmProxy.createRealmObjectSchema(realmSchema);
            }
            realmObjectSchema.a(new Property("medicalBo", RealmFieldType.OBJECT, realmSchema.f("MedicalStatistic")));
            realmObjectSchema.a(new Property("accumulativeService", RealmFieldType.INTEGER, false, false, true));
            realmObjectSchema.a(new Property("receiveDiagnose", RealmFieldType.INTEGER, false, false, true));
            realmObjectSchema.a(new Property("successSalvation", RealmFieldType.INTEGER, false, false, true));
            realmObjectSchema.a(new Property("todayRelationshipCount", RealmFieldType.INTEGER, false, false, true));
            realmObjectSchema.a(new Property("refuseTask", RealmFieldType.INTEGER, false, false, true));
            realmObjectSchema.a(new Property("cancelTask", RealmFieldType.INTEGER, false, false, true));
            realmObjectSchema.a(new Property("personaliseAlarmCount", RealmFieldType.INTEGER, false, false, true));
            return realmObjectSchema;
        }
        return realmSchema.f("StatisticData");
    }

    /**
     * Same check-then-create shape for the table. When T("class_StatisticData") is false it takes
     * the table from N, declares seventeen INTEGER columns with e and one OBJECT column with f in
     * FIELD_NAMES order, and returns it. Otherwise it returns N("class_StatisticData") unchanged.
     */
    public static Table initTable(SharedRealm sharedRealm) {
        if (!sharedRealm.T("class_StatisticData")) {
            Table table = sharedRealm.N("class_StatisticData");
            table.e(RealmFieldType.INTEGER, "userSum", false);
            table.e(RealmFieldType.INTEGER, "statisticsId", false);
            table.e(RealmFieldType.INTEGER, "managerId", false);
            table.e(RealmFieldType.INTEGER, "totalUsers", false);
            table.e(RealmFieldType.INTEGER, "lastTotalUsers", false);
            table.e(RealmFieldType.INTEGER, "totalService", false);
            table.e(RealmFieldType.INTEGER, "disease", false);
            table.e(RealmFieldType.INTEGER, "supervise", false);
            table.e(RealmFieldType.INTEGER, "warning", false);
            table.e(RealmFieldType.INTEGER, "serverRange", false);
            // MedicalStatisticRealmProxy.initTable runs first when T("class_MedicalStatistic") is
            // false, so it comes before the N("class_MedicalStatistic") call passed to the
            // medicalBo column.
            if (!sharedRealm.T("class_MedicalStatistic")) {
                MedicalStatisticRealmProxy.initTable(sharedRealm);
            }
            table.f(RealmFieldType.OBJECT, "medicalBo", sharedRealm.N("class_MedicalStatistic"));
            table.e(RealmFieldType.INTEGER, "accumulativeService", false);
            table.e(RealmFieldType.INTEGER, "receiveDiagnose", false);
            table.e(RealmFieldType.INTEGER, "successSalvation", false);
            table.e(RealmFieldType.INTEGER, "todayRelationshipCount", false);
            table.e(RealmFieldType.INTEGER, "refuseTask", false);
            table.e(RealmFieldType.INTEGER, "cancelTask", false);
            table.e(RealmFieldType.INTEGER, "personaliseAlarmCount", false);
            table.R0("");
            return table;
        }
        return sharedRealm.N("class_StatisticData");
    }

    /**
     * Writes the object's fields into a new row through static Table native calls on the long from
     * V(), without the proxy setters and their checks, and returns the row index. An object
     * already in a realm whose W() equals realm.W() is not written; its existing row index is
     * returned. This overload does not look object up in cache, so two calls with the same
     * unmanaged object add two rows.
     */
    public static long insert(Realm realm, StatisticData object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy) object).realmGet$proxyState().g() != null
                && ((RealmObjectProxy) object).realmGet$proxyState().g().W().equals(realm.W())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().h().getIndex();
        }
        long tableNativePtr = realm.I1(StatisticData.class).V();
        StatisticDataColumnInfo columnInfo = (StatisticDataColumnInfo) realm.d.h(StatisticData.class);
        // nativeAddEmptyRow with count 1 adds one row. Its return value is the row index used by
        // every following set call.
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1L);
        // The row index is cached before medicalBo is handled, so a MedicalStatistic that links
        // back to this object finds its row instead of inserting it again.
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.userSumIndex, rowIndex, object.realmGet$userSum(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.statisticsIdIndex, rowIndex, object.realmGet$statisticsId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.managerIdIndex, rowIndex, object.realmGet$managerId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.totalUsersIndex, rowIndex, object.realmGet$totalUsers(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.lastTotalUsersIndex, rowIndex, object.realmGet$lastTotalUsers(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.totalServiceIndex, rowIndex, object.realmGet$totalService(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.diseaseIndex, rowIndex, object.realmGet$disease(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.superviseIndex, rowIndex, object.realmGet$supervise(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.warningIndex, rowIndex, object.realmGet$warning(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.serverRangeIndex, rowIndex, object.realmGet$serverRange(), false);

        MedicalStatistic medicalBoObj = object.realmGet$medicalBo();
        // A nested object already in cache is linked to its recorded row; otherwise
        // MedicalStatisticRealmProxy.insert adds it and returns its index. A null medicalBo leaves
        // the new row's link as nativeAddEmptyRow created it.
        if (medicalBoObj != null) {
            Long cachemedicalBo = cache.get(medicalBoObj);
            if (cachemedicalBo == null) {
                cachemedicalBo = MedicalStatisticRealmProxy.insert(realm, medicalBoObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.medicalBoIndex, rowIndex, cachemedicalBo, false);
        }

        Table.nativeSetLong(tableNativePtr, columnInfo.accumulativeServiceIndex, rowIndex, object.realmGet$accumulativeService(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.receiveDiagnoseIndex, rowIndex, object.realmGet$receiveDiagnose(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.successSalvationIndex, rowIndex, object.realmGet$successSalvation(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.todayRelationshipCountIndex, rowIndex, object.realmGet$todayRelationshipCount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.refuseTaskIndex, rowIndex, object.realmGet$refuseTask(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.cancelTaskIndex, rowIndex, object.realmGet$cancelTask(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.personaliseAlarmCountIndex, rowIndex, object.realmGet$personaliseAlarmCount(), false);
        return rowIndex;
    }

    /**
     * Batch form. It resolves the table, pointer and column info once, then handles each element
     * in turn: one already in cache is skipped, a managed same-realm one has its existing index
     * recorded without writing, and any other gets a new row as in the single insert. Each element
     * is cast to StatisticData, so a different RealmModel throws ClassCastException after earlier
     * elements were already written.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.I1(StatisticData.class);
        long tableNativePtr = table.V();
        StatisticDataColumnInfo columnInfo = (StatisticDataColumnInfo) realm.d.h(StatisticData.class);
        while (objects.hasNext()) {
            StatisticData object = (StatisticData) objects.next();
            if (!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy
                        && ((RealmObjectProxy) object).realmGet$proxyState().g() != null
                        && ((RealmObjectProxy) object).realmGet$proxyState().g().W().equals(realm.W())) {
                    // Recording the existing index lets later links to this object, from this or
                    // another element, reuse that row.
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().h().getIndex());
                    continue;
                }
                long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1L);
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.userSumIndex, rowIndex, object.realmGet$userSum(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.statisticsIdIndex, rowIndex, object.realmGet$statisticsId(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.managerIdIndex, rowIndex, object.realmGet$managerId(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.totalUsersIndex, rowIndex, object.realmGet$totalUsers(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.lastTotalUsersIndex, rowIndex, object.realmGet$lastTotalUsers(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.totalServiceIndex, rowIndex, object.realmGet$totalService(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.diseaseIndex, rowIndex, object.realmGet$disease(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.superviseIndex, rowIndex, object.realmGet$supervise(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.warningIndex, rowIndex, object.realmGet$warning(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.serverRangeIndex, rowIndex, object.realmGet$serverRange(), false);

                MedicalStatistic medicalBoObj = object.realmGet$medicalBo();
                if (medicalBoObj != null) {
                    Long cachemedicalBo = cache.get(medicalBoObj);
                    if (cachemedicalBo == null) {
                        cachemedicalBo = MedicalStatisticRealmProxy.insert(realm, medicalBoObj, cache);
                    }
                    table.N0(columnInfo.medicalBoIndex, rowIndex, cachemedicalBo, false);
                }

                Table.nativeSetLong(tableNativePtr, columnInfo.accumulativeServiceIndex, rowIndex, object.realmGet$accumulativeService(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.receiveDiagnoseIndex, rowIndex, object.realmGet$receiveDiagnose(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.successSalvationIndex, rowIndex, object.realmGet$successSalvation(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.todayRelationshipCountIndex, rowIndex, object.realmGet$todayRelationshipCount(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.refuseTaskIndex, rowIndex, object.realmGet$refuseTask(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.cancelTaskIndex, rowIndex, object.realmGet$cancelTask(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.personaliseAlarmCountIndex, rowIndex, object.realmGet$personaliseAlarmCount(), false);
            }
        }
    }

    /**
     * Same steps as insert, except that medicalBo goes through
     * MedicalStatisticRealmProxy.insertOrUpdate and a null medicalBo is written as an explicit
     * nativeNullifyLink. Nothing here searches for an existing row by value: an object not already
     * managed in this realm always gets a newly added row, so two calls with the same unmanaged
     * object add two rows.
     */
    public static long insertOrUpdate(Realm realm, StatisticData object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy) object).realmGet$proxyState().g() != null
                && ((RealmObjectProxy) object).realmGet$proxyState().g().W().equals(realm.W())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().h().getIndex();
        }
        long tableNativePtr = realm.I1(StatisticData.class).V();
        StatisticDataColumnInfo columnInfo = (StatisticDataColumnInfo) realm.d.h(StatisticData.class);
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1L);
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.userSumIndex, rowIndex, object.realmGet$userSum(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.statisticsIdIndex, rowIndex, object.realmGet$statisticsId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.managerIdIndex, rowIndex, object.realmGet$managerId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.totalUsersIndex, rowIndex, object.realmGet$totalUsers(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.lastTotalUsersIndex, rowIndex, object.realmGet$lastTotalUsers(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.totalServiceIndex, rowIndex, object.realmGet$totalService(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.diseaseIndex, rowIndex, object.realmGet$disease(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.superviseIndex, rowIndex, object.realmGet$supervise(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.warningIndex, rowIndex, object.realmGet$warning(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.serverRangeIndex, rowIndex, object.realmGet$serverRange(), false);

        MedicalStatistic medicalBoObj = object.realmGet$medicalBo();
        if (medicalBoObj != null) {
            Long cachemedicalBo = cache.get(medicalBoObj);
            if (cachemedicalBo == null) {
                cachemedicalBo = MedicalStatisticRealmProxy.insertOrUpdate(realm, medicalBoObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.medicalBoIndex, rowIndex, cachemedicalBo, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.medicalBoIndex, rowIndex);
        }

        Table.nativeSetLong(tableNativePtr, columnInfo.accumulativeServiceIndex, rowIndex, object.realmGet$accumulativeService(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.receiveDiagnoseIndex, rowIndex, object.realmGet$receiveDiagnose(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.successSalvationIndex, rowIndex, object.realmGet$successSalvation(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.todayRelationshipCountIndex, rowIndex, object.realmGet$todayRelationshipCount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.refuseTaskIndex, rowIndex, object.realmGet$refuseTask(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.cancelTaskIndex, rowIndex, object.realmGet$cancelTask(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.personaliseAlarmCountIndex, rowIndex, object.realmGet$personaliseAlarmCount(), false);
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate. Like the batch insert it skips elements already in cache, so a
     * list holding the same unmanaged object twice produces one row, and the second occurrence is
     * passed over.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        long tableNativePtr = realm.I1(StatisticData.class).V();
        StatisticDataColumnInfo columnInfo = (StatisticDataColumnInfo) realm.d.h(StatisticData.class);
        while (objects.hasNext()) {
            StatisticData object = (StatisticData) objects.next();
            if (!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy
                        && ((RealmObjectProxy) object).realmGet$proxyState().g() != null
                        && ((RealmObjectProxy) object).realmGet$proxyState().g().W().equals(realm.W())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().h().getIndex());
                    continue;
                }
                long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1L);
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.userSumIndex, rowIndex, object.realmGet$userSum(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.statisticsIdIndex, rowIndex, object.realmGet$statisticsId(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.managerIdIndex, rowIndex, object.realmGet$managerId(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.totalUsersIndex, rowIndex, object.realmGet$totalUsers(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.lastTotalUsersIndex, rowIndex, object.realmGet$lastTotalUsers(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.totalServiceIndex, rowIndex, object.realmGet$totalService(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.diseaseIndex, rowIndex, object.realmGet$disease(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.superviseIndex, rowIndex, object.realmGet$supervise(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.warningIndex, rowIndex, object.realmGet$warning(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.serverRangeIndex, rowIndex, object.realmGet$serverRange(), false);

                MedicalStatistic medicalBoObj = object.realmGet$medicalBo();
                if (medicalBoObj != null) {
                    Long cachemedicalBo = cache.get(medicalBoObj);
                    if (cachemedicalBo == null) {
                        cachemedicalBo = MedicalStatisticRealmProxy.insertOrUpdate(realm, medicalBoObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.medicalBoIndex, rowIndex, cachemedicalBo, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.medicalBoIndex, rowIndex);
                }

                Table.nativeSetLong(tableNativePtr, columnInfo.accumulativeServiceIndex, rowIndex, object.realmGet$accumulativeService(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.receiveDiagnoseIndex, rowIndex, object.realmGet$receiveDiagnose(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.successSalvationIndex, rowIndex, object.realmGet$successSalvation(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.todayRelationshipCountIndex, rowIndex, object.realmGet$todayRelationshipCount(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.refuseTaskIndex, rowIndex, object.realmGet$refuseTask(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.cancelTaskIndex, rowIndex, object.realmGet$cancelTask(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.personaliseAlarmCountIndex, rowIndex, object.realmGet$personaliseAlarmCount(), false);
            }
        }
    }

    /**
     * Checks an existing table against the eighteen expected fields and returns a
     * StatisticDataColumnInfo for it. At the first mismatch it throws
     * RealmMigrationNeededException with E(). Checks run in this order: the table exists, the
     * column count, d0(), then for each field its presence by name, its type, and for ints that h0
     * is false on its column. medicalBo instead needs type OBJECT, an existing
     * class_MedicalStatistic, and S(index).e0 of that table true.
     */
    public static StatisticDataColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.T("class_StatisticData")) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "The 'StatisticData' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.N("class_StatisticData");
        final long columnCount = table.K();
        // With 17 columns it throws. With 20 and allowExtraColumns true it only logs "expected 18
        // but was 20" and goes on, and the name-based checks below ignore the two extras. With 20
        // and allowExtraColumns false it throws.
        if (columnCount != 18) {
            if (columnCount < 18) {
                throw new RealmMigrationNeededException(sharedRealm.E(), "Field count is less than expected - expected 18 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.c("Field count is more than expected - expected 18 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.E(), "Field count is more than expected - expected 18 but was " + columnCount);
            }
        }
        // Keyed by the String that M gives for each column index and valued by the RealmFieldType
        // from N, so the field checks below look up by name and do not depend on column order.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.M(i), table.N(i));
        }

        // columnInfo must exist before the field checks, because the nullability checks pass its
        // indices to h0.
        final StatisticDataColumnInfo columnInfo = new StatisticDataColumnInfo(sharedRealm.E(), table);

        // Check for Primary Key
        if (table.d0()) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Primary Key defined for field " + table.M(table.W()) + " was removed.");
        }

        // Each int field passes three checks in turn. For example, a userSum column of type STRING
        // passes the first and fails the second with the 'Invalid type' message.
        if (!columnTypes.containsKey("userSum")) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Missing field 'userSum' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("userSum") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Invalid type 'int' for field 'userSum' in existing Realm file.");
        }
        if (table.h0(columnInfo.userSumIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Field 'userSum' does support null values in the existing Realm file. Use corresponding boxed type for field 'userSum' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("statisticsId")) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Missing field 'statisticsId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("statisticsId") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Invalid type 'int' for field 'statisticsId' in existing Realm file.");
        }
        if (table.h0(columnInfo.statisticsIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Field 'statisticsId' does support null values in the existing Realm file. Use corresponding boxed type for field 'statisticsId' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("managerId")) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Missing field 'managerId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("managerId") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Invalid type 'int' for field 'managerId' in existing Realm file.");
        }
        if (table.h0(columnInfo.managerIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Field 'managerId' does support null values in the existing Realm file. Use corresponding boxed type for field 'managerId' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("totalUsers")) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Missing field 'totalUsers' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("totalUsers") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Invalid type 'int' for field 'totalUsers' in existing Realm file.");
        }
        if (table.h0(columnInfo.totalUsersIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Field 'totalUsers' does support null values in the existing Realm file. Use corresponding boxed type for field 'totalUsers' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("lastTotalUsers")) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Missing field 'lastTotalUsers' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("lastTotalUsers") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Invalid type 'int' for field 'lastTotalUsers' in existing Realm file.");
        }
        if (table.h0(columnInfo.lastTotalUsersIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Field 'lastTotalUsers' does support null values in the existing Realm file. Use corresponding boxed type for field 'lastTotalUsers' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("totalService")) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Missing field 'totalService' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("totalService") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Invalid type 'int' for field 'totalService' in existing Realm file.");
        }
        if (table.h0(columnInfo.totalServiceIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Field 'totalService' does support null values in the existing Realm file. Use corresponding boxed type for field 'totalService' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("disease")) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Missing field 'disease' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("disease") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Invalid type 'int' for field 'disease' in existing Realm file.");
        }
        if (table.h0(columnInfo.diseaseIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Field 'disease' does support null values in the existing Realm file. Use corresponding boxed type for field 'disease' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("supervise")) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Missing field 'supervise' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("supervise") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Invalid type 'int' for field 'supervise' in existing Realm file.");
        }
        if (table.h0(columnInfo.superviseIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Field 'supervise' does support null values in the existing Realm file. Use corresponding boxed type for field 'supervise' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("warning")) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Missing field 'warning' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("warning") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Invalid type 'int' for field 'warning' in existing Realm file.");
        }
        if (table.h0(columnInfo.warningIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Field 'warning' does support null values in the existing Realm file. Use corresponding boxed type for field 'warning' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("serverRange")) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Missing field 'serverRange' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("serverRange") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Invalid type 'int' for field 'serverRange' in existing Realm file.");
        }
        if (table.h0(columnInfo.serverRangeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Field 'serverRange' does support null values in the existing Realm file. Use corresponding boxed type for field 'serverRange' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("medicalBo")) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Missing field 'medicalBo' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("medicalBo") != RealmFieldType.OBJECT) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Invalid type 'MedicalStatistic' for field 'medicalBo'");
        }
        // The class_MedicalStatistic table must exist before it is fetched for the link comparison
        // below.
        if (!sharedRealm.T("class_MedicalStatistic")) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Missing class 'class_MedicalStatistic' for field 'medicalBo'");
        }
        Table table_1 = sharedRealm.N("class_MedicalStatistic");
        // Compares the table that S gives for the link column with class_MedicalStatistic through
        // e0; the message reports U() of both tables.
        if (!table.S(columnInfo.medicalBoIndex).e0(table_1)) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Invalid RealmObject for field 'medicalBo': '" + table.S(columnInfo.medicalBoIndex).U() + "' expected - was '" + table_1.U() + "'");
        }
        if (!columnTypes.containsKey("accumulativeService")) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Missing field 'accumulativeService' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("accumulativeService") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Invalid type 'int' for field 'accumulativeService' in existing Realm file.");
        }
        if (table.h0(columnInfo.accumulativeServiceIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Field 'accumulativeService' does support null values in the existing Realm file. Use corresponding boxed type for field 'accumulativeService' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("receiveDiagnose")) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Missing field 'receiveDiagnose' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("receiveDiagnose") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Invalid type 'int' for field 'receiveDiagnose' in existing Realm file.");
        }
        if (table.h0(columnInfo.receiveDiagnoseIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Field 'receiveDiagnose' does support null values in the existing Realm file. Use corresponding boxed type for field 'receiveDiagnose' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("successSalvation")) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Missing field 'successSalvation' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("successSalvation") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Invalid type 'int' for field 'successSalvation' in existing Realm file.");
        }
        if (table.h0(columnInfo.successSalvationIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Field 'successSalvation' does support null values in the existing Realm file. Use corresponding boxed type for field 'successSalvation' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("todayRelationshipCount")) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Missing field 'todayRelationshipCount' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("todayRelationshipCount") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Invalid type 'int' for field 'todayRelationshipCount' in existing Realm file.");
        }
        if (table.h0(columnInfo.todayRelationshipCountIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Field 'todayRelationshipCount' does support null values in the existing Realm file. Use corresponding boxed type for field 'todayRelationshipCount' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("refuseTask")) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Missing field 'refuseTask' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("refuseTask") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Invalid type 'int' for field 'refuseTask' in existing Realm file.");
        }
        if (table.h0(columnInfo.refuseTaskIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Field 'refuseTask' does support null values in the existing Realm file. Use corresponding boxed type for field 'refuseTask' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("cancelTask")) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Missing field 'cancelTask' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("cancelTask") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Invalid type 'int' for field 'cancelTask' in existing Realm file.");
        }
        if (table.h0(columnInfo.cancelTaskIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Field 'cancelTask' does support null values in the existing Realm file. Use corresponding boxed type for field 'cancelTask' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("personaliseAlarmCount")) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Missing field 'personaliseAlarmCount' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("personaliseAlarmCount") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Invalid type 'int' for field 'personaliseAlarmCount' in existing Realm file.");
        }
        if (table.h0(columnInfo.personaliseAlarmCountIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.E(), "Field 'personaliseAlarmCount' does support null values in the existing Realm file. Use corresponding boxed type for field 'personaliseAlarmCount' or migrate using RealmObjectSchema.setNullable().");
        }
        // Reached only when every check passed; columnInfo holds the indices the constructor
        // resolved for this table.
        return columnInfo;
    }

    /**
     * The same "class_"-prefixed name that initTable and validateTable pass to T and N.
     */
    public static String getTableName() {
        return "class_StatisticData";
    }

    /**
     * Returns the shared unmodifiable list itself, not a copy.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Renders every field as {name:value} in column order, for example "StatisticData =
     * [{userSum:5},{statisticsId:2},...,{medicalBo:MedicalStatistic},...]". The link shows only
     * "MedicalStatistic" or "null", not the linked object's contents. An invalid object yields
     * "Invalid object" without any getter being called.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("StatisticData = [");
        stringBuilder.append("{userSum:");
        stringBuilder.append(realmGet$userSum());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{statisticsId:");
        stringBuilder.append(realmGet$statisticsId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{managerId:");
        stringBuilder.append(realmGet$managerId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{totalUsers:");
        stringBuilder.append(realmGet$totalUsers());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lastTotalUsers:");
        stringBuilder.append(realmGet$lastTotalUsers());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{totalService:");
        stringBuilder.append(realmGet$totalService());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{disease:");
        stringBuilder.append(realmGet$disease());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{supervise:");
        stringBuilder.append(realmGet$supervise());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{warning:");
        stringBuilder.append(realmGet$warning());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{serverRange:");
        stringBuilder.append(realmGet$serverRange());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{medicalBo:");
        stringBuilder.append(realmGet$medicalBo() != null ? "MedicalStatistic" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{accumulativeService:");
        stringBuilder.append(realmGet$accumulativeService());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{receiveDiagnose:");
        stringBuilder.append(realmGet$receiveDiagnose());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{successSalvation:");
        stringBuilder.append(realmGet$successSalvation());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{todayRelationshipCount:");
        stringBuilder.append(realmGet$todayRelationshipCount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{refuseTask:");
        stringBuilder.append(realmGet$refuseTask());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cancelTask:");
        stringBuilder.append(realmGet$cancelTask());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{personaliseAlarmCount:");
        stringBuilder.append(realmGet$personaliseAlarmCount());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the ProxyState that the static helpers reach through RealmObjectProxy casts to find
     * an object's realm and row.
     */
    @Override
    public ProxyState realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Combines W() of the realm, U() of the row's table and the row index with the 17/31 scheme,
     * so it agrees with equals, which compares the same three values. The long index is folded as
     * high XOR low 32 bits: 5 gives 5, and 4294967299 (2^32 + 3) gives 1 ^ 3 = 2.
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
     * Equal when both objects are this exact proxy class with matching W() realm names, matching
     * U() table names and the same row index. Names are compared null-safely, so two null names
     * count as equal. Field values are never compared, so two rows holding identical data are
     * still unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        StatisticDataRealmProxy aStatisticData = (StatisticDataRealmProxy) o;

        String realmName = proxyState.g().W();
        String otherRealmName = aStatisticData.proxyState.g().W();
        if (realmName != null ? !realmName.equals(otherRealmName) : otherRealmName != null)
            return false;

        String tableName = proxyState.h().getTable().U();
        String otherTableName = aStatisticData.proxyState.h().getTable().U();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null)
            return false;

        if (proxyState.h().getIndex() != aStatisticData.proxyState.h().getIndex()) return false;

        return true;
    }

}
