/*
 * Shows one shop group passed in by intent, swapping two inflated views inside one container
 * rather than using fragments: the group's product and package lists, and a single item's detail.
 * The showingItem flag records which view is up, so Back from a detail rebuilds the group view
 * instead of leaving. Cart state is the cartCount field, filled from cart replies and drawn onto
 * the toolbar badge. The badge view exists only once the options menu is created, so both the
 * reply path and onCreateOptionsMenu call showCartCount, and whichever runs last draws the count.
 * Adding to cart and opening the cart both pass through canShop first.
 */
package com.prisario.santasa.shop.detail;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prisario.santasa.R;
import com.prisario.santasa.databinding.FragmentChildBinding;
import com.prisario.santasa.databinding.FragmentItemDetailBinding;
import com.prisario.santasa.databinding.ShopCartLayoutBinding;
import com.prisario.santasa.network.RetrofitApiManager;
import com.prisario.santasa.network.RetrofitApiServices;
import com.prisario.santasa.shop.detail.model.GetCartResponse;
import com.prisario.santasa.shop.detail.model.ProductDataItem;
import com.prisario.santasa.shop.detail.ui.cart.CartActivity;
import com.prisario.santasa.shop.model.ChildItem;
import com.prisario.santasa.signinpage.SignInActivity;
import com.prisario.santasa.utilities.PrefManager;
import com.prisario.santasa.utilities.RealmController;
import com.prisario.santasa.utilities.Utilities;
import com.squareup.picasso.Picasso;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import timber.log.Timber;

/**
 * A shop group the shop tab passed: its products and packages, an item's detail with add to cart,
 * and the cart badge in the toolbar that opens the cart.
 */
public class ShoppingDetailActivity extends AppCompatActivity {

    /**
     * Read from the intent extra in onCreate; every view in showChild draws from it.
     */
    private ChildItem childItem;
    private FrameLayout container;
    private RealmController realmController;
    private RetrofitApiServices apiServices;
    /**
     * Null until onCreateOptionsMenu binds the badge; showCartCount skips drawing while it is
     * null.
     */
    private TextView cartCountTv;
    /**
     * Last count from a cart reply, kept so it can be drawn when the badge appears later.
     */
    private int cartCount;
    /**
     * True while the container holds an item detail; onBackPressed reads it.
     */
    private boolean showingItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_detail);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        container = findViewById(R.id.fragment_container);
        realmController = RealmController.with(this);
        apiServices = RetrofitApiManager.getClient().create(RetrofitApiServices.class);

        // The caller must put a ChildItem under this key; the title and the group view come from
        // it.
        childItem = (ChildItem) getIntent().getSerializableExtra("activity_child_item_pass");
        setTitle(childItem.getCategoryName());
        showChild();
        if (isPatient()) {
            // Only a patient's cart is loaded for the badge, and false means no toast on the
            // reply; for anyone else cartCount stays 0 and the badge stays hidden.
            apiServices.getCartItems(realmController.getUserId()).enqueue(cartCallback(false));
        }
    }

    /**
     * A patient is a stored user whose role string is "4"; the same test gates cart loading and
     * canShop.
     */
    private boolean isPatient() {
        return realmController.isUserAvailable() && "4".equals(realmController.getUserRole());
    }

    /**
     * Clears the container and inflates the group layout into it, so calling it again from
     * onBackPressed rebuilds the view from childItem rather than restoring the old one.
     */
    private void showChild() {
        showingItem = false;
        container.removeAllViews();
        FragmentChildBinding binding = FragmentChildBinding.inflate(getLayoutInflater(), container, true);
        showImage(binding.childIv, childItem.getCategoryIcon());
        binding.childTitleTv.setText(childItem.getCategoryName());
        // Each optional text hides its view when null or empty, so the layout collapses around
        // missing fields.
        setTextOrHide(binding.childDescTv, childItem.getCategoryDescription());
        setTextOrHide(binding.productDesc, childItem.getProductDescription());
        setTextOrHide(binding.productPriceTv, childItem.getPriceNote());
        setTextOrHide(binding.packageTitle, childItem.getPackageTitle());
        setTextOrHide(binding.packageDesc, childItem.getPackageDescription());
        setItems(binding.productContainer, binding.productRv, childItem.getProducts(), R.layout.item_shop_product);
        setItems(binding.packageContainer, binding.packageRv, childItem.getPackages(), R.layout.item_shop_package);
    }

    /**
     * Hides the whole section, header included, when the list is null or empty; otherwise binds a
     * plain adapter over the given list with the given row layout, so products and packages share
     * one code path. Both row layouts must hold product_image, title_tv and product_price_tv
     * views.
     */
    private void setItems(View itemsContainer, RecyclerView list, List<ProductDataItem> items, int rowLayout) {
        if (items == null || items.isEmpty()) {
            itemsContainer.setVisibility(View.GONE);
            return;
        }
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // An anonymous ViewHolder is enough because binding looks the views up by id each
                // time.
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(rowLayout, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ProductDataItem item = items.get(position);
                showImage(holder.itemView.findViewById(R.id.product_image), item.getImage());
                ((TextView) holder.itemView.findViewById(R.id.title_tv)).setText(item.getProductTitle());
                ((TextView) holder.itemView.findViewById(R.id.product_price_tv))
                        .setText(Utilities.prettifyPrice(item.getPrice(), item.getDiscount()));
                // A row click replaces the group view with that item's detail.
                holder.itemView.setOnClickListener(v -> showItem(item));
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        });
    }

    /**
     * Swaps the container to one item's detail; the special and description blocks hide when their
     * text is empty, and the description is rendered from HTML.
     */
    private void showItem(ProductDataItem item) {
        showingItem = true;
        container.removeAllViews();
        FragmentItemDetailBinding binding = FragmentItemDetailBinding.inflate(getLayoutInflater(), container, true);
        showImage(binding.shopItemIv, item.getImage());
        binding.shopItemTitleTv.setText(item.getProductTitle());
        binding.shopItemPriceTv.setText(Utilities.prettifyPrice(item.getPrice(), item.getDiscount()));
        binding.specialLl.setVisibility(TextUtils.isEmpty(item.getSpecial()) ? View.GONE : View.VISIBLE);
        binding.shopItemSpecialTv.setText(item.getSpecial());
        binding.descContainer.setVisibility(TextUtils.isEmpty(item.getDescription()) ? View.GONE : View.VISIBLE);
        binding.shopItemDescTv.setText(Utilities.formatHtml(item.getDescription()));
        binding.addToCartBtn.setOnClickListener(v -> {
            if (canShop()) {
                // The reply is the cart after the add, so the badge count refreshes from it and
                // its message is toasted.
                apiServices.addToCart(realmController.getUserId(), item.getProductId()).enqueue(cartCallback(true));
            }
        });
    }

    /**
     * Visibility follows the text: null or empty hides the view.
     */
    private static void setTextOrHide(TextView view, String text) {
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        view.setText(text);
    }

    /**
     * No URL shows the placeholder icon directly; otherwise Picasso loads the URL with the same
     * icon while loading and a broken-image icon on error.
     */
    private static void showImage(ImageView view, String url) {
        if (TextUtils.isEmpty(url)) {
            view.setImageResource(R.drawable.ic_image_black_24dp);
        } else {
            Picasso.get().load(url).placeholder(R.drawable.ic_image_black_24dp)
                    .error(R.drawable.ic_broken_image_black_24dp).into(view);
        }
    }

    /** Only a signed-in patient shops; a doctor is told so and anyone else is offered sign-in. */
    private boolean canShop() {
        if (isPatient()) {
            return true;
        }
        // The dismiss button only closes the dialog; the message and any sign-in button are chosen
        // below.
        AlertDialog.Builder alert = new AlertDialog.Builder(this).setPositiveButton(R.string.dismiss_msg, null);
        // A stored user who failed isPatient, such as a doctor, gets the doctor message; with no
        // stored user, the negative button opens sign-in.
        if (realmController.isUserAvailable()) {
            alert.setMessage(R.string.doc_shop_btn_msg);
        } else {
            alert.setMessage(R.string.ecom_not_signed_in).setNegativeButton(R.string.sign_in,
                    (dialog, which) -> startActivity(new Intent(this, SignInActivity.class)));
        }
        alert.show();
        return false;
    }

    /** Counts the cart's items on the badge; an added item also turns on the shop's cart button. */
    private Callback<GetCartResponse> cartCallback(boolean added) {
        // Each call builds a fresh callback; added decides whether the server's message is shown,
        // which only the add-to-cart path wants.
        return new Callback<GetCartResponse>() {
            @Override
            public void onResponse(Call<GetCartResponse> call, Response<GetCartResponse> response) {
                // An HTTP error or empty body leaves the count and badge unchanged and shows
                // nothing.
                if (!response.isSuccessful() || response.body() == null) {
                    return;
                }
                GetCartResponse cart = response.body();
                // Status "1" sets the count to the number of items, e.g. three products give a
                // badge of 3, and stores a preference flag; status "2" sets it to 0; any other
                // status keeps the previous count but still redraws and toasts.
                if ("1".equals(cart.getStatus())) {
                    cartCount = cart.getProductData().size();
                    PrefManager.getInstance(ShoppingDetailActivity.this).setBool("PREF_SHOP_BTN", true);
                } else if ("2".equals(cart.getStatus())) {
                    cartCount = 0;
                }
                showCartCount();
                if (added) {
                    Toast.makeText(ShoppingDetailActivity.this, cart.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<GetCartResponse> call, Throwable t) {
                // Network failures are logged and reported with a generic message; the count is
                // untouched.
                Timber.e(t, "cart");
                Toast.makeText(ShoppingDetailActivity.this, R.string.conn_error, Toast.LENGTH_SHORT).show();
            }
        };
    }

    private void showCartCount() {
        if (cartCountTv != null) {
            // A zero count hides the badge instead of showing 0.
            cartCountTv.setVisibility(cartCount > 0 ? View.VISIBLE : View.GONE);
            cartCountTv.setText(String.valueOf(cartCount));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_shopping_detail, menu);
        // The cart item uses a custom action view, so its clicks go to the root view's listener
        // rather than onOptionsItemSelected.
        ShopCartLayoutBinding cart = ShopCartLayoutBinding.bind(menu.findItem(R.id.action_cart).getActionView());
        cartCountTv = cart.cartNotiTv;
        cart.getRoot().setOnClickListener(v -> {
            if (canShop()) {
                startActivity(new Intent(this, CartActivity.class));
            }
        });
        // Draws a count that may have arrived before the menu existed.
        showCartCount();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up goes through onBackPressed so it first steps back from an item's detail to the
            // group.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Back from an item's detail returns to the group's items. */
    @Override
    public void onBackPressed() {
        if (showingItem) {
            showChild();
        } else {
            super.onBackPressed();
        }
    }
}
