/*
 * Reaches the payment screen from the cart's payment button with two items in the cart, then
 * checks the two checkout outcomes. An unpaid checkout shows a failure page with retry and keeps
 * the cart. A paid one lists the items, shows a booking id, empties the cart and adds to
 * purchases.
 */
package com.prisario.santasa.shop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prisario.santasa.R;
import com.prisario.santasa.StandInHost;
import com.prisario.santasa.shop.detail.ui.cart.CartActivity;
import com.prisario.santasa.shop.payment.EcomPaymentActivity;
import com.razorpay.Checkout;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Paying the cart, unpaid or paid. */
public class EcomPaymentActivityTest extends StandInHost {

    private EcomPaymentActivity payment;

    /** Pays from the cart's payment button, as the user does. */
    private void payTheCart() {
        signInAs("31");
        CartFragmentTest.putInCart("101", "102");
        CartActivity cart = Robolectric.setupActivity(CartActivity.class);
        RecyclerView items = cart.findViewById(R.id.cart_rv);
        waitUntil(() -> items.getAdapter().getItemCount() == 2);
        cart.findViewById(R.id.payment_btn).performClick();
        Intent pay = shadowOf(cart).getNextStartedActivity();
        // The extra carries the cart total as text: 350 plus 800 for products 101 and 102.
        assertEquals("1150", pay.getStringExtra("ecom_payment"));
        payment = Robolectric.buildActivity(EcomPaymentActivity.class, pay).setup().get();
    }

    private String text(int id) {
        return ((TextView) payment.findViewById(id)).getText().toString();
    }

    @Test
    public void unpaidCheckoutShowsTheFailurePageWithRetry() {
        payTheCart();
        // With no paid answer queued, checkout ends on the failure title, and its close button
        // reads retry.
        waitUntil(() -> payment.getString(R.string.ecom_pay_failure).equals(text(R.id.pay_title_tv)));

        assertEquals(payment.getString(R.string.retry_label), text(R.id.close_btn));
        assertEquals(2, backend.table("cart").size());
    }

    @Test
    public void paidCheckoutShowsTheItemsAndEmptiesTheCart() {
        // Queues a paid answer for the next checkout, so it must come before payTheCart.
        Checkout.answerPaidOnce("pay_77");
        payTheCart();
        waitUntil(() -> payment.getString(R.string.ecom_pay_success).equals(text(R.id.pay_title_tv)));

        assertEquals(2, ((RecyclerView) payment.findViewById(R.id.item_rv)).getAdapter().getItemCount());
        assertEquals("EC31-2", text(R.id.pay_book_id_tv));
        assertEquals(0, backend.table("cart").size());
        // User 31 already had one purchase, so the two paid items make three.
        assertEquals(3, backend.table("purchases").size());
    }
}
