package com.quatatia.healthscreen.utility;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.Base64;

public class EscPosImageConverter {

    /**
     * Decodes a base64 image, scales it to 384 px wide, thresholds it to black and white, and
     * returns a GS v 0 raster command as uppercase hex, two characters per byte.
     */
    public static String base64ToEscPosHex(String base64Image) {
        byte[] decodedBytes = android.util.Base64.decode(base64Image, Base64.DEFAULT);
        Bitmap originalBitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);

        // 1. Resize the image to fit the thermal printer's width (usually 384px for 58mm or 576px for 80mm)
        int targetWidth = 384;
        float ratio = (float) targetWidth / originalBitmap.getWidth();
        // Height keeps the aspect ratio and is truncated. For example, an 800x1000 source gives a
        // ratio of 0.48 and a height of 480.
        int targetHeight = (int) (originalBitmap.getHeight() * ratio);
        Bitmap resizedBitmap = Bitmap.createScaledBitmap(originalBitmap, targetWidth, targetHeight, false);

        // 2. Convert to Monochrome (Black and White)
        Bitmap bwBitmap = Bitmap.createBitmap(resizedBitmap.getWidth(), resizedBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bwBitmap);
        // Drawn over white, as on paper, so transparent pixels are not read as black.
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(resizedBitmap, 0, 0, null);

        for (int y = 0; y < bwBitmap.getHeight(); y++) {
            for (int x = 0; x < bwBitmap.getWidth(); x++) {
                int pixel = bwBitmap.getPixel(x, y);
                // This is a plain channel average that ignores alpha. For example, (200, 100, 30)
                // averages 110 and prints black.
                int brightness = (Color.red(pixel) + Color.green(pixel) + Color.blue(pixel)) / 3;
                // Threshold of 128
                if (brightness < 128) {
                    bwBitmap.setPixel(x, y, Color.BLACK);
                } else {
                    bwBitmap.setPixel(x, y, Color.WHITE);
                }
            }
        }

        // 3. Extract Raw Image Data into Bytes (1 bit per pixel)
        int width = bwBitmap.getWidth();
        int height = bwBitmap.getHeight();

        // 384 divides evenly by 8, so each row packs into exactly 48 bytes with no leftover
        // columns.
        int widthBytes = width / 8;

        // ESC/POS GS v 0 Raster Image Header
        // GS v 0 m xL xH yL yH d1...dk
        byte[] header = new byte[]{
                0x1D, 0x76, 0x30, 0x00, // GS v 0 m
                (byte) (widthBytes & 0xff), (byte) ((widthBytes >> 8) & 0xff),      // xL xH
                (byte) (height & 0xff), (byte) ((height >> 8) & 0xff)                // yL yH
        };

        // Bytes are stored row by row, 48 per row, matching the xL/xH and yL/yH counts in the
        // header.
        byte[] imageData = new byte[widthBytes * height];
        int byteIndex = 0;

        for (int y = 0; y < height; y++) {
            for (int xByte = 0; xByte < widthBytes; xByte++) {
                int byteVal = 0;
                for (int bit = 0; bit < 8; bit++) {
                    int x = (xByte * 8) + bit;
                    int pixel = bwBitmap.getPixel(x, y);
                    // An exact match works because the loop above wrote only pure BLACK or WHITE.
                    boolean isBlack = (pixel == Color.BLACK);

                    // Map pixel to bit (1 means black, 0 means white/no print)
                    if (isBlack) {
                        // The leftmost pixel of each group of 8 goes in the most significant bit,
                        // so x=0 sets 0x80.
                        byteVal |= (1 << (7 - bit));
                    }
                }
                imageData[byteIndex++] = (byte) byteVal;
            }
        }

        // Combine header and image data
        byte[] fullCommand = new byte[header.length + imageData.length];
        System.arraycopy(header, 0, fullCommand, 0, header.length);
        System.arraycopy(imageData, 0, fullCommand, header.length, imageData.length);

        // Convert bytes to Hex String
        StringBuilder hexString = new StringBuilder();
        for (byte b : fullCommand) {
            // %X on a Byte prints negative values in unsigned form, so (byte) 0x80 gives "80".
            hexString.append(String.format("%02X", b));
        }

        return hexString.toString();
    }
}
