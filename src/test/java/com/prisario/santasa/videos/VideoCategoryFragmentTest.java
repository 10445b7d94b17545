/*
 * Drives MainActivity under Robolectric to the pager page at index 4 and checks the video
 * categories. The first test reads a category title, taps a category and opens VideoDetailActivity
 * from the intent that tap started, then checks that a video's thumbnail and share button start
 * intents carrying its YouTube watch address. The second test expects the category list hidden and
 * the connection-error text shown after backend.fail("youtube_data"). Each test builds its own
 * activity through openVideos, so main only ever holds the running test's MainActivity.
 */
package com.prisario.santasa.videos;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.prisario.santasa.R;
import com.prisario.santasa.StandInHost;
import com.prisario.santasa.landingactivity.MainActivity;
import com.prisario.santasa.videos.detail.VideoDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The video categories, a category's videos, playing and sharing one. */
public class VideoCategoryFragmentTest extends StandInHost {

    private MainActivity main;

    private void openVideos() {
        // setupActivity takes the activity through create, start and resume, so the pager and its
        // pages exist before the page is switched.
        main = Robolectric.setupActivity(MainActivity.class);
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(4);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void aCategorysVideosPlayAndShare() {
        openVideos();
        RecyclerView categories = main.findViewById(R.id.video_cat_rv);
        // The list fills only after its data loads, so the holder is polled. The tap below uses
        // position 0 without a wait of its own, relying on it being laid out once position 1 is.
        waitUntil(() -> categories.findViewHolderForAdapterPosition(1) != null);
        assertEquals("Children", text(categories.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cat_title_tv)));

        categories.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Robolectric records but does not launch the intent main started. It is fed into
        // buildActivity, and setup runs the detail screen's lifecycle with that intent.
        VideoDetailActivity detail = Robolectric.buildActivity(VideoDetailActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // The action bar title comes from the category tapped at position 0.
        assertEquals("Heart health", detail.getSupportActionBar().getTitle().toString());
        RecyclerView videos = detail.findViewById(R.id.video_cat_item_rv);
        waitUntil(() -> videos.findViewHolderForAdapterPosition(1) != null);
        View second = videos.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("After a bypass", text(second.findViewById(R.id.title_tv)));

        second.findViewById(R.id.youtube_thumb).performClick();
        // The thumbnail tap starts a view intent whose data string is the second video's watch
        // address.
        assertEquals("https://www.youtube.com/watch?v=heart00002", shadowOf(detail).getNextStartedActivity().getDataString());
        second.findViewById(R.id.share_ibn).performClick();
        // The share button starts a chooser, so the shared text sits in the intent wrapped under
        // EXTRA_INTENT, not in the started intent itself.
        Intent share = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://www.youtube.com/watch?v=heart00002", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void failedLoadShowsTheErrorPanel() {
        backend.fail("youtube_data");
        openVideos();
        // The test polls the list's visibility because the failed load shows up only after
        // openVideos returns.
        waitUntil(() -> main.findViewById(R.id.video_cat_rv).getVisibility() == View.GONE);
        // The text is compared with the resource string, so the test holds under any locale.
        assertEquals(main.getString(R.string.conn_error), text(main.findViewById(R.id.wifi_layout_desc)));
    }
}
