/*
 * Tests the doctors tab of MainActivity, reached by paging the ViewPager to index 1 and waiting
 * for the backend's 3 doctors. One test filters the list by typing into the search field, then
 * opens the one match's detail screen from the started intent and checks its name, Tuesday hours
 * and hidden video button. The other makes the doctors call fail during a refresh and checks that
 * the spinner stops, an error toast shows and the list keeps its earlier rows.
 */
package com.prisario.santasa.doctorslist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.prisario.santasa.R;
import com.prisario.santasa.StandInHost;
import com.prisario.santasa.doctordetail.DoctorDetail;
import com.prisario.santasa.landingactivity.MainActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The doctors tab, its search, and a doctor's page. */
public class DoctorsListFragmentTest extends StandInHost {

    private MainActivity main;
    private RecyclerView list;

    private void openDoctors() {
        main = Robolectric.setupActivity(MainActivity.class);
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(1);
        list = main.findViewById(R.id.recycler_view);
        // Waits until the fetch has filled the list with all three doctors before any test acts on
        // it.
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
    }

    @Test
    public void searchNarrowsTheListAndATapOpensTheDoctorsPageWithHisSchedule() {
        openDoctors();
        ((EditText) main.findViewById(R.id.search_view)).setText("NEURO");
        // Lets any delayed filtering run before the count is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        waitUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent intent = shadowOf(main).getNextStartedActivity();
        // The doctor id travels in the key_start_activity extra; 22 is the only doctor matching
        // the search.
        assertEquals("22", intent.getStringExtra("key_start_activity"));
        DoctorDetail detail = Robolectric.buildActivity(DoctorDetail.class, intent).setup().get();
        waitUntil(() -> true);
        assertEquals("Vikram Shetty", ((TextView) detail.findViewById(R.id.name_tv)).getText().toString());
        assertEquals("10:00 AM - 01:00 PM",
                ((TextView) detail.findViewById(R.id.schedule_tue_tv)).getText().toString().trim());
        // The video button is expected to be hidden for this doctor.
        assertEquals(View.GONE, detail.findViewById(R.id.video_btn).getVisibility());
    }

    @Test
    public void failedFetchStopsTheRefresh() {
        openDoctors();
        backend.fail("doctors");
        View refreshView = list;
        // Climbs from the list through its parents to the enclosing SwipeRefreshLayout; this
        // assumes one encloses the list, since the top view's null parent would end the climb with
        // an exception.
        while (!(refreshView instanceof SwipeRefreshLayout)) {
            refreshView = (View) refreshView.getParent();
        }
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) refreshView;
        // Index 1 among the fragments is taken to be the doctors tab, matching the pager page.
        DoctorsListFragment fragment = (DoctorsListFragment) main.getSupportFragmentManager().getFragments().get(1);
        // Turns the spinner on by hand and calls onRefresh directly, as a pull-to-refresh would.
        refresh.setRefreshing(true);
        fragment.onRefresh();

        waitUntil(() -> !refresh.isRefreshing());
        assertEquals(main.getString(R.string.conn_error), ShadowToast.getTextOfLatestToast());
        // A failed refresh must keep the doctors already shown.
        assertFalse(list.getAdapter().getItemCount() == 0);
    }
}
