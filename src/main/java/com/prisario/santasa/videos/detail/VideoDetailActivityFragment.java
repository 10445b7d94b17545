/*
 * Lists the videos of one category. newInstance stores the category JSON in the arguments bundle,
 * which the framework keeps across recreation. onCreateView parses that JSON with Gson, finds the
 * RecyclerView, and gives it a vertical linear layout and a VideoCategoryItemAdapter over the
 * category's items.
 */
package com.prisario.santasa.videos.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prisario.santasa.R;
import com.prisario.santasa.videos.model.VideoCategoryItem;
import com.google.gson.Gson;

import timber.log.Timber;

public class VideoDetailActivityFragment extends Fragment {

    private VideoCategoryItem videoCategoryItem;
    private RecyclerView videoCategoryitemRv;

    /**
     * Build the fragment through this factory; with the plain constructor getArguments() returns
     * null and onCreateView throws.
     */
    public static VideoDetailActivityFragment newInstance(String jsonStr) {
        VideoDetailActivityFragment fragment = new VideoDetailActivityFragment();
        Bundle args = new Bundle();
        args.putString("fragment_pass_video_list_data", jsonStr);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_video_detail, container, false);

        Bundle arguments = getArguments();
        String receivedJsonStr = arguments.getString("fragment_pass_video_list_data");
        videoCategoryItem = new Gson().fromJson(receivedJsonStr, VideoCategoryItem.class);
        Timber.e("VideoDetailActivityFragment %s", videoCategoryItem.getTitle());
        // initViews must run first, because initialize uses the RecyclerView field that initViews
        // sets.
        initViews(rootView);
        initialize(rootView);

        return rootView;
    }

    private void initViews(View rootView) {
        videoCategoryitemRv = rootView.findViewById(R.id.video_cat_item_rv);

    }

    private void initialize(View rootView) {
        // The list's own size does not change with its content, so RecyclerView can skip relayout
        // of the container when items change.
        videoCategoryitemRv.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(rootView.getContext());
        videoCategoryitemRv.setLayoutManager(layoutManager);

        VideoCategoryItemAdapter adapter = new VideoCategoryItemAdapter(videoCategoryItem.getItems());
        videoCategoryitemRv.setAdapter(adapter);
    }
}
