/*
 * Checks the post detail screen reached by tapping the first feed row. The screen shows the post
 * text and its two comments. A typed comment is sent, appears as a third row and is stored in the
 * backend's feed_comments table, while an empty comment is refused with a message and stored
 * nowhere. openNewestPost builds the main activity, clicks row 0 and starts FeedDetailActivity
 * from the intent that click produced, so both tests depend on the feed loading first.
 */
package com.prisario.santasa.feed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prisario.santasa.R;
import com.prisario.santasa.StandInHost;
import com.prisario.santasa.feed.ui.detail.FeedDetailActivity;
import com.prisario.santasa.landingactivity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** A post's detail with its comments, and a new comment. */
public class FeedDetailActivityTest extends StandInHost {

    private FeedDetailActivity detail;
    private RecyclerView comments;

    /** Opens the newest post from the feed, as a tap on it does. */
    private void openNewestPost() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        RecyclerView feed = main.findViewById(R.id.feed_rv);
        // The row's view holder exists only once the feed has loaded and been laid out; clicking
        // before that would dereference null.
        waitUntil(() -> feed.findViewHolderForAdapterPosition(0) != null);
        feed.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The detail is started with the intent the click itself produced, so it gets exactly the
        // extras the feed passes.
        Intent intent = shadowOf(main).getNextStartedActivity();
        detail = Robolectric.buildActivity(FeedDetailActivity.class, intent).setup().get();
        comments = detail.findViewById(R.id.comment_rv);
        // Two is the number of comments the backend holds for this post before any test adds one,
        // and the later counts are measured against it.
        waitUntil(() -> comments.getAdapter() != null && comments.getAdapter().getItemCount() == 2);
    }

    @Test
    public void detailShowsThePostAndItsCommentsAndANewCommentAppears() {
        signInAs("31");
        openNewestPost();
        assertEquals("Thank you to every nurse on International Nurses Day.",
                ((TextView) detail.findViewById(R.id.post_tv)).getText().toString());

        ((EditText) detail.findViewById(R.id.comment_et)).setText("Get well soon");
        detail.findViewById(R.id.comment_btn).performClick();
        // Waiting on the adapter count confirms the list refreshed after posting before the
        // backend row at index 2, the third entry, is read.
        waitUntil(() -> comments.getAdapter().getItemCount() == 3);
        assertEquals("Your comment was added", dialogMessage());
        assertEquals("Get well soon", backend.table("feed_comments").get(2)
                .getAsJsonObject().get("comment").getAsString());
    }

    @Test
    public void emptyCommentIsNotSent() {
        signInAs("31");
        openNewestPost();
        detail.findViewById(R.id.comment_btn).performClick();

        assertEquals("Please enter comment before posting", dialogMessage());
        // Still two rows shows the click on an empty comment sent nothing.
        assertEquals(2, backend.table("feed_comments").size());
    }
}
