/*
 * Static helpers used when saving images: turn a path string into a File, make sure a file exists
 * together with its parent folders, and close streams while printing rather than throwing close
 * errors.
 */
package app.imaging;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

/**
 * Description: 文件目录工具（BitmapUtils 保存图片时使用）
 */
public final class FileDirUtils {

  private FileDirUtils() {
  }

  /**
   * 路径为空时返回 null
   */
  public static File getFileByPath(String filePath) {
    // A path made only of spaces is treated like an empty one and gives null.
    return filePath == null || filePath.trim().isEmpty() ? null : new File(filePath);
  }

  /**
   * 文件已存在返回 true（是目录则 false），否则建好父目录后新建文件
   */
  public static boolean createOrExistsFile(File file) {
    if (file == null) {
      return false;
    }
    if (file.exists()) {
      return file.isFile();
    }
    File parent = file.getParentFile();
    // If the parent folder is missing and mkdirs fails, creating the file is not attempted.
    if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
      return false;
    }
    try {
      // createNewFile gives false if the file appeared after the exists check; an IOException is
      // printed and also reported as false.
      return file.createNewFile();
    } catch (IOException e) {
      e.printStackTrace();
      return false;
    }
  }

  /**
   * 关闭流，忽略 null 与关闭时的异常
   */
  public static void closeIO(Closeable... closeables) {
    if (closeables == null) {
      return;
    }
    for (Closeable closeable : closeables) {
      if (closeable != null) {
        try {
          closeable.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
  }
}
