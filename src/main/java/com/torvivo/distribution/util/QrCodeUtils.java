/*
 * Turns text into a QR code Bitmap. ZXing encodes the text in UTF-8 with high error correction
 * into a 300x300 matrix, addQuietZone crops that matrix to its dark modules plus a chosen margin,
 * and the result is painted pixel by pixel. Set modules become opaque black and the rest fully
 * transparent. Encoding failures are logged and return null.
 */
package com.torvivo.distribution.util;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.Hashtable;

/**
 * 二维码生成，格式转换
 */

public class QrCodeUtils {
    public static Bitmap createQrCode(String content) {
        Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);

        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");

        try {
            BitMatrix bitMatrix = new MultiFormatWriter().encode(content,
                    BarcodeFormat.QR_CODE, 300, 300, hints);

            // With a margin of 0 the bitmap covers only the code's own bounding box, so it can be
            // smaller than 300 pixels a side.
            bitMatrix = addQuietZone(bitMatrix, 0);

            int width = bitMatrix.getWidth();
            int height = bitMatrix.getHeight();
            int[] pixels = new int[width * height];

            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (bitMatrix.get(x, y))
                        pixels[y * width + x] = 0xff000000;

                    else
                        pixels[y * width + x] = 0x00ffffff;
                }
            }

            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            // 通过像素数组生成bitmap
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 裁去二维码原有的空白边框，并按 newQuietZone 重新留出边框
     */
    private static BitMatrix addQuietZone(BitMatrix original, int newQuietZone) {
        // getEnclosingRectangle gives the left, top, width and height of the dark area. With
        // newQuietZone 2 and an area 250 wide, the new matrix is 254 wide, and target column x
        // reads source column x - 2 + left.
        int totalQuietZone = newQuietZone * 2;
        int[] rec = original.getEnclosingRectangle();
        int width = rec[2] + totalQuietZone;
        int height = rec[3] + totalQuietZone;
        BitMatrix newBitMatrix = new BitMatrix(width, height);
        newBitMatrix.clear();
        for (int x = newQuietZone; x < width - newQuietZone; x++) {
            for (int y = newQuietZone; y < height - newQuietZone; y++) {
                if (original.get(x - newQuietZone + rec[0], y - newQuietZone + rec[1])) {
                    newBitMatrix.set(x, y);
                }
            }
        }
        return newBitMatrix;
    }
}
