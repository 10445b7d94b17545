/*
 * Spaces RecyclerView items with half the offset on the left and right and the full offset on top
 * and bottom. Columns therefore sit about one offset apart, while rows sit two offsets apart.
 */
package com.prisario.santasa.utilities;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class GridItemOffsetDecorationHalf extends RecyclerView.ItemDecoration {

    private int mItemOffset;

    public GridItemOffsetDecorationHalf(int itemOffset) {
        mItemOffset = itemOffset;
    }

    /**
     * Resolves a dimension resource to a pixel size before delegating to the pixel constructor.
     */
    public GridItemOffsetDecorationHalf(@NonNull Context context, @DimenRes int itemOffsetId) {
        this(context.getResources().getDimensionPixelSize(itemOffsetId));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Integer division truncates odd values: an offset of 9 gives 4 on each side, so columns
        // are 8 apart horizontally and rows are 18 apart vertically.
        outRect.set(mItemOffset / 2, mItemOffset, mItemOffset / 2, mItemOffset);
    }
}
