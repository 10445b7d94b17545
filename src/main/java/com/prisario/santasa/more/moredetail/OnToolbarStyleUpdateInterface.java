/*
 * Lets a fragment recolor the host toolbar from a bitmap; MoreDetailActivity treats null as a
 * reset to its defaults.
 */
package com.prisario.santasa.more.moredetail;

import android.graphics.Bitmap;

public interface OnToolbarStyleUpdateInterface {
    void updateToolbarStyle(Bitmap bitmap);
}
