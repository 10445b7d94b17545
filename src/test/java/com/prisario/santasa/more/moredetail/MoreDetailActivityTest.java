/*
 * Walks the "more" categories and their menus. A category opened from the grid starts
 * MoreDetailActivity, a menu item shows a list of section rows, and the tests read the rows'
 * visible texts. The tests also check that a reused row shows the fields of the item it is bound
 * to next, and that a gallery image opens SectionDetailFragment with its bitmap. A download is
 * expected to be written under Downloads and opened through a content uri, or to open nothing when
 * the file cannot be written. openCategory builds a new main screen on each call, so each row
 * check starts from a newly opened category.
 */
package com.prisario.santasa.more.moredetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.prisario.santasa.R;
import com.prisario.santasa.StandInHost;
import com.prisario.santasa.landingactivity.MainActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/** A category's menu, each section type's rows, a gallery image's detail and a download. */
public class MoreDetailActivityTest extends StandInHost {

    /** Opens the category at this place of the "more" grid, as a tap on it does. */
    private static MoreDetailActivity openCategory(int position) {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(3);
        RecyclerView grid = main.findViewById(R.id.more_rv);
        waitUntil(() -> grid.findViewHolderForAdapterPosition(position) != null);
        // Taps the grid cell and builds the detail screen from the intent that tap started.
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        return Robolectric.buildActivity(MoreDetailActivity.class, shadowOf(main).getNextStartedActivity())
                .setup().get();
    }

    /** Opens the menu item at this place and gives its first section row. */
    private static View openMenuItem(MoreDetailActivity detail, int position) {
        RecyclerView menu = detail.findViewById(R.id.recyclerview);
        waitUntil(() -> menu.findViewHolderForAdapterPosition(position) != null);
        menu.findViewHolderForAdapterPosition(position).itemView.performClick();
        // section_rv exists only once the menu item's content is shown, so its presence is checked
        // before its first row is read.
        waitUntil(() -> detail.findViewById(R.id.section_rv) != null
                && ((RecyclerView) detail.findViewById(R.id.section_rv)).findViewHolderForAdapterPosition(0) != null);
        return ((RecyclerView) detail.findViewById(R.id.section_rv)).findViewHolderForAdapterPosition(0).itemView;
    }

    /** The texts a row shows, one a line. */
    private static String texts(View view) {
        if (view instanceof TextView) {
            // Hidden text views add nothing, so the result lists only visible texts, each followed
            // by a newline; a title "A" over a hidden "B" gives "A\n".
            return view.getVisibility() == View.VISIBLE ? ((TextView) view).getText() + "\n" : "";
        }
        StringBuilder texts = new StringBuilder();
        // Nested groups are walked in child order, and a view that is neither a TextView nor a
        // ViewGroup gives an empty string.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }

    @Test
    public void eachSectionTypeShowsItsRows() {
        // One array per category and one entry per menu item, each the text expected in that
        // item's first row; null means the item is opened but its text is not checked.
        String[][] rows = {
                {"Since 1998", "Dr Asha Rao", "Lata M."},
                {null, "A day at the hospital"},
                {"Hospital wins care award", "Admission form", "https://www.hospital.example/visiting-hours"}};
        for (int category = 0; category < rows.length; category++) {
            for (int item = 0; item < rows[category].length; item++) {
                MoreDetailActivity detail = openCategory(category);
                View row = openMenuItem(detail, item);
                if (rows[category][item] != null) {
                    // The row's texts are the failure message, so a mismatch shows what the row
                    // held, and the added newline stops a match on only part of a line.
                    assertTrue(texts(row), texts(row).contains(rows[category][item] + "\n"));
                }
            }
        }
        MoreDetailActivity detail = openCategory(1);
        assertEquals("Gallery", ((Toolbar) detail.findViewById(R.id.toolbar)).getTitle().toString());
        // Menu item 1 of the second category holds a video row, and its thumbnail opens the video
        // link.
        openMenuItem(detail, 1).findViewById(R.id.youtube_thumb).performClick();
        assertEquals("https://www.youtube.com/watch?v=hospital01",
                shadowOf(detail).getNextStartedActivity().getDataString());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void reusedProfileAndAboutRowsShowTheirNextItemsFields() {
        // Edits the first category's menu in the backend data before anything loads, so the added
        // rows are served with it.
        JsonArray menu = backend.data.getAsJsonArray("app_sections").get(0).getAsJsonObject().getAsJsonArray("menu_items");
        for (int item = 0; item < 2; item++) {
            JsonArray rows = menu.get(item).getAsJsonObject().getAsJsonArray("section_data");
            // A copy of the first row, with title, sub title and description blanked, is appended
            // as a second row.
            JsonObject bare = rows.get(0).getAsJsonObject().deepCopy();
            for (String field : new String[]{"title", "sub_title", "description"}) {
                bare.addProperty(field, "");
            }
            rows.add(bare);

            RecyclerView sections = (RecyclerView) openMenuItem(openCategory(0), item).getParent();
            RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = sections.getAdapter();
            // One holder is bound first to the blank row 1 and then to row 0, as a recycled view
            // would be; it must then show row 0's fields with nothing left blank from row 1.
            RecyclerView.ViewHolder row = adapter.createViewHolder(sections, adapter.getItemViewType(1));
            adapter.bindViewHolder(row, 1);
            adapter.bindViewHolder(row, 0);
            String[] texts = {"Since 1998\nCaring for Santa Ana\nFrom a ten-bed clinic to a 300-bed hospital.\n",
                    "Dr Asha Rao\nCardiology\nSenior consultant.\n"};
            // Each expected string lists the visible texts of that item's first row, in view
            // order.
            assertTrue(texts(row.itemView), texts(row.itemView).contains(texts[item]));
        }
    }

    @Test
    public void galleryImageOpensItsDetail() {
        MoreDetailActivity detail = openCategory(1);
        openMenuItem(detail, 0).performClick();
        // Clicking the gallery row puts SectionDetailFragment in the container, and the image view
        // exists only after that.
        waitUntil(() -> detail.getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                instanceof SectionDetailFragment);
        ImageView image = detail.findViewById(R.id.detail_gallery_iv);
        // Checking for a width of 64 waits for the served image itself rather than any drawable
        // shown before it loads.
        waitUntil(() -> image.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == 64);
        // The first pixel's color confirms the bitmap is that image.
        assertEquals(Color.rgb(46, 125, 50), ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(0, 0));
    }

    @Test
    public void downloadIsStoredUnderDownloadsAndOpened() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // As on a device, Downloads lies in the external storage.
        ShadowEnvironment.setExternalStorageDirectory(downloads.getParentFile().toPath());
        MoreDetailActivity detail = openCategory(2);
        openMenuItem(detail, 1).performClick();

        // The open intent is started only after the download completes, so the test waits until
        // one is queued.
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent open = shadowOf(app).getNextStartedActivity();
        // The file is opened through the app's provider uri under downloads, not through a file
        // uri.
        assertEquals("content://com.prisario.santasa.provider/downloads/admission-form.pdf", open.getDataString());
        assertEquals("application/pdf", open.getType());
        File file = new File(downloads, "admission-form.pdf");
        // The bytes on disk must match the served file.
        assertEquals("%PDF-1.4 admission form", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void downloadThatCannotBeStoredOpensNothing() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A folder already has the file's name in Downloads, so the file cannot be written.
        assertTrue(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "admission-form.pdf").mkdirs());
        MoreDetailActivity detail = openCategory(2);
        openMenuItem(detail, 1).performClick();

        // Fifty rounds of about 40 ms give the failed download about two seconds to finish before
        // the absence of any started activity is checked.
        for (int i = 0; i < 50; i++) {
            waitUntil(() -> true);
            Thread.sleep(40);
        }
        assertNull(shadowOf(app).peekNextStartedActivity());
    }
}
