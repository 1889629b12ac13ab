/*
 * Downloads a URL on a new background thread into a file that AppStorage resolves under its root
 * directory. downloadFile returns at once with no result or callback, so callers cannot tell when
 * or whether the file is complete.
 */
package solrato.utilpackage;

import android.content.Context;
import solrato.log.TraceLog;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileDownloader {
    public static void downloadFile(final String url, final String fileName,final Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    URL httpUrl = new URL(url);
                    HttpURLConnection conn = (HttpURLConnection) httpUrl.openConnection();
                    conn.setReadTimeout(5000);
                    conn.setConnectTimeout(5000);
                    conn.setRequestProperty("Charset", "UTF-8");
                    conn.setRequestMethod("GET");
                    // Only a 200 response writes the file, overwriting any existing file of that
                    // name; other codes skip writing but still reach the end log.
                    if (conn.getResponseCode() == 200) {
                        InputStream is = conn.getInputStream();
                        FileOutputStream fos =null ;
                        if (is != null) {
                            AppStorage appStorage=new AppStorage(context);
                            fos = new FileOutputStream(appStorage.resolveFile(fileName));
                            byte[] buf = new byte[1024];
                            int ch = -1;
                            // Copies in 1 KB chunks until read returns -1 at end of stream.
                            while ((ch = is.read(buf)) != -1) {
                                fos.write(buf, 0, ch);
                            }
                        }
                        if (fos != null) {
                            fos.flush();
                            fos.close();
                        }
                    }
                    TraceLog.debug("============================================文件下载结束----------------------===============");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }


}
