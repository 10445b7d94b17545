/*
 * LinearSnapHelper asks findSnapView which item to settle on and then asks
 * calculateDistanceToFinalSnap how far to scroll. Both are overridden here so items align by their
 * starts instead of their centres. A layout manager that is not linear gets the parent's choice of
 * view, but the distance is still measured to its start.
 */
package com.prisario.santasa.utilities;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Settles a scrolled list with an item's start at the list's start: the first visible item when
 * at least half of it shows, else the next one.
 */
public class StartSnapHelper extends LinearSnapHelper {

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager,
            @NonNull View targetView) {
        // An axis that cannot scroll keeps a distance of 0.
        int[] distance = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            distance[0] = distanceToStart(OrientationHelper.createHorizontalHelper(layoutManager), targetView);
        }
        if (layoutManager.canScrollVertically()) {
            distance[1] = distanceToStart(OrientationHelper.createVerticalHelper(layoutManager), targetView);
        }
        return distance;
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return super.findSnapView(layoutManager);
        }
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
        // NO_POSITION is returned when the list has no visible children.
        int first = linearLayoutManager.findFirstVisibleItemPosition();
        // At the end of the list there is nothing further to snap to.
        if (first == RecyclerView.NO_POSITION || linearLayoutManager
                .findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1) {
            return null;
        }
        View firstView = layoutManager.findViewByPosition(first);
        OrientationHelper helper = layoutManager.canScrollHorizontally()
                ? OrientationHelper.createHorizontalHelper(layoutManager)
                : OrientationHelper.createVerticalHelper(layoutManager);
        // Example: for a first item 200px long, an end at 120 passes, since 120 >= 100, and the
        // list scrolls back to that item's start. An end at 60 fails and moves on to the next
        // item.
        if (helper.getDecoratedEnd(firstView) >= helper.getDecoratedMeasurement(firstView) / 2) {
            return firstView;
        }
        // findViewByPosition returns null when the next item is not laid out, and a null view
        // means no snap.
        return layoutManager.findViewByPosition(first + 1);
    }

    private int distanceToStart(OrientationHelper helper, View targetView) {
        // Example: a start at 40 with 16px of padding gives 24, a forward scroll. A negative
        // result scrolls back.
        return helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
    }
}
