/*
 * Carries one push statistics record. The two-argument constructor sets only the package name and
 * event, which leaves messageType at 0 and the other strings null; the eight-argument constructor
 * fills every field.
 */
package pushdata;

/**
 * 一条推送统计记录：应用包名和事件，可带推送消息的统计属性
 */
public class PushTag {
    private int messageType;
    private String packageName;
    private String globalId;
    private String taskId;
    private String event;
    private String appPackage;
    private String statisticsExtra;
    private String dataExtra;

    public PushTag(String packageName, String event) {
        this.packageName = packageName;
        this.event = event;
    }

    /**
     * Arguments are assigned in the declared order. packageName and appPackage are separate String
     * fields, so swapping them still compiles.
     */
    public PushTag(int messageType, String packageName, String globalId, String taskId, String event,
                   String appPackage, String statisticsExtra, String dataExtra) {
        this.messageType = messageType;
        this.packageName = packageName;
        this.globalId = globalId;
        this.taskId = taskId;
        this.event = event;
        this.appPackage = appPackage;
        this.statisticsExtra = statisticsExtra;
        this.dataExtra = dataExtra;
    }
}
