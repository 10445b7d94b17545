/*
 * Shows one section of a detail screen. The fragment's arguments carry a JSON string, which Gson
 * turns into a MenuItemsItem in onCreateView. Its title goes to the host activity, and its
 * featured image, description and section data fill an image view, a text view and a grid
 * RecyclerView. The host must implement three callback interfaces, checked in onAttach, which runs
 * before onCreateView. Item clicks from the adapter are passed up to the host. A download click
 * stores the URL, asks for storage permission, and once it is granted queues a WorkManager job
 * that needs a network and carries the URL as input.
 */
package com.prisario.santasa.more.moredetail.section;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.prisario.santasa.R;
import com.prisario.santasa.more.model.MenuItemsItem;
import com.prisario.santasa.more.model.SectionDataItem;
import com.prisario.santasa.more.moredetail.OnSectionItemClickAdapterInterface;
import com.prisario.santasa.more.moredetail.OnSectionItemClickedFragmentInterface;
import com.prisario.santasa.more.moredetail.OnTitleUpdateInterface;
import com.prisario.santasa.more.moredetail.OnToolbarStyleUpdateInterface;
import com.prisario.santasa.more.moredetail.download.DownloadFileWorker;
import com.prisario.santasa.utilities.Utilities;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import timber.log.Timber;

public class SectionItemFragment extends Fragment implements
        OnSectionItemClickAdapterInterface {

    /**
     * Grid column count: gallery cells take one column and every other view type spans all three.
     */
    public static final int SPAN_COUNT = 3;
    ImageView featuredIv;
    OnToolbarStyleUpdateInterface onToolbarStyleUpdateInterface;
    private OnTitleUpdateInterface onTitleUpdateInterface;
    private OnSectionItemClickedFragmentInterface onSectionItemClickFragmentInterface;
    private Gson gson;
    /**
     * Filled in onCreateView; every setUp method reads it, so they can only run after the parse.
     */
    private MenuItemsItem menuItemsItem;
    private RecyclerView sectionDataRv;
    private TextView descTv;
    /**
     * Set on a download click and read later when the permission result arrives; kept across
     * recreation through onSaveInstanceState.
     */
    private String fileUrl;

    /**
     * The raw JSON goes in under "section_data", the same key onCreateView reads back, so the two
     * must change together.
     */
    public static SectionItemFragment newInstance(String sectionData) {
        SectionItemFragment sectionItemFragment = new SectionItemFragment();
        Bundle args = new Bundle();
        args.putString("section_data", sectionData);
        sectionItemFragment.setArguments(args);

        return sectionItemFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_section_data, container, false);

        // getArguments() returns null when the fragment was not built through newInstance, and
        // this line would then throw.
        String data = getArguments().getString("section_data");
        // A download asked for before recreation still knows its file.
        if (savedInstanceState != null) fileUrl = savedInstanceState.getString("file_url");
        // initViews must come before initialize, because every setUp method uses the view fields
        // it fills.
        initViews(rootView);
        gson = new Gson();
        menuItemsItem = gson.fromJson(data, MenuItemsItem.class);

        // The title callback was stored in onAttach, which always runs before this method.
        onTitleUpdateInterface.updateTitle(menuItemsItem.getTitle());
        initialize(rootView);
        return rootView;
    }

    private void initViews(View rootView) {
        sectionDataRv = rootView.findViewById(R.id.section_rv);
        featuredIv = rootView.findViewById(R.id.featured_iv);
        descTv = rootView.findViewById(R.id.desc_tv);
    }

    private void initialize(View rootView) {
        setUpFeaturedImage(rootView);
        setUpDescription(rootView);
        setUpRecyclerView(rootView);
    }

    /**
     * A null or empty URL hides the image view entirely; otherwise loading waits for a layout pass
     * on the view.
     */
    private void setUpFeaturedImage(View rootView) {
        if (!TextUtils.isEmpty(menuItemsItem.getFeaturedImage())) {
            featuredIv.setVisibility(View.VISIBLE);
            featuredIv.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
                // getResources() needs an attached fragment, so the load is skipped if the
                // listener fires after the fragment has left its activity.
                if (isAdded()) {
                    Picasso.get()
                            .load(menuItemsItem.getFeaturedImage())
                            .placeholder(getResources().getDrawable(R.drawable.loading))
                            .error(getResources().getDrawable(R.drawable.no_image_available))
                            .into(new Target() {
                                @Override
                                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                                    featuredIv.setImageBitmap(bitmap);
                                    // A loaded bitmap is shown and also handed to the host so it
                                    // can style its toolbar; the failure and placeholder paths do
                                    // not call the host.
                                    onToolbarStyleUpdateInterface.updateToolbarStyle(bitmap);
                                }

                                @Override
                                public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                                    featuredIv.setImageDrawable(errorDrawable);
                                    Timber.e(e, "error loading image");
                                }

                                @Override
                                public void onPrepareLoad(Drawable placeHolderDrawable) {
                                    featuredIv.setImageDrawable(placeHolderDrawable);
                                }
                            });
                }
            });
        } else {
            featuredIv.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the text view for a null or empty description; otherwise the HTML is formatted by
     * Utilities.formatHtml and set on a layout pass.
     */
    private void setUpDescription(View rootView) {
        if (!TextUtils.isEmpty(menuItemsItem.getDescription())) {
            descTv.setVisibility(View.VISIBLE);
            descTv.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
                descTv.setText(Utilities.formatHtml(menuItemsItem.getDescription()));
            });
        } else {
            descTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void setUpRecyclerView(View rootView) {
        sectionDataRv.setHasFixedSize(true);
        GridLayoutManager layoutManager = new GridLayoutManager(rootView.getContext(), SPAN_COUNT);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // view type 0 takes a single cell, every other type spans the full row
                final int viewType = sectionDataRv.getAdapter() != null ? sectionDataRv.getAdapter().getItemViewType(position) : -1;
                return viewType != SectionItemAdapter.VIEW_TYPE_GALLERY ? SPAN_COUNT : 1;
            }
        });
        sectionDataRv.setLayoutManager(layoutManager);
        // The fragment passes itself as the adapter's click listener, so taps come back through
        // the two callback methods below.
        sectionDataRv.setAdapter(new SectionItemAdapter(menuItemsItem.getSectionData(), menuItemsItem.getType(), this));

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Each of the three interfaces is required: a host missing any one of them fails here with
        // ClassCastException rather than later in a callback.
        if (context instanceof OnTitleUpdateInterface) {
            onTitleUpdateInterface = (OnTitleUpdateInterface) context;
        } else {
            throw new ClassCastException(context.toString() + " must implement OnTitleUpdateInterface");
        }

        if (context instanceof OnSectionItemClickedFragmentInterface) {
            onSectionItemClickFragmentInterface = (OnSectionItemClickedFragmentInterface) context;
        } else {
            throw new ClassCastException(context.toString() + " must implement OnSectionItemClickedFragmentInterface");
        }

        if (context instanceof OnToolbarStyleUpdateInterface) {
            onToolbarStyleUpdateInterface = (OnToolbarStyleUpdateInterface) context;
        } else {
            throw new ClassCastException(context.toString() + " must implement OnToolbarStyleUpdateInterface");
        }
    }

    @Override
    public void onSectionItemClickedAdapter(SectionDataItem sectionDataItem, String section) {
        // The item and section are forwarded to the host unchanged; the fragment handles none of
        // this itself.
        onSectionItemClickFragmentInterface.onSectionItemClickedFragment(sectionDataItem, section);
    }

    @Override
    public void onDownloadItemClicked(String url) {
        // The URL is logged at error level even though this is not an error.
        Timber.e("file download url %s", url);
        // Stored before the request because the result arrives later in
        // onRequestPermissionsResult, and this field is the only place the URL is kept.
        fileUrl = url;

        // Below API 23 the permission was granted at install, so the result is handed on at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 11111);
        } else {
            onRequestPermissionsResult(11111, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    new int[]{PackageManager.PERMISSION_GRANTED});
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // May put null when no download was clicked; onCreateView then restores null.
        outState.putString("file_url", fileUrl);
    }

    /**
     * When the request is denied or has another code, nothing is queued and fileUrl keeps its
     * value for a later click.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 11111 must match the one used in onDownloadItemClicked. The work is
        // enqueued only when the permission was granted.
        if (requestCode == 11111 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Data.Builder builder = new Data.Builder();
            // The worker receives the URL as input data under the key "fileUrl".
            builder.putString("fileUrl", fileUrl);

            Data data = builder.build();


            // The job waits until a network connection is available before it runs.
            Constraints constraints = new Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build();

            OneTimeWorkRequest downloadWorker = new OneTimeWorkRequest.Builder(DownloadFileWorker.class)
                    .setInputData(data).setConstraints(constraints)
                    .addTag("download_file").build();
            WorkManager.getInstance().enqueue(downloadWorker);
        }
    }
}
