/*
 * Stand-in for the app's backend: the shop's catalogue, each user's cart and its payment, which
 * turns the cart into the user's purchases.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

final class Shop {

    private Shop() {
    }

    static void register(Backend backend) {
        backend.path("products", request -> Backend.ok(backend.table("shop")));
        backend.path("addtocart", request -> {
            String userId = request.get("user_id");
            if (inCart(backend, userId, request.get("product_id")) != null) {
                return cart(backend, userId, "It is already in your cart");
            }
            if (product(backend, request.get("product_id")) == null) {
                return Backend.reply("0", "No such product");
            }
            JsonObject row = new JsonObject();
            row.addProperty("user_id", userId);
            row.addProperty("product_id", request.get("product_id"));
            backend.table("cart").add(row);
            return cart(backend, userId, "Added to your cart");
        });
        backend.path("cart_items", request -> cart(backend, request.get("user_id"), "Your cart"));
        backend.path("remove_cart_item", request -> {
            backend.table("cart").remove(inCart(backend, request.get("user_id"), request.get("product_id")));
            return cart(backend, request.get("user_id"), "Removed from your cart");
        });
        backend.path("clear_cart", request -> {
            removeCart(backend, request.get("user_id"));
            return Backend.reply("1", "Your cart is empty");
        });
        backend.path("capture_ecommerce", request -> {
            String userId = request.get("user_id");
            JsonObject cart = cart(backend, userId, "");
            if (!"1".equals(cart.get("status").getAsString())
                    || !cart.get("booking_id").getAsString().equals(request.get("booking_id"))) {
                return Backend.reply("0", "No such order");
            }
            JsonArray paid = new JsonArray();
            for (JsonElement element : cart.getAsJsonArray("product_data")) {
                JsonObject item = element.getAsJsonObject();
                JsonObject purchase = new JsonObject();
                purchase.addProperty("id", backend.nextId("purchases"));
                purchase.addProperty("user_id", userId);
                purchase.addProperty("product_title", item.get("product_title").getAsString());
                purchase.addProperty("price", String.valueOf(price(item)));
                purchase.addProperty("create_at", Feed.now());
                purchase.addProperty("booking_id", request.get("booking_id"));
                purchase.addProperty("payment_id", request.get("payment_id"));
                backend.table("purchases").add(purchase);
                paid.add(purchase);
            }
            removeCart(backend, userId);
            JsonObject data = new JsonObject();
            data.addProperty("status", "1");
            data.addProperty("message", "Payment received");
            data.addProperty("booking_id", request.get("booking_id"));
            data.addProperty("count", String.valueOf(paid.size()));
            data.add("user_data", new JsonObject());
            data.add("product_data", paid);
            data.add("grand_total", cart.get("grand_total"));
            JsonObject reply = Backend.ok(data);
            reply.addProperty("message", "Payment received");
            return reply;
        });
    }

    /** The user's cart: status "1" with its items, total and order id, or "2" when empty. */
    private static JsonObject cart(Backend backend, String userId, String message) {
        JsonArray items = new JsonArray();
        int total = 0;
        for (JsonObject row : backend.findAll("cart", "user_id", userId)) {
            JsonObject item = product(backend, row.get("product_id").getAsString());
            items.add(item);
            total += price(item);
        }
        if (items.size() == 0) {
            return Backend.reply("2", "Your cart is empty");
        }
        JsonObject reply = Backend.reply("1", message);
        reply.add("product_data", items);
        reply.addProperty("grand_total", String.valueOf(total));
        // One order id per paid cart: the user's orders so far, plus one.
        Set<String> orders = new HashSet<>();
        for (JsonObject purchase : backend.findAll("purchases", "user_id", userId)) {
            orders.add(purchase.get("booking_id").getAsString());
        }
        reply.addProperty("booking_id", "EC" + userId + "-" + (orders.size() + 1));
        return reply;
    }

    /** What an item costs: its discounted price when it has one. */
    private static int price(JsonObject item) {
        String discount = item.has("discount") ? item.get("discount").getAsString() : "";
        return Integer.parseInt(discount.isEmpty() ? item.get("price").getAsString() : discount);
    }

    private static JsonObject inCart(Backend backend, String userId, String productId) {
        for (JsonElement row : backend.table("cart")) {
            JsonObject item = row.getAsJsonObject();
            if (item.get("user_id").getAsString().equals(userId) && item.get("product_id").getAsString().equals(productId)) {
                return item;
            }
        }
        return null;
    }

    private static void removeCart(Backend backend, String userId) {
        for (Iterator<JsonElement> rows = backend.table("cart").iterator(); rows.hasNext(); ) {
            if (rows.next().getAsJsonObject().get("user_id").getAsString().equals(userId)) {
                rows.remove();
            }
        }
    }

    /** A product of the catalogue, found among every group's products and packages. */
    private static JsonObject product(Backend backend, String productId) {
        for (JsonElement category : backend.table("shop")) {
            for (JsonElement child : category.getAsJsonObject().getAsJsonArray("childs")) {
                for (String list : new String[]{"products", "packages"}) {
                    for (JsonElement product : child.getAsJsonObject().getAsJsonArray(list)) {
                        if (product.getAsJsonObject().get("product_id").getAsString().equals(productId)) {
                            return product.getAsJsonObject();
                        }
                    }
                }
            }
        }
        return null;
    }
}
