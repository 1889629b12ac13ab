/*
 * Keeps one set of statistics counters as a Realm object, such as service totals, task outcomes,
 * user totals, alarm and diagnosis counts, along with a link to a MedicalStatistic object. Each
 * field is reached only through its own getter and setter, which store and return values with no
 * checks, so any int, negative ones included, is kept as given. No method works out one field from
 * another. Outside code should use the accessors rather than the fields, because on a managed
 * Realm object the values live in the database and are read through those accessors.
 */
package solrato.realm.bean;

import io.realm.RealmObject;

import java.io.Serializable;

/**
 * 统计数据
 */
public class StatisticData extends RealmObject implements Serializable {
    /**
     * 累计服务人次
     */
    private int accumulativeService   ;
    /**
     * 取消任务数
     */
    private int cancelTask   ;

    /**
     * A count with no range check; like every int field here it is 0 until a setter runs or Realm
     * loads a stored value.
     */
    private int disease;
    /**
     *上次总用户数
     */
    private int lastTotalUsers;
    /**管理员id*/
    private int managerId;
    /**
     * A link to another Realm object rather than a plain number; it stays null until setMedicalBo
     * is called, so readers of getMedicalBo must handle null.
     */
    private MedicalStatistic medicalBo;
    /**
     * 个性化设置告警任务数
     */
    private int personaliseAlarmCount;

    /**
     * 接受诊断次数
     */
    private int receiveDiagnose;
    /**
     * 拒绝任务数
     */
    private int refuseTask;

    /**
     * 服务范围
     */
    private int serverRange;
    /**
     * 统计ID
     */
    private int statisticsId;

    /**
     * 救助成功
     */
    private int successSalvation;

    /**
     * 监测
     */
    private int supervise;

    /**
     * 今日关联数
     */
    private int todayRelationshipCount;

    /**
     *累计服务
     */
    private int totalService;
    /**
     * 总用户数
     */
    private int totalUsers;
    /**
     * 用户总量
     */
    private int userSum;
    /**
     * 预警
     */
    private int warning;

    public int getAccumulativeService() {
        return accumulativeService;
    }

    public int getCancelTask() {
        return cancelTask;
    }

    public int getDisease() {
        return disease;
    }

    /**
     * Kept separate from totalUsers; nothing here compares or updates the two together, so any
     * change between them must be worked out by the caller, for example 120 now against 100 before
     * gives 20.
     */
    public int getLastTotalUsers() {
        return lastTotalUsers;
    }

    public int getManagerId() {
        return managerId;
    }

    /**
     * Returns the linked object itself, not a copy made by this class.
     */
    public MedicalStatistic getMedicalBo() {
        return medicalBo;
    }

    public int getPersonaliseAlarmCount() {
        return personaliseAlarmCount;
    }

    public int getReceiveDiagnose() {
        return receiveDiagnose;
    }

    public int getRefuseTask() {
        return refuseTask;
    }

    public int getServerRange() {
        return serverRange;
    }

    public int getStatisticsId() {
        return statisticsId;
    }

    public int getSuccessSalvation() {
        return successSalvation;
    }

    public int getSupervise() {
        return supervise;
    }

    public int getTodayRelationshipCount() {
        return todayRelationshipCount;
    }

    public int getTotalService() {
        return totalService;
    }

    public int getTotalUsers() {
        return totalUsers;
    }

    /**
     * Not tied to totalUsers by any code here; the two can hold different values.
     */
    public int getUserSum() {
        return userSum;
    }

    public int getWarning() {
        return warning;
    }

    public void setAccumulativeService(int accumulativeService) {
        this.accumulativeService = accumulativeService;
    }

    public void setCancelTask(int cancelTask) {
        this.cancelTask = cancelTask;
    }

    public void setDisease(int disease) {
        this.disease = disease;
    }

    public void setLastTotalUsers(int lastTotalUsers) {
        this.lastTotalUsers = lastTotalUsers;
    }

    public void setManagerId(int managerId) {
        this.managerId = managerId;
    }

    /**
     * Stores the reference exactly as passed, so passing null clears the link.
     */
    public void setMedicalBo(MedicalStatistic medicalBo) {
        this.medicalBo = medicalBo;
    }

    public void setPersonaliseAlarmCount(int personaliseAlarmCount) {
        this.personaliseAlarmCount = personaliseAlarmCount;
    }

    public void setReceiveDiagnose(int receiveDiagnose) {
        this.receiveDiagnose = receiveDiagnose;
    }

    public void setRefuseTask(int refuseTask) {
        this.refuseTask = refuseTask;
    }

    public void setServerRange(int serverRange) {
        this.serverRange = serverRange;
    }

    public void setStatisticsId(int statisticsId) {
        this.statisticsId = statisticsId;
    }

    public void setSuccessSalvation(int successSalvation) {
        this.successSalvation = successSalvation;
    }

    public void setSupervise(int supervise) {
        this.supervise = supervise;
    }

    public void setTodayRelationshipCount(int todayRelationshipCount) {
        this.todayRelationshipCount = todayRelationshipCount;
    }

    public void setTotalService(int totalService) {
        this.totalService = totalService;
    }

    public void setTotalUsers(int totalUsers) {
        this.totalUsers = totalUsers;
    }

    public void setUserSum(int userSum) {
        this.userSum = userSum;
    }

    public void setWarning(int warning) {
        this.warning = warning;
    }
}
