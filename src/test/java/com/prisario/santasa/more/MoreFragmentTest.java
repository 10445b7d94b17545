/*
 * Opens the main screen's fourth page, the "more" tab, and checks what it loads from the backend.
 * It checks a four-item grid, social buttons that open a link only once settings are loaded and
 * only when a link is set, and the contact details screen with its map. openMore must run first
 * because it sets main, and loadedGrid then waits for the grid to fill. A refused load and an
 * offline start both show the error layout with different texts, and retry reloads once the
 * network is back.
 */
package com.prisario.santasa.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.prisario.santasa.R;
import com.prisario.santasa.StandInHost;
import com.prisario.santasa.landingactivity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The "more" tab's grid and social links, the contact details with their map, and retry. */
public class MoreFragmentTest extends StandInHost {

    private MainActivity main;

    private void openMore() {
        main = Robolectric.setupActivity(MainActivity.class);
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(3);
    }

    private RecyclerView loadedGrid() {
        RecyclerView grid = main.findViewById(R.id.more_rv);
        // Waits for both the count and row 3 to be laid out, so all four rows can be read.
        waitUntil(() -> grid.getAdapter().getItemCount() == 4 && grid.findViewHolderForAdapterPosition(3) != null);
        return grid;
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void gridAndSocialLinksComeFromTheStandIn() {
        installBrowser();
        // With pinterest_url removed from settings, the pin button has no link to open.
        backend.data.getAsJsonObject("settings").remove("pinterest_url");
        openMore();
        RecyclerView grid = loadedGrid();
        assertEquals("Gallery", text(grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cat_title_tv)));

        main.findViewById(R.id.tw_btn).performClick();
        assertEquals("https://twitter.example/hospital", shadowOf(main).getNextStartedActivity().getDataString());
        main.findViewById(R.id.pin_btn).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void loadTheServerRefusesSaysSoAndTheSocialButtonsWait() {
        installBrowser();
        backend.fail("app_section");
        openMore();
        // The error layout becomes visible once the refused request has returned.
        waitUntil(() -> main.findViewById(R.id.wifi_err_layout).getVisibility() == View.VISIBLE);

        assertEquals(main.getString(R.string.conn_error), text(main.findViewById(R.id.wifi_layout_desc)));
        main.findViewById(R.id.fb_btn).performClick();
        // The social buttons start nothing, because settings never loaded.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void contactDetailsShowTheMarkerAtTheSettingsPlace() {
        installBrowser();
        openMore();
        loadedGrid();
        main.findViewById(R.id.contact_details_btn).performClick();
        ContactDetailActivity contact = Robolectric.buildActivity(ContactDetailActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();

        // The two phone numbers are shown one per line.
        assertEquals("0800 100 200\n0800 100 300", text(contact.findViewById(R.id.phone_tv)));
        assertEquals("12 Lake Road, Santa Ana", text(contact.findViewById(R.id.addr_tv)));
        View map = contact.getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                .getChildFragmentManager().findFragmentById(R.id.map).getView();
        // The map view's text carries the marker title with its coordinates and the zoom; waiting
        // for zoom 17 means the map has been set up.
        waitUntil(() -> text(map).contains("zoom 17"));
        assertEquals(contact.getString(R.string.app_name) + " (12.9716, 77.5946)\nzoom 17", text(map));

        contact.findViewById(R.id.nav_btn).performClick();
        // The navigation uri uses the same coordinates in a geo query, labelled with the app's
        // name.
        assertEquals("geo:0,0?q=12.9716,77.5946(" + contact.getString(R.string.app_name) + ")",
                shadowOf(contact).getNextStartedActivity().getDataString());
    }

    @Test
    public void offlineLoadShowsRetryWhichReloads() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept so it can be restored before retry.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network, the tab shows the internet message instead of the connection
        // error.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        openMore();
        assertEquals(View.VISIBLE, main.findViewById(R.id.wifi_err_layout).getVisibility());
        assertEquals(main.getString(R.string.internet_msg), text(main.findViewById(R.id.wifi_layout_desc)));

        shadowOf(connectivity).setActiveNetworkInfo(network);
        main.findViewById(R.id.retry_btn).performClick();
        // Once the network is back, retry loads the grid and the error layout hides again.
        loadedGrid();
        assertEquals(View.GONE, main.findViewById(R.id.wifi_err_layout).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.content_ll).getVisibility());
    }
}
