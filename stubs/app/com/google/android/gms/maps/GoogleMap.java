/*
 * Stand-in for Google Maps (com.google.android.gms:play-services-maps): keeps the markers and the
 * camera's zoom, and writes them on its panel.
 */
package com.google.android.gms.maps;

import android.widget.TextView;

import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GoogleMap {

    private final TextView panel;
    private final List<MarkerOptions> markers = new ArrayList<>();
    private float zoom;

    GoogleMap(TextView panel) {
        this.panel = panel;
    }

    public void addMarker(MarkerOptions options) {
        markers.add(options);
        draw();
    }

    public void moveCamera(CameraUpdate update) {
        zoom = update.zoom == null ? zoom : update.zoom;
        draw();
    }

    /**
     * The camera jumps at once here, unlike Google Maps, which animates the move over time.
     */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    private void draw() {
        StringBuilder text = new StringBuilder();
        for (MarkerOptions marker : markers) {
            text.append(String.format(Locale.ROOT, "%s (%.4f, %.4f)%n", marker.getTitle(),
                    marker.getPosition().latitude, marker.getPosition().longitude));
        }
        panel.setText(text.append(String.format(Locale.ROOT, "zoom %.0f", zoom)).toString());
    }
}
