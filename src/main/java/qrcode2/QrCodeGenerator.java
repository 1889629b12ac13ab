/*
 * Renders text as a square-module QR code into an ARGB bitmap of the requested width and height,
 * optionally with a scaled logo painted over its centre. ZXing encodes the content with UTF-8, the
 * highest error-correction level and no margin. Each output pixel then comes from the logo where
 * the logo covers it, and from the code's black or white module elsewhere.
 */
package qrcode2;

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

public class QrCodeGenerator {

    /**
     * Returns null for null or empty content and when encoding throws a WriterException.
     */
    public static Bitmap createQrBitmap(String content, int w, int h, Bitmap logo) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        // 默认 logo 显示位置是二维码的中心
        int lx = w / 2;
        // This centre point matters only without a logo, where lw and lh stay 0 and the logo
        // rectangle is empty.
        int ly = h / 2;
        Bitmap logoBitmap = null;
        if (logo != null) {
            // 缩放logo
            Matrix localMatrix = new Matrix();
            // The logo is scaled uniformly to fit within a fifth of each side; for a 500x500 code
            // and a 200x100 logo, f1 = min(100/200, 100/100) = 0.5, giving a 100x50 logo.
            float f1 = Math.min(w * 1.0f / 5 / logo.getWidth(), h * 1.0f / 5 / logo.getHeight());// 调整logo大小
            localMatrix.postScale(f1, f1);
            // 作出选择缩放后的 logo 图
            logoBitmap = Bitmap.createBitmap(logo, 0, 0, logo.getWidth(), logo.getHeight(), localMatrix, true);
        }

        int lw = 0;
        int lh = 0;
        // Centres the scaled logo: for the 100x50 logo in 500x500, lx = 200 and ly = 225.
        if (logoBitmap != null) {
            lw = logoBitmap.getWidth();
            lh = logoBitmap.getHeight();
            // logo 显示位置是二维码的中间
            lx = (w - lw) / 2;
            ly = (h - lh) / 2;
        }

        Hashtable<EncodeHintType, Object> hst = new Hashtable<>();
        hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
        // Level H lets a reader recover the modules hidden under the logo.
        hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hst.put(EncodeHintType.MARGIN, 0);
        try {
            BitMatrix bitMatrix = new MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE, w, h, hst);
            // Pixels are stored row by row, so (x, y) is at index y * w + x, matching the stride w
            // passed to setPixels.
            int[] pixels = new int[w * h];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    if (x >= lx && x < lx + lw && y >= ly && y < ly + lh) {
                        int pixel = logoBitmap.getPixel(x - lx, y - ly);
                        // Only a pixel of exactly 0 (fully transparent black) shows the code
                        // through; any other logo pixel, including partly transparent ones, is
                        // copied as is.
                        if (pixel == 0) {
                            if (bitMatrix.get(x, y)) {
                                pixel = 0xff000000;
                            } else {
                                pixel = 0xffffffff;
                            }
                        }
                        pixels[y * w + x] = pixel;
                        continue;
                    }
                    if (bitMatrix.get(x, y)) {
                        pixels[y * w + x] = 0xff000000;
                    } else {
                        pixels[y * w + x] = 0xffffffff;
                    }
                }
            }
            Bitmap desBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            desBitmap.setPixels(pixels, 0, w, 0, 0, w, h);
            return desBitmap;
        } catch (WriterException e) {
            // The exception is printed to standard output and the method falls through to return
            // null.
            System.out.print(e);
        }
        return null;
    }

}
