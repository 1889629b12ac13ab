/*
 * Renders text as a QR code bitmap with ZXing and can overlay a scaled logo in the centre. The
 * static method first scales the logo, then encodes the content with the highest error correction.
 * It then fills an ARGB pixel array row by row, using logo pixels inside the centred box and black
 * or white matrix cells everywhere else.
 */
package qrcode;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.Hashtable;

public class QrCodeUtil {


    /**
     * 生成带有logo的二维码
     *
     * @param content          二维码的内容
     * @param widthPix         二维码的宽度
     * @param heightPix        二维码的高度
     * @param backgroundBitmap 二维码logo
     */
    public static Bitmap createQrCodeBitmap(String content, int widthPix, int heightPix, Bitmap
        backgroundBitmap) throws WriterException {
        // Empty or null content returns null instead of a bitmap, so callers must check the
        // result.
        if (TextUtils.isEmpty(content)) {
            return null;
        }

        //配置参数
        int centerX, centerY, logoWidth, logoHeight;
        centerX = widthPix / 2;
        centerY = heightPix / 2;
        Bitmap backBitmap = null;
        if (backgroundBitmap != null) {
            //按宽高中较小的比例等比缩放bitmap
            Matrix matrix = new Matrix();
            float scaleW, scaleH;
            // The logo is limited to one fifth of each side. For example, a 500x500 code with a
            // 200x100 logo gives scales 0.5 and 1.0; the smaller, 0.5, wins, so the logo becomes
            // 100x50 and keeps its aspect ratio.
            float scaleWidth = widthPix * 1f / 5;
            float scaleHeight = heightPix * 1f / 5;
            scaleW = scaleWidth / backgroundBitmap.getWidth();
            scaleH = scaleHeight / backgroundBitmap.getHeight();
            float scale = Math.min(scaleW, scaleH);
            matrix.postScale(scale, scale);
            backBitmap = Bitmap.createBitmap(backgroundBitmap, 0, 0, backgroundBitmap.getWidth(), backgroundBitmap
                .getHeight(), matrix, true);
        }
        if (backBitmap != null) {
            logoWidth = backBitmap.getWidth();
            logoHeight = backBitmap.getHeight();
            // This is the top-left corner of the centred logo; for that 100x50 logo it is
            // (500-100)/2 = 200 and (500-50)/2 = 225.
            centerX = (widthPix - logoWidth) / 2;
            centerY = (heightPix - logoHeight) / 2;
        } else {
            // A zero size makes the logo box empty, so every pixel comes from the matrix.
            logoWidth = 0;
            logoHeight = 0;
        }
        Hashtable<EncodeHintType, Object> hst = new Hashtable<>();
        hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
        // Level H is ZXing's highest correction level, letting the code tolerate the logo hiding
        // its centre.
        hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hst.put(EncodeHintType.MARGIN, 0);//边框宽度 二维码纯内容
        //图像数据转换，使用了矩阵转换
        MultiFormatWriter writer = new MultiFormatWriter();
        BitMatrix bitMatrix = writer.encode(content, BarcodeFormat.QR_CODE, widthPix, heightPix,
            hst);

        // The array is row-major: pixel (x, y) sits at y * widthPix + x, matching the stride given
        // to setPixels.
        int[] pixels = new int[widthPix * heightPix];
        for (int y = 0; y < heightPix; y++) {
            for (int x = 0; x < widthPix; x++) {
                if (x >= centerX && x < centerX + logoWidth && y >= centerY && y < centerY + logoHeight) {
                    // Logo pixels are read relative to the box corner. Only a value of exactly 0
                    // (fully transparent black) falls back to the matrix colour; any other logo
                    // colour is copied as it is.
                    int pixel = backBitmap.getPixel(x - centerX, y - centerY);
                    //logo色素点全透明时按二维码矩阵取黑点或白点
                    if (pixel == 0) {
                        if (bitMatrix.get(x, y)) {
                            pixel = 0xff000000;
                        } else {
                            pixel = 0xffffffff;
                        }
                    }
                    pixels[y * widthPix + x] = pixel;
                } else {
                    //根据矩阵转换二维码内容
                    if (bitMatrix.get(x, y)) {
                        pixels[y * widthPix + x] = 0xff000000;
                    } else {
                        pixels[y * widthPix + x] = 0xffffffff;
                    }
                }
            }
        }
        //生成二维码图片的格式
        Bitmap bitmap = Bitmap.createBitmap(widthPix,
                heightPix,
                Bitmap.Config.ARGB_8888);

        bitmap.setPixels(pixels, 0, widthPix, 0, 0,
                widthPix, heightPix);
        return bitmap;
    }

}
