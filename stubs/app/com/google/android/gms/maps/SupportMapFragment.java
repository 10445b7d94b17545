/*
 * Stand-in for Google Maps (com.google.android.gms:play-services-maps), drawn by Google Play
 * services, which are not here: a plain panel that lists the map's markers and camera, and hands
 * its map to whoever asks.
 */
package com.google.android.gms.maps;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class SupportMapFragment extends Fragment {

    private GoogleMap map;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView panel = new TextView(inflater.getContext());
        panel.setBackgroundColor(Color.rgb(224, 224, 224));
        panel.setTextColor(Color.rgb(33, 33, 33));
        panel.setGravity(Gravity.CENTER);
        map = new GoogleMap(panel);
        return panel;
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        // Null if this runs before onCreateView, unlike Google Maps, which waits for the map.
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }
}
