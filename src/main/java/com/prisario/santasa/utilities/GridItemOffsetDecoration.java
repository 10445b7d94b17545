/*
 * Adds the same pixel gap on all four sides of every RecyclerView item. Because each neighbour
 * adds its own margin, items end up twice as far apart from each other as from the list edge.
 */
package com.prisario.santasa.utilities;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class GridItemOffsetDecoration extends RecyclerView.ItemDecoration {

    private int mItemOffset;

    public GridItemOffsetDecoration(int itemOffset) {
        mItemOffset = itemOffset;
    }

    /**
     * Converts a dimension resource to whole pixels for the current screen density, then reuses
     * the pixel constructor.
     */
    public GridItemOffsetDecoration(@NonNull Context context, @DimenRes int itemOffsetId) {
        this(context.getResources().getDimensionPixelSize(itemOffsetId));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // With an offset of 8, two adjacent items sit 16 pixels apart, while the outer items sit 8
        // pixels from the edge.
        outRect.set(mItemOffset, mItemOffset, mItemOffset, mItemOffset);
    }
}
