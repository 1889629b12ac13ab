package solrato.utilpackage;

/**
 * All API requests are addressed relative to this base URL, and its trailing slash is part of the
 * value.
 */
public class ApiConstants {

    // 服务器地址
    public static final String serverUrl = "https://api.service.example:8085/";

}
