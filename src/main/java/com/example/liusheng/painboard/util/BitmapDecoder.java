/*
 * Decodes a drawable resource in two passes to save memory: first it reads only the image size,
 * then it decodes the pixels at a power-of-two reduction.
 */
package com.example.liusheng.painboard.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapDecoder {

    public static Bitmap decodeSampledResource(Context context,
                                               int resId,
                                               int reqWidth,
                                               int reqHeight) {

        // 首先读取与位图有关的信息，而不解码
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // With this flag set, decodeResource fills outWidth and outHeight and returns null without
        // allocating any pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(),resId,options);

        // 重新计算是否更改大小
        options.inSampleSize = calculateInSampleSize(options,reqWidth,reqHeight);

        options.inJustDecodeBounds = false;
        // The second pass uses the computed inSampleSize and asks for an editable bitmap.
        options.inMutable = true;
        return BitmapFactory.decodeResource(context.getResources(),resId,options);
    }

    /**
     * Finds the largest power of two that keeps both halved sides at or above the target. For a
     * 200x200 source and a 20x20 target the halves are 100: the loop moves 1 to 2 to 4 to 8, stops
     * because 100/8 is 12, and returns 8, so the decoded image is 25x25.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {

        // 原始图片的宽高
        int height = options.outHeight;
        int width  = options.outWidth;
        int inSampleSize = 1;

        // A source no larger than the target on both sides keeps a sample size of 1 and is decoded
        // at full size.
        if (height > reqHeight || width > reqWidth) {

            // 计算比例
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // 下面的标准是保证最终图片的宽高不小于目标大小
            while ((halfHeight / inSampleSize) >= reqHeight
                    && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }
}
