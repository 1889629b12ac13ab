/*
 * Holds the backend base URL, always ending with a slash, as one shared constant.
 */
package solrato.utilpackage;

public class ApiConstants {

    // 服务器地址
    // 系统属性 andun.backend 指向本机的后台替身；未设置时用原地址
    public static final String serverUrl = System.getProperty("andun.backend", "https://api.service.example:8085") + "/";

}
