/*
 * Opens the profile pager for a signed-in user and checks its pages against the backend's data.
 * Account 31 gets four pages, while account 21 gets one, with the tab strip hidden. The helpers
 * find a page's root view by fragment class among the fragments the pager has attached, and count
 * a page's list rows through its adapter. The tests cover editing the name, opening a video
 * booking, and the records and purchases lists with their empty and failed states. They also cover
 * signing out.
 */
package com.prisario.santasa.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.prisario.santasa.R;
import com.prisario.santasa.StandInHost;
import com.prisario.santasa.profile.tab.bookings.BookedItemsFragment;
import com.prisario.santasa.profile.tab.emr.RecordsFragment;
import com.prisario.santasa.profile.tab.lab.PurchasedItemFragment;
import com.prisario.santasa.profile.tab.profile.ProfileFragment;
import com.prisario.santasa.startup.SplashActivity;
import com.prisario.santasa.utilities.Constants;
import com.prisario.santasa.utilities.PrefManager;
import com.prisario.santasa.utilities.RealmUtils;
import com.prisario.santasa.videocalling.CallOptionsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The profile's tabs, the user's edit, bookings, records, purchases and sign-out. */
public class ProfileViewPagerActivityTest extends StandInHost {

    /**
     * Set by open and read by every helper, so open must run before tab or any view lookup.
     */
    private ProfileViewPagerActivity activity;

    private void open(String userId) {
        signInAs(userId);
        activity = Robolectric.setupActivity(ProfileViewPagerActivity.class);
        waitUntil(() -> true);
    }

    /**
     * Returns the view of the first attached fragment of the given class. If none is attached it
     * throws an AssertionError carrying the class's simple name, which fails the test with that
     * name.
     */
    private View tab(Class<? extends Fragment> tab) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError(tab.getSimpleName());
    }

    /**
     * Expects the list to have an adapter already; the count is read from it directly.
     */
    private static int rows(View tab, int list) {
        return ((RecyclerView) tab.findViewById(list)).getAdapter().getItemCount();
    }

    @Test
    public void patientGetsFourTabsAndDoctorOnlyTheProfile() {
        open("31");
        ViewPager pager = activity.findViewById(R.id.pager);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals("Purchases", pager.getAdapter().getPageTitle(2));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tabs).getVisibility());

        // Leaves the first account's screen before opening another as user 21, and the second open
        // replaces the activity field.
        activity.onExitButtonPressed();
        open("21");
        pager = activity.findViewById(R.id.pager);
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals(View.GONE, activity.findViewById(R.id.tabs).getVisibility());
    }

    @Test
    public void editReachesTheStandInAndShows() {
        open("31");
        View profile = tab(ProfileFragment.class);
        ((EditText) profile.findViewById(R.id.first_name_et)).setText("Ravindra");
        profile.findViewById(R.id.update_btn).performClick();

        // Waits on the shown full name, which joins the edited first name with the existing last
        // name. Only then are the backend row and the confirmation dialog checked.
        waitUntil(() -> ((TextView) profile.findViewById(R.id.name_tv)).getText().toString().equals("Ravindra Kumar"));
        assertEquals("Ravindra", backend.find("users", "user_id", "31").get("firstname").getAsString());
        assertEquals("Your profile is updated", dialogMessage());
    }

    @Test
    public void bookingsListTheVideoBookingWhichOpensCallOptions() {
        open("31");
        RecyclerView bookings = tab(BookedItemsFragment.class).findViewById(R.id.booking_rv);
        // Both a count of two bookings and a bound first row are needed before the row's icon can
        // be read and the row clicked.
        waitUntil(() -> bookings.getAdapter().getItemCount() == 2 && bookings.findViewHolderForAdapterPosition(0) != null);
        assertEquals(View.VISIBLE, bookings.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.video_call_icon).getVisibility());
        bookings.findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent options = shadowOf(activity).getNextStartedActivity();
        assertEquals(CallOptionsActivity.class.getName(), options.getComponent().getClassName());
        // The first booking's channel id and guest name travel as extras to the call options
        // screen.
        assertEquals("APT1", options.getStringExtra("video_channelId"));
        assertEquals("Asha Rao", options.getStringExtra("video_guest_name"));
    }

    @Test
    public void recordsAndPurchasesListTheStandInsEntries() {
        open("31");
        // User 31 has two records and one purchase. Both counts sit in one wait condition, so the
        // test passes only once both tabs have loaded.
        waitUntil(() -> rows(tab(RecordsFragment.class), R.id.emr_rv) == 2
                && rows(tab(PurchasedItemFragment.class), R.id.purchased_item_rv) == 1);
    }

    @Test
    public void recordsShowTheEmptyStateAndPurchasesTheFailedOne() {
        // Index 1 goes before index 0 so the first removal does not shift the other row into a
        // different index.
        backend.table("emr_files").remove(1);
        backend.table("emr_files").remove(0);
        backend.fail("patient_products");
        open("31");
        View records = tab(RecordsFragment.class);
        View purchases = tab(PurchasedItemFragment.class);

        // Both tabs use the same error layout. Its description tells an empty list (no_files_msg)
        // apart from a failed call (conn_error).
        waitUntil(() -> records.findViewById(R.id.wifi_err_layout).getVisibility() == View.VISIBLE
                && purchases.findViewById(R.id.wifi_err_layout).getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.no_files_msg),
                ((TextView) records.findViewById(R.id.wifi_layout_desc)).getText().toString());
        assertEquals(activity.getString(R.string.conn_error),
                ((TextView) purchases.findViewById(R.id.wifi_layout_desc)).getText().toString());
    }

    @Test
    public void signOutClearsTheUserAndReturnsToTheLauncher() {
        open("31");
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(3);
        waitUntil(() -> true);
        shadowOf(activity).clickMenuItem(R.id.action_sign_out);

        assertFalse(RealmUtils.INSTANCE.isUserAvailable());
        // Reading with a default of true means a missing preference fails this check; sign-out
        // must write false.
        assertFalse(PrefManager.getInstance(activity).getBool(Constants.PREF_APP_INTRO, true));
        assertEquals(SplashActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
