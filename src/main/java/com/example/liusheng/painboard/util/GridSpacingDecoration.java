/*
 * Adds pixel spacing around the items of a two-column RecyclerView grid.
 */
package com.example.liusheng.painboard.util;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every item gets bottom spacing, and only adapter positions 0 and 1, the first row, also
        // get top spacing.
        outRect.bottom = spacing;
        int  position = parent.getChildAdapterPosition(view);
        if(position == 0 || position == 1){
            outRect.top = spacing;
        }

        // Even positions are the left column and get only a left gap. Odd positions get both left
        // and right gaps, so a 20 px gap lies between the columns and at each outer edge.
        if(position % 2 == 0){
            outRect.left = spacing;
        }else{
            outRect.left = outRect.right = spacing;
        }
    }

    /**
     * Raw pixels, not density-scaled.
     */
    int spacing = 20;  //单位px
}
