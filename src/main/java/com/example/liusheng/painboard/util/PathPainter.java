/*
 * Keeps a path and the paint for it, so the stroke can be drawn again on any canvas. It holds
 * references, so later changes to the path or paint show on the next draw.
 */
package com.example.liusheng.painboard.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

public class PathPainter  {


    private Path path;
    private Paint paint;

    public PathPainter(Path path, Paint paint) {
        this.path = path;
        this.paint = paint;
    }

    public void draw(Canvas canvas) {
        canvas.drawPath(path, paint);
    }
}
