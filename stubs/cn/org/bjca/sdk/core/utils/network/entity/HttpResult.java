// Stand-in for the BJCA signing SDK's HttpResult: the status and body of an HTTP call
// (filled by cn.org.bjca.sdk.core.utils.network.NetUtilsBak).
package cn.org.bjca.sdk.core.utils.network.entity;

public class HttpResult {
    private int status;
    private String content;

    public void setStatus(int status) {
        this.status = status;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
