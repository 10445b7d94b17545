/*
 * Sets up the toolbar over the cart layout; nothing in this class loads or changes the cart. Up
 * finishes the activity instead of navigating to a parent, so the screen that opened it resumes as
 * it was.
 */
package com.prisario.santasa.shop.detail.ui.cart;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.prisario.santasa.databinding.ActivityCartBinding;

/**
 * The cart: its layout holds the CartFragment under the toolbar, whose menu clears the cart.
 */
public class CartActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCartBinding binding = ActivityCartBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
