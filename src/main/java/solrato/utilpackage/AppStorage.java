/*
 * Resolves the app's working directories on external storage, creating them on demand, and reads
 * image sizes corrected for EXIF rotation. The instance methods resolve names against rootPath,
 * under getExternalFilesDir(null)/AndunDoctor. The static safe, crash and log directories sit in a
 * different tree, under getExternalFilesDir("AndunDoctor")/safe. getCrashDir and getLogDir build
 * on getSafeDir, so they inherit its mounted-storage check.
 */
package solrato.utilpackage;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.os.Environment;
import android.util.Pair;

import java.io.File;
import java.io.IOException;

public class AppStorage {
    /**
     * Set once by the constructor and used by resolveFile as the parent of every resolved file.
     */
    private String rootPath=null;
    //应用沙盒数据目录
    private final static String appDataPath="/data/data/com.cncbk.shop";
    //程序数据存放的目录
    final private static String dataDirName="data";
    //安全目录
    private final static String safeDirName="safe";
    //程序打印LOG日志存放的目录
    final private static String logDirName="log";
    //程序崩溃日志存放的目录
    final private static String crashDirName="crash";
    public AppStorage(Context context){
        rootPath = new File(context.getExternalFilesDir(null),"AndunDoctor").getAbsolutePath();
        File dir = new File(rootPath);
        if(!dir.exists()) dir.mkdirs();
    }
    public static File getSafeDir(Context context){
        File safeDir = null;
        // A directory is built only when external storage is mounted; otherwise the method returns
        // null.
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            safeDir=new File(context.getExternalFilesDir("AndunDoctor"), safeDirName);
        }
        if(safeDir!=null&&!safeDir.exists()) safeDir.mkdirs();
        return safeDir;
    }
    public static File getCrashDir(Context context){
        // If getSafeDir returns null, new File(null, name) yields just the bare relative name
        // "crash".
        File crashDir=new File(getSafeDir(context),crashDirName);
        if(!crashDir.exists()) crashDir.mkdirs();
        return crashDir;
    }
    //获取图片的原始尺寸
    public static Pair<Integer,Integer> getImageDimensions(String path){
        BitmapFactory.Options options=new BitmapFactory.Options();
        options.inJustDecodeBounds=true;
        //只解析图片的边界信息，并不分配内存
        BitmapFactory.decodeFile(path,options);
        int width=options.outWidth;
        int height=options.outHeight;
        try {
            ExifInterface exif=new ExifInterface(path);
            int orientation=exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,ExifInterface.ORIENTATION_NORMAL);
            // A 90 or 270 degree EXIF rotation swaps the axes, so a 4000x3000 file tagged
            // ROTATE_90 reports (3000, 4000); on IOException the raw decoded size is kept.
            if(orientation==ExifInterface.ORIENTATION_ROTATE_90||orientation==ExifInterface.ORIENTATION_ROTATE_270){
                width=options.outHeight;
                height=options.outWidth;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return new Pair<>(width,height);
    }
    //拿到存放Log日志的目录
    public static File getLogDir(Context context){
        File logDir=new File(getSafeDir(context), logDirName);
        if(!logDir.exists()) logDir.mkdirs();
        return logDir;
    }
    /**
     * Does not create the file; callers such as FileDownloader open it for writing.
     */
    public File resolveFile(String fileName){
        return new File(rootPath,fileName);
    }


}
