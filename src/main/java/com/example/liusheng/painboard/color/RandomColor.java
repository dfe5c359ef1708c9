/*
 * Keeps the pen color in shared static fields: while enabled, each call stores a new random RGB in
 * currentColor; otherwise currentColor is returned unchanged.
 */
package com.example.liusheng.painboard.color;

import android.graphics.Color;

import java.util.Random;

/**
 * 随机颜色生成
 */
public class RandomColor  {
    public static boolean enabled = true;
    public static int currentColor = Color.RED;

    public static int generateRandomColor() {
        Random rand = new Random();
        if (enabled) {
            currentColor = Color.rgb(rand.nextInt(256), rand.nextInt(256), rand.nextInt(256));
        }
        return currentColor;
    }

}
