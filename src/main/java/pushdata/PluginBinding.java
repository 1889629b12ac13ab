/*
 * Read-only holder of a push message's statistics fields. No setter or constructor here assigns
 * them, so in Java code alone the getters return 0 and null.
 */
package pushdata;

/**
 * 推送消息的统计属性：消息类型、全局Id、任务Id和两段扩展数据
 */
public class PluginBinding {
    private int messageType;
    private String globalId;
    private String taskId;
    private String statisticsExtra;
    private String dataExtra;

    public int getMessageType() {
        return messageType;
    }

    public String getGlobalId() {
        return globalId;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getStatisticsExtra() {
        return statisticsExtra;
    }

    public String getDataExtra() {
        return dataExtra;
    }
}
