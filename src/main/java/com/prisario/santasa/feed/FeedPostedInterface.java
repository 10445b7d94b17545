package com.prisario.santasa.feed;

/**
 * Callback fired once a new feed post has been submitted, so the listener can refresh.
 */
public interface FeedPostedInterface {

    /**
     * On feed posted
     */
    void onFeedPosted();
}
