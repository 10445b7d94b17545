/*
 * Callback from MenuItemAdapter to its owner when a grid cell is tapped.
 */
package com.prisario.santasa.more.moredetail;

import com.prisario.santasa.more.model.MenuItemsItem;

public interface OnMenuItemsClickAdapterInterface {

    void onMenuItemsClicked(MenuItemsItem menuItemsItem);
}
