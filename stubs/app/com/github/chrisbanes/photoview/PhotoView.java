/*
 * Stand-in for PhotoView (com.github.chrisbanes:PhotoView), which no registry here serves: the app
 * only shows an image in it, so it is a plain ImageView, without pinch zoom.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {

    /**
     * Only the inflating constructor exists here, unlike PhotoView, which also takes a Context
     * alone.
     */
    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
