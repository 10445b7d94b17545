/*
 * Checks the cart screen against rows put straight into the backend's cart table for user 31. It
 * covers the listed items and their total, removing one item or clearing all of them through a
 * confirm dialog, refused removal and clearing, and the empty cart. Each test opens the screen
 * after seeding rows and waits for the expected row count before acting.
 */
package com.prisario.santasa.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.prisario.santasa.R;
import com.prisario.santasa.StandInHost;
import com.prisario.santasa.shop.detail.ui.cart.CartActivity;
import com.prisario.santasa.utilities.PrefManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The cart's items and total, removing an item, clearing it, and the empty cart. */
public class CartFragmentTest extends StandInHost {

    /**
     * Adds one cart row per id for user 31 before any screen opens. EcomPaymentActivityTest uses
     * it too, which is why it is static and visible to the package.
     */
    static void putInCart(String... productIds) {
        for (String productId : productIds) {
            JsonObject row = new JsonObject();
            row.addProperty("user_id", "31");
            row.addProperty("product_id", productId);
            backend.table("cart").add(row);
        }
    }

    private CartActivity cart;
    private RecyclerView items;

    private void openCart(int count) {
        signInAs("31");
        cart = Robolectric.setupActivity(CartActivity.class);
        items = cart.findViewById(R.id.cart_rv);
        // Waits for exactly the given count, which for an empty cart is zero.
        waitUntil(() -> items.getAdapter().getItemCount() == count);
    }

    private String text(int id) {
        return ((TextView) cart.findViewById(id)).getText().toString();
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitUntil(() -> true);
    }

    @Test
    public void listsTheItemsAndTheTotalAndRemovingOneUpdatesThem() {
        putInCart("101", "102");
        openCart(2);
        // Products 101 and 102 total 1150.
        assertEquals("₹ 1150", text(R.id.total_tv));

        waitUntil(() -> items.findViewHolderForAdapterPosition(0) != null);
        // Removing the first row takes 350 off, leaving 800 and one backend row.
        items.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.remove_ll).performClick();
        confirm();
        waitUntil(() -> items.getAdapter().getItemCount() == 1);
        assertEquals("₹ 800", text(R.id.total_tv));
        assertEquals(1, backend.table("cart").size());
    }

    @Test
    public void clearingEmptiesTheCart() {
        putInCart("101", "102");
        openCart(2);
        shadowOf(cart).clickMenuItem(R.id.clear_cart);
        confirm();

        waitUntil(() -> cart.findViewById(R.id.wifi_err_layout).getVisibility() == View.VISIBLE);
        assertEquals(0, backend.table("cart").size());
        // Reading with a default of true means clearing must write false to PREF_SHOP_BTN.
        assertFalse(PrefManager.getInstance(cart).getBool("PREF_SHOP_BTN", true));
    }

    /** Whether the cart's progress dialog, which blocks the screen, is up. */
    private static boolean busy() {
        // The progress dialog is recognised by its message_tv view among the shown dialogs.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.message_tv) != null) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void refusedRemovalOrClearingFreesTheScreenAndSaysSo() {
        putInCart("101", "102");
        openCart(2);
        // Both calls are refused up front, and each attempt must still close the progress dialog.
        backend.fail("remove_cart_item");
        backend.fail("clear_cart");
        waitUntil(() -> items.findViewHolderForAdapterPosition(0) != null);
        items.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.remove_ll).performClick();
        confirm();
        waitUntil(() -> !busy());
        // conn_msg in the error description reports the refused removal.
        assertEquals(cart.getString(R.string.conn_msg), text(R.id.wifi_layout_desc));

        shadowOf(cart).clickMenuItem(R.id.clear_cart);
        confirm();
        waitUntil(() -> !busy());
        // Neither refused call removed a row.
        assertEquals(2, backend.table("cart").size());
    }

    @Test
    public void emptyCartSaysSo() {
        openCart(0);
        waitUntil(() -> cart.findViewById(R.id.wifi_err_layout).getVisibility() == View.VISIBLE);

        assertEquals(cart.getString(R.string.empty_cart_msg), text(R.id.wifi_layout_label));
        // An empty cart hides the payment section.
        assertEquals(View.GONE, cart.findViewById(R.id.payment_container).getVisibility());
    }
}
