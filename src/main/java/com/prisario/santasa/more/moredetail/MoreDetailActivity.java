/*
 * Hosts the more-detail screens in one fragment container. The starting DataItem comes as JSON in
 * the intent extra "app_section" and opens MenuItemFragment. Taps then replace it with
 * SectionItemFragment and then SectionDetailFragment, each added to the back stack. Fragments
 * reach the activity only through the callback interfaces it implements, which navigate, set the
 * toolbar title and recolor the toolbar from a loaded image.
 */
package com.prisario.santasa.more.moredetail;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.palette.graphics.Palette;

import com.prisario.santasa.R;
import com.prisario.santasa.more.model.DataItem;
import com.prisario.santasa.more.model.MenuItemsItem;
import com.prisario.santasa.more.model.SectionDataItem;
import com.prisario.santasa.more.moredetail.section.SectionItemFragment;
import com.google.gson.Gson;

import timber.log.Timber;

public class MoreDetailActivity extends AppCompatActivity implements
        OnMenuItemsClickFragmentInterface, OnTitleUpdateInterface, OnSectionItemClickedFragmentInterface, OnToolbarStyleUpdateInterface {

    private Toolbar toolbar;
    /**
     * Created in onCreate and reused by the click handlers to turn items into JSON fragment
     * arguments.
     */
    private Gson gson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_more_detail);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        gson = new Gson();

        String section = getIntent().getStringExtra("app_section");
        DataItem dataItem = gson.fromJson(section, DataItem.class);
        getSupportActionBar().setTitle(dataItem.getTitle());

        // Runs only on first creation: after recreation the fragment manager restores the existing
        // fragment, and adding another would stack a duplicate in the container.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();

            transaction.add(R.id.fragment_container,
                    MenuItemFragment.newInstance(gson.toJson(dataItem)));

            transaction.commit();
        }
    }

    @Override
    public void onMenuItemsClickedFragment(MenuItemsItem menuItemsItem) {
        //Go to next screen
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // Replacing and adding to the back stack means Back returns to the menu grid, whose view
        // is rebuilt.
        transaction.replace(R.id.fragment_container,
                SectionItemFragment.newInstance(gson.toJson(menuItemsItem)));
        transaction.addToBackStack(null);

        transaction.commit();
    }

    @Override
    public void onSectionItemClickedFragment(SectionDataItem sectionDataItem, String section) {
        //Go to next screen
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // The section string is passed as its own argument alongside the item JSON.
        transaction.replace(R.id.fragment_container,
                SectionDetailFragment.newInstance(gson.toJson(sectionDataItem), section));
        transaction.addToBackStack(null);

        transaction.commit();
    }

    @Override
    public void onBackPressed() {
        // The default handling pops one back-stack entry if there is one, otherwise it finishes
        // the activity.
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The Up arrow acts exactly like Back, stepping one screen back.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void updateTitle(String title) {
        // Guarded because fragments call this; toolbar is assigned in onCreate before any fragment
        // is added.
        if (toolbar != null) {
            toolbar.setTitle(title);
        }
    }

    /**
     * Sets the default colors at once and, for a non-null bitmap, overwrites them later from the
     * image's palette. Palette.generate with a listener works in the background, so the default
     * lines at the end run first and the palette colors land afterwards. With a null bitmap or no
     * vibrant swatch the defaults stay. For example, an image with both swatches gives the toolbar
     * the vibrant color and title color, and the status bar the dark vibrant color.
     */
    public void setToolbarColor(Bitmap bitmap) {

        int defaultToolbarBackground = ContextCompat.getColor(this, R.color.colorPrimary);
        int defaultStatusBarColor = ContextCompat.getColor(this, R.color.colorPrimaryDark);
        int defaultTitleTextColor = ContextCompat.getColor(this, android.R.color.white);

        if (bitmap != null) {
            Palette.from(bitmap).generate(palette -> {

                if ((palette == null) || palette.getVibrantSwatch() == null) {
                    return;
                }

                Timber.e("palette swatches %s", palette.getSwatches().toString());

                Palette.Swatch vibrantSwatch = palette.getVibrantSwatch();
                Palette.Swatch darkVibrantSwatch = palette.getDarkVibrantSwatch();


                if (toolbar != null) {
                    toolbar.setBackgroundColor(vibrantSwatch.getRgb());
                    toolbar.setTitleTextColor(vibrantSwatch.getTitleTextColor());

                    if (darkVibrantSwatch != null) {
                        setStatusBarColor(darkVibrantSwatch.getRgb());
                    } else  {
                        Timber.e("darkvibrantswatch is null");
                        setStatusBarColor(vibrantSwatch.getRgb());
                    }
                }
            });
        }

        toolbar.setBackgroundColor(defaultToolbarBackground);
        toolbar.setTitleTextColor(defaultTitleTextColor);
        setStatusBarColor(defaultStatusBarColor);
    }

    @Override
    public void updateToolbarStyle(Bitmap bitmap) {
        setToolbarColor(bitmap);
    }

    /**
     * Window.setStatusBarColor exists only from API 21; on older devices the status bar is left
     * unchanged.
     */
    private void setStatusBarColor(int statusBarColor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(statusBarColor);
        }
    }
}
