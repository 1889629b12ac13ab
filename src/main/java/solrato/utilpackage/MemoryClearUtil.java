/*
 * Empties and measures the app's cache directories. ClearTag selects the internal cache, the
 * external cache or both. clearCache and getCacheSize visit the same directories for each tag and
 * skip the external one unless storage is mounted. deleteFiles and getDirectorySize each walk a
 * directory tree recursively, and getCacheSize turns the byte total into text through formatSize.
 */
package solrato.utilpackage;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.math.BigDecimal;

import solrato.log.LogHelper;

/**
 * MemoryClearUtil 清理系统缓存
 */
public class MemoryClearUtil {

    /**
     * 缓存的所处位置
     */
    public enum ClearTag {
        ALL_CACHE, INTERNAL_CACHE, EXTERNAL_CACHE
    }

    /**
     * @param type 要清理的缓存位置
     * @description 清理缓存
     */
    public static void clearCache(Context context, ClearTag type) {
        // Passing delSelf false empties each cache directory but leaves the directory itself in
        // place.
        switch (type) {
            case ALL_CACHE:
                deleteFiles(context.getCacheDir().getAbsolutePath(), false);
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    deleteFiles(context.getExternalCacheDir().getAbsolutePath(), false);
                }
                break;
            case INTERNAL_CACHE:
                deleteFiles(context.getCacheDir().getAbsolutePath(), false);
                break;
            case EXTERNAL_CACHE:
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    deleteFiles(context.getExternalCacheDir().getAbsolutePath(), false);
                }
                break;
        }
    }

    /**
     * @param delSelf 是否删除自身（文件夹只有在清空后才删除）
     * @description 删除filePath路径下的所有文件
     */
    public static void deleteFiles(String filePath, boolean delSelf) {
        // Walks depth first, and children are always deleted with delSelf true, so the whole
        // subtree goes. A directory is removed only once it is empty, so a file that fails to
        // delete also keeps every parent above it. An exception is caught at the level where it
        // happens, so it ends only that directory's pass while its parent's loop goes on. A null
        // or empty path does nothing.
        try {

            if (TextUtils.isEmpty(filePath))
                return;
            File file = new File(filePath);
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    deleteFiles(files[i].getAbsolutePath(), true);
                }
            }

            if (delSelf) {
                if (!file.isDirectory()) {
                    file.delete();
                } else {
                    if (file.listFiles().length == 0) {//如果文件夹下的文件已删完
                        file.delete();
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param type 要清理的缓存位置
     * @return 返回缓存的大小 return Cache size with string type
     * @description 计算缓存的大小
     */
    public static String getCacheSize(Context context, ClearTag type) {
        long externalCache = 0;
        long internalCache = 0;

        try {
            switch (type) {
                case ALL_CACHE:
                    internalCache = getDirectorySize(context.getCacheDir());
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        externalCache = getDirectorySize(context.getExternalCacheDir());
                    }
                    break;
                // INTERNAL_CACHE returns only the internal size, matching what clearCache with the
                // same tag deletes.
                case INTERNAL_CACHE:
                    internalCache = getDirectorySize(context.getCacheDir());
                    break;

                case EXTERNAL_CACHE:
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        externalCache = getDirectorySize(context.getExternalCacheDir());
                    }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // An empty or unreadable cache reports the fixed text 0B instead of going through
        // formatSize.
        if (internalCache > 0 || externalCache > 0) {
            return formatSize(externalCache + internalCache);//input double type

        } else {
            return "0B";
        }
    }

    /**
     * @description 计算文件夹大小
     */
    public static long getDirectorySize(File file) throws Exception {
        // Adds the lengths of plain files at every depth; directories add nothing of their own. If
        // listing fails, for example on a plain file where listFiles returns null, the exception
        // is printed and the total so far is returned.
        long size = 0;
        try {
            File fileList[] = file.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                // 如果下面还有文件
                if (fileList[i].isDirectory()) {
                    size = size + getDirectorySize(fileList[i]);
                } else {
                    size = size + fileList[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }


    /**
     * @description 将字节数格式化为可读的大小
     */
    private static String formatSize(double size) {
        // Divides by 1024 until the value drops under 1 in the next unit, then rounds half up to
        // two decimals. Example: 1536 bytes is 1.5 KB and prints as 1.50KB. Under 1024 bytes the
        // raw double is printed, so 512 gives 512.0Byte.
        double kbsize = size / 1024;
        LogHelper.logInfo("");
        if (kbsize < 1) {
            return size + "Byte";
        }

        double mbsize = kbsize / 1024;
        if (mbsize < 1) {
            return new BigDecimal(Double.toString(kbsize)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }

        double gbsize = mbsize / 1024;
        if (gbsize < 1) {
            return new BigDecimal(Double.toString(mbsize)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }

        double tbsize = gbsize / 1024;
        if (tbsize < 1) {
            return new BigDecimal(Double.toString(gbsize)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        }

        return new BigDecimal(tbsize).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";

    }
}
