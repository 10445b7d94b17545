package com.prisario.santasa.feed;

import android.view.View;

/**
 * Click callbacks from feed rows. The position is the adapter position of the tapped item, and the
 * view is the one that received the click.
 */
public interface OnFeedClickListener {

    /**
     * Feed on click listener for item click
     * @param view View for onclick
     * @param position Item position
     */
    void feedOnClick(View view, int position);

    /**
     * Like on click listener for like click
     * @param view View for onclick
     * @param position Item position
     */
    void likeOnClick(View view, int position);
}
