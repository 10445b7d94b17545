/*
 * Spaces RecyclerView rows with the full offset on the left and right and half of it above and
 * below. Neighbouring rows therefore sit about one offset apart, the same as the side margins.
 */
package com.prisario.santasa.utilities;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class LinearItemOffsetDecoration extends RecyclerView.ItemDecoration {

    private int mItemOffset;

    public LinearItemOffsetDecoration(int itemOffset) {
        mItemOffset = itemOffset;
    }

    /**
     * Turns a dimension resource into pixels and hands the result to the pixel constructor.
     */
    public LinearItemOffsetDecoration(@NonNull Context context, @DimenRes int itemOffsetId) {
        this(context.getResources().getDimensionPixelSize(itemOffsetId));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // An offset of 10 gives 5 above and 5 below, so rows are 10 apart; an odd offset of 7
        // truncates to 3 each, so rows are 6 apart.
        outRect.set(mItemOffset, mItemOffset / 2, mItemOffset, mItemOffset / 2);
    }
}
