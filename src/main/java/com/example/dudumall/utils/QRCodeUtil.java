/*
 * Turns text into a QR code image file. ZXing encodes the content into a bit matrix, the matrix is
 * copied pixel by pixel into a black-and-white bitmap, and the bitmap is compressed as JPEG into
 * the given path. Encoding and I/O failures are logged and reported as false rather than thrown.
 */
package com.example.dudumall.utils;

import android.graphics.Bitmap;
import android.util.Log;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.EnumMap;
import java.util.Map;

/**
 * 生成二维码图片并保存到文件
 */
public class QRCodeUtil {
    private QRCodeUtil() {
    }

    /**
     * 把 content 编码成 widthPix × heightPix 的黑白二维码，以 JPEG 写到 filePath（所在目录须已存在）。
     * 写成功返回 true；编码或写文件失败返回 false。
     */
    public static boolean createQRImage(String content, int widthPix, int heightPix, String filePath) {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        // Level H recovers the most damage at the cost of a denser code; margin 1 keeps a
        // one-module quiet zone instead of ZXing's wider default.
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, widthPix, heightPix, hints);
        } catch (WriterException e) {
            Log.e("QRCodeUtil", "encode failed", e);
            return false;
        }
        // One int per pixel, row by row; 200 × 200 needs 40,000 ints.
        int[] pixels = new int[widthPix * heightPix];
        for (int y = 0; y < heightPix; y++) {
            for (int x = 0; x < widthPix; x++) {
                // Set bits become opaque black and clear bits opaque white, so the image has no
                // transparency for JPEG to lose.
                pixels[y * widthPix + x] = matrix.get(x, y) ? 0xff000000 : 0xffffffff;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(pixels, widthPix, heightPix, Bitmap.Config.ARGB_8888);

        FileOutputStream out = null;
        try {
            out = new FileOutputStream(filePath);
            // Quality 100 keeps compression blur on the module edges as low as JPEG allows;
            // compress's own false result is passed straight back.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            Log.e("QRCodeUtil", "write failed: " + filePath, e);
            return false;
        } finally {
            // Closed in finally so the file handle is released after success or failure.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
