/*
 * Draws a bitmap whose center sits on a chosen point and which turns about that center a little
 * more on each draw call. The constructor works out the half sizes, setPosition turns the center
 * point into a top-left offset, and draw builds a fresh rotate-then-translate matrix every frame.
 */
package com.example.liusheng.painboard.View;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

public class    BitmapItem extends ShapeItem {
    public Matrix matrix;
    public Bitmap bitmap;
    public int halfWidth;
    public int halfHeight;

    public BitmapItem(Bitmap bitmap){
        this.bitmap = bitmap;
        matrix = new Matrix();
        paint.setColor(Color.RED);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);

        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        paint.setColor(Color.WHITE);
        paint.setShader(shader);

        // Integer halves used both to centre the bitmap and as the rotation pivot; a
        // 101-pixel-wide bitmap gives 50.
        this.halfWidth  = bitmap.getWidth() / 2;
        this.halfHeight = bitmap.getHeight() / 2;
    }

    /**
     * Stores the top-left corner that puts the bitmap's center on (posx, posy); a 100x60 bitmap
     * placed at (200, 300) gets an offset of (150, 270).
     */
    public void setPosition(float posx, float posy){
        this.anchorX = posx - halfWidth;
        this.anchorY = posy - halfHeight;

        this.offsetX = this.anchorX;
        this.offsetY = this.anchorY;
    }

    @Override
    public void draw(Canvas canvas){
        // The angle grows by rotationStep on every call, so the spin speed follows how often draw
        // runs, and the inherited alpha default of 100 is replaced by full opacity.
        rotation += rotationStep;
        alpha = 255;

        // Rotating about the pivot in the bitmap's own coordinates and only then translating keeps
        // the pivot at the bitmap's center; translating first would move the pivot away from it.
        this.matrix.reset();
        this.matrix.postRotate(this.rotation, this.halfWidth, this.halfHeight);
        this.matrix.postTranslate(this.offsetX, this.offsetY);

        paint.setAlpha(alpha);
        canvas.drawBitmap(bitmap, matrix, paint);
    }
}
