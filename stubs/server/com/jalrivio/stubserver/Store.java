// Stands in for the online store's server: the in-memory state (catalogue, customers, sessions,
// carts, wishlists, orders, reviews, prescriptions, dose reminders...) and the shared pricing and
// JSON helpers of the stand-in store server.
package com.jalrivio.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalrivio.stubserver.StoreServer.Answer;
import com.jalrivio.stubserver.StoreServer.FilePart;
import com.jalrivio.stubserver.StoreServer.Req;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/** All the store's state. Every route runs while holding this object's lock. */
public final class Store {

    public static final String CUSTOMER_NOT_EXIST = "customerNotExist";

    /** A registered customer. */
    public static final class Customer {
        public final String id;
        public String email, password, prefix = "", firstname = "", middlename = "", lastname = "", suffix = "";
        public String dob = "", taxvat = "", mobile = "", loyaltyNo = "", nationality = "";
        public String profileImage = "", bannerImage = "", defaultBilling = "", defaultShipping = "";
        public int gender, rewardPoints;
        public boolean subscribed;
        public final List<JsonObject> addresses = new ArrayList<>();
        public final List<JsonObject> wishlist = new ArrayList<>();
        public final List<JsonObject> doses = new ArrayList<>();
        public final Set<String> stockAlerts = new LinkedHashSet<>();
        public final Set<String> priceAlerts = new LinkedHashSet<>();

        Customer(String id, String email, String password) {
            this.id = id;
            this.email = email;
            this.password = password;
        }

        public String name() {
            return (firstname + " " + lastname).trim();
        }
    }

    /** A cart with its checkout choices and compare list, of a customer or of a guest's authKey. */
    public static final class Basket {
        public final List<JsonObject> items = new ArrayList<>();
        public final Set<String> compare = new LinkedHashSet<>();
        public String coupon = "";
        public int points;
        public String shippingMethod = "";
        public JsonObject shippingAddress;
    }

    final JsonObject config;
    final Map<String, JsonObject> categories = new LinkedHashMap<>();
    final Map<String, JsonObject> products = new LinkedHashMap<>();
    final Map<String, JsonObject> brands = new LinkedHashMap<>();
    final Map<String, JsonObject> currencies = new LinkedHashMap<>();
    final Map<String, JsonObject> cms = new LinkedHashMap<>();
    final Map<String, JsonObject> deliveryBoys = new LinkedHashMap<>();
    final JsonObject seed;
    final Map<String, Integer> searchTerms = new LinkedHashMap<>();
    public final Map<String, Customer> customers = new LinkedHashMap<>();
    public final Map<String, String> sessions = new HashMap<>();
    public final Map<String, Basket> baskets = new HashMap<>();
    public final List<JsonObject> orders = new ArrayList<>();
    public final List<JsonObject> reviews = new ArrayList<>();
    public final List<JsonObject> returns = new ArrayList<>();
    public final List<JsonObject> prescriptions = new ArrayList<>();
    public final List<JsonObject> outbox = new ArrayList<>();
    public final List<JsonObject> pushTokens = new ArrayList<>();
    final Map<String, FilePart> uploads = new HashMap<>();
    private int seq = 100;
    private int orderSeq = 0;

    private Store(JsonObject seed) {
        this.seed = seed;
        this.config = seed.getAsJsonObject("config");
        for (JsonElement e : seed.getAsJsonArray("categories")) put(categories, e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("products")) put(products, e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("brands")) put(brands, e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("cms")) put(cms, e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("deliveryBoys")) put(deliveryBoys, e.getAsJsonObject());
        for (JsonElement e : config.getAsJsonArray("currencies")) {
            currencies.put(s(e.getAsJsonObject(), "code"), e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("searchTerms")) {
            searchTerms.put(s(e.getAsJsonObject(), "term"), e.getAsJsonObject().get("count").getAsInt());
        }
        for (JsonElement e : seed.getAsJsonArray("reviews")) addReview(e.getAsJsonObject(), null);
        for (JsonElement e : seed.getAsJsonArray("customers")) seedCustomer(e.getAsJsonObject());
    }

    private static void put(Map<String, JsonObject> map, JsonObject o) {
        map.put(s(o, "id"), o);
    }

    /** Reads the seed from the path, else system property store.seed, else stubs/server/seed.json. */
    static Store load(Path seedFile) throws IOException {
        Path path = seedFile;
        if (path == null && System.getProperty("store.seed") != null) path = Path.of(System.getProperty("store.seed"));
        if (path == null) {
            for (Path p : new Path[]{Path.of("stubs/server/seed.json"), Path.of(System.getProperty("basedir", "."), "stubs/server/seed.json")}) {
                if (Files.exists(p)) path = p;
            }
        }
        if (path != null) {
            try (Reader in = Files.newBufferedReader(path, StandardCharsets.UTF_8)) {
                return new Store(JsonParser.parseReader(in).getAsJsonObject());
            }
        }
        InputStream res = Store.class.getResourceAsStream("/seed.json");
        if (res == null) throw new IOException("seed.json not found (set -Dstore.seed=<path>)");
        try (Reader in = new InputStreamReader(res, StandardCharsets.UTF_8)) {
            return new Store(JsonParser.parseReader(in).getAsJsonObject());
        }
    }

    private void seedCustomer(JsonObject c) {
        Customer cu = newCustomer(s(c, "email"), s(c, "password"));
        cu.firstname = s(c, "firstname");
        cu.lastname = s(c, "lastname");
        cu.mobile = s(c, "mobile");
        cu.rewardPoints = c.has("rewardPoints") ? c.get("rewardPoints").getAsInt() : 0;
        for (JsonElement a : arr(c, "addresses")) saveAddress(cu, "", a.getAsJsonObject());
        for (JsonElement e : arr(c, "orders")) {
            JsonObject o = e.getAsJsonObject();
            List<JsonObject> lines = new ArrayList<>();
            for (JsonElement it : arr(o, "items")) {
                JsonObject line = it.getAsJsonObject().deepCopy();
                line.add("options", new JsonObject());
                lines.add(line);
            }
            JsonObject address = cu.addresses.isEmpty() ? new JsonObject() : cu.addresses.get(0);
            JsonObject order = createOrder(cu, cu.email, cu.firstname, cu.lastname, lines, address, address,
                    s(o, "shippingMethod"), s(o, "paymentMethod"), s(config, "baseCurrency"), "", 0);
            String status = s(o, "status");
            if (status.equals("complete") || status.equals("out_for_delivery")) {
                invoice(order);
                JsonObject ship = ship(order);
                if (o.has("tracking")) ship.getAsJsonArray("tracking").add(o.getAsJsonObject("tracking"));
            }
            order.addProperty("status", status);
            if (o.has("deliveryBoy")) order.addProperty("deliveryBoy", s(o, "deliveryBoy"));
            for (JsonElement rf : arr(o, "refunds")) refund(order, rf.getAsJsonObject());
        }
        for (JsonElement e : arr(c, "reviews")) addReview(e.getAsJsonObject(), cu);
        for (JsonElement e : arr(c, "doses")) {
            JsonObject d = e.getAsJsonObject().deepCopy();
            d.addProperty("dosed_id", nextId());
            d.addProperty("status", "1");
            for (String day : new String[]{"Sun", "Mon", "TUE", "Wed", "Thu", "Fri", "Sat"}) {
                if (!d.has(day)) d.addProperty(day, s(d, "Alldays").equals("1") ? "1" : "0");
            }
            d.add("image", new JsonArray());
            cu.doses.add(d);
        }
    }

    // Ids, dates, JSON access

    String nextId() {
        return String.valueOf(++seq);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    static String today() {
        return new SimpleDateFormat("MMM d, yyyy", Locale.US).format(new Date());
    }

    static String s(JsonObject o, String key) {
        if (o == null) return "";
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double d(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull()) return 0;
        try {
            return e.getAsDouble();
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    static JsonArray arr(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static JsonArray strings(Iterable<String> values) {
        JsonArray a = new JsonArray();
        for (String v : values) a.add(v);
        return a;
    }

    /** Parses JSON text sent in a field; null when it is not JSON. */
    static JsonElement json(String text) {
        try {
            return text == null || text.isBlank() ? null : JsonParser.parseString(text);
        } catch (RuntimeException e) {
            return null;
        }
    }

    // Envelopes

    static JsonObject ok(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("message", message);
        return o;
    }

    static JsonObject fail(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.addProperty("message", message);
        return o;
    }

    static Answer failure(String message) {
        return new Answer(fail(message));
    }

    static Answer customerNotExist() {
        JsonObject o = fail("Customer does not exist. Please sign in again.");
        o.addProperty("status", CUSTOMER_NOT_EXIST);
        o.addProperty("code", CUSTOMER_NOT_EXIST);
        o.addProperty("errorCode", CUSTOMER_NOT_EXIST);
        return new Answer(o);
    }

    // Sessions

    Customer newCustomer(String email, String password) {
        Customer c = new Customer(nextId(), email, password);
        customers.put(c.id, c);
        return c;
    }

    public Customer customerByEmail(String email) {
        for (Customer c : customers.values()) if (c.email.equalsIgnoreCase(email.trim())) return c;
        return null;
    }

    String openSession(Customer c, Req r) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, c.id);
        // The guest cart of this install joins the customer's cart.
        Basket guest = baskets.remove("g:" + r.authKey);
        if (guest != null) {
            Basket mine = basket(c, r);
            for (JsonObject item : guest.items) addLine(mine, item);
            mine.compare.addAll(guest.compare);
            if (mine.coupon.isEmpty()) mine.coupon = guest.coupon;
        }
        return token;
    }

    /** The customer the request's token names, null for a guest; an unknown token ends the request. */
    Customer customer(Req r) {
        String token = r.p("customerToken").trim();
        if (token.isEmpty()) return null;
        String id = sessions.get(token);
        if (id == null) throw customerNotExist();
        return customers.get(id);
    }

    Customer requireCustomer(Req r) {
        Customer c = customer(r);
        if (c == null) throw customerNotExist();
        return c;
    }

    Basket basket(Customer c, Req r) {
        return baskets.computeIfAbsent(c != null ? "c:" + c.id : "g:" + r.authKey, k -> new Basket());
    }

    Basket basket(Req r) {
        return basket(customer(r), r);
    }

    // Money

    JsonObject currency(String code) {
        JsonObject c = currencies.get(code);
        return c != null ? c : currencies.get(s(config, "baseCurrency"));
    }

    String currencyCode(Req r) {
        return s(currency(r.p("currency")), "code");
    }

    double conv(double base, String cur) {
        return Math.round(base * d(currency(cur), "rate") * 100) / 100.0;
    }

    String money(double base, String cur) {
        JsonObject c = currency(cur);
        double v = base * d(c, "rate");
        return (v < 0 ? "-" : "") + s(c, "symbol") + String.format(Locale.US, "%,.2f", Math.abs(v));
    }

    static double price(JsonObject p) {
        return d(p, "price");
    }

    static double finalPrice(JsonObject p) {
        double special = d(p, "special");
        return special > 0 && special < price(p) ? special : price(p);
    }

    static int stock(JsonObject p) {
        return p.get("stock").getAsInt();
    }

    static boolean hasRequiredOptions(JsonObject p) {
        for (JsonElement o : arr(p, "options")) if (o.getAsJsonObject().get("is_require").getAsInt() == 1) return true;
        return p.has("configurable") || p.has("bundle") || p.has("grouped");
    }

    /** The chosen custom options as [{label, value[]}] and their added price. */
    static double optionPrice(JsonObject p, JsonObject chosen, JsonArray labels) {
        double add = 0;
        for (JsonElement e : arr(p, "options")) {
            JsonObject opt = e.getAsJsonObject();
            String picked = s(chosen, s(opt, "option_id"));
            if (picked.isEmpty()) continue;
            if (!opt.has("values")) {
                // A typed, date or time option: its own price.
                add += d(opt, "price");
                if (labels != null) labels.add(labelValue(s(opt, "title"), picked));
            }
            for (JsonElement v : arr(opt, "values")) {
                JsonObject val = v.getAsJsonObject();
                if (s(val, "option_type_id").equals(picked)) {
                    add += d(val, "price");
                    if (labels != null) labels.add(labelValue(s(opt, "title"), s(val, "title")));
                }
            }
        }
        // A configurable product is priced as the variant its attributes lead to.
        JsonObject variant = variant(p, chosen);
        if (variant != null) {
            add += d(variant, "price") - finalPrice(p);
            for (JsonElement e : arr(p.getAsJsonObject("configurable"), "attributes")) {
                JsonObject a = e.getAsJsonObject();
                for (JsonElement o : arr(a, "options")) {
                    if (s(o.getAsJsonObject(), "id").equals(s(chosen.getAsJsonObject("super_attribute"), s(a, "id"))) && labels != null) {
                        labels.add(labelValue(s(a, "label"), s(o.getAsJsonObject(), "label")));
                    }
                }
            }
        }
        // A bundle adds each chosen selection's price times its quantity.
        JsonObject bundle = chosen.has("bundle_option") ? chosen.getAsJsonObject("bundle_option") : new JsonObject();
        JsonObject bundleQty = chosen.has("bundle_option_qty") ? chosen.getAsJsonObject("bundle_option_qty") : new JsonObject();
        for (JsonElement e : arr(p, "bundle")) {
            JsonObject opt = e.getAsJsonObject();
            for (JsonElement v : arr(opt, "values")) {
                JsonObject val = v.getAsJsonObject();
                if (s(val, "id").equals(s(bundle, s(opt, "option_id")))) {
                    int qty = s(bundleQty, s(opt, "option_id")).isEmpty() ? val.get("qty").getAsInt() : bundleQty.get(s(opt, "option_id")).getAsInt();
                    add += d(val, "price") * qty;
                    if (labels != null) labels.add(labelValue(s(opt, "title"), qty + " x " + s(val, "title")));
                }
            }
        }
        return add;
    }

    static JsonObject labelValue(String label, String value) {
        JsonObject o = new JsonObject();
        o.addProperty("label", label);
        JsonArray a = new JsonArray();
        a.add(value);
        o.add("value", a);
        return o;
    }

    /** The custom options a request sent: params {"options": {id: valueId}} or a flat {id: valueId}. */
    static JsonObject chosenOptions(JsonObject p, String params) {
        JsonElement e = json(params);
        JsonObject in = e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        JsonObject src = in.has("options") && in.get("options").isJsonObject() ? in.getAsJsonObject("options") : in;
        JsonObject out = new JsonObject();
        for (JsonElement o : arr(p, "options")) {
            String id = s(o.getAsJsonObject(), "option_id");
            if (src.has(id)) out.addProperty(id, s(src, id));
        }
        for (String key : new String[]{"super_attribute", "bundle_option", "bundle_option_qty", "super_group"}) {
            if (in.has(key) && in.get(key).isJsonObject() && in.getAsJsonObject(key).size() > 0) out.add(key, in.get(key).deepCopy());
        }
        return out;
    }

    /** Rejects options a product requires but the request left out. */
    static void checkOptions(JsonObject p, JsonObject chosen) {
        for (JsonElement e : arr(p, "options")) {
            JsonObject opt = e.getAsJsonObject();
            if (opt.get("is_require").getAsInt() == 1 && s(chosen, s(opt, "option_id")).isEmpty()) {
                throw failure("Please specify the product's required option(s): " + s(opt, "title") + ".");
            }
        }
        if (p.has("configurable") && variant(p, chosen) == null) throw failure("Please specify the product's option(s).");
        if (p.has("grouped") && !chosen.has("super_group")) throw failure("Please specify the quantity of product(s).");
        for (JsonElement e : arr(p, "bundle")) {
            JsonObject opt = e.getAsJsonObject();
            if (opt.get("required").getAsInt() == 1 && (!chosen.has("bundle_option") || s(chosen.getAsJsonObject("bundle_option"), s(opt, "option_id")).isEmpty())) {
                throw failure("Please specify the product's required option(s): " + s(opt, "title") + ".");
            }
        }
    }

    /** The variant of a configurable product whose attributes are the chosen super_attribute, or null. */
    static JsonObject variant(JsonObject p, JsonObject chosen) {
        if (!p.has("configurable") || !chosen.has("super_attribute")) return null;
        JsonObject sa = chosen.getAsJsonObject("super_attribute");
        for (JsonElement v : arr(p.getAsJsonObject("configurable"), "variants")) {
            JsonObject attrs = v.getAsJsonObject().getAsJsonObject("attributes");
            boolean match = true;
            for (String a : attrs.keySet()) match &= s(attrs, a).equals(s(sa, a));
            if (match) return v.getAsJsonObject();
        }
        return null;
    }

    // Cart

    JsonObject product(String id) {
        JsonObject p = products.get(id == null ? "" : id.trim());
        if (p == null) throw failure("The product does not exist.");
        return p;
    }

    int cartCount(Basket b) {
        int n = 0;
        for (JsonObject i : b.items) n += i.get("qty").getAsInt();
        return n;
    }

    /** Adds a line to the cart, merging it with a line of the same product and options. */
    JsonObject addLine(Basket b, JsonObject line) {
        String pid = s(line, "productId");
        JsonObject p = product(pid);
        int qty = Math.max(1, line.get("qty").getAsInt());
        for (JsonObject i : b.items) {
            if (s(i, "productId").equals(pid) && i.get("options").equals(line.get("options"))) {
                int total = i.get("qty").getAsInt() + qty;
                if (total > stock(p)) throw failure("The requested qty of " + s(p, "name") + " is not available.");
                i.addProperty("qty", total);
                return i;
            }
        }
        if (qty > stock(p)) {
            throw failure(stock(p) == 0 ? s(p, "name") + " is out of stock." : "The requested qty of " + s(p, "name") + " is not available.");
        }
        JsonObject item = new JsonObject();
        item.addProperty("id", nextId());
        item.addProperty("productId", pid);
        item.addProperty("qty", qty);
        item.add("options", line.has("options") ? line.get("options").deepCopy() : new JsonObject());
        b.items.add(item);
        return item;
    }

    JsonObject cartItem(Basket b, String itemId) {
        for (JsonObject i : b.items) if (s(i, "id").equals(itemId.trim())) return i;
        throw failure("The cart item does not exist.");
    }

    double unitPrice(JsonObject item) {
        JsonObject p = product(s(item, "productId"));
        return finalPrice(p) + optionPrice(p, item.getAsJsonObject("options"), null);
    }

    boolean isVirtual(Basket b) {
        for (JsonObject i : b.items) if (!s(product(s(i, "productId")), "type").equals("downloadable")) return false;
        return !b.items.isEmpty();
    }

    /** Subtotal, discount, points, shipping and grand total of a cart, in the base currency. */
    Map<String, Double> totals(Basket b) {
        double sub = 0;
        for (JsonObject i : b.items) sub += unitPrice(i) * i.get("qty").getAsInt();
        double discount = couponDiscount(b.coupon, sub);
        double points = Math.min(b.points * d(config, "rewardPointValue"), sub - discount);
        double shipping = isVirtual(b) || b.items.isEmpty() ? 0 : shippingPrice(b.shippingMethod, sub);
        Map<String, Double> t = new LinkedHashMap<>();
        t.put("subtotal", sub);
        t.put("discount", discount);
        t.put("points", points);
        t.put("shipping", shipping);
        t.put("grandtotal", Math.max(0, sub - discount - points + shipping));
        return t;
    }

    JsonObject coupon(String code) {
        for (JsonElement e : seed.getAsJsonArray("coupons")) {
            if (s(e.getAsJsonObject(), "code").equalsIgnoreCase(code.trim())) return e.getAsJsonObject();
        }
        return null;
    }

    double couponDiscount(String code, double subtotal) {
        JsonObject c = code.isEmpty() ? null : coupon(code);
        if (c == null || subtotal < d(c, "minSubtotal")) return 0;
        double off = s(c, "type").equals("percent") ? subtotal * d(c, "amount") / 100 : d(c, "amount");
        return Math.min(subtotal, Math.round(off * 100) / 100.0);
    }

    JsonObject shippingMethod(String code) {
        for (JsonElement e : config.getAsJsonArray("shippingMethods")) {
            if (s(e.getAsJsonObject(), "code").equals(code)) return e.getAsJsonObject();
        }
        return null;
    }

    double shippingPrice(String code, double subtotal) {
        JsonObject m = shippingMethod(code);
        return m == null ? 0 : d(m, "price");
    }

    JsonObject paymentMethod(String code) {
        for (JsonElement e : config.getAsJsonArray("paymentMethods")) {
            if (s(e.getAsJsonObject(), "code").equals(code)) return e.getAsJsonObject();
        }
        return null;
    }

    JsonArray totalsList(Map<String, Double> t, String cur) {
        JsonArray a = new JsonArray();
        a.add(total("subtotal", "Subtotal", t.get("subtotal"), cur));
        if (t.get("discount") > 0) a.add(total("discount", "Discount", -t.get("discount"), cur));
        if (t.get("points") > 0) a.add(total("reward", "Reward points", -t.get("points"), cur));
        a.add(total("shipping", "Shipping & Handling", t.get("shipping"), cur));
        a.add(total("grand_total", "Grand Total", t.get("grandtotal"), cur));
        return a;
    }

    JsonObject total(String code, String label, double base, String cur) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("label", label);
        o.addProperty("value", String.valueOf(conv(base, cur)));
        o.addProperty("formattedValue", money(base, cur));
        return o;
    }

    // Orders

    /** Turns lines of {productId, qty, options} into an order, takes the stock and returns the order. */
    JsonObject createOrder(Customer c, String email, String first, String last, List<JsonObject> lines,
                           JsonObject shipping, JsonObject billing, String shippingMethod, String payment,
                           String currency, String coupon, int points) {
        JsonObject order = new JsonObject();
        order.addProperty("id", nextId());
        order.addProperty("incrementId", String.format("%09d", ++orderSeq));
        order.addProperty("customerId", c == null ? "" : c.id);
        order.addProperty("email", email);
        order.addProperty("firstname", first);
        order.addProperty("lastname", last);
        order.addProperty("status", "pending");
        order.addProperty("createdAt", today());
        order.addProperty("currency", currency);
        order.addProperty("otp", String.valueOf(1000 + (orderSeq * 7919) % 9000));
        JsonArray items = new JsonArray();
        double sub = 0;
        boolean virtual = true;
        for (JsonObject line : lines) {
            JsonObject p = product(s(line, "productId"));
            int qty = line.get("qty").getAsInt();
            if (qty > stock(p)) throw failure("The requested qty of " + s(p, "name") + " is not available.");
            JsonArray labels = new JsonArray();
            double unit = finalPrice(p) + optionPrice(p, line.getAsJsonObject("options"), labels);
            JsonObject it = new JsonObject();
            it.addProperty("itemId", nextId());
            it.addProperty("productId", s(p, "id"));
            it.addProperty("name", s(p, "name"));
            it.addProperty("sku", s(p, "sku"));
            it.addProperty("color", s(p, "color"));
            it.addProperty("type", s(p, "type"));
            it.addProperty("price", unit);
            it.addProperty("qty", qty);
            it.addProperty("returned", 0);
            it.add("options", labels);
            items.add(it);
            sub += unit * qty;
            virtual &= s(p, "type").equals("downloadable");
            p.addProperty("stock", stock(p) - qty);
        }
        double discount = couponDiscount(coupon, sub);
        double pointsOff = Math.min(points * d(config, "rewardPointValue"), sub - discount);
        double ship = virtual ? 0 : shippingPrice(shippingMethod, sub);
        order.add("items", items);
        order.addProperty("subtotal", sub);
        order.addProperty("discount", discount);
        order.addProperty("pointsDiscount", pointsOff);
        order.addProperty("shipping", ship);
        order.addProperty("grandTotal", Math.max(0, sub - discount - pointsOff + ship));
        order.add("shippingAddress", shipping == null ? new JsonObject() : shipping.deepCopy());
        order.add("billingAddress", billing == null ? new JsonObject() : billing.deepCopy());
        order.addProperty("shippingMethod", virtual ? "" : shippingMethod);
        order.addProperty("paymentMethod", payment);
        order.addProperty("coupon", coupon);
        order.add("invoices", new JsonArray());
        order.add("shipments", new JsonArray());
        order.add("creditmemos", new JsonArray());
        order.add("prescriptions", new JsonArray());
        if (c != null) {
            c.rewardPoints -= points;
            c.rewardPoints += (int) Math.floor(sub * d(config, "rewardPointsPerCurrencyUnit"));
        }
        orders.add(order);
        return order;
    }

    void invoice(JsonObject order) {
        JsonObject inv = new JsonObject();
        inv.addProperty("incrementId", s(order, "incrementId"));
        order.getAsJsonArray("invoices").add(inv);
        if (s(order, "status").startsWith("pending")) order.addProperty("status", "processing");
    }

    /** A credit memo over some of the order's lines: {"items": [{"productId", "qty"}]}. */
    void refund(JsonObject order, JsonObject memo) {
        JsonObject cm = memo.deepCopy();
        cm.addProperty("incrementId", s(order, "incrementId") + "-" + (order.getAsJsonArray("creditmemos").size() + 1));
        order.getAsJsonArray("creditmemos").add(cm);
    }

    JsonObject ship(JsonObject order) {
        JsonObject sh = new JsonObject();
        sh.addProperty("incrementId", s(order, "incrementId"));
        sh.add("tracking", new JsonArray());
        order.getAsJsonArray("shipments").add(sh);
        return sh;
    }

    JsonObject order(String incrementId) {
        for (JsonObject o : orders) if (s(o, "incrementId").equals(incrementId.trim()) || s(o, "id").equals(incrementId.trim())) return o;
        return null;
    }

    /** An order the customer owns, or the request ends. */
    JsonObject ownOrder(Customer c, String incrementId) {
        JsonObject o = order(incrementId);
        if (o == null || !s(o, "customerId").equals(c.id)) throw failure("The order does not exist.");
        return o;
    }

    static String statusLabel(String status) {
        return switch (status) {
            case "pending" -> "Pending";
            case "pending_payment" -> "Pending Payment";
            case "processing" -> "Processing";
            case "out_for_delivery" -> "Out for delivery";
            case "complete" -> "Complete";
            case "canceled" -> "Canceled";
            case "closed" -> "Closed";
            default -> status;
        };
    }

    /** Downloadable links of a customer's invoiced orders. */
    List<JsonObject> downloads(Customer c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : orders) {
            if (!s(o, "customerId").equals(c.id)) continue;
            for (JsonElement e : o.getAsJsonArray("items")) {
                JsonObject it = e.getAsJsonObject();
                JsonObject p = products.get(s(it, "productId"));
                for (JsonElement l : arr(p, "links")) {
                    JsonObject link = l.getAsJsonObject();
                    JsonObject dl = new JsonObject();
                    dl.addProperty("incrementId", s(o, "incrementId"));
                    dl.addProperty("isOrderExist", true);
                    dl.addProperty("hash", StoreServer.md5(s(o, "incrementId") + ":" + s(it, "itemId") + ":" + s(link, "id")));
                    dl.addProperty("date", s(o, "createdAt"));
                    dl.addProperty("proName", s(it, "name") + " - " + s(link, "title"));
                    boolean paid = o.getAsJsonArray("invoices").size() > 0;
                    dl.addProperty("status", paid ? "available" : "pending");
                    dl.addProperty("state", paid ? "available" : "pending");
                    dl.addProperty("remainingDownloads", "Unlimited");
                    dl.addProperty("message", paid ? "" : "The download is available once the order is invoiced.");
                    dl.addProperty("fileName", s(link, "fileName"));
                    dl.addProperty("mimeType", s(link, "mimeType"));
                    dl.addProperty("content", s(link, "content"));
                    out.add(dl);
                }
            }
        }
        return out;
    }

    /** The file behind a download hash (any customer's; the authKey guards the request). */
    FilePart downloadFile(String hash) {
        if (hash.startsWith("sample-")) {
            // A product's free sample: sample-<productId>-<index>.
            String[] k = hash.substring("sample-".length()).split("-");
            JsonArray samples = arr(products.get(k[0]), "samples");
            if (k.length < 2 || !k[1].matches("\\d+") || Integer.parseInt(k[1]) >= samples.size()) return null;
            JsonObject sm = samples.get(Integer.parseInt(k[1])).getAsJsonObject();
            return new FilePart("file", s(sm, "fileName"), s(sm, "mimeType"), s(sm, "content").getBytes(StandardCharsets.UTF_8));
        }
        for (Customer c : customers.values()) {
            for (JsonObject dl : downloads(c)) {
                if (s(dl, "hash").equals(hash) && s(dl, "status").equals("available")) {
                    return new FilePart("file", s(dl, "fileName"), s(dl, "mimeType"),
                            s(dl, "content").getBytes(StandardCharsets.UTF_8));
                }
            }
        }
        return null;
    }

    // Addresses

    /** Adds (addressId "" or unknown) or edits an address from the app's addressData JSON. */
    JsonObject saveAddress(Customer c, String addressId, JsonObject data) {
        JsonObject a = null;
        for (JsonObject x : c.addresses) if (s(x, "entity_id").equals(addressId)) a = x;
        if (a == null) {
            a = new JsonObject();
            a.addProperty("entity_id", nextId());
            a.addProperty("parent_id", c.id);
            a.addProperty("created_at", now());
            a.addProperty("is_active", "1");
            c.addresses.add(a);
        }
        String[][] keys = {{"prefix", "prefix"}, {"firstName", "firstname"}, {"firstname", "firstname"},
                {"middleName", "middlename"}, {"lastName", "lastname"}, {"lastname", "lastname"}, {"suffix", "suffix"},
                {"company", "company"}, {"telephone", "telephone"}, {"fax", "fax"}, {"city", "city"},
                {"region", "region"}, {"postcode", "postcode"}, {"country_id", "country_id"}, {"email", "email"}};
        for (String[] k : keys) if (data.has(k[0])) a.addProperty(k[1], s(data, k[0]));
        if (data.has("region_id")) a.addProperty("region_id", (int) d(data, "region_id"));
        if (data.has("street")) {
            JsonElement st = data.get("street");
            JsonArray street = new JsonArray();
            if (st.isJsonArray()) for (JsonElement l : st.getAsJsonArray()) street.add(l.getAsString());
            else street.add(st.getAsString());
            a.add("street", street);
        }
        a.addProperty("updated_at", now());
        if (s(data, "default_billing").equals("1") || c.defaultBilling.isEmpty()) c.defaultBilling = s(a, "entity_id");
        if (s(data, "default_shipping").equals("1") || c.defaultShipping.isEmpty()) c.defaultShipping = s(a, "entity_id");
        return a;
    }

    JsonObject address(Customer c, String id) {
        for (JsonObject a : c.addresses) if (s(a, "entity_id").equals(id)) return a;
        return null;
    }

    /** One line per address part, as the store prints addresses. */
    static String formatAddress(JsonObject a) {
        if (a == null || a.size() == 0) return "";
        List<String> parts = new ArrayList<>();
        String name = (s(a, "firstname") + " " + s(a, "lastname")).trim();
        if (name.isEmpty()) name = (s(a, "firstName") + " " + s(a, "lastName")).trim();
        if (!name.isEmpty()) parts.add(name);
        JsonElement street = a.get("street");
        if (street != null && street.isJsonArray()) {
            for (JsonElement l : street.getAsJsonArray()) if (!l.getAsString().isBlank()) parts.add(l.getAsString());
        } else if (street != null) {
            parts.add(street.getAsString());
        }
        String city = String.join(", ", List.of(s(a, "city"), s(a, "region"), s(a, "postcode")).stream().filter(x -> !x.isBlank()).toList());
        if (!city.isEmpty()) parts.add(city);
        if (!s(a, "country_id").isEmpty()) parts.add(s(a, "country_id"));
        if (!s(a, "telephone").isEmpty()) parts.add("T: " + s(a, "telephone"));
        return String.join("\n", parts);
    }

    // Reviews

    JsonObject addReview(JsonObject in, Customer c) {
        JsonObject r = in.deepCopy();
        r.addProperty("id", nextId());
        r.addProperty("customerId", c == null ? "" : c.id);
        r.addProperty("createdAt", today());
        r.addProperty("status", "approved");
        reviews.add(r);
        return r;
    }

    static double average(JsonObject review) {
        double sum = 0;
        int n = 0;
        for (Map.Entry<String, JsonElement> e : review.getAsJsonObject("ratings").entrySet()) {
            sum += e.getValue().getAsDouble();
            n++;
        }
        return n == 0 ? 0 : sum / n;
    }

    List<JsonObject> productReviews(String productId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : reviews) if (s(r, "productId").equals(productId) && s(r, "status").equals("approved")) out.add(r);
        return out;
    }

    /** Average stars (0-5) of a product's reviews. */
    double rating(String productId) {
        List<JsonObject> rs = productReviews(productId);
        double sum = 0;
        for (JsonObject r : rs) sum += average(r);
        return rs.isEmpty() ? 0 : Math.round(sum / rs.size() * 10) / 10.0;
    }

    // Files and pages

    /** Keeps an uploaded file and returns its URL. */
    String keep(FilePart f, Req r) {
        String id = nextId();
        uploads.put(id, f);
        return r.base + "media/upload/" + id + "/" + f.filename().replaceAll("[^A-Za-z0-9._-]", "_");
    }

    String cmsHtml(String id) {
        JsonObject page = cms.get(id.replace(".html", ""));
        return page == null ? null : "<html><head><title>" + s(page, "title") + "</title></head><body>"
                + s(page, "content") + "</body></html>";
    }

    /**
     * The hosted page of an order paid through a webview method: "start" offers pay and cancel,
     * "pay" pays (invoices) the order, then the page ends on "success", "cancel" or "failure".
     * Null for an unknown order or step.
     */
    String paymentPage(String incrementId, String step) {
        JsonObject order = order(incrementId);
        if (order == null) return null;
        switch (step) {
            case "start":
                return "<html><body><p>Order #" + s(order, "incrementId") + ": " + s(order, "grandTotal") + " "
                        + s(order, "currency") + "</p><a href=\"pay\">Pay now</a> <a href=\"cancel\">Cancel</a></body></html>";
            case "pay":
                if (s(order, "status").equals("pending_payment")) invoice(order);
                return "";
            case "success":
            case "cancel":
            case "failure":
                return "<html><body><p>Payment " + step + "</p></body></html>";
            default:
                return null;
        }
    }

    static String image(Req r, String color, String name) {
        return r.base + "media/img/" + (color.isEmpty() ? "9e9e9e" : color) + "/" + name + ".png";
    }

    void mail(String kind, String to, String subject, String body) {
        JsonObject m = new JsonObject();
        m.addProperty("kind", kind);
        m.addProperty("to", to);
        m.addProperty("subject", subject);
        m.addProperty("body", body);
        m.addProperty("at", now());
        outbox.add(m);
    }
}
