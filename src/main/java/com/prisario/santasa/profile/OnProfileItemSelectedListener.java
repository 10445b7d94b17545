/*
 * Lets profile screens report a picture change or an exit request to their host activity.
 */
package com.prisario.santasa.profile;

public interface OnProfileItemSelectedListener {
    void onImageUpdated();
    void onExitButtonPressed();
}
