/*
 * Sends HTTP GET, form POST and JSON POST requests through HttpURLConnection and wraps each
 * outcome in an HttpResult holding the status code and, for a 200 reply, the trimmed UTF-8 body.
 * Every public method builds its request data, opens a connection, passes it through setSSLConfig
 * so HTTPS connections get the shared socket factory and strict host-name checking, applies the
 * caller's headers, then writes and reads. Failures are logged through NetLogUtls with the URL and
 * request data; get and post rethrow them, while postJson returns its result from the finally
 * block. The class keeps no state beyond constants.
 */
package cn.org.bjca.sdk.core.utils.network;

import cn.org.bjca.sdk.core.utils.network.entity.HttpResult;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

/**
 * Http请求的工具类
 *
 */
public class NetUtilsBak {
    public static final String CHARSET = "UTF-8";
    /**
     * 30 000 ms, passed only to setConnectTimeout, so it bounds establishing the connection and
     * not reading the reply.
     */
    private static final int TIME_OUT_CONN = 30 * 1000;
    public static final int GET_TYPE = 0;          // Get请求方式
    public static final int POST_TYPE = 2;         // Post请求方式为通用类型
    public static final int POST_JSON_TYPE = 3;    // Post请求方式为json字符串
    /**
     * Key under which postJson looks up the JSON body; postJson ignores every other entry of the
     * parameter map.
     */
    public static final String JSON_MAP = "jsonMap";// json字符串在参数map中的key
    /**
     * Status put into the HttpResult when a SocketTimeoutException is caught; it lies outside the
     * range of HTTP codes, so it cannot be mistaken for a server status.
     */
    public static final int CODE_TIME_OUT= 2002;

    public static HttpResult get(String url, Map<String, String> map,
                                 Map<String, String> headMap) throws Exception{
        StringBuilder builder = new StringBuilder(url);
        StringBuffer buffer = new StringBuffer();
        HttpResult httpResult = new HttpResult();

        // Entries with null values are skipped, and each kept pair is followed by '&', so that the
        // trailing '&' is then removed; for example {a="x y"} turns into url + "?a=x+y", because
        // URLEncoder encodes a space as '+'.
        if (map != null && !map.isEmpty()) {
            builder.append("?");
            for (Map.Entry<String, String> entry : map.entrySet()) {
                if (entry.getValue() != null) {
                    builder.append(entry.getKey()).append("=").append(URLEncoder.encode(entry.getValue(), "UTF-8")).append("&");
                }
            }
            // If every value was null, this removes the '?' just appended and leaves the bare URL.
            builder.deleteCharAt(builder.length() - 1);
        }

        HttpURLConnection connection = null;
        try {
            URL url1 = new URL(builder.toString());
            connection = (HttpURLConnection) url1.openConnection();
            // This must run before the request is sent, because the socket factory and the
            // host-name verifier only take effect when the connection is made.
            connection = setSSLConfig(connection);
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(TIME_OUT_CONN);
            // Headers have to be set before getResponseCode connects, because a connected
            // HttpURLConnection no longer accepts request properties.
            if (headMap != null && !headMap.isEmpty()) {
                for (Map.Entry<String, String> entry : headMap.entrySet()) {
                    connection.setRequestProperty(entry.getKey(), entry.getValue());
                }
            }
            // getResponseCode is what sends the request and waits for the status line.
            int status = connection.getResponseCode();
            httpResult.setStatus(status);
            // Only status 200 reads the body; any other code, including other 2xx codes, leaves
            // the content unset.
            if (status == 200) {
                InputStreamReader isr;
                isr = new InputStreamReader(connection.getInputStream(), "UTF-8");
                int resu = 0;
                // The reader decodes UTF-8 and returns one char at a time until -1; the collected
                // text is trimmed of leading and trailing whitespace before it is stored.
                while ((resu = isr.read()) != -1) {
                    buffer.append((char) resu);
                }
                isr.close();
                httpResult.setContent(buffer.toString().trim());
            }

        } catch (MalformedURLException e) {
            NetLogUtls.e(url,e);
            throw e;
        } catch (UnsupportedEncodingException e) {
            NetLogUtls.e(url,e);
            throw e;
        } catch (ProtocolException e) {
            NetLogUtls.e(url,e);
            throw e;
        } catch (SocketTimeoutException e) {
            //服务器请求超时
            httpResult.setStatus(CODE_TIME_OUT);
            // SocketTimeoutException is a subclass of IOException, so it must be caught ahead of
            // it to reach this branch; the log message adds a marker for the timeout.
            NetLogUtls.e(url+"\n"+"SocketTimeoutException",e);
            throw e;
        } catch (IOException e) {
            NetLogUtls.e(url,e);
            throw e;
        } finally {
            // Disconnecting in finally releases the connection whether the call returned or threw.
            if (connection != null) {
                connection.disconnect();
            }

        }
        return httpResult;
    }

    /**
     * Post form data
     *
     * @param url
     * @param map
     * @return
     * @throws Exception
     */
    public static HttpResult post(String url, Map<String, String> map,
                                  Map<String, String> headMap) throws Exception{
        // Builds the form body with the same encoding as get but without the '?'; for example
        // {a="1", b=null} gives "a=1".
        StringBuilder builder = new StringBuilder();
        StringBuffer buffer = new StringBuffer();
        HttpResult httpResult = new HttpResult();

        if (map != null && !map.isEmpty()) {
            Iterator iterator = map.entrySet().iterator();
            Map.Entry<String, String> entry = null;
            while (iterator.hasNext()) {
                entry = (Map.Entry<String, String>) iterator.next();
                if (entry.getValue() != null) {
                    builder.append(entry.getKey()).append("=").append(URLEncoder.encode(entry.getValue(), "UTF-8")).append("&");
                }
            }
            int length = builder.length();
            builder.deleteCharAt(length - 1);
        }
        OutputStream out = null;
        HttpURLConnection connection = null;
        // Computed before the try block so that every catch logs the same text; a null map yields
        // "null".
        String mapString =  String.valueOf(map);
        try {
            URL url1 = new URL(url);
            connection = (HttpURLConnection) url1.openConnection();
            connection = setSSLConfig(connection);
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(TIME_OUT_CONN);
            // setDoOutput(true) is required before getOutputStream is allowed; it also lets the
            // connection send a request body.
            connection.setDoOutput(true);
            connection.setDoInput(true);
            if (headMap != null && !headMap.isEmpty()) {
                for (Map.Entry<String, String> entry : headMap.entrySet()) {
                    connection.setRequestProperty(entry.getKey(), entry.getValue());
                }
            }
            // getOutputStream connects, which is why the headers above are applied first.
            out = connection.getOutputStream();
            out.write(builder.toString().getBytes("UTF-8"));
            out.flush();
            // Closing here completes the body before getResponseCode; the close in finally then
            // runs a second time on this stream.
            out.close();
            int status = connection.getResponseCode();
            httpResult.setStatus(status);

            if (status == 200) {
                InputStreamReader isr;
                isr = new InputStreamReader(connection.getInputStream(), "UTF-8");
                int resu = 0;
                while ((resu = isr.read()) != -1) {
                    buffer.append((char) resu);
                }
                isr.close();
                httpResult.setStatus(status);
                httpResult.setContent(buffer.toString().trim());
            }

        }  catch (MalformedURLException e) {
            NetLogUtls.e(url,mapString,e);
            throw e;
        } catch (UnsupportedEncodingException e) {
            NetLogUtls.e(url,mapString,e);
            throw e;
        } catch (ProtocolException e) {
            NetLogUtls.e(url,mapString,e);
            throw e;
        }catch (SocketTimeoutException e) {
            //服务器请求超时
            httpResult.setStatus(CODE_TIME_OUT);
            NetLogUtls.e(url+ "\n" + "SocketTimeoutException",mapString,e);
            throw e;
        } catch (IOException e) {
            NetLogUtls.e(url,mapString,e);
            throw e;
        } finally {
            // Closes the stream when a write fails before the explicit close above is reached.
            if (out != null) {
                out.close();
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
        return httpResult;
    }

    /**
     * POST json
     *
     * @param url
     * @param map
     * @return
     */
    public static HttpResult postJson(String url, Map<String, String> map,
                                      Map<String, String> headMap) throws IOException {
        // Posts the string stored under JSON_MAP as a UTF-8 JSON body. Because of the return in
        // finally, a caught exception is logged and the method still returns httpResult, so the
        // caller sees 2002 on a timeout and otherwise the status reached.
        StringBuffer buffer = new StringBuffer();
        HttpResult httpResult = new HttpResult();
        DataOutputStream out = null;
        HttpURLConnection connection = null;
        String jsonStr = null;
        try {

            URL url1 = new URL(url);

            connection = (HttpURLConnection) url1.openConnection();
            connection = setSSLConfig(connection);
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(TIME_OUT_CONN);
            connection.setDoOutput(true);
            connection.setDoInput(true);
            // Turns off caching so the response is fetched from the server rather than from a
            // cache.
            connection.setUseCaches(false);
            if (headMap != null && !headMap.isEmpty()) {
                for (Map.Entry<String, String> entry : headMap.entrySet()) {
                    // Unlike get and post, headers with null values are skipped here.
                    if (entry.getValue() != null) {
                        connection.setRequestProperty(entry.getKey(),entry.getValue());
                    }
                }
            }
            // This is set after the caller's headers, so it replaces any Content-Type that headMap
            // supplied.
            connection.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
            // A null map or a missing JSON_MAP key leaves jsonStr null, and then an empty body is
            // sent.
            if (map != null) {
                jsonStr = map.get(JSON_MAP);
            }
            // Send request
            out = new DataOutputStream(connection.getOutputStream());
            if(jsonStr != null){
                out.write(jsonStr.getBytes("UTF-8"));
            }
            out.flush();
            out.close();
            int status = connection.getResponseCode();
            httpResult.setStatus(status);
            if (status == 200) {
                InputStreamReader isr;
                isr = new InputStreamReader(connection.getInputStream(), "UTF-8");
                int resu = 0;
                while ((resu = isr.read()) != -1) {
                    buffer.append((char) resu);
                }
                isr.close();
                // success
                httpResult.setContent(buffer.toString().trim());
            }
        }  catch (MalformedURLException e) {
            NetLogUtls.e(url,jsonStr, e);
            throw e;
        } catch (UnsupportedEncodingException e) {
            NetLogUtls.e(url,jsonStr, e);
            throw e;
        } catch (ProtocolException e) {
            NetLogUtls.e(url,jsonStr, e);
            throw e;
        }catch (SocketTimeoutException e) {
            //服务器请求超时
            httpResult.setStatus(CODE_TIME_OUT);
            // Unlike get and post, the log message here carries no timeout marker; the status 2002
            // set above is what the caller receives.
            NetLogUtls.e(url,jsonStr, e);
            throw e;
        } catch (IOException e) {
            NetLogUtls.e(url,jsonStr,e);
            throw e;
        } finally {
            if (out != null) {
                out.close();
            }
            if (connection != null) {
                connection.disconnect();
            }
            // 异常时也返回结果，由调用方根据状态码判断
            return httpResult;
        }
    }

    /**
     * Only HttpsURLConnection instances are changed. They get the socket factory from
     * SSLContextUtil and Apache HttpClient's strict host-name verifier. Plain HTTP connections
     * pass through untouched.
     */
    private static HttpURLConnection setSSLConfig(HttpURLConnection con) {
        if (con instanceof HttpsURLConnection) {

            // The context is fetched again for each connection, not cached in this class.
            SSLSocketFactory factory = SSLContextUtil.getSLLContext().getSocketFactory();
            ((HttpsURLConnection) con).setSSLSocketFactory(factory);
            ((HttpsURLConnection) con).setHostnameVerifier(org.apache.http.conn.ssl.SSLSocketFactory.STRICT_HOSTNAME_VERIFIER);
        }
        // The same object is returned, so the callers' reassignment of this result keeps the
        // original connection.
        return con;
    }
}
