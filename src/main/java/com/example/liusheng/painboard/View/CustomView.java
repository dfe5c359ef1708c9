/*
 * Draws a round brush swatch whose look depends on state: concentric rings when selected,
 * otherwise the chosen image, otherwise a filled circle in color inside a ring. onSizeChanged sets
 * radius to half the width, while circle centres use half the height for both coordinates. The
 * setters store state and call postInvalidate so that onDraw picks it up.
 */
package com.example.liusheng.painboard.View;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class CustomView extends View {

    int width, height, radius;
    Paint paint;
    public int color = Color.BLACK;
    boolean selected = false;//点击画笔，使得View显示选中状态
    public Bitmap image;//自定义画笔显示选择的图片的样式

    public CustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setAntiAlias(true);
        paint.setDither(true);
    }

    private void drawImage(Canvas canvas) {
        // Scales the whole image into the box from (1, 1) to (2*radius - 2, 2*radius - 2), so a
        // radius of 40 gives a 77 x 77 box.
        Rect r = new Rect(1, 1, (radius - 1) * 2, (radius - 1) * 2);
        canvas.drawBitmap(image, null, r, paint);
    }

    private void drawSolidCircle(Canvas canvas) {
        paint.setColor(color);
        // A radius of 40 gives a filled disc of 30, and the 7-wide stroke at radius 36 spans 32.5
        // to 39.5, leaving a gap and staying inside the view edge.
        int solidRadius = radius - 7 - 2 - 1;//可以根据实际进行调整
        Point center = new Point(height / 2, height / 2);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(center.x, center.y, solidRadius, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(7);

        canvas.drawCircle(center.x, center.y, radius - 3 - 1, paint);
    }

    private void drawRings(Canvas canvas) {
        // Three filled discs with radii 3s, 2s and s are drawn largest first, so each smaller one
        // covers the middle of the last, giving colour, white and grey bands; radius 40 gives s =
        // 13 and radii 39, 26 and 13.
        int strokeWidth = radius / 3;
        Point center = new Point(height / 2, height / 2);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(color);
        canvas.drawCircle(center.x, center.y, strokeWidth * 3, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(center.x, center.y, strokeWidth * 2, paint);
        paint.setColor(Color.GRAY);
        canvas.drawCircle(center.x, center.y, strokeWidth, paint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Selection takes priority over an image, and an image over the plain colour.
        if (selected) {
            drawRings(canvas);
        } else if (image != null) {
            drawImage(canvas);
        } else {
            drawSolidCircle(canvas);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        width = w;
        height = h;
        radius = w / 2;
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void setColor(int color) {

        // Clearing image lets onDraw fall back to the solid circle in the new colour.
        this.image = null;
        this.color = color;
        this.postInvalidate();
    }

    public void setImage(Bitmap image) {
        this.image = image;
        this.postInvalidate();

    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
        this.postInvalidate();
    }
}
