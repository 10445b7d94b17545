/*
 * Launches the app through SplashActivity into MainActivity, moves the pager to index 5 and finds
 * the YouTubeListFragment among the attached fragments to test its recycler view. The first test
 * expects 5 rows with the newest first. Scrolling to the end must grow the list to 7 rows, a
 * further scroll must add none, and a thumbnail tap must open the video's watch address. The
 * second test expects an empty youtube_channel to give the channel_issue toast and an empty list.
 * The third checks that Utilities.DateToMillis reads a timestamp as UTC under another default
 * zone. openChannel must run first, since channel, title and scrollToTheEndUntil read main and
 * list.
 */
package com.prisario.santasa.youtubelist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.prisario.santasa.R;
import com.prisario.santasa.StandInHost;
import com.prisario.santasa.landingactivity.MainActivity;
import com.prisario.santasa.startup.SplashActivity;
import com.prisario.santasa.utilities.Constants;
import com.prisario.santasa.utilities.PrefManager;
import com.prisario.santasa.utilities.Utilities;

import java.time.Instant;
import java.util.TimeZone;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The hospital channel's videos, newest first, a page at a time. */
public class YouTubeListFragmentTest extends StandInHost {

    private MainActivity main;
    private RecyclerView list;

    /** Starts the app from its launcher, which stores the channel id, and opens the channel tab. */
    private void openChannel() {
        // The flag is stored through PrefManager before the splash is created, so it is already
        // set while SplashActivity runs.
        PrefManager.getInstance(RuntimeEnvironment.getApplication()).setBool(Constants.PREF_APP_INTRO, true);
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        // The test waits for the splash to finish so that the activity it starts, read on the next
        // line, has already been started.
        waitUntil(splash::isFinishing);
        // Robolectric records the splash's started intent but does not launch it, so the intent is
        // replayed into a new MainActivity.
        main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(5);
        // The fragment and its view appear only after the page change, so both are polled;
        // channel() returns null until then.
        waitUntil(() -> channel() != null && channel().getView() != null);
        list = channel().getView().findViewById(R.id.recycler_view);
    }

    /**
     * Returns the first attached YouTubeListFragment, or null when none is attached yet.
     */
    private Fragment channel() {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof YouTubeListFragment) {
                return fragment;
            }
        }
        return null;
    }

    private String title(int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.title_tv))
                .getText().toString();
    }

    /** Scrolls to the last row and waits until the list holds this many rows, the last one shown. */
    private void scrollToTheEndUntil(int rows) {
        // The test expects a scroll to the current last row to load the next page. The wait then
        // checks that the count reaches rows, for example 5 becoming 7.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitUntil(() -> list.getAdapter().getItemCount() == rows);
        // findViewHolderForAdapterPosition gives null for rows not laid out, so the new last row
        // is scrolled to and awaited before title() reads it.
        list.scrollToPosition(rows - 1);
        waitUntil(() -> list.findViewHolderForAdapterPosition(rows - 1) != null);
    }

    @Test
    public void channelPagesLoadAsTheListScrollsAndStopAtTheLast() {
        openChannel();
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 5
                && list.findViewHolderForAdapterPosition(0) != null);
        assertEquals("Hospital news 7", title(0));

        scrollToTheEndUntil(7);
        assertEquals("Hospital news 1", title(6));
        // The same target a second time: the count must stay at 7 because the last page is already
        // loaded, which the assertion below checks.
        scrollToTheEndUntil(7);
        waitUntil(() -> true);
        assertEquals(7, list.getAdapter().getItemCount());

        list.scrollToPosition(0);
        waitUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.youtube_thumb).performClick();
        // Row 0 is the newest video, so its tap must open the watch address built from chan00007.
        assertEquals("https://www.youtube.com/watch?v=chan00007", shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void withoutAChannelIdItSaysSo() {
        // youtube_channel is blanked in backend's basic_data before the app starts, so the
        // launcher stores an empty channel id.
        backend.data.getAsJsonObject("basic_data").addProperty("youtube_channel", "");
        openChannel();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(main.getString(R.string.channel_issue), ShadowToast.getTextOfLatestToast());
        // The adapter is still set but holds zero rows.
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void publishTimesAreReadInUtcWhereverTheDeviceIs() {
        TimeZone zone = TimeZone.getDefault();
        // Asia/Kolkata is UTC+05:30, so a parser that used the device zone would be off by five
        // and a half hours; the finally block restores the old zone for later tests.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        try {
            // Instant.parse reads the trailing Z as UTC, so the expected millis do not depend on
            // the default zone.
            assertEquals(Instant.parse("2026-11-07T10:00:00Z").toEpochMilli(),
                    Utilities.DateToMillis("2026-11-07T10:00:00.000Z"));
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
