/*
 * Gives a view a rectangular background with its own radius per corner, a border and a fill
 * colour.
 */
package com.example.liusheng.painboard.util;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

public class ViewBackgrounds {

    public static void setRoundedBackground(View view,
                                            int topLeftRadius, int topRightRadius, int bottomRightRadius, int bottomLeftRadius,
                                            int strokeWidth, int strokeColor, int fillColor) {
        GradientDrawable gd = new GradientDrawable();
        gd.setShape(GradientDrawable.RECTANGLE);
        // Takes eight values, an x and a y radius for each corner, in the order top-left,
        // top-right, bottom-right, bottom-left. Passing the same value for both makes each corner
        // a circular arc.
        gd.setCornerRadii(new float[]{
                topLeftRadius, topLeftRadius,
                topRightRadius, topRightRadius,
                bottomRightRadius, bottomRightRadius,
                bottomLeftRadius, bottomLeftRadius
        });
        // Stroke width is in pixels. Each call builds a new drawable, so styled views never share
        // one background object.
        gd.setStroke(strokeWidth, strokeColor);
        gd.setColor(fillColor);
        view.setBackground(gd);
    }

}
