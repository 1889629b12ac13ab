/*
 * Runs on every call made through clients built by DoctorUrls and SystemUrls. It adds a device
 * User-Agent header, forwards the request, and reads the whole response body into a string. It
 * then returns a copy of the response with that string as a fresh body. When LogHelper's level is
 * above zero, the exchange is logged. Connection failures are logged and rethrown with a fixed
 * user-facing message.
 */
package app.api;

import android.os.Build;
import android.text.TextUtils;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import solrato.log.LogHelper;
import solrato.log.TraceLog;
import solrato.log.logger.PrettyLogger;

/**
 * @Description: 网络请求拦截器：添加User-Agent并记录请求日志
 */
public class NetworkInterceptor implements Interceptor {


    /**
     * Produces, for example, "healthapp-X1-13-acme" for model X1, release 13 and brand acme.
     */
    private String userAgent() {
        //User-Agent 格式：名称-设备型号-系统版本-品牌
        return "healthapp" +
                "-" + Build.MODEL +
                "-" + Build.VERSION.RELEASE +
                "-" + Build.BRAND;
    }


    @Override
    public Response intercept(Chain chain) throws IOException {
        // The URL is rebuilt without changes. addHeader appends rather than replaces, so a request
        // that already carries a user-agent would end up with two values.
        Request request = chain.request();
//获取到url
        HttpUrl url = request.url()
                .newBuilder()
                .build();
//添加User-Agent请求头
        Request authorised = request.newBuilder()
                .addHeader("user-agent", userAgent())
                .url(url)
                .build();
        // Timing runs from before proceed to after the body is read, so the logged duration
        // includes the download. For example, 12,345,678 ns prints as 12.346ms.
        long t1 = System.nanoTime();
        Response originalResponse;
        try {
            originalResponse = chain.proceed(authorised);
            MediaType mediaType = originalResponse.body().contentType();
            // string() consumes and closes the body, which can be read only once; that is why a
            // new body is built from content on return. The whole body is held in memory.
            String content = originalResponse.body().string();
            if (LogHelper.getLevel() > 0) {
                long t2 = System.nanoTime();//响应返回的时间
                logResponse(request, originalResponse, t1, t2, mediaType, content);
            }
            // 响应体已被读取，用读取的内容重建响应
            return originalResponse.newBuilder()
                    .body(ResponseBody.create(mediaType, content))
                    .build();
        } catch (ConnectException e) {
            // Each handler logs the original message, then rethrows the same exception type with a
            // fixed message; the original exception is not attached as the cause.
            TraceLog.error("拦截器   ConnectException异常 ：message:" + e.getMessage());
            throw new ConnectException("当前网络不可用");
        } catch (UnknownHostException e) {
            TraceLog.error("拦截器   UnknownHostException异常 ：message:" + e.getMessage());
            throw new UnknownHostException("当前网络不可用");
        } catch (SocketTimeoutException e) {
            TraceLog.error("拦截器   SocketTimeoutException ：message:" + e.getMessage());
            throw new SocketTimeoutException("当前网络不可用");
        } catch (Exception e) {
            // Any other failure, including runtime errors or an I/O error while reading the body,
            // is turned into a ConnectException.
            TraceLog.error("拦截器   Exception:" + e.toString());
            throw new ConnectException("(当前网络不可用)");
        }
    }

    public static void logLongMessage(String TAG, String longMessage) {
        // The chunk length shrinks as the tag grows. A 4-character tag gives 1997, so a
        // 4000-character message is logged in pieces of 1997, 1997 and 6 characters.
        int chunkSize = 2000 + 1 - TAG.length();
        while (longMessage.length() > chunkSize) {
            String loggableString = longMessage.substring(0, chunkSize);
            LogHelper.logErrorPair(TAG, loggableString);
            longMessage = longMessage.substring(chunkSize);
        }
        LogHelper.logErrorPair(TAG, longMessage);
    }

    private boolean isPrintLogEnabled(Response response) {
        // Only the exact, case-sensitive header value "true" enables full logging; a missing
        // header yields null and therefore false.
        return "true".equals(response.headers().get("isPrintLog"));
    }

    /**
     * 日志记录:请求，响应结果
     */
    private void logResponse(Request request, Response response, long t1, long t2, MediaType mediaType, String content) {
        if (isPrintLogEnabled(response)) {

            // Request details and the response body are printed only for requests that have a
            // body; requests without a body get a summary line with no content.
            if (request.body() != null) {
                TraceLog.debug("请求方式：%s   请求数据类型：%s   请求头：%s%n请求路径：%s%nHttp响应码：%s    响应数据类型：%s   请求耗时：%.3fms" + "请求方式" + request.method());
                PrettyLogger.wtf("请求方式：%s   请求数据类型：%s   请求头：%s%n请求路径：%s%nHttp响应码：%s    响应数据类型：%s   请求耗时：%.3fms", request.method(), request.body().contentType(), request.headers(), request.url(), response.code(), mediaType, (t2 - t1) / 1e6d);
                PrettyLogger.xml(content);
                TraceLog.debug("网络响应数据" + content);
            } else {
                PrettyLogger.wtf("：%s   请求头：%s%n请求路径：%s%nHttp响应码：%s    响应数据类型：%s   请求耗时：%.3fms", request.method(), request.headers(), request.url(), response.code(), mediaType, (t2 - t1) / 1e6d);
            }


        } else {
            try {
                // Bodies that are not a JSON object, such as arrays or plain text, throw here and
                // are silently skipped.
                JSONObject jsonObject = new JSONObject(content);
                LogHelper.logErrorPair("json_Content", "json-data" + content);
                TraceLog.debug("后台反回Json数据----" + content.toString());
                // getInt and getString throw when code or msg is absent, which ends the block
                // after the body has already been logged above. msg is logged as an error only
                // when both fields exist and msg is non-empty.
                int code = jsonObject.getInt("code");
                if (!TextUtils.isEmpty(jsonObject.getString("msg"))) {
                    TraceLog.error(jsonObject.getString("msg") + " ---> (" + code + ")");
                }
            } catch (JSONException e) {
                // 非JSON响应，忽略
            }
        }
    }


}
