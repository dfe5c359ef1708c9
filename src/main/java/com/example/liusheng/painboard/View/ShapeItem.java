/*
 * Base for items drawn on a canvas. It holds one anti-aliased stroke paint, offset and anchor
 * coordinates, alpha and rotation state, and subclasses supply draw.
 */
package com.example.liusheng.painboard.View;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

public abstract class ShapeItem {
    public Paint paint;

    public float offsetX;
    public float offsetY;
    public float anchorX;
    public float anchorY;

    public int alpha = 100;
    public float rotation = 10;
    public float rotationStep = 30;

    Random random;

    protected ShapeItem(){
        paint = new Paint();
        paint.setFilterBitmap(true);
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.STROKE);

        // Called from the constructor, so the default step of 30 is always replaced before any
        // subclass code runs.
        randomize();
    }

    /**
     * Gives a new random step from 0 to 9 inclusive.
     */
    public void randomize(){
        random = new Random();
        this.rotationStep = random.nextInt(10);
        random.nextInt(150);
    }

    public abstract void draw(Canvas canvas);
}
