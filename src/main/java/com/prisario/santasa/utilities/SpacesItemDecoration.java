/*
 * Converts the dimension resource to pixels once, in the constructor, and gives every item the
 * same offsets.
 */
package com.prisario.santasa.utilities;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Space above and below every item, and on its left and right unless turned off with
 * {@link #setPadHorizontal(boolean)}.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private boolean padHorizontal = true;

    public SpacesItemDecoration(@NonNull Context context, @DimenRes int spaceId) {
        // Rounds the dimension to whole pixels.
        space = context.getResources().getDimensionPixelSize(spaceId);
    }

    public void setPadHorizontal(boolean padHorizontal) {
        this.padHorizontal = padHorizontal;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
            @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int horizontal = padHorizontal ? space : 0;
        // Both neighbours add their own space, so a dimension of 8px leaves 16px between items and
        // 8px at the list's edges.
        outRect.set(horizontal, space, horizontal, space);
    }
}
