/*
 * Opens the shop page of the main screen and checks its category lists against the backend. It
 * then follows the first lab category into its detail screen and the first product there. Adding
 * that product to the cart is tested signed in, where it stores a cart row and shows a badge of
 * one. Signed out, it sends the user to sign-in and stores nothing.
 */
package com.prisario.santasa.shop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.prisario.santasa.R;
import com.prisario.santasa.StandInHost;
import com.prisario.santasa.landingactivity.MainActivity;
import com.prisario.santasa.shop.detail.ShoppingDetailActivity;
import com.prisario.santasa.signinpage.SignInActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The shop's categories, a product's detail, add to cart and the cart badge. */
public class ShopFragmentTest extends StandInHost {

    private MainActivity main;

    private void openShop() {
        // No sign-in is needed for the shop lists to load.
        main = Robolectric.setupActivity(MainActivity.class);
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(2);
        RecyclerView lab = main.findViewById(R.id.lab_rv);
        // Page 2 is the shop. Two lab categories must be counted and the first bound before it can
        // be clicked.
        waitUntil(() -> lab.getAdapter().getItemCount() == 2 && lab.findViewHolderForAdapterPosition(0) != null);
    }

    /** Opens the blood tests and their first product's detail. */
    private ShoppingDetailActivity openFirstBloodTest() {
        RecyclerView lab = main.findViewById(R.id.lab_rv);
        lab.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent group = shadowOf(main).getNextStartedActivity();
        // The intent the main screen started is built into a real detail activity.
        ShoppingDetailActivity detail = Robolectric.buildActivity(ShoppingDetailActivity.class, group).setup().get();
        RecyclerView products = detail.findViewById(R.id.product_rv);
        waitUntil(() -> products.findViewHolderForAdapterPosition(0) != null);
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.package_rv)).getAdapter().getItemCount());
        // Tapping the first product fills the detail fields read by the tests.
        products.findViewHolderForAdapterPosition(0).itemView.performClick();
        return detail;
    }

    private static String text(ShoppingDetailActivity detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    @Test
    public void categoriesComeFromTheStandIn() {
        openShop();
        assertEquals("Lab tests", ((TextView) main.findViewById(R.id.lab_title)).getText().toString());
        assertEquals(1, ((RecyclerView) main.findViewById(R.id.drug_rv)).getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) main.findViewById(R.id.scan_rv)).getAdapter().getItemCount());
    }

    @Test
    public void productsDetailAddsToTheCartAndTheBadgeCountsIt() {
        signInAs("31");
        openShop();
        ShoppingDetailActivity detail = openFirstBloodTest();
        assertEquals("Complete blood count", text(detail, R.id.shop_item_title_tv));
        // Sale price and list price share one view, sale price first.
        assertEquals("₹350 ₹400", text(detail, R.id.shop_item_price_tv));
        assertEquals("No fasting needed.", text(detail, R.id.shop_item_special_tv));

        detail.findViewById(R.id.add_to_cart_btn).performClick();
        waitUntil(() -> backend.table("cart").size() == 1);
        // The new row holds product 101, the first blood test, and the badge then counts one item.
        assertEquals("101", backend.table("cart").get(0).getAsJsonObject().get("product_id").getAsString());
        waitUntil(() -> detail.findViewById(R.id.cart_noti_tv).getVisibility() == View.VISIBLE);
        assertEquals("1", text(detail, R.id.cart_noti_tv));
    }

    @Test
    public void signedOutUserIsSentToSignIn() {
        openShop();
        ShoppingDetailActivity detail = openFirstBloodTest();
        detail.findViewById(R.id.add_to_cart_btn).performClick();

        assertEquals(detail.getString(R.string.ecom_not_signed_in), dialogMessage());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitUntil(() -> true);
        assertEquals(SignInActivity.class.getName(),
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, backend.table("cart").size());
    }
}
