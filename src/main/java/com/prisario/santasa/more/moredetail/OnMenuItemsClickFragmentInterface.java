/*
 * Callback from MenuItemFragment asking its host activity to open a tapped menu item.
 */
package com.prisario.santasa.more.moredetail;

import com.prisario.santasa.more.model.MenuItemsItem;

public interface OnMenuItemsClickFragmentInterface {

    void onMenuItemsClickedFragment(MenuItemsItem menuItemsItem);
}
