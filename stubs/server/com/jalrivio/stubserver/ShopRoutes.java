// Stands in for the online store's server: cart, wishlist, checkout, payment hand-off, orders,
// invoices, shipments, returns and downloadable products.
package com.jalrivio.stubserver;

import static com.jalrivio.stubserver.Store.arr;
import static com.jalrivio.stubserver.Store.d;
import static com.jalrivio.stubserver.Store.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalrivio.stubserver.Store.Basket;
import com.jalrivio.stubserver.Store.Customer;
import com.jalrivio.stubserver.StoreServer.FilePart;
import com.jalrivio.stubserver.StoreServer.Req;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Registers handlers on a StoreServer and answers each request from one shared Store, changing the
 * Basket and Customer objects it returns in place; most cart and wishlist replies pass through
 * withCount to carry the new cart count. Checkout runs in steps: addressInfo, then shippingMethods
 * (which may store a shipping address on the basket), then reviewAndPayment (which stores the
 * chosen shipping method), then placeOrder, which turns the basket lines into an order and clears
 * the basket. For a gateway payment the order stays pending_payment until orderStatus either
 * invoices it or cancels it and adds the quantities back to stock. guestOrders keeps, per auth
 * key, the increment ids a guest proved through guestOrder, so orderDetail shows those orders
 * without a login.
 */
final class ShopRoutes {

    private static final int PAGE_SIZE = 10;

    private final Store st;
    /** The orders each app session (auth key) found through the guest lookup. */
    private final Map<String, Set<String>> guestOrders = new HashMap<>();

    private ShopRoutes(Store st) {
        this.st = st;
    }

    static void register(StoreServer s, Store st) {
        ShopRoutes h = new ShopRoutes(st);
        s.onTagged("cart", h::cart);
        s.on("POST", "cart/add", h::addToCart);
        s.on("POST", "cart/update-item", h::updateItem);
        s.on("POST", "cart/remove", h::removeFromCart);
        s.on("POST", "cart/update", h::updateCart);
        s.on("POST", "cart/empty", h::emptyCart);
        s.on("POST", "cart/coupon", h::coupon);
        s.on("POST", "cart/reward-points", h::rewardPoints);
        s.on("GET", "cart/inventory", h::inventory);
        s.onTagged("wishlist", h::wishlist);
        s.on("POST", "wishlist/add", h::addToWishlist);
        s.on("POST", "wishlist/remove", h::removeFromWishlist);
        s.on("POST", "wishlist/update", h::updateWishlist);
        s.on("POST", "wishlist/share", h::shareWishlist);
        s.on("POST", "wishlist/to-cart", h::wishlistToCart);
        s.on("POST", "wishlist/all-to-cart", h::allToCart);
        s.on("POST", "wishlist/from-cart", h::moveToWishlist);
        s.on("GET", "checkout/address-info", h::addressInfo);
        s.on("POST", "checkout/shipping-methods", h::shippingMethods);
        s.on("POST", "checkout/review-payment", h::reviewAndPayment);
        s.on("POST", "checkout/place-order", h::placeOrder);
        s.on("POST", "checkout/order-status", h::orderStatus);
        s.on("POST", "payment/sdk-token", h::sdkToken);
        s.onTagged("orders", h::orders);
        s.onTagged("orders/detail", h::orderDetail);
        s.on("POST", "orders/reorder", h::reorder);
        s.onTagged("orders/invoice", h::invoice);
        s.onTagged("orders/shipment", h::shipment);
        s.on("GET", "orders/guest", h::guestOrder);
        s.on("GET", "rma/options", h::rmaOptions);
        s.on("POST", "rma/create", h::createReturn);
        s.onTagged("customer/downloads", h::downloads);
        s.onTagged("customer/downloads/link", h::downloadLink);
    }

    // Cart

    /** The cart count after a change, as "cartCount" and as the "data" the app's cart replies read. */
    JsonObject withCount(JsonObject o, Basket b) {
        o.addProperty("cartCount", st.cartCount(b));
        o.addProperty("data", st.cartCount(b));
        return o;
    }

    JsonObject cart(Req r) {
        Customer c = st.customer(r);
        Basket b = st.basket(c, r);
        String cur = st.currencyCode(r);
        JsonArray items = new JsonArray();
        boolean needsUpdate = false;
        for (JsonObject i : b.items) {
            JsonObject p = st.product(s(i, "productId"));
            JsonArray labels = new JsonArray();
            double unit = Store.finalPrice(p) + Store.optionPrice(p, i.getAsJsonObject("options"), labels);
            int qty = i.get("qty").getAsInt();
            JsonObject x = new JsonObject();
            x.addProperty("id", s(i, "id"));
            x.addProperty("itemId", s(i, "id"));
            x.addProperty("productId", s(p, "id"));
            x.addProperty("name", s(p, "name"));
            x.addProperty("sku", s(p, "sku"));
            x.addProperty("qty", qty);
            x.addProperty("price", st.money(unit, cur));
            x.addProperty("unformattedPrice", st.conv(unit, cur));
            x.addProperty("subTotal", st.money(unit * qty, cur));
            x.addProperty("thumbNail", Store.image(r, s(p, "color"), "product-" + s(p, "id")));
            x.addProperty("dominantColor", "#" + s(p, "color"));
            x.add("options", labels);
            // The line's details (its Remove) can be shown.
            x.addProperty("detailsAvailable", true);
            boolean available = Store.stock(p) >= qty;
            needsUpdate |= !available;
            x.addProperty("isAvailable", available);
            x.addProperty("error", available ? "" : "The requested qty is not available.");
            x.addProperty("type", s(p, "type"));
            JsonArray messages = new JsonArray();
            if (!available) {
                JsonObject m = new JsonObject();
                m.addProperty("type", "error");
                m.addProperty("text", "The requested qty is not available.");
                messages.add(m);
            }
            x.add("messages", messages);
            items.add(x);
        }
        Map<String, Double> t = st.totals(b);
        JsonObject o = Store.ok("");
        o.add("cartItems", items);
        o.add("totals", st.totalsList(t, cur));
        o.add("priceDetails", priceDetails(b, cur));
        o.addProperty("cartTotal", st.money(t.get("grandtotal"), cur));
        o.addProperty("couponCode", b.coupon);
        o.addProperty("discountCode", b.coupon);
        o.addProperty("discountApplied", !b.coupon.isEmpty());
        o.addProperty("rewardPoints", c == null ? 0 : c.rewardPoints);
        o.addProperty("appliedPoints", b.points);
        o.addProperty("rewardText", c == null ? "" : "You have " + c.rewardPoints + " reward points.");
        o.addProperty("needsUpdate", needsUpdate);
        o.addProperty("isCheckoutAllowed", !b.items.isEmpty() && !needsUpdate);
        o.addProperty("isVirtual", st.isVirtual(b));
        return withCount(o, b);
    }

    /** The lines a request adds: the product with its options (a grouped product's items at their quantities), then each related product. */
    private List<JsonObject> linesOf(Req r) {
        JsonObject p = st.product(r.p("productId"));
        JsonObject chosen = Store.chosenOptions(p, r.p("params"));
        Store.checkOptions(p, chosen);
        List<JsonObject> lines = new ArrayList<>();
        if (chosen.has("super_group")) {
            for (Map.Entry<String, JsonElement> e : chosen.getAsJsonObject("super_group").entrySet()) {
                JsonObject item = new JsonObject();
                item.addProperty("productId", st.product(e.getKey()).get("id").getAsString());
                item.addProperty("qty", e.getValue().getAsInt());
                item.add("options", new JsonObject());
                lines.add(item);
            }
            return lines;
        }
        JsonObject line = new JsonObject();
        line.addProperty("productId", s(p, "id"));
        line.addProperty("qty", Math.max(1, r.i("qty", 1)));
        line.add("options", chosen);
        JsonArray files = new JsonArray();
        for (FilePart f : r.files) files.add(st.keep(f, r));
        if (files.size() > 0) line.add("files", files);
        lines.add(line);
        JsonElement related = Store.json(r.p("relatedProducts"));
        if (related != null && related.isJsonArray()) {
            for (JsonElement id : related.getAsJsonArray()) {
                JsonObject rl = new JsonObject();
                rl.addProperty("productId", id.getAsString());
                rl.addProperty("qty", 1);
                rl.add("options", new JsonObject());
                lines.add(rl);
            }
        }
        return lines;
    }

    JsonObject addToCart(Req r) {
        Basket b = st.basket(r);
        List<JsonObject> lines = linesOf(r);
        for (JsonObject line : lines) st.addLine(b, line);
        JsonObject o = Store.ok("You added " + s(st.product(r.p("productId")), "name") + " to your shopping cart.");
        o.addProperty("status", true);
        o.addProperty("quantity", st.cartCount(b));
        o.addProperty("isVirtualCart", st.isVirtual(b));
        return withCount(o, b);
    }

    JsonObject updateItem(Req r) {
        Basket b = st.basket(r);
        JsonObject old = st.cartItem(b, r.p("itemId"));
        List<JsonObject> lines = linesOf(r);
        int at = b.items.indexOf(old);
        b.items.remove(old);
        try {
            for (JsonObject line : lines) st.addLine(b, line);
        } catch (StoreServer.Answer a) {
            b.items.add(at, old);
            throw a;
        }
        JsonObject o = Store.ok(s(st.product(r.p("productId")), "name") + " was updated in your shopping cart.");
        o.addProperty("status", true);
        o.addProperty("quantity", st.cartCount(b));
        o.addProperty("isVirtualCart", st.isVirtual(b));
        return withCount(o, b);
    }

    JsonObject removeFromCart(Req r) {
        Basket b = st.basket(r);
        b.items.remove(st.cartItem(b, r.p("itemId")));
        return withCount(Store.ok("The item was removed from your shopping cart."), b);
    }

    JsonObject updateCart(Req r) {
        Basket b = st.basket(r);
        JsonElement ids = Store.json(r.p("itemIds"));
        JsonElement qtys = Store.json(r.p("itemQtys"));
        if (ids == null || qtys == null || !ids.isJsonArray() || !qtys.isJsonArray()
                || ids.getAsJsonArray().size() != qtys.getAsJsonArray().size()) {
            return Store.fail("Item ids and quantities do not match.");
        }
        for (int i = 0; i < ids.getAsJsonArray().size(); i++) {
            JsonObject item = st.cartItem(b, ids.getAsJsonArray().get(i).getAsString());
            int qty = qtys.getAsJsonArray().get(i).getAsInt();
            JsonObject p = st.product(s(item, "productId"));
            if (qty > Store.stock(p)) return withCount(Store.fail("The requested qty of " + s(p, "name") + " is not available."), b);
        }
        for (int i = 0; i < ids.getAsJsonArray().size(); i++) {
            JsonObject item = st.cartItem(b, ids.getAsJsonArray().get(i).getAsString());
            int qty = qtys.getAsJsonArray().get(i).getAsInt();
            if (qty <= 0) b.items.remove(item);
            else item.addProperty("qty", qty);
        }
        return withCount(Store.ok("Your shopping cart was updated."), b);
    }

    JsonObject emptyCart(Req r) {
        Basket b = st.basket(r);
        b.items.clear();
        b.coupon = "";
        b.points = 0;
        return withCount(Store.ok("Your shopping cart is empty."), b);
    }

    /** removeCoupon 1 takes the coupon off; 0 applies couponCode. */
    JsonObject coupon(Req r) {
        Basket b = st.basket(r);
        if (r.p("removeCoupon").equals("1")) {
            b.coupon = "";
            return withCount(Store.ok("You canceled the coupon code."), b);
        }
        JsonObject c = st.coupon(r.p("couponCode"));
        double sub = st.totals(b).get("subtotal");
        if (c == null || b.items.isEmpty() || st.couponDiscount(s(c, "code"), sub) <= 0) {
            return withCount(Store.fail("The coupon code \"" + r.p("couponCode") + "\" is not valid."), b);
        }
        b.coupon = s(c, "code");
        return withCount(Store.ok("You used coupon code \"" + b.coupon + "\"."), b);
    }

    /** removePoints 1 takes the points off; 0 applies rewardPoints points. */
    JsonObject rewardPoints(Req r) {
        Customer c = st.requireCustomer(r);
        Basket b = st.basket(c, r);
        if (r.p("removePoints").equals("1")) {
            b.points = 0;
            return withCount(Store.ok("Reward points were removed."), b);
        }
        int points = r.i("rewardPoints", -1);
        if (points <= 0 || points > c.rewardPoints) return withCount(Store.fail("You do not have that many reward points."), b);
        b.points = points;
        return withCount(Store.ok(points + " reward points were applied."), b);
    }

    JsonObject inventory(Req r) {
        Basket b = st.basket(r);
        JsonObject o = new JsonObject();
        String problem = "";
        if (r.opt("productId") != null) {
            JsonObject p = st.product(r.p("productId"));
            if (Store.stock(p) < Math.max(1, r.i("qty", 1))) problem = s(p, "name");
        } else {
            for (JsonObject i : b.items) {
                JsonObject p = st.product(s(i, "productId"));
                if (Store.stock(p) < i.get("qty").getAsInt()) problem = s(p, "name");
            }
        }
        o.addProperty("success", problem.isEmpty());
        o.addProperty("isSuccessful", problem.isEmpty());
        o.addProperty("errorCode", problem.isEmpty() ? "" : "outOfStock");
        o.addProperty("message", problem.isEmpty() ? "" : "The requested qty of " + problem + " is not available.");
        return withCount(o, b);
    }

    // Wishlist

    JsonObject wishItem(Customer c, String id) {
        for (JsonObject w : c.wishlist) if (s(w, "id").equals(id.trim())) return w;
        // Some screens send the product id instead of the wishlist item id.
        for (JsonObject w : c.wishlist) if (s(w, "productId").equals(id.trim())) return w;
        throw Store.failure("The wishlist item does not exist.");
    }

    JsonObject wishlist(Req r) {
        Customer c = st.requireCustomer(r);
        String cur = st.currencyCode(r);
        int page = Math.max(1, r.i("pageNumber", 1));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(c.wishlist.size(), page * PAGE_SIZE); i++) {
            JsonObject w = c.wishlist.get(i);
            JsonObject p = st.product(s(w, "productId"));
            JsonArray labels = new JsonArray();
            double unit = Store.optionPrice(p, w.getAsJsonObject("options"), labels);
            JsonObject x = new JsonObject();
            x.addProperty("id", s(w, "id"));
            x.addProperty("name", s(p, "name"));
            x.addProperty("description", s(w, "description"));
            x.addProperty("productId", s(p, "id"));
            x.addProperty("qty", s(w, "qty"));
            x.addProperty("price", st.conv(Store.price(p) + unit, cur));
            x.addProperty("finalPrice", st.conv(Store.finalPrice(p) + unit, cur));
            x.addProperty("formattedPrice", st.money(Store.price(p) + unit, cur));
            x.addProperty("formattedFinalPrice", st.money(Store.finalPrice(p) + unit, cur));
            x.addProperty("thumbNail", Store.image(r, s(p, "color"), "product-" + s(p, "id")));
            x.addProperty("dominantColor", "#" + s(p, "color"));
            x.add("options", labels);
            x.addProperty("isInRange", Store.finalPrice(p) < Store.price(p));
            x.addProperty("isAvailable", Store.stock(p) > 0);
            x.addProperty("availability", Store.stock(p) > 0 ? "In stock" : "Out of stock");
            list.add(x);
        }
        JsonObject o = Store.ok("");
        o.addProperty("totalCount", c.wishlist.size());
        o.add("wishList", list);
        return withCount(o, st.basket(c, r));
    }

    JsonObject addToWishlist(Req r) {
        Customer c = st.requireCustomer(r);
        JsonObject p = st.product(r.p("productId"));
        JsonObject chosen = Store.chosenOptions(p, r.p("params"));
        for (JsonObject w : c.wishlist) {
            if (s(w, "productId").equals(s(p, "id")) && w.get("options").equals(chosen)) {
                w.addProperty("qty", String.valueOf(Integer.parseInt(s(w, "qty")) + Math.max(1, r.i("qty", 1))));
                JsonObject o = Store.ok(s(p, "name") + " has been added to your Wish List.");
                o.addProperty("status", true);
                o.addProperty("itemId", s(w, "id"));
                return o;
            }
        }
        JsonObject w = new JsonObject();
        w.addProperty("id", st.nextId());
        w.addProperty("productId", s(p, "id"));
        w.addProperty("qty", String.valueOf(Math.max(1, r.i("qty", 1))));
        w.addProperty("description", "");
        w.add("options", chosen);
        for (FilePart f : r.files) st.keep(f, r);
        c.wishlist.add(w);
        JsonObject o = Store.ok(s(p, "name") + " has been added to your Wish List.");
        o.addProperty("status", true);
        o.addProperty("itemId", s(w, "id"));
        return withCount(o, st.basket(c, r));
    }

    JsonObject removeFromWishlist(Req r) {
        Customer c = st.requireCustomer(r);
        JsonObject w = wishItem(c, r.p("itemId"));
        c.wishlist.remove(w);
        return withCount(Store.ok(s(st.product(s(w, "productId")), "name") + " has been removed from your Wish List."), st.basket(c, r));
    }

    JsonObject updateWishlist(Req r) {
        Customer c = st.requireCustomer(r);
        JsonElement data = Store.json(r.p("itemData"));
        if (data == null || !data.isJsonArray()) return Store.fail("Nothing to update.");
        for (JsonElement e : data.getAsJsonArray()) {
            JsonObject in = e.getAsJsonObject();
            JsonObject w = wishItem(c, s(in, "id"));
            if (in.has("qty")) {
                int qty = (int) d(in, "qty");
                if (qty <= 0) c.wishlist.remove(w);
                else w.addProperty("qty", String.valueOf(qty));
            }
            if (in.has("description")) w.addProperty("description", s(in, "description"));
        }
        JsonObject o = Store.ok("Your Wish List has been updated.");
        o.addProperty("detail", "Your Wish List has been updated.");
        return withCount(o, st.basket(c, r));
    }

    JsonObject shareWishlist(Req r) {
        Customer c = st.requireCustomer(r);
        if (c.wishlist.isEmpty()) return Store.fail("Your Wish List is empty.");
        StringBuilder body = new StringBuilder(r.p("message")).append("\n");
        for (JsonObject w : c.wishlist) body.append("- ").append(s(st.product(s(w, "productId")), "name")).append("\n");
        for (String to : r.p("emails").split("[,;\\s]+")) {
            if (to.isBlank()) continue;
            if (!to.contains("@")) return Store.fail("Please enter valid e-mail addresses.");
            st.mail("wishlist", to.trim(), "Take a look at " + c.name() + "'s Wish List", body.toString());
        }
        return Store.ok("Your Wish List has been shared.");
    }

    JsonObject wishlistToCart(Req r) {
        Customer c = st.requireCustomer(r);
        Basket b = st.basket(c, r);
        JsonObject w = wishItem(c, r.p("itemId").isBlank() ? r.p("productId") : r.p("itemId"));
        JsonObject line = new JsonObject();
        line.addProperty("productId", s(w, "productId"));
        line.addProperty("qty", Math.max(1, r.i("qty", Integer.parseInt(s(w, "qty")))));
        line.add("options", w.get("options").deepCopy());
        Store.checkOptions(st.product(s(w, "productId")), w.getAsJsonObject("options"));
        st.addLine(b, line);
        c.wishlist.remove(w);
        return withCount(Store.ok("You added " + s(st.product(s(w, "productId")), "name") + " to your shopping cart."), b);
    }

    JsonObject allToCart(Req r) {
        Customer c = st.requireCustomer(r);
        Basket b = st.basket(c, r);
        JsonElement qty = Store.json(r.p("qty"));
        JsonObject qtys = qty != null && qty.isJsonObject() ? qty.getAsJsonObject() : new JsonObject();
        List<String> failed = new ArrayList<>();
        int added = 0;
        for (Iterator<JsonObject> it = c.wishlist.iterator(); it.hasNext(); ) {
            JsonObject w = it.next();
            JsonObject line = new JsonObject();
            line.addProperty("productId", s(w, "productId"));
            line.addProperty("qty", qtys.has(s(w, "id")) ? (int) d(qtys, s(w, "id")) : Integer.parseInt(s(w, "qty")));
            line.add("options", w.get("options").deepCopy());
            try {
                Store.checkOptions(st.product(s(w, "productId")), w.getAsJsonObject("options"));
                st.addLine(b, line);
                it.remove();
                added++;
            } catch (StoreServer.Answer a) {
                failed.add(s(st.product(s(w, "productId")), "name"));
            }
        }
        String notAdded = "We couldn't add these products to the cart: " + String.join(", ", failed) + ".";
        // Some moved: success, naming the rest in detail; none could be added: a failure.
        JsonObject o = failed.isEmpty() || added > 0 ? Store.ok(added + " product(s) have been added to your shopping cart.") : Store.fail(notAdded);
        if (added > 0 && !failed.isEmpty()) o.addProperty("detail", notAdded);
        return withCount(o, b);
    }

    JsonObject moveToWishlist(Req r) {
        Customer c = st.requireCustomer(r);
        Basket b = st.basket(c, r);
        JsonObject item = st.cartItem(b, r.p("itemId"));
        JsonObject w = new JsonObject();
        w.addProperty("id", st.nextId());
        w.addProperty("productId", s(item, "productId"));
        w.addProperty("qty", s(item, "qty"));
        w.addProperty("description", "");
        w.add("options", item.get("options").deepCopy());
        c.wishlist.add(w);
        b.items.remove(item);
        JsonObject o = Store.ok(s(st.product(s(item, "productId")), "name") + " has been moved to your Wish List.");
        o.addProperty("status", true);
        return withCount(o, b);
    }

    // Checkout

    JsonArray paymentMethods(Req r) {
        JsonArray a = new JsonArray();
        for (JsonElement e : st.config.getAsJsonArray("paymentMethods")) {
            JsonObject m = e.getAsJsonObject();
            JsonObject x = new JsonObject();
            x.addProperty("code", s(m, "code"));
            x.addProperty("title", s(m, "title"));
            x.addProperty("extraInformation", s(m, "extraInformation"));
            x.addProperty("imageUrl", Store.image(r, "455a64", "payment-" + s(m, "code")));
            a.add(x);
        }
        return a;
    }

    JsonObject orderReview(Basket b, Req r) {
        String cur = st.currencyCode(r);
        JsonObject o = new JsonObject();
        JsonArray products = new JsonArray();
        for (JsonObject i : b.items) {
            JsonObject p = st.product(s(i, "productId"));
            JsonArray labels = new JsonArray();
            double unit = Store.finalPrice(p) + Store.optionPrice(p, i.getAsJsonObject("options"), labels);
            JsonObject x = new JsonObject();
            x.addProperty("productId", s(p, "id"));
            x.addProperty("productName", s(p, "name"));
            x.addProperty("name", s(p, "name"));
            x.addProperty("qty", s(i, "qty"));
            x.addProperty("price", st.money(unit, cur));
            x.addProperty("subTotal", st.money(unit * i.get("qty").getAsInt(), cur));
            x.addProperty("thumbNail", Store.image(r, s(p, "color"), "product-" + s(p, "id")));
            x.addProperty("dominantColor", "#" + s(p, "color"));
            x.add("option", labels);
            products.add(x);
        }
        o.add("products", products);
        o.add("priceDetails", priceDetails(b, cur));
        JsonObject att = st.config.getAsJsonObject("prescriptionAttachments");
        o.addProperty("attachmentMode", "1");
        o.addProperty("isAttachmentEnabled", true);
        o.addProperty("maxFileSize", d(att, "maxFileSize"));
        o.addProperty("maxAttachments", (int) d(att, "maxAttachments"));
        o.addProperty("supportedExtensions", s(att, "supportedExtensions"));
        return o;
    }

    /** The totals as the price-details rows show them: a label and the formatted amount. */
    JsonArray priceDetails(Basket b, String cur) {
        JsonArray prices = new JsonArray();
        for (JsonElement t : st.totalsList(st.totals(b), cur)) {
            JsonObject x = new JsonObject();
            x.addProperty("label", s(t.getAsJsonObject(), "label"));
            x.addProperty("value", s(t.getAsJsonObject(), "formattedValue"));
            prices.add(x);
        }
        return prices;
    }

    JsonObject defaultAddress(Customer c, Basket b) {
        if (b.shippingAddress != null) return b.shippingAddress;
        return c == null ? null : st.address(c, c.defaultShipping);
    }

    JsonObject addressInfo(Req r) {
        Customer c = st.customer(r);
        Basket b = st.basket(c, r);
        JsonObject o = Store.ok("");
        o.addProperty("status", b.items.isEmpty() ? 0 : 1);
        if (b.items.isEmpty()) o.addProperty("message", "Your shopping cart is empty.");
        o.add("paymentMethods", paymentMethods(r));
        // The delivery step's choices: the customer's addresses, the one shipped to and the method.
        JsonArray addresses = new JsonArray();
        if (c != null) for (JsonObject a : c.addresses) addresses.add(checkoutAddress(c, a));
        o.add("addresses", addresses);
        JsonObject shipping = defaultAddress(c, b);
        if (shipping != null) o.add("shippingAddress", checkoutAddress(c, shipping));
        o.addProperty("shippingMethod", b.shippingMethod);
        o.add("orderReviewData", orderReview(b, r));
        o.addProperty("cartTotal", st.money(st.totals(b).get("grandtotal"), st.currencyCode(r)));
        return withCount(o, b);
    }

    /** One address as the checkout's address list shows it, keyed by its entity id. */
    JsonObject checkoutAddress(Customer c, JsonObject a) {
        String id = s(a, "entity_id");
        JsonObject x = new JsonObject();
        x.addProperty("id", id);
        x.addProperty("key", id);
        x.addProperty("label", (s(a, "firstname") + " " + s(a, "lastname")).trim());
        x.addProperty("addressId", id);
        x.addProperty("formattedAddress", Store.formatAddress(a));
        x.addProperty("default", c != null && !id.isEmpty() && id.equals(c.defaultShipping));
        return x;
    }

    /** Reads an address out of the checkout JSON: an addressId of the customer's, or address fields. */
    JsonObject addressFrom(Customer c, JsonObject data) {
        if (data == null) return null;
        for (String k : new String[]{"shippingAddress", "shipping", "address", "billingAddress", "newAddress"}) {
            if (data.has(k) && data.get(k).isJsonObject()) return addressFrom(c, data.getAsJsonObject(k));
        }
        String id = s(data, "addressId");
        if (c != null && !id.isEmpty() && st.address(c, id) != null) return st.address(c, id);
        if (data.has("city") || data.has("street") || data.has("firstName") || data.has("firstname")) {
            JsonObject a = new JsonObject();
            for (Map.Entry<String, JsonElement> e : data.entrySet()) a.add(e.getKey(), e.getValue());
            if (!a.has("firstname") && a.has("firstName")) a.add("firstname", a.get("firstName"));
            if (!a.has("lastname") && a.has("lastName")) a.add("lastname", a.get("lastName"));
            return a;
        }
        return null;
    }

    JsonObject shippingMethods(Req r) {
        Customer c = st.customer(r);
        Basket b = st.basket(c, r);
        JsonElement data = Store.json(r.p("shippingData"));
        JsonObject address = addressFrom(c, data != null && data.isJsonObject() ? data.getAsJsonObject() : null);
        if (address != null) b.shippingAddress = address;
        if (b.items.isEmpty()) return withCount(Store.fail("Your shopping cart is empty."), b);
        String cur = st.currencyCode(r);
        double sub = st.totals(b).get("subtotal");
        JsonArray groups = new JsonArray();
        if (!st.isVirtual(b)) {
            for (JsonElement e : st.config.getAsJsonArray("shippingMethods")) {
                JsonObject m = e.getAsJsonObject();
                if (sub < d(m, "minSubtotal")) continue;
                JsonObject method = new JsonObject();
                method.addProperty("code", s(m, "code"));
                method.addProperty("name", s(m, "name"));
                method.addProperty("title", s(m, "name"));
                method.addProperty("price", st.conv(d(m, "price"), cur));
                method.addProperty("formattedPrice", st.money(d(m, "price"), cur));
                method.addProperty("detail", st.money(d(m, "price"), cur));
                JsonObject g = new JsonObject();
                g.addProperty("title", s(m, "group"));
                JsonArray ms = new JsonArray();
                ms.add(method);
                g.add("method", ms);
                groups.add(g);
            }
        }
        JsonObject o = Store.ok("");
        o.addProperty("cartTotal", st.money(st.totals(b).get("grandtotal"), cur));
        o.add("shippingMethods", groups);
        return withCount(o, b);
    }

    JsonObject reviewAndPayment(Req r) {
        Customer c = st.customer(r);
        Basket b = st.basket(c, r);
        String method = r.p("shippingMethod").trim();
        if (!method.isEmpty()) {
            JsonObject m = st.shippingMethod(method);
            if (m == null || st.totals(b).get("subtotal") < d(m, "minSubtotal")) {
                return withCount(Store.fail("The shipping method \"" + method + "\" is not available."), b);
            }
            b.shippingMethod = method;
        }
        if (b.items.isEmpty()) return withCount(Store.fail("Your shopping cart is empty."), b);
        JsonObject o = Store.ok("");
        o.add("paymentMethods", paymentMethods(r));
        o.add("orderReviewData", orderReview(b, r));
        o.addProperty("cartTotal", st.money(st.totals(b).get("grandtotal"), st.currencyCode(r)));
        o.addProperty("shippingAddress", Store.formatAddress(defaultAddress(c, b)));
        JsonObject m = st.shippingMethod(b.shippingMethod);
        o.addProperty("shippingMethod", m == null ? "" : s(m, "group") + " - " + s(m, "name"));
        return withCount(o, b);
    }

    JsonObject placeOrder(Req r) {
        Customer c = st.customer(r);
        Basket b = st.basket(c, r);
        if (b.items.isEmpty()) return withCount(Store.fail("Your shopping cart is empty."), b);
        JsonObject pay = st.paymentMethod(r.p("paymentMethod"));
        if (pay == null) return withCount(retryable("The requested payment method is not available."), b);
        JsonElement dataEl = Store.json(r.p("paymentData"));
        JsonObject data = dataEl != null && dataEl.isJsonObject() ? dataEl.getAsJsonObject() : new JsonObject();
        JsonObject shipping = addressFrom(c, data);
        if (shipping == null) shipping = defaultAddress(c, b);
        boolean pickup = !r.p("quoteId").isBlank();
        if (shipping == null && !st.isVirtual(b) && !pickup) return withCount(retryable("Please specify a shipping address."), b);
        String method = pickup ? "storepickup_storepickup" : b.shippingMethod.isEmpty() ? "flatrate_flatrate" : b.shippingMethod;
        String email = c != null ? c.email : !s(data, "email").isEmpty() ? s(data, "email") : s(shipping, "email");
        if (c == null && !email.contains("@")) return withCount(retryable("Please enter a valid e-mail address."), b);
        String first = c != null ? c.firstname : s(shipping, "firstname");
        String last = c != null ? c.lastname : s(shipping, "lastname");
        List<JsonObject> lines = new ArrayList<>(b.items);
        JsonObject order = st.createOrder(c, email, first, last, lines, shipping, shipping, method, s(pay, "code"),
                st.currencyCode(r), b.coupon, b.points);
        if (pickup) order.addProperty("pickupStore", r.p("quoteId"));
        for (FilePart f : r.files) order.getAsJsonArray("prescriptions").add(st.keep(f, r));
        boolean gateway = pay.has("gateway") && pay.get("gateway").getAsBoolean();
        if (gateway) order.addProperty("status", "pending_payment");
        b.items.clear();
        b.coupon = "";
        b.points = 0;
        b.shippingMethod = "";
        b.shippingAddress = null;
        st.mail("order", email, "Your order #" + s(order, "incrementId"), "Thank you for your order.");
        JsonObject o = Store.ok("Your order has been placed.");
        o.addProperty("orderId", s(order, "id"));
        o.addProperty("incrementId", s(order, "incrementId"));
        o.addProperty("email", email);
        // A method paid on a hosted page: the page and the addresses it ends on, for this order.
        boolean webview = pay.has("webview") && pay.get("webview").getAsBoolean();
        String page = r.base + "payment/page/" + s(order, "incrementId") + "/";
        o.addProperty("redirectUrl", webview ? page + "start" : "");
        for (String end : new String[]{"success", "cancel", "failure"}) {
            JsonArray urls = new JsonArray();
            if (webview) urls.add(page + end);
            o.add(end + "Url", urls);
        }
        o.addProperty("canReorder", c != null);
        o.addProperty("showCreateAccountLink", c == null && st.customerByEmail(email) == null);
        o.addProperty("webview", webview);
        JsonObject cd = new JsonObject();
        cd.addProperty("email", email);
        cd.addProperty("firstname", first);
        cd.addProperty("lastname", last);
        o.add("customerDetails", cd);
        if (gateway) {
            JsonObject g = new JsonObject();
            g.addProperty("sandboxMode", "1");
            g.addProperty("language", "en");
            g.addProperty("currency", s(order, "currency"));
            g.addProperty("grandTotal", String.valueOf(st.conv(d(order, "grandTotal"), s(order, "currency"))));
            g.addProperty("command", "PURCHASE");
            g.addProperty("customerEmail", email);
            g.addProperty("sdkToken", "");
            g.addProperty("merchantReference", s(order, "incrementId"));
            o.add("lannoTixData", g);
        }
        return withCount(o, b);
    }

    /** A refused order the customer may try again (status 1); an empty cart leaves status out (0). */
    static JsonObject retryable(String message) {
        JsonObject o = Store.fail(message);
        o.addProperty("status", 1);
        return o;
    }

    /** The app's report of the gateway's verdict: status "0" pays (invoices) the order, any other status cancels it. */
    JsonObject orderStatus(Req r) {
        JsonObject order = st.order(r.p("incrementId"));
        if (order == null) return Store.fail("The order does not exist.");
        JsonObject payment = new JsonObject();
        for (String k : new String[]{"status", "confirmData", "fortId", "merchantReference", "amount", "paymentCurrency",
                "customerIp", "customerEmail", "signature", "responseMessage"}) {
            payment.addProperty(k, r.p(k));
        }
        order.add("payment", payment);
        if (!s(order, "status").equals("pending_payment")) return Store.ok("The order status is " + Store.statusLabel(s(order, "status")) + ".");
        String verdict = r.p("status").trim();
        if (verdict.equals("0")) {
            st.invoice(order);
        } else if (!verdict.isEmpty()) {
            order.addProperty("status", "canceled");
            for (JsonElement e : order.getAsJsonArray("items")) {
                JsonObject it = e.getAsJsonObject();
                JsonObject p = st.products.get(s(it, "productId"));
                p.addProperty("stock", Store.stock(p) + it.get("qty").getAsInt());
            }
        }
        return Store.ok("The order status is " + Store.statusLabel(s(order, "status")) + ".");
    }

    JsonObject sdkToken(Req r) {
        st.customer(r);
        if (r.p("deviceId").isBlank()) return Store.fail("The device id is missing.");
        JsonObject o = Store.ok("");
        o.addProperty("sdk_token", StoreServer.md5(r.p("deviceId") + ":" + r.p("email") + ":" + st.nextId()));
        return o;
    }

    // Orders

    JsonObject orders(Req r) {
        Customer c = st.requireCustomer(r);
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject o : st.orders) if (s(o, "customerId").equals(c.id)) mine.add(0, o);
        int size = r.opt("forDashboard") != null ? 5 : PAGE_SIZE;
        int page = Math.max(1, r.i("pageNumber", 1));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(mine.size(), page * size); i++) {
            JsonObject o = mine.get(i);
            JsonObject first = o.getAsJsonArray("items").get(0).getAsJsonObject();
            JsonObject x = new JsonObject();
            x.addProperty("id", s(o, "incrementId"));
            x.addProperty("order_id", s(o, "incrementId"));
            x.addProperty("status", Store.statusLabel(s(o, "status")));
            x.addProperty("date", s(o, "createdAt"));
            x.addProperty("order_total", st.money(d(o, "grandTotal"), s(o, "currency")));
            x.addProperty("item_image_url", Store.image(r, s(first, "color"), "product-" + s(first, "productId")));
            x.addProperty("dominantColor", "#" + s(first, "color"));
            x.addProperty("canReorder", true);
            list.add(x);
        }
        JsonObject o = Store.ok("");
        o.addProperty("status", true);
        o.addProperty("totalCount", mine.size());
        o.add("orderList", list);
        o.addProperty("formatted_point", c.rewardPoints + " points");
        return o;
    }

    JsonObject orderItem(JsonObject it, String cur, Req r, JsonObject order) {
        JsonObject x = new JsonObject();
        x.addProperty("productId", s(it, "productId"));
        x.addProperty("order_item_id", s(it, "itemId"));
        x.addProperty("name", s(it, "name"));
        x.addProperty("sku", s(it, "sku"));
        x.addProperty("image", Store.image(r, s(it, "color"), "product-" + s(it, "productId")));
        x.addProperty("dominantColor", "#" + s(it, "color"));
        x.addProperty("price", st.money(d(it, "price"), cur));
        x.addProperty("subTotal", st.money(d(it, "price") * it.get("qty").getAsInt(), cur));
        JsonObject q = new JsonObject();
        q.addProperty("Ordered", s(it, "qty"));
        q.addProperty("Shipped", order.getAsJsonArray("shipments").size() > 0 ? s(it, "qty") : "0");
        q.addProperty("Canceled", s(order, "status").equals("canceled") ? s(it, "qty") : "0");
        int refunded = 0;
        for (JsonElement e : order.getAsJsonArray("creditmemos")) {
            for (JsonElement le : e.getAsJsonObject().getAsJsonArray("items")) {
                if (s(le.getAsJsonObject(), "productId").equals(s(it, "productId"))) refunded += le.getAsJsonObject().get("qty").getAsInt();
            }
        }
        q.addProperty("Refunded", String.valueOf(refunded));
        x.add("qty", q);
        x.addProperty("canReturn", s(order, "status").equals("complete") && it.get("returned").getAsInt() < it.get("qty").getAsInt());
        x.add("option", it.getAsJsonArray("options").deepCopy());
        return x;
    }

    JsonArray orderTotals(JsonObject order) {
        String cur = s(order, "currency");
        java.util.Map<String, Double> t = new java.util.LinkedHashMap<>();
        t.put("subtotal", d(order, "subtotal"));
        t.put("discount", d(order, "discount"));
        t.put("points", d(order, "pointsDiscount"));
        t.put("shipping", d(order, "shipping"));
        t.put("grandtotal", d(order, "grandTotal"));
        return st.totalsList(t, cur);
    }

    /** A guest sees an order this app session found through the orders-and-returns lookup. */
    JsonObject orderDetail(Req r) {
        Customer c = st.customer(r);
        if (c == null && guestOrders.getOrDefault(r.authKey, Set.of()).contains(r.p("incrementId").trim())) {
            return orderJson(st.order(r.p("incrementId")), r);
        }
        if (c == null) throw Store.customerNotExist();
        JsonObject order = st.ownOrder(c, r.p("incrementId"));
        return orderJson(order, r);
    }

    JsonObject orderJson(JsonObject order, Req r) {
        String cur = s(order, "currency");
        JsonObject o = Store.ok("");
        o.addProperty("id", s(order, "id"));
        o.addProperty("incrementId", s(order, "incrementId"));
        o.addProperty("statusLabel", Store.statusLabel(s(order, "status")));
        o.addProperty("state", s(order, "status"));
        o.addProperty("orderDate", s(order, "createdAt"));
        JsonObject ship = order.getAsJsonObject("shippingAddress");
        o.addProperty("shippingAddress", !s(order, "pickupStore").isEmpty() ? "Pick up at " + pickupName(s(order, "pickupStore")) : Store.formatAddress(ship));
        o.addProperty("billingAddress", Store.formatAddress(order.getAsJsonObject("billingAddress")));
        JsonObject m = st.shippingMethod(s(order, "shippingMethod"));
        o.addProperty("shippingMethod", m == null ? "" : s(m, "group") + " - " + s(m, "name"));
        o.addProperty("paymentMethod", s(st.paymentMethod(s(order, "paymentMethod")), "title"));
        JsonObject data = new JsonObject();
        JsonArray items = new JsonArray();
        for (JsonElement e : order.getAsJsonArray("items")) items.add(orderItem(e.getAsJsonObject(), cur, r, order));
        data.add("itemList", items);
        data.add("totals", orderTotals(order));
        o.add("orderData", data);
        JsonArray invoices = new JsonArray();
        for (JsonElement e : order.getAsJsonArray("invoices")) {
            JsonObject inv = new JsonObject();
            inv.addProperty("incrementId", s(e.getAsJsonObject(), "incrementId"));
            inv.add("items", items.deepCopy());
            inv.add("totals", orderTotals(order));
            invoices.add(inv);
        }
        o.add("invoiceList", invoices);
        JsonArray shipments = new JsonArray();
        for (JsonElement e : order.getAsJsonArray("shipments")) {
            JsonObject sh = new JsonObject();
            sh.addProperty("incrementId", s(e.getAsJsonObject(), "incrementId"));
            sh.add("items", orderLines(order));
            shipments.add(sh);
        }
        o.add("shipmentList", shipments);
        JsonArray memos = new JsonArray();
        for (JsonElement e : order.getAsJsonArray("creditmemos")) {
            JsonObject cm = new JsonObject();
            cm.addProperty("incrementId", s(e.getAsJsonObject(), "incrementId"));
            JsonArray lines = new JsonArray();
            double refunded = 0;
            for (JsonElement le : e.getAsJsonObject().getAsJsonArray("items")) {
                for (JsonElement ie : order.getAsJsonArray("items")) {
                    JsonObject it = ie.getAsJsonObject();
                    if (!s(it, "productId").equals(s(le.getAsJsonObject(), "productId"))) continue;
                    int qty = le.getAsJsonObject().get("qty").getAsInt();
                    JsonObject x = new JsonObject();
                    x.addProperty("productId", s(it, "productId"));
                    x.addProperty("name", s(it, "name"));
                    x.addProperty("sku", s(it, "sku"));
                    x.addProperty("qty", String.valueOf(qty));
                    x.addProperty("price", st.money(d(it, "price"), cur));
                    x.addProperty("subTotal", st.money(d(it, "price") * qty, cur));
                    x.add("option", it.getAsJsonArray("options").deepCopy());
                    lines.add(x);
                    refunded += d(it, "price") * qty;
                }
            }
            cm.add("items", lines);
            JsonArray totals = new JsonArray();
            totals.add(st.total("grand_total", "Refunded", refunded, cur));
            cm.add("totals", totals);
            memos.add(cm);
        }
        o.add("creditmemoList", memos);
        o.addProperty("otp", s(order, "otp"));
        o.addProperty("email", s(order, "email"));
        JsonObject boy = st.deliveryBoys.get(s(order, "deliveryBoy"));
        // name and mobile are the delivery person's, shown in the delivery panel.
        o.addProperty("name", s(boy, "name"));
        o.addProperty("mobile", s(boy, "mobile"));
        boolean delivering = boy != null && s(order, "status").equals("out_for_delivery");
        o.addProperty("isEligibleForDeliveryBoy", delivering);
        o.addProperty("picked", delivering);
        o.addProperty("vehicleType", s(boy, "vehicleType"));
        o.addProperty("vehicleNumber", s(boy, "vehicleNumber"));
        o.addProperty("avatar", boy == null ? "" : Store.image(r, "607d8b", "rider-" + s(boy, "id")));
        o.addProperty("deliveryboyId", s(boy, "id"));
        JsonObject shop = st.seed.getAsJsonArray("locations").get(0).getAsJsonObject();
        o.addProperty("adminAddress", s(shop, "name") + ", " + s(shop, "addressLine1") + ", " + s(shop, "city"));
        o.addProperty("adminLat", s(shop, "latitude"));
        o.addProperty("adminLong", s(shop, "longitude"));
        o.addProperty("canReorder", true);
        return o;
    }

    private String pickupName(String placeId) {
        for (JsonElement e : st.seed.getAsJsonArray("locations")) {
            if (s(e.getAsJsonObject(), "placeId").equals(placeId)) return s(e.getAsJsonObject(), "name");
        }
        return placeId;
    }

    JsonArray orderLines(JsonObject order) {
        JsonArray lines = new JsonArray();
        for (JsonElement e : order.getAsJsonArray("items")) {
            JsonObject it = e.getAsJsonObject();
            JsonObject x = new JsonObject();
            x.addProperty("productId", s(it, "productId"));
            x.addProperty("name", s(it, "name"));
            x.addProperty("sku", s(it, "sku"));
            x.addProperty("qty", s(it, "qty"));
            x.add("option", it.getAsJsonArray("options").deepCopy());
            lines.add(x);
        }
        return lines;
    }

    JsonObject reorder(Req r) {
        Customer c = st.requireCustomer(r);
        Basket b = st.basket(c, r);
        JsonObject order = st.ownOrder(c, r.p("incrementId"));
        List<String> failed = new ArrayList<>();
        for (JsonElement e : order.getAsJsonArray("items")) {
            JsonObject it = e.getAsJsonObject();
            JsonObject line = new JsonObject();
            line.addProperty("productId", s(it, "productId"));
            line.addProperty("qty", it.get("qty").getAsInt());
            line.add("options", new JsonObject());
            JsonObject p = st.product(s(it, "productId"));
            // The order keeps option labels; pick the option values again by title.
            JsonObject chosen = new JsonObject();
            for (JsonElement lv : it.getAsJsonArray("options")) {
                for (JsonElement oe : arr(p, "options")) {
                    JsonObject opt = oe.getAsJsonObject();
                    if (!s(opt, "title").equals(s(lv.getAsJsonObject(), "label"))) continue;
                    for (JsonElement v : arr(opt, "values")) {
                        if (s(v.getAsJsonObject(), "title").equals(lv.getAsJsonObject().getAsJsonArray("value").get(0).getAsString())) {
                            chosen.addProperty(s(opt, "option_id"), s(v.getAsJsonObject(), "option_type_id"));
                        }
                    }
                }
            }
            line.add("options", chosen);
            try {
                st.addLine(b, line);
            } catch (StoreServer.Answer a) {
                failed.add(s(it, "name"));
            }
        }
        JsonObject o = failed.isEmpty() ? Store.ok("The order's items were added to your shopping cart.")
                : Store.fail("Some items could not be added: " + String.join(", ", failed) + ".");
        o.addProperty("status", failed.isEmpty());
        return withCount(o, b);
    }

    JsonObject invoice(Req r) {
        Customer c = st.requireCustomer(r);
        for (JsonObject order : st.orders) {
            if (!s(order, "customerId").equals(c.id)) continue;
            for (JsonElement e : order.getAsJsonArray("invoices")) {
                if (!s(e.getAsJsonObject(), "incrementId").equals(r.p("invoiceId").trim())) continue;
                String cur = s(order, "currency");
                JsonArray items = new JsonArray();
                for (JsonElement ie : order.getAsJsonArray("items")) {
                    JsonObject it = ie.getAsJsonObject();
                    JsonObject x = new JsonObject();
                    x.addProperty("productId", s(it, "productId"));
                    x.addProperty("name", s(it, "name"));
                    x.addProperty("sku", s(it, "sku"));
                    x.addProperty("qty", s(it, "qty"));
                    x.addProperty("price", st.money(d(it, "price"), cur));
                    x.addProperty("subTotal", st.money(d(it, "price") * it.get("qty").getAsInt(), cur));
                    x.add("option", it.getAsJsonArray("options").deepCopy());
                    items.add(x);
                }
                JsonObject o = Store.ok("");
                o.add("itemList", items);
                o.add("totals", orderTotals(order));
                return o;
            }
        }
        return Store.fail("The invoice does not exist.");
    }

    /** By shipment id, or by the order's increment id (which one screen sends). */
    JsonObject shipment(Req r) {
        Customer c = st.requireCustomer(r);
        for (JsonObject order : st.orders) {
            if (!s(order, "customerId").equals(c.id)) continue;
            boolean byOrder = s(order, "incrementId").equals(r.p("shipmentId").trim());
            for (JsonElement e : order.getAsJsonArray("shipments")) {
                JsonObject sh = e.getAsJsonObject();
                if (!byOrder && !s(sh, "incrementId").equals(r.p("shipmentId").trim())) continue;
                JsonArray tracking = new JsonArray();
                int n = 0;
                for (JsonElement t : sh.getAsJsonArray("tracking")) {
                    JsonObject x = t.getAsJsonObject().deepCopy();
                    x.addProperty("id", String.valueOf(++n));
                    tracking.add(x);
                }
                JsonObject o = Store.ok("");
                o.add("itemList", orderLines(order));
                o.add("trackingData", tracking);
                return o;
            }
        }
        return Store.fail("The shipment does not exist.");
    }

    /** type "email" checks the e-mail, anything else the billing postcode. */
    JsonObject guestOrder(Req r) {
        JsonObject order = st.order(r.p("incrementId"));
        boolean found = order != null && s(order, "lastname").equalsIgnoreCase(r.p("lastName").trim())
                && (r.p("type").equalsIgnoreCase("email")
                ? s(order, "email").equalsIgnoreCase(r.p("email").trim())
                : s(order.getAsJsonObject("billingAddress"), "postcode").equalsIgnoreCase(r.p("zipCode").trim()));
        if (!found) return Store.fail("You entered incorrect data. Please try again.");
        guestOrders.computeIfAbsent(r.authKey, k -> new HashSet<>()).add(s(order, "incrementId"));
        JsonObject o = orderJson(order, r);
        o.addProperty("message", "Order #" + s(order, "incrementId") + " found.");
        return o;
    }

    JsonObject rmaOptions(Req r) {
        if (r.p("isLoggedIn").equals("1")) st.requireCustomer(r);
        JsonObject rma = st.config.getAsJsonObject("rma");
        JsonObject o = Store.ok("");
        o.add("allConditions", rma.getAsJsonArray("conditions").deepCopy());
        o.add("allReasons", rma.getAsJsonArray("reasons").deepCopy());
        o.add("allResolutions", rma.getAsJsonArray("resolutions").deepCopy());
        return o;
    }

    /** itemlist: {"<order>": [{order_item_id, qty_requested, resolution, condition, reason}]}. */
    JsonObject createReturn(Req r) {
        Customer c = st.requireCustomer(r);
        JsonObject order = st.ownOrder(c, r.p("orderId"));
        if (!s(order, "status").equals("complete")) return Store.fail("Only completed orders can be returned.");
        JsonElement list = Store.json(r.p("itemlist"));
        JsonArray wanted = new JsonArray();
        if (list != null && list.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : list.getAsJsonObject().entrySet()) {
                if (e.getValue().isJsonArray()) wanted.addAll(e.getValue().getAsJsonArray());
            }
        } else if (list != null && list.isJsonArray()) {
            wanted = list.getAsJsonArray();
        }
        if (wanted.size() == 0) return Store.fail("Please select the items to return.");
        for (JsonElement w : wanted) {
            JsonObject req = w.getAsJsonObject();
            JsonObject item = null;
            for (JsonElement e : order.getAsJsonArray("items")) if (s(e.getAsJsonObject(), "itemId").equals(s(req, "order_item_id"))) item = e.getAsJsonObject();
            if (item == null) return Store.fail("The order item does not exist.");
            int qty = (int) d(req, "qty_requested");
            if (qty <= 0 || item.get("returned").getAsInt() + qty > item.get("qty").getAsInt()) {
                return Store.fail("The quantity to return of " + s(item, "name") + " is not valid.");
            }
        }
        JsonObject ret = new JsonObject();
        ret.addProperty("id", st.nextId());
        ret.addProperty("orderIncrementId", s(order, "incrementId"));
        ret.addProperty("customerId", c.id);
        ret.addProperty("comment", r.p("comment"));
        ret.addProperty("status", "pending");
        ret.add("items", wanted);
        JsonArray files = new JsonArray();
        for (FilePart f : r.files) files.add(st.keep(f, r));
        ret.add("files", files);
        for (JsonElement w : wanted) {
            for (JsonElement e : order.getAsJsonArray("items")) {
                JsonObject item = e.getAsJsonObject();
                if (s(item, "itemId").equals(s(w.getAsJsonObject(), "order_item_id"))) {
                    item.addProperty("returned", item.get("returned").getAsInt() + (int) d(w.getAsJsonObject(), "qty_requested"));
                }
            }
        }
        st.returns.add(ret);
        return Store.ok("Your return request #" + s(ret, "id") + " has been submitted.");
    }

    // Downloads

    JsonObject downloads(Req r) {
        Customer c = st.requireCustomer(r);
        List<JsonObject> all = st.downloads(c);
        int page = Math.max(1, r.i("pageNumber", 1));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(all.size(), page * PAGE_SIZE); i++) {
            JsonObject x = all.get(i).deepCopy();
            x.remove("content");
            x.remove("fileName");
            x.remove("mimeType");
            list.add(x);
        }
        JsonObject o = Store.ok("");
        o.addProperty("totalCount", all.size());
        o.add("downloadsList", list);
        return o;
    }

    JsonObject downloadLink(Req r) {
        Customer c = st.requireCustomer(r);
        for (JsonObject dl : st.downloads(c)) {
            if (!s(dl, "hash").equals(r.p("hash").trim())) continue;
            if (!s(dl, "status").equals("available")) return Store.fail(s(dl, "message"));
            JsonObject o = Store.ok("");
            o.addProperty("url", r.base + "download/" + s(dl, "hash"));
            o.addProperty("fileName", s(dl, "fileName"));
            o.addProperty("mimeType", s(dl, "mimeType"));
            return o;
        }
        return Store.fail("The link does not exist.");
    }
}
