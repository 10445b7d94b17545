/*
 * Drives the feed list on the main screen against the backend. The first page holds five posts,
 * and scrolling to the last row asks for the next page; the tests cover a page with posts, an
 * empty page, a refused request and a cut-off one. openFeed must run first because it sets main
 * and feed, and row waits for a view holder before reading any cell. Likes are checked signed in,
 * where the count, the heart and the feed_likes table change, and signed out, where only a sign-in
 * message appears.
 */
package com.prisario.santasa.feed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.prisario.santasa.R;
import com.prisario.santasa.StandInHost;
import com.prisario.santasa.feed.ui.detail.FeedDetailActivity;
import com.prisario.santasa.landingactivity.MainActivity;
import com.prisario.santasa.utilities.PrefManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The feed's pages, the comment button, likes and the sign-in a like needs. */
public class FeedFragmentTest extends StandInHost {

    private MainActivity main;
    private RecyclerView feed;

    private void openFeed() {
        main = Robolectric.setupActivity(MainActivity.class);
        feed = main.findViewById(R.id.feed_rv);
        // Five rows is the first page here; later tests compare counts with it to tell whether a
        // page was added.
        waitUntil(() -> feed.getAdapter().getItemCount() == 5);
    }

    private View row(int position, int id) {
        // Rows that are not laid out have no view holder, so this waits for one; callers scroll
        // first when the row is far down.
        waitUntil(() -> feed.findViewHolderForAdapterPosition(position) != null);
        return feed.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void firstPageShowsTheNewestPostsAndScrollingLoadsTheNext() {
        openFeed();
        assertEquals("Thank you to every nurse on International Nurses Day.",
                ((TextView) row(0, R.id.post_tv)).getText().toString());
        assertEquals("Asha Rao", ((TextView) row(0, R.id.poster_name_tv)).getText().toString());
        row(0, R.id.comment_ibtn).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(FeedDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Row 0 is the newest post, and its id reaches the detail screen through this extra.
        assertEquals("7", detail.getStringExtra("feed_id_feed_detail"));

        feed.scrollToPosition(4);
        // Reaching row 4, the last of five, asks for the next page; seven rows means two posts
        // were added.
        waitUntil(() -> feed.getAdapter().getItemCount() == 7);
        feed.scrollToPosition(6);
        assertEquals("The new cardiology wing opens next Monday.",
                ((TextView) row(6, R.id.post_tv)).getText().toString());
    }

    @Test
    public void nextPageThatFindsNoPostsKeepsTheFeedAndFreesIt() {
        openFeed();
        // Adding an empty feeds array makes the next page request return no posts.
        backend.data.add("feeds", new JsonArray());
        feed.scrollToPosition(4);
        // The test waits for feed_more_status in the preferences to become -1, the value stored
        // once a page comes back with no posts, instead of waiting on the list.
        waitUntil(() -> PrefManager.getInstance(main).getInt("feed_more_status", 0) == -1);

        assertEquals(5, feed.getAdapter().getItemCount());
        // block_view must be hidden again, or the feed would stay covered after the load ended.
        assertEquals(View.GONE, main.findViewById(R.id.block_view).getVisibility());
    }

    @Test
    public void nextPageTheServerRefusesFreesTheFeedAndSaysSo() {
        openFeed();
        backend.fail("get_feeds");
        feed.scrollToPosition(4);
        waitUntil(() -> ShadowToast.shownToastCount() == 1);

        assertEquals(main.getString(R.string.conn_error), ShadowToast.getTextOfLatestToast());
        assertEquals(5, feed.getAdapter().getItemCount());
        assertEquals(View.GONE, main.findViewById(R.id.block_view).getVisibility());
    }

    @Test
    public void nextPageCutOffDropsItsLoadingRow() {
        openFeed();
        // After backend.drop the request is cut off; the toast marks the failure, and a count back
        // at five shows the loading row added for the next page was removed.
        backend.drop("get_feeds");
        feed.scrollToPosition(4);
        waitUntil(() -> ShadowToast.shownToastCount() == 1);

        assertEquals(5, feed.getAdapter().getItemCount());
    }

    @Test
    public void signedInLikeChangesTheCountAndTheHeart() {
        signInAs("31");
        openFeed();
        assertEquals("1 likes", ((TextView) row(0, R.id.like_tv)).getText().toString());
        row(0, R.id.favorite_ibtn).performClick();

        waitUntil(() -> ((TextView) row(0, R.id.like_tv)).getText().toString().equals("2 likes"));
        assertEquals(R.drawable.ic_favorite_red_fill_24dp,
                shadowOf(((ImageButton) row(0, R.id.favorite_ibtn)).getDrawable()).getCreatedFromResId());
        // feed_likes starts with two rows, as the signed-out test shows, so three means exactly
        // one like was stored.
        assertEquals(3, backend.table("feed_likes").size());
    }

    @Test
    public void signedOutLikeAsksToSignIn() {
        openFeed();
        row(0, R.id.favorite_ibtn).performClick();

        assertEquals(feed.getContext().getString(R.string.login_like_msg), dialogMessage());
        // Still two: a signed-out tap writes nothing.
        assertEquals(2, backend.table("feed_likes").size());
    }
}
