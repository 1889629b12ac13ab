/*
 * Moves images between Bitmap, files and Base64 text, and places image files in app-specific
 * external storage. saveBitmap writes to a file from createImageFile, while saveTempBitmap
 * overwrites one fixed file; both live under getExternalFilesDir("AndunDoctor")/AndunDoctor.
 * Base64 here is android.util.Base64 with DEFAULT flags, so encoded text is wrapped with line
 * breaks every 76 characters.
 */
package solrato.utilpackage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.util.Base64;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ImageUtil {

    //外部图片存储目录
    public static final String imageDirName = "Image";
    //外部SD卡多功能结果图像
    public static final String bitmapFileName = "bitmap";

    /**
     * exists() is true for directories as well as files, so a directory path also returns true.
     */
    public static boolean fileExists(String filePath) {
        File file = new File(filePath);
        if (!file.exists()) {
            return false;
        }
        return true;
    }

    /**
     * 小图片转化base64
     *
     * @param bitmap 图片
     * @return
     */
    public static String toSmallBase64(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        //bitmap转换成字节数组输出流
        bitmap.compress(Bitmap.CompressFormat.JPEG, 40, baos);
        //字节数组输出流转换成字节数组（核心，Base64加密方法都是以字节数组为参数，进行加密的）
        byte[] bytes = baos.toByteArray();
        //加密，将字节数组Base64加密，获得加密后的base64值
        String base64 = Base64.encodeToString(bytes, Base64.DEFAULT);
        return base64;
    }

    /**
     * 图片转化base64
     *
     * @param bitmap 图片
     * @return
     */
    public static String toBase64(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        //bitmap转换成字节数组输出流
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        //字节数组输出流转换成字节数组（核心，Base64加密方法都是以字节数组为参数，进行加密的）
        byte[] bytes = baos.toByteArray();
        //加密，将字节数组Base64加密，获得加密后的base64值
        String base64 = Base64.encodeToString(bytes, Base64.DEFAULT);
        return base64;
    }

    public static String fileToBase64(File file) {
        String base64 = null;
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            // available() sizes the buffer and one read fills it, so only the count that read
            // reports is encoded; any IO failure returns null.
            byte[] bytes = new byte[in.available()];
            int length = in.read(bytes);
            base64 = Base64.encodeToString(bytes, 0, length, Base64.DEFAULT);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return base64;
    }


    /**
     * Returns null when external storage is not mounted. Otherwise the path is
     * .../AndunDoctor/AndunDoctor/<imageDirName>/<filename>.png, and an existing file is left in
     * place for the caller to overwrite.
     */
    public static File createImageFile(Context context, String imageDirName, String filename) {
        File imageDir = context.getExternalFilesDir("AndunDoctor");
        String state = Environment.getExternalStorageState();

        if (!state.equals(Environment.MEDIA_MOUNTED)) {
            // 外部存储不可用
            return null;
        }
        File image = null;
        try {
            String imageDirPath = imageDir.getAbsolutePath() + File.separator + "AndunDoctor" +
                    File.separator + imageDirName;
            File folder = new File(imageDirPath);
            if (!folder.exists()) {
                folder.mkdirs();
            }
            image = new File(imageDirPath, filename.concat(".png"));
            if (!image.exists()) {
                // If createNewFile throws, the error is printed and the File is still returned,
                // possibly with nothing on disk.
                image.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return image;
    }

    public static String filePathToBase64(String filePath) {
        byte[] buffer = null;
        try {
            InputStream in = new FileInputStream(filePath);
            // The buffer is sized by available() and encoded whole, whatever count this single
            // read returns.
            buffer = new byte[in.available()];
            in.read(buffer);
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        String result = new String(Base64.encode(buffer, android.util.Base64.DEFAULT));
        return result;
    }


    /**
     * Takes ownership of in: the finally block closes both streams after success or failure, and
     * opening outFile truncates any existing content.
     */
    public static void copyStreamToFile(InputStream in, File outFile) throws IOException {
        OutputStream out = null;
        try {
            out = new FileOutputStream(outFile);
            byte[] buffer = new byte[8192];
            int bytes;
            while ((bytes = in.read(buffer)) != -1) {
                out.write(buffer, 0, bytes);
            }
        } finally {
            if (out != null) {
                out.close();
            }
            in.close();
        }
    }

    public static boolean isExternalStorageMounted() {
        boolean mExternalStorageAvailable;
        String state = Environment.getExternalStorageState();

        if (state.equals(Environment.MEDIA_MOUNTED)) {
            mExternalStorageAvailable = true;
        } else {
            mExternalStorageAvailable = false;
        }
        return mExternalStorageAvailable;
    }

    public static Bitmap decodeBitmapFile(String fileName) {
        // Returns null when the file is missing or cannot be decoded as an image.
        return BitmapFactory.decodeFile(fileName);
    }

    public static Drawable loadDrawable(String pathName) {
        return Drawable.createFromPath(pathName);
    }

    public static String saveBitmap(Context context, Bitmap bitmap, String imageName) {
        FileOutputStream fos = null;
        File imageFile = null;
        String imagePath = null;
        try {
            imageFile = createImageFile(context, ImageUtil.imageDirName, imageName);
            fos = new FileOutputStream(imageFile);
            // PNG ignores the quality argument. The path is returned only if compress succeeds;
            // otherwise the result is null and the created file stays.
            if (bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
                imagePath = imageFile.getAbsolutePath();
            }
            fos.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {

                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
        return imagePath;
    }

    /**
     * This always writes to the same "bitmap" file as JPEG, so each call replaces the previous
     * one. The parent folder is created if it is missing.
     */
    public static File saveTempBitmap(Context context, Bitmap bitmap) {
        File imageDir = context.getExternalFilesDir("AndunDoctor");
        // The fixed name has no extension, so the file is .../AndunDoctor/AndunDoctor/bitmap; the
        // File is returned even if writing failed.
        String imageDirPath = imageDir.getAbsolutePath() + File.separator + "AndunDoctor" +
                File.separator + bitmapFileName;
        File imageFile = new File(imageDirPath);
        File parentDir = imageFile.getParentFile();
        if (!parentDir.exists()) {
            parentDir.mkdirs();
        }
        BufferedOutputStream bos;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(imageFile));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return imageFile;
    }

    public static Bitmap base64ToBitmap(String base64) {
        Bitmap bitmap = null;
        try {
            byte[] bitmapArray;
            // Invalid Base64 throws IllegalArgumentException, caught below, and undecodable image
            // bytes make decodeByteArray return null, so either failure yields null.
            bitmapArray = Base64.decode(base64, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return bitmap;
    }

}
