/*
 * Shows one SectionDataItem's image and, once it loads, hands the bitmap to the host so the
 * toolbar takes its colors from it. The item arrives as JSON in the arguments set by newInstance
 * and is parsed in onCreateView after the image view is looked up. setImage then starts a Picasso
 * load into a Target held by this fragment. The host must implement the title and toolbar-style
 * callbacks, which onAttach checks.
 */
package com.prisario.santasa.more.moredetail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.prisario.santasa.R;
import com.prisario.santasa.more.model.SectionDataItem;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import timber.log.Timber;

public class SectionDetailFragment extends Fragment {

    public static final String SECTION_DETAIL_DATA = "section_detail_data";
    public static final String SECTION_DETAIL_TYPE = "section_detail_type";
    private ImageView sectionDetailIv;
    /** Picasso keeps its target only weakly; this field holds it until the image arrives. */
    private Target imageTarget;
    private SectionDataItem sectionItem;
    private OnTitleUpdateInterface onTitleUpdateInterface;
    private OnToolbarStyleUpdateInterface onToolbarStyleUpdateInterface;

    public SectionDetailFragment() {
    }

    /**
     * Both values go into the arguments as strings, so the system can rebuild the fragment with
     * the same data.
     */
    public static SectionDetailFragment newInstance(String sectionDataItem, String section) {

        SectionDetailFragment fragment = new SectionDetailFragment();
        Bundle args = new Bundle();
        args.putString(SECTION_DETAIL_DATA, sectionDataItem);
        args.putString(SECTION_DETAIL_TYPE, section);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_section_detail, container, false);
        // Must run before initialize, since setImage writes into the image view found here.
        initViews(view);
        Bundle bundle = getArguments();

        String sectionItemJson = bundle.getString(SECTION_DETAIL_DATA);
        sectionItem = new Gson().fromJson(sectionItemJson, SectionDataItem.class);

        Timber.e(sectionItem.getUrl());

        initialize(view);

        return view;
    }

    private void initViews(View view) {
        sectionDetailIv = view.findViewById(R.id.detail_gallery_iv);
    }

    private void initialize(View view) {
        setImage();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // Both checks throw at attach time, so a host lacking either interface fails before any
        // view is built.
        if (context instanceof OnTitleUpdateInterface) {
            onTitleUpdateInterface = (OnTitleUpdateInterface)context;
        } else {
            throw new ClassCastException(context.toString()
                    + " must implement MyListFragment.OnItemSelectedListener");
        }

        if (context instanceof OnToolbarStyleUpdateInterface) {
            onToolbarStyleUpdateInterface = (OnToolbarStyleUpdateInterface)context;
        } else {
            throw new ClassCastException(context.toString()
                    + " must implement OnToolbarStyleUpdateInterface");
        }
    }

    /**
     * With an empty or null URL no load starts and the broken-image icon shows, leaving the
     * toolbar colors unchanged.
     */
    private void setImage() {
        if (!TextUtils.isEmpty(sectionItem.getUrl())) {
            Picasso.get()
                    .load(sectionItem.getUrl())
                    .placeholder(getResources().getDrawable(R.drawable.ic_image_black_24dp))
                    .error(getResources().getDrawable(R.drawable.ic_broken_image_black_24dp))
                    .into(imageTarget = new Target() {
                        @Override
                        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                            sectionDetailIv.setImageBitmap(bitmap);

                            // The activity sets its default colors first, then applies the palette
                            // colors from this bitmap when extraction finishes.
                            onToolbarStyleUpdateInterface.updateToolbarStyle(bitmap);
                        }

                        @Override
                        public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                            // On failure Picasso passes the broken-image error drawable set above,
                            // and the toolbar keeps its defaults.
                            sectionDetailIv.setImageDrawable(errorDrawable);
                        }

                        @Override
                        public void onPrepareLoad(Drawable placeHolderDrawable) {
                            // Called before the load starts, with the placeholder image drawable
                            // set above.
                            sectionDetailIv.setImageDrawable(placeHolderDrawable);
                        }
                    });
        } else {
            sectionDetailIv.setImageResource(R.drawable.ic_broken_image_black_24dp);
        }
    }
}
