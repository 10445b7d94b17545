/*
 * Lets a fragment set the host activity's toolbar title.
 */
package com.prisario.santasa.more.moredetail;

public interface OnTitleUpdateInterface {
    void updateTitle(String title);
}
