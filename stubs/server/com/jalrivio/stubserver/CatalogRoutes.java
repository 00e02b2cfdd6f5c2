// Stands in for the online store's server: home page, catalogue, product pages, search, compare
// list, alerts, reviews, CMS pages, notifications, store locator and delivery tracking.
package com.jalrivio.stubserver;

import static com.jalrivio.stubserver.Store.arr;
import static com.jalrivio.stubserver.Store.d;
import static com.jalrivio.stubserver.Store.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalrivio.stubserver.Store.Basket;
import com.jalrivio.stubserver.Store.Customer;
import com.jalrivio.stubserver.StoreServer.Req;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Serves the store's catalogue side over JSON. register binds each path to a handler, and each
 * handler takes a Req and builds its answer from Store.ok or Store.fail using the products,
 * categories, brands, seed and config held in the shared Store. Shared builders such as card,
 * category, inCategory, search and review produce the JSON pieces that several handlers reuse, so
 * a change to one shows up in every list that uses it. Most handlers only read the store. Search
 * counts, compare lists, stock and price alerts, reviews and rider positions are written back into
 * it and seen by later requests.
 */
final class CatalogRoutes {

    /**
     * Page length for catalogProducts, productReviews and myReviews when it is not for the
     * dashboard. Page n covers indices (n-1)*10 to n*10-1, so page 2 holds items 10 to 19.
     */
    private static final int PAGE_SIZE = 10;

    /**
     * Shared state behind every handler. It is read for listings and changed by searches, compare
     * and alert calls, saved reviews and delivery polls.
     */
    private final Store st;

    private CatalogRoutes(Store st) {
        this.st = st;
    }

    /**
     * Makes one instance around the given store and binds each path to it. The stock and price
     * alert paths share alert and are told apart by its boolean. The three locator paths pass one,
     * two or three request values, with empty strings in the unused slots.
     */
    static void register(StoreServer s, Store st) {
        CatalogRoutes c = new CatalogRoutes(st);
        s.onTagged("catalog/home", c::home);
        s.onTagged("catalog/advanced-search-form", c::advancedSearchForm);
        s.onTagged("catalog/subcategory", c::subCategory);
        s.on("GET", "catalog/suggest", c::suggest);
        s.onTagged("catalog/search-terms", c::searchTerms);
        s.onTagged("catalog/products", c::catalogProducts);
        s.onTagged("catalog/product", c::productPage);
        s.on("POST", "compare/add", c::compareAdd);
        s.on("POST", "compare/remove", c::compareRemove);
        s.onTagged("compare/list", c::compareList);
        s.on("POST", "alerts/stock", r -> c.alert(r, true));
        s.on("POST", "alerts/price", r -> c.alert(r, false));
        s.onTagged("reviews/form", c::ratingForm);
        s.onTagged("reviews/detail", c::reviewDetail);
        s.onTagged("reviews/mine", c::myReviews);
        s.onTagged("reviews/product", c::productReviews);
        s.on("POST", "reviews/save", c::saveReview);
        s.onTagged("cms/page", c::cmsPage);
        s.on("POST", "contact", c::contact);
        s.onTagged("notifications", c::notifications);
        s.onTagged("notifications/detail", c::notification);
        s.on("GET", "stores/pickup", c::pickupStores);
        s.on("GET", "stores/locator", r -> c.locator(r.p("storeId"), "", ""));
        s.on("GET", "stores/locator/country", r -> c.locator(r.p("storeId"), r.p("countryId"), ""));
        s.on("GET", "stores/locator/city", r -> c.locator(r.p("storeId"), r.p("countryId"), r.p("city")));
        s.on("GET", "delivery/location", c::deliveryLocation);
    }

    // Shared JSON

    /** A product card (the app's ProductItem). */
    JsonObject card(JsonObject p, Req r, Customer c) {
        // Each price field is converted to the request's currency as it is written. The list price
        // fills price and maxPrice, and the discounted final price fills finalPrice and minPrice.
        String cur = st.currencyCode(r);
        JsonObject o = new JsonObject();
        o.addProperty("entityId", s(p, "id"));
        o.addProperty("name", s(p, "name"));
        // A product whose seed type comes back empty is reported as simple.
        o.addProperty("typeId", s(p, "type").isEmpty() ? "simple" : s(p, "type"));
        o.addProperty("shortDescription", s(p, "short"));
        o.addProperty("thumbNail", Store.image(r, s(p, "color"), "product-" + s(p, "id")));
        o.addProperty("dominantColor", "#" + s(p, "color"));
        o.addProperty("price", st.conv(Store.price(p), cur));
        o.addProperty("finalPrice", st.conv(Store.finalPrice(p), cur));
        o.addProperty("formattedPrice", st.money(Store.price(p), cur));
        o.addProperty("formattedFinalPrice", st.money(Store.finalPrice(p), cur));
        o.addProperty("minPrice", st.conv(Store.finalPrice(p), cur));
        o.addProperty("maxPrice", st.conv(Store.price(p), cur));
        o.addProperty("formattedMinPrice", st.money(Store.finalPrice(p), cur));
        o.addProperty("formattedMaxPrice", st.money(Store.price(p), cur));
        o.addProperty("groupedPrice", "");
        o.addProperty("priceView", "");
        // True only when there is a discount; for example, a price of 50 with a final price of 40
        // gives true, and equal prices give false.
        o.addProperty("isInRange", Store.finalPrice(p) < Store.price(p));
        o.addProperty("rating", String.valueOf(st.rating(s(p, "id"))));
        // Both availability fields come from the same stock test, so a stock of 0 gives false and
        // "Out of stock".
        o.addProperty("isAvailable", Store.stock(p) > 0);
        o.addProperty("availability", Store.stock(p) > 0 ? "In stock" : "Out of stock");
        o.addProperty("isNew", p.has("isNew") && p.get("isNew").getAsBoolean());
        o.addProperty("hasRequiredOptions", Store.hasRequiredOptions(p));
        o.addProperty("minAddToCartQty", 1);
        // The wishlist id is empty for a guest or for a product that is not on the wishlist, and
        // isInWishlist is derived from that emptiness.
        String wishId = wishlistItemId(c, s(p, "id"));
        o.addProperty("isInWishlist", !wishId.isEmpty());
        o.addProperty("wishlistItemId", wishId);
        // "2D" AR shows the product's image over the camera: its URL is the AR content; "3D" sends the model's URL.
        o.addProperty("arType", s(p, "arType"));
        // Any arType other than 2D or 3D gets an empty URL.
        o.addProperty("arUrl", s(p, "arType").equals("2D") ? Store.image(r, s(p, "color"), "product-" + s(p, "id"))
                : s(p, "arType").equals("3D") ? r.base + "media/ar/" + s(p, "id") + ".glb" : "");
        o.addProperty("promotionImage", "");
        return o;
    }

    /**
     * Walks the customer's wishlist in order and returns the id of the first entry for the
     * product. A null customer or no match gives an empty string, which card reads as not on the
     * wishlist.
     */
    static String wishlistItemId(Customer c, String productId) {
        if (c == null) return "";
        for (JsonObject w : c.wishlist) if (s(w, "productId").equals(productId)) return s(w, "id");
        return "";
    }

    JsonArray cards(List<JsonObject> ps, Req r, Customer c) {
        JsonArray a = new JsonArray();
        for (JsonObject p : ps) a.add(card(p, r, c));
        return a;
    }

    /**
     * hasChildren calls children, so every category built here costs one pass over the whole
     * category map.
     */
    JsonObject category(JsonObject cat, Req r) {
        JsonObject o = new JsonObject();
        o.addProperty("id", s(cat, "id"));
        o.addProperty("name", s(cat, "name"));
        o.addProperty("thumbnail", Store.image(r, s(cat, "color"), "category-" + s(cat, "id")));
        o.addProperty("thumbnailDominantColor", "#" + s(cat, "color"));
        o.addProperty("url", r.base + "catalog/category/" + s(cat, "id"));
        o.addProperty("hasChildren", !children(s(cat, "id")).isEmpty());
        return o;
    }

    /**
     * Direct children only: categories whose parent field equals the given id, kept in the
     * category map's order. Grandchildren are not included.
     */
    List<JsonObject> children(String parent) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : st.categories.values()) if (s(c, "parent").equals(parent)) out.add(c);
        return out;
    }

    /** Products in a category or any of its children; a "special" category holds the discounted ones. */
    List<JsonObject> inCategory(String categoryId) {
        // Apart from the special rule, a product is kept only when its own categories list holds
        // categoryId. Membership of a child category does not count.
        List<JsonObject> out = new ArrayList<>();
        // The special rule ignores categories altogether and takes every product whose final price
        // is below its list price.
        boolean special = s(st.categories.get(categoryId), "rule").equals("special");
        for (JsonObject p : st.products.values()) {
            if (special) {
                if (Store.finalPrice(p) < Store.price(p)) out.add(p);
                continue;
            }
            for (JsonElement c : arr(p, "categories")) {
                if (c.getAsString().equals(categoryId)) {
                    out.add(p);
                    // Breaks after the first hit, so a product that lists the same id twice is
                    // added only once.
                    break;
                }
            }
        }
        return out;
    }

    /**
     * The display name is looked up by the banner's id in products or categories, depending on
     * type. Any type other than product or category is looked up in the brand map.
     */
    JsonObject banner(JsonObject b, Req r) {
        JsonObject o = new JsonObject();
        String type = s(b, "type");
        o.addProperty("id", s(b, "id"));
        o.addProperty("bannerType", type);
        o.addProperty("isBrand", type.equals("brand"));
        o.addProperty("title", s(b, "title"));
        o.addProperty("name", type.equals("product") ? s(st.products.get(s(b, "id")), "name")
                : type.equals("category") ? s(st.categories.get(s(b, "id")), "name") : s(st.brands.get(s(b, "id")), "label"));
        // The type is part of the image key, so a product banner and a category banner with the
        // same id get different images.
        o.addProperty("url", Store.image(r, s(b, "color"), "banner-" + type + "-" + s(b, "id")));
        o.addProperty("dominantColor", "#" + s(b, "color"));
        return o;
    }

    /**
     * Linear search of the seed banners. An unknown id gives null, which home then adds to that
     * carousel's banners as it is.
     */
    JsonObject bannerById(String id, Req r) {
        for (JsonElement e : st.seed.getAsJsonArray("banners")) {
            if (s(e.getAsJsonObject(), "id").equals(id)) return banner(e.getAsJsonObject(), r);
        }
        return null;
    }

    JsonObject brand(JsonObject b, Req r) {
        JsonObject o = new JsonObject();
        o.addProperty("id", s(b, "id"));
        o.addProperty("brand_image", Store.image(r, s(b, "color"), "brand-" + s(b, "id")));
        o.addProperty("default_brand_label", s(b, "label"));
        o.addProperty("brand_label", s(b, "label"));
        return o;
    }

    /** The products a home carousel shows. */
    List<JsonObject> carouselProducts(JsonObject car) {
        List<JsonObject> out = new ArrayList<>();
        String rule = s(car, "rule");
        // special and new are computed over all products in the product map's order. Any other
        // rule takes the carousel's own products list, in its order, looking each id up in the
        // product map.
        if (rule.equals("special")) {
            for (JsonObject p : st.products.values()) if (Store.finalPrice(p) < Store.price(p)) out.add(p);
        } else if (rule.equals("new")) {
            for (JsonObject p : st.products.values()) if (p.has("isNew") && p.get("isNew").getAsBoolean()) out.add(p);
        } else {
            for (JsonElement id : arr(car, "products")) out.add(st.products.get(id.getAsString()));
        }
        return out;
    }

    // Home, categories, catalogue

    JsonObject home(Req r) {
        // c is null for a guest, and the customer fields further down then fall back to empty
        // strings.
        Customer c = st.customer(r);
        JsonObject cfg = st.config;
        JsonObject o = Store.ok("");
        // A store of one of the websites answers with its website; any other with the default store.
        String storeId = s(cfg, "defaultStoreId"), websiteId = s(cfg, "websiteId");
        // The loop does not stop at a match, so if several websites list the same store id, the
        // last website wins.
        for (JsonElement w : cfg.getAsJsonArray("websites")) {
            for (JsonElement id : arr(w.getAsJsonObject(), "stores")) {
                if (id.getAsString().equals(r.p("storeId"))) {
                    storeId = r.p("storeId");
                    websiteId = s(w.getAsJsonObject(), "id");
                }
            }
        }
        o.addProperty("storeId", storeId);
        o.addProperty("websiteId", websiteId);
        // The config must hold wishlistEnable. get returns null for a missing key, and
        // getAsBoolean would then fail.
        o.addProperty("wishlistEnable", cfg.get("wishlistEnable").getAsBoolean());
        JsonArray currencies = new JsonArray();
        for (JsonObject cu : st.currencies.values()) {
            JsonObject x = new JsonObject();
            x.addProperty("label", s(cu, "label"));
            x.addProperty("code", s(cu, "code"));
            currencies.add(x);
        }
        o.add("allowedCurrencies", currencies);
        o.addProperty("defaultCurrency", s(cfg, "baseCurrency"));
        o.add("priceFormat", priceFormat(r));
        JsonArray cats = new JsonArray();
        JsonArray featured = new JsonArray();
        // Top-level categories are the children of category 2. A category that has a featured
        // field, whatever its value, also goes into featuredCategories.
        for (JsonObject cat : children("2")) {
            cats.add(category(cat, r));
            if (cat.has("featured")) featured.add(category(cat, r));
        }
        o.add("categories", cats);
        o.add("featuredCategories", featured);
        // The offer banners are part of every home answer: the Home tab asks with showBanner=0 and
        // still shows them. The app opens an offer banner as a category or a brand only, so a product
        // banner goes to the image carousels alone.
        JsonArray banners = new JsonArray();
        for (JsonElement b : st.seed.getAsJsonArray("banners")) {
            if (!s(b.getAsJsonObject(), "type").equals("product")) banners.add(banner(b.getAsJsonObject(), r));
        }
        o.add("bannerImages", banners);
        JsonArray carousel = new JsonArray();
        for (JsonElement e : st.seed.getAsJsonArray("carousels")) {
            JsonObject car = e.getAsJsonObject();
            JsonObject x = new JsonObject();
            x.addProperty("id", s(car, "id"));
            x.addProperty("type", s(car, "type"));
            x.addProperty("label", s(car, "label"));
            x.addProperty("categoryId", s(car, "categoryId"));
            // Unlike card colours, the # is added only when the carousel has a colour, so an
            // uncoloured carousel sends an empty string.
            x.addProperty("color", s(car, "color").isEmpty() ? "" : "#" + s(car, "color"));
            x.addProperty("image", "");
            // Only product carousels carry cards. Other types send an empty productList and show
            // only their banners.
            x.add("productList", s(car, "type").equals("product") ? cards(carouselProducts(car), r, c) : new JsonArray());
            JsonArray bs = new JsonArray();
            for (JsonElement id : arr(car, "banners")) bs.add(bannerById(id.getAsString(), r));
            x.add("banners", bs);
            carousel.add(x);
        }
        o.add("carousel", carousel);
        JsonArray websites = new JsonArray();
        // Copies are sent so that the response never shares elements with the config.
        for (JsonElement w : cfg.getAsJsonArray("websites")) websites.add(w.deepCopy());
        o.add("websiteData", websites);
        JsonArray stores = new JsonArray();
        for (JsonElement e : cfg.getAsJsonArray("countries")) {
            JsonObject country = e.getAsJsonObject();
            JsonObject x = new JsonObject();
            x.addProperty("id", s(country, "id"));
            x.addProperty("name", s(country, "name"));
            x.addProperty("code", s(country, "code"));
            x.addProperty("label_language", s(country, "label_language"));
            x.addProperty("icon", Store.image(r, s(country, "color"), "flag-" + s(country, "code")));
            x.add("stores", country.getAsJsonArray("stores").deepCopy());
            stores.add(x);
        }
        o.add("storeData", stores);
        JsonArray cms = new JsonArray();
        for (JsonObject page : st.cms.values()) {
            JsonObject x = new JsonObject();
            x.addProperty("id", s(page, "id"));
            x.addProperty("title", s(page, "title"));
            cms.add(x);
        }
        // Seed menu entries are appended after the CMS pages exactly as they appear in the seed.
        for (JsonElement e : st.seed.getAsJsonArray("menu")) cms.add(e.deepCopy());
        o.add("cmsData", cms);
        o.addProperty("customerName", c == null ? "" : c.name());
        o.addProperty("customerEmail", c == null ? "" : c.email);
        // For example, 120 reward points are shown as "120 points".
        o.addProperty("formatted_point", c == null ? "" : c.rewardPoints + " points");
        JsonArray all = new JsonArray();
        JsonArray top = new JsonArray();
        for (JsonObject b : st.brands.values()) {
            all.add(brand(b, r));
            // As with categories, a featured field of any value puts a brand in the featured list.
            if (b.has("featured")) top.add(brand(b, r));
        }
        o.add("all_brands", all);
        o.add("fetured_brands", top);
        o.addProperty("cartCount", st.cartCount(st.basket(c, r)));
        return o;
    }

    /**
     * The pattern is the currency's symbol followed by %s, so a symbol of $ gives "$%s". The
     * separators and the two-decimal precision are the same for every currency.
     */
    JsonObject priceFormat(Req r) {
        JsonObject pf = new JsonObject();
        pf.addProperty("pattern", s(st.currency(r.p("currency")), "symbol") + "%s");
        pf.addProperty("decimalSymbol", ".");
        pf.addProperty("groupSymbol", ",");
        pf.addProperty("precision", 2);
        pf.addProperty("requiredPrecision", 2);
        pf.addProperty("groupLength", 3);
        return pf;
    }

    /**
     * The attribute codes here (name, sku, description, price, brand) are the ones matches
     * handles: description searches the short text, and the brand options are checked through
     * matchesFilter.
     */
    JsonObject advancedSearchForm(Req r) {
        JsonObject o = Store.ok("");
        o.addProperty("status", true);
        JsonArray fields = new JsonArray();
        fields.add(field("Product Name", "string", "name", null));
        fields.add(field("SKU", "string", "sku", null));
        fields.add(field("Description", "string", "description", null));
        fields.add(field("Price", "price", "price", null));
        JsonArray brands = new JsonArray();
        for (JsonObject b : st.brands.values()) {
            JsonObject x = new JsonObject();
            x.addProperty("value", s(b, "id"));
            x.addProperty("label", s(b, "label"));
            brands.add(x);
        }
        fields.add(field("Brand", "select", "brand", brands));
        o.add("fieldList", fields);
        return o;
    }

    /**
     * A null options argument becomes an empty array, so every field always has an options list.
     */
    private static JsonObject field(String label, String type, String code, JsonArray options) {
        JsonObject o = new JsonObject();
        o.addProperty("label", label);
        o.addProperty("inputType", type);
        o.addProperty("attributeCode", code);
        o.add("options", options == null ? new JsonArray() : options);
        return o;
    }

    JsonObject subCategory(Req r) {
        Customer c = st.customer(r);
        JsonObject cat = st.categories.get(r.p("categoryId"));
        // An unknown categoryId fails before anything is built.
        if (cat == null) return Store.fail("The category does not exist.");
        JsonObject o = Store.ok("");
        o.addProperty("id", s(cat, "id"));
        o.addProperty("catalogId", s(cat, "id"));
        o.addProperty("title", s(cat, "name"));
        JsonArray banners = new JsonArray();
        // The single banner is built from the category itself, so banner finds its name in the
        // category map.
        JsonObject b = new JsonObject();
        b.addProperty("id", s(cat, "id"));
        b.addProperty("type", "category");
        b.addProperty("title", s(cat, "name"));
        b.addProperty("color", s(cat, "color"));
        banners.add(banner(b, r));
        o.add("banners", banners);
        JsonArray subs = new JsonArray();
        for (JsonObject child : children(s(cat, "id"))) subs.add(category(child, r));
        o.add("subCategories", subs);
        // A separate copy, so that the two keys do not share one array.
        o.add("categories", subs.deepCopy());
        List<JsonObject> ps = inCategory(s(cat, "id"));
        List<JsonObject> hot = new ArrayList<>(ps);
        // Sorts by negated rating so the best rated come first, while ps keeps catalogue order for
        // products. With 6 products hotSellers takes the top 4; with 3 it takes all 3.
        hot.sort(Comparator.comparingDouble(p -> -st.rating(s(p, "id"))));
        o.add("hotSellers", cards(hot.subList(0, Math.min(4, hot.size())), r, c));
        o.add("products", cards(ps, r, c));
        o.addProperty("cartCount", st.cartCount(st.basket(c, r)));
        return o;
    }

    JsonObject suggest(Req r) {
        // The query is trimmed and lower-cased. An empty query leaves both tags and products
        // empty.
        String q = r.p("searchQuery").trim().toLowerCase(Locale.ROOT);
        JsonObject o = Store.ok("");
        JsonObject sp = new JsonObject();
        JsonArray tags = new JsonArray();
        JsonArray products = new JsonArray();
        if (q.length() > 0) {
            // Every recorded term that contains the query becomes a tag, and its count is how many
            // products that term finds right now. For example, query "sho" matching a term "shoes"
            // that finds 7 products gives the count "7".
            for (Map.Entry<String, Integer> t : st.searchTerms.entrySet()) {
                if (t.getKey().contains(q)) {
                    JsonObject x = new JsonObject();
                    x.addProperty("label", t.getKey());
                    x.addProperty("count", String.valueOf(search(t.getKey()).size()));
                    tags.add(x);
                }
            }
            for (JsonObject p : search(q)) {
                JsonObject x = new JsonObject();
                boolean special = Store.finalPrice(p) < Store.price(p);
                x.addProperty("hasSpecialPrice", special);
                x.addProperty("productName", s(p, "name"));
                x.addProperty("productId", s(p, "id"));
                x.addProperty("thumbNail", Store.image(r, s(p, "color"), "product-" + s(p, "id")));
                x.addProperty("dominantColor", "#" + s(p, "color"));
                x.addProperty("price", st.money(Store.price(p), st.currencyCode(r)));
                x.addProperty("specialPrice", special ? st.money(Store.finalPrice(p), st.currencyCode(r)) : "");
                products.add(x);
            }
        }
        sp.add("tags", tags);
        sp.add("products", products);
        o.add("suggestProductArray", sp);
        // With no match, the link under "No product matched" opens the seed's product for requesting an unlisted item.
        o.addProperty("unistProductId", products.size() == 1 ? s(products.get(0).getAsJsonObject(), "productId")
                : products.isEmpty() ? s(st.config, "requestProductId") : "");
        return o;
    }

    /**
     * Case-insensitive substring match over the name, SKU, short text and brand label, joined with
     * spaces. Because the fields are joined, a needle such as "x y" can match across two of them.
     * An empty needle matches every product.
     */
    List<JsonObject> search(String q) {
        List<JsonObject> out = new ArrayList<>();
        String needle = q.toLowerCase(Locale.ROOT);
        for (JsonObject p : st.products.values()) {
            String hay = (s(p, "name") + " " + s(p, "sku") + " " + s(p, "short") + " "
                    + s(st.brands.get(s(p, "brand")), "label")).toLowerCase(Locale.ROOT);
            if (hay.contains(needle)) out.add(p);
        }
        return out;
    }

    /**
     * Each term's ratio is its count divided by the largest count, rounded to two decimals. Counts
     * of 3 and 7 give 0.43 and 1.0. max starts at 1, so an empty map or zero counts never divide
     * by zero.
     */
    JsonObject searchTerms(Req r) {
        JsonObject o = Store.ok("");
        int max = 1;
        for (int n : st.searchTerms.values()) max = Math.max(max, n);
        JsonArray terms = new JsonArray();
        for (Map.Entry<String, Integer> t : st.searchTerms.entrySet()) {
            JsonObject x = new JsonObject();
            x.addProperty("term", t.getKey());
            x.addProperty("ratio", Math.round(t.getValue() * 100.0 / max) / 100.0);
            terms.add(x);
        }
        o.add("termList", terms);
        return o;
    }

    /**
     * A paged product list. type/id: category/categoryId, search/text, brand/brandId,
     * customCarousel/carousel id, customCollection/notification id, advSearch/JSON of {index: {code, inputType, value}} (value:
     * text, {option: "true"|"false"} or {from, to}); anything else lists all.
     * sortData [key, 0 ascending | 1 descending]; filterData [[code, value], ...] or [{code, value}].
     */
    JsonObject catalogProducts(Req r) {
        Customer c = st.customer(r);
        String type = r.p("type");
        String id = r.p("id");
        List<JsonObject> ps = new ArrayList<>();
        JsonObject o = Store.ok("");
        String title = "";
        switch (type) {
            case "category" -> {
                ps = inCategory(id);
                title = s(st.categories.get(id), "name");
            }
            case "search" -> {
                ps = search(id.trim());
                // Every search call, including a request for a later page, adds 1 to the trimmed,
                // lower-cased term. Those counts feed searchTerms and the suggestion tags.
                st.searchTerms.merge(id.trim().toLowerCase(Locale.ROOT), 1, Integer::sum);
                title = "Search results for '" + id + "'";
            }
            case "brand" -> {
                for (JsonObject p : st.products.values()) if (s(p, "brand").equals(id)) ps.add(p);
                title = s(st.brands.get(id), "label");
            }
            case "customCarousel" -> {
                // If several carousels share the id, the last one's products and label are used.
                for (JsonElement e : st.seed.getAsJsonArray("carousels")) {
                    if (s(e.getAsJsonObject(), "id").equals(id)) {
                        ps = carouselProducts(e.getAsJsonObject());
                        title = s(e.getAsJsonObject(), "label");
                    }
                }
            }
            case "customCollection" -> {
                // As with carousels, the last notification with the id supplies the products and
                // the title.
                for (JsonElement e : st.seed.getAsJsonArray("notifications")) {
                    if (s(e.getAsJsonObject(), "id").equals(id)) {
                        for (JsonElement pid : arr(e.getAsJsonObject(), "products")) ps.add(st.products.get(pid.getAsString()));
                        title = s(e.getAsJsonObject(), "title");
                    }
                }
            }
            case "advSearch" -> {
                // matches treats anything that is not a JSON object as no criteria, so in that
                // case every product is kept.
                JsonElement crit = Store.json(id);
                for (JsonObject p : st.products.values()) if (matches(p, crit)) ps.add(p);
                title = "Advanced search";
            }
            // Any other type, including an empty one, lists every product under an empty title.
            default -> ps = new ArrayList<>(st.products.values());
        }
        JsonArray criteria = new JsonArray();
        JsonElement filters = Store.json(r.p("filterData"));
        List<JsonObject> filtered = new ArrayList<>();
        // Every filter pair must hold for a product to be kept, and a pair with an unknown code
        // lets every product through.
        List<String[]> pairs = filterPairs(filters);
        for (JsonObject p : ps) {
            boolean keep = true;
            for (String[] f : pairs) keep &= matchesFilter(p, f[0], f[1]);
            if (keep) filtered.add(p);
        }
        // Each criterion is sent back as "code: value", for example "brand: 5".
        for (String[] f : pairs) criteria.add(f[0] + ": " + f[1]);
        JsonElement sort = Store.json(r.p("sortData"));
        // Sorting needs an array with at least a key. A second entry of "1" sorts descending, and
        // anything else sorts ascending. With no sortData the list keeps the order of its source.
        if (sort != null && sort.isJsonArray() && sort.getAsJsonArray().size() >= 1) {
            String key = sort.getAsJsonArray().get(0).getAsString();
            boolean desc = sort.getAsJsonArray().size() > 1 && sort.getAsJsonArray().get(1).getAsString().equals("1");
            Comparator<JsonObject> cmp = switch (key) {
                case "price" -> Comparator.comparingDouble(Store::finalPrice);
                case "name" -> Comparator.comparing(p -> s(p, "name"));
                case "rating" -> Comparator.comparingDouble(p -> st.rating(s(p, "id")));
                // Any other key, position included, compares ids as strings, so "10" sorts before
                // "2".
                default -> Comparator.comparing(p -> s(p, "id"));
            };
            filtered.sort(desc ? cmp.reversed() : cmp);
        }
        // A pageNumber below 1 counts as 1, and from is capped at the list size. With 23 products,
        // page 3 holds indices 20 to 22 and page 4 is empty.
        int page = Math.max(1, r.i("pageNumber", 1));
        int from = Math.min(filtered.size(), (page - 1) * PAGE_SIZE);
        List<JsonObject> slice = filtered.subList(from, Math.min(filtered.size(), from + PAGE_SIZE));
        o.addProperty("title", title);
        // totalCount and productIds cover the whole filtered list, not only this page.
        o.addProperty("totalCount", filtered.size());
        o.add("products", cards(slice, r, c));
        JsonArray ids = new JsonArray();
        for (JsonObject p : filtered) ids.add(s(p, "id"));
        o.add("productIds", ids);
        o.add("criteria", criteria);
        JsonArray sorts = new JsonArray();
        for (String[] so : new String[][]{{"Position", "position"}, {"Name", "name"}, {"Price", "price"}, {"Rating", "rating"}}) {
            JsonObject x = new JsonObject();
            x.addProperty("label", so[0]);
            x.addProperty("key", so[1]);
            x.addProperty("code", so[1]);
            sorts.add(x);
        }
        o.add("sortOptions", sorts);
        o.add("sortingData", sorts.deepCopy());
        // Options are counted over ps, the list before filtering, so their counts do not shrink as
        // filters are applied.
        JsonArray filterOptions = filterOptions(ps);
        o.add("filterOptions", filterOptions);
        o.add("filteringData", filterOptions.deepCopy());
        // A banner and child names are sent only for type category with a category that exists.
        JsonObject cat = type.equals("category") ? st.categories.get(id) : null;
        o.addProperty("showBanner", cat != null ? 1 : 0);
        o.addProperty("bannerImage", cat != null ? Store.image(r, s(cat, "color"), "banner-category-" + id) : "");
        o.addProperty("bannerThumbnail", cat != null ? Store.image(r, s(cat, "color"), "banner-category-" + id) : "");
        o.addProperty("bannerDominantColor", cat != null ? "#" + s(cat, "color") : "");
        JsonArray catNames = new JsonArray();
        if (cat != null) for (JsonObject child : children(id)) catNames.add(s(child, "name"));
        o.add("categories", catNames);
        o.addProperty("cartCount", st.cartCount(st.basket(c, r)));
        return o;
    }

    /**
     * Accepts three forms: an array of [code, value] arrays, an array of {code, value} objects, or
     * a flat list. The flat form is tried only when neither of the others gave a pair and the
     * length is even. For example, ["brand","5","stock","1"] gives brand=5 and stock=1. Input that
     * is not an array gives no pairs.
     */
    private static List<String[]> filterPairs(JsonElement filters) {
        List<String[]> out = new ArrayList<>();
        if (filters == null || !filters.isJsonArray()) return out;
        JsonArray a = filters.getAsJsonArray();
        for (JsonElement e : a) {
            // Inner arrays with fewer than two entries are skipped.
            if (e.isJsonArray() && e.getAsJsonArray().size() >= 2) {
                out.add(new String[]{e.getAsJsonArray().get(0).getAsString(), e.getAsJsonArray().get(1).getAsString()});
            } else if (e.isJsonObject()) {
                JsonObject f = e.getAsJsonObject();
                // An object with an empty value falls back to its id field.
                out.add(new String[]{s(f, "code"), s(f, "value").isEmpty() ? s(f, "id") : s(f, "value")});
            }
        }
        if (out.isEmpty() && a.size() % 2 == 0) {
            for (int i = 0; i + 1 < a.size(); i += 2) {
                // Only pairs whose code is a primitive are taken from the flat form.
                if (a.get(i).isJsonPrimitive()) out.add(new String[]{a.get(i).getAsString(), a.get(i + 1).getAsString()});
            }
        }
        return out;
    }

    /**
     * cat looks only at the product's own categories list. price takes "lo-hi" with lo inclusive
     * and hi exclusive, and either side may be empty: "10-20" keeps 10 up to just under 20, "-20"
     * keeps anything below 20, and "10-" keeps 10 and up. A non-numeric side throws
     * NumberFormatException, which is not caught here. stock "1" keeps products in stock, and any
     * other value keeps those out of stock. Unknown codes pass.
     */
    private boolean matchesFilter(JsonObject p, String code, String value) {
        switch (code) {
            case "brand":
                return s(p, "brand").equals(value);
            case "cat":
                for (JsonElement c : arr(p, "categories")) if (c.getAsString().equals(value)) return true;
                return false;
            case "price":
                String[] range = value.split("-");
                double lo = range[0].isEmpty() ? 0 : Double.parseDouble(range[0]);
                double hi = range.length < 2 || range[1].isEmpty() ? Double.MAX_VALUE : Double.parseDouble(range[1]);
                return Store.finalPrice(p) >= lo && Store.finalPrice(p) < hi;
            case "stock":
                return (Store.stock(p) > 0) == value.equals("1");
            default:
                return true;
        }
    }

    /** Whether a product meets every filled-in field of an advanced search (the app's criteria). */
    private boolean matches(JsonObject p, JsonElement crit) {
        // With no criteria object, every product matches.
        if (crit == null || !crit.isJsonObject()) return true;
        for (Map.Entry<String, JsonElement> e : crit.getAsJsonObject().entrySet()) {
            // Entries whose value is not an object are skipped.
            if (!e.getValue().isJsonObject()) continue;
            JsonObject field = e.getValue().getAsJsonObject();
            String code = s(field, "code");
            JsonElement value = field.get("value");
            boolean ok = switch (s(field, "inputType")) {
                case "string" -> {
                    // An empty or non-text value matches everything. Otherwise the product field
                    // with the same code must contain it, ignoring case, except description, which
                    // is searched in the short text.
                    String v = value == null || !value.isJsonPrimitive() ? "" : value.getAsString().trim().toLowerCase(Locale.ROOT);
                    yield v.isEmpty() || s(p, code.equals("description") ? "short" : code).toLowerCase(Locale.ROOT).contains(v);
                }
                case "select" -> {
                    // The value maps option ids to "true" or "false". The product passes if it
                    // meets any chosen option through matchesFilter with this field's code, or if
                    // no option is chosen. For example, brand {"3":"true","5":"false"} keeps only
                    // brand 3.
                    List<String> chosen = new ArrayList<>();
                    if (value != null && value.isJsonObject()) {
                        for (Map.Entry<String, JsonElement> o : value.getAsJsonObject().entrySet()) {
                            if (o.getValue().getAsString().equals("true")) chosen.add(o.getKey());
                        }
                    }
                    boolean any = chosen.isEmpty();
                    for (String v : chosen) any |= matchesFilter(p, code, v);
                    yield any;
                }
                case "price" -> {
                    // Both ends are inclusive here, unlike the filter price range, whose top is
                    // exclusive. An empty end leaves that side open.
                    String from = value != null && value.isJsonObject() ? s(value.getAsJsonObject(), "from").trim() : "";
                    String to = value != null && value.isJsonObject() ? s(value.getAsJsonObject(), "to").trim() : "";
                    double price = Store.finalPrice(p);
                    yield (from.isEmpty() || price >= Double.parseDouble(from)) && (to.isEmpty() || price <= Double.parseDouble(to));
                }
                default -> true;
            };
            // The first field that fails rejects the product. Fields are combined with AND.
            if (!ok) return false;
        }
        return true;
    }

    /**
     * Counts brands and price bands over ps in the order each is first seen. A band is the final
     * price cut down to a multiple of ten, so 37.5 falls in "30-40" and 40 in "40-50", which fits
     * matchesFilter's exclusive top. An empty list returns no filters at all.
     */
    private JsonArray filterOptions(List<JsonObject> ps) {
        JsonArray out = new JsonArray();
        Map<String, Integer> brandCounts = new LinkedHashMap<>();
        Map<String, Integer> priceCounts = new LinkedHashMap<>();
        for (JsonObject p : ps) {
            brandCounts.merge(s(p, "brand"), 1, Integer::sum);
            int band = (int) (Store.finalPrice(p) / 10) * 10;
            priceCounts.merge(band + "-" + (band + 10), 1, Integer::sum);
        }
        JsonArray brands = new JsonArray();
        for (Map.Entry<String, Integer> b : brandCounts.entrySet()) brands.add(option(s(st.brands.get(b.getKey()), "label"), b.getKey(), b.getValue()));
        JsonArray prices = new JsonArray();
        for (Map.Entry<String, Integer> b : priceCounts.entrySet()) prices.add(option(b.getKey(), b.getKey(), b.getValue()));
        if (!ps.isEmpty()) {
            out.add(filter("Brand", "brand", brands));
            out.add(filter("Price", "price", prices));
        }
        return out;
    }

    /**
     * id and value carry the same string, which is the value filterPairs reads back when no value
     * is given.
     */
    private static JsonObject option(String label, String id, int count) {
        JsonObject o = new JsonObject();
        o.addProperty("label", label);
        o.addProperty("id", id);
        o.addProperty("value", id);
        o.addProperty("count", count);
        return o;
    }

    private static JsonObject filter(String label, String code, JsonArray options) {
        JsonObject o = new JsonObject();
        o.addProperty("label", label);
        o.addProperty("code", code);
        o.addProperty("attributeCode", code);
        o.add("options", options);
        return o;
    }

    // Product page

    JsonObject productPage(Req r) {
        Customer c = st.customer(r);
        JsonObject p = st.product(r.p("productId"));
        String cur = st.currencyCode(r);
        String pid = s(p, "id");
        // Starts from the card so that prices and wishlist state match the listings, then replaces
        // entityId with id.
        JsonObject o = card(p, r, c);
        o.remove("entityId");
        o.addProperty("success", true);
        o.addProperty("message", "");
        o.addProperty("id", pid);
        o.addProperty("productUrl", r.base + "catalog/product/" + pid);
        o.addProperty("description", s(p, "description"));
        o.addProperty("leftqty", String.valueOf(Store.stock(p)));
        o.addProperty("isCheckoutAllowed", true);
        o.addProperty("guestCanReview", st.config.get("guestCanReview").getAsBoolean());
        // Alerts are offered only to signed-in customers. The price-drop alert is offered until
        // they set one. The back-in-stock alert is offered only at zero stock and only until it is
        // set.
        o.addProperty("showPriceDropAlert", c != null && !c.priceAlerts.contains(pid));
        o.addProperty("showBackInStockAlert", c != null && Store.stock(p) == 0 && !c.stockAlerts.contains(pid));
        o.add("priceFormat", priceFormat(r));
        JsonArray gallery = new JsonArray();
        // Two images are always sent, and a video entry follows only when the product has a video
        // path.
        for (int i = 0; i < 2; i++) {
            JsonObject m = new JsonObject();
            m.addProperty("smallImage", Store.image(r, s(p, "color"), "product-" + pid + "-" + i));
            m.addProperty("largeImage", Store.image(r, s(p, "color"), "product-" + pid + "-" + i + "-large"));
            m.addProperty("dominantColor", "#" + s(p, "color"));
            m.addProperty("isVideo", false);
            m.addProperty("videoUrl", "");
            gallery.add(m);
        }
        if (!s(p, "video").isEmpty()) {
            JsonObject m = new JsonObject();
            m.addProperty("smallImage", Store.image(r, s(p, "color"), "product-" + pid + "-video"));
            m.addProperty("largeImage", Store.image(r, s(p, "color"), "product-" + pid + "-video-large"));
            m.addProperty("dominantColor", "#" + s(p, "color"));
            m.addProperty("isVideo", true);
            m.addProperty("videoUrl", r.base + s(p, "video"));
            gallery.add(m);
        }
        o.add("imageGallery", gallery);
        JsonArray info = new JsonArray();
        info.add(labelValue("SKU", s(p, "sku")));
        info.add(labelValue("Brand", s(st.brands.get(s(p, "brand")), "label")));
        o.add("additionalInformation", info);
        List<JsonObject> rs = st.productReviews(pid);
        JsonArray reviews = new JsonArray();
        // Each review counts toward its average rounded to the nearest whole star. An average that
        // rounds outside 1 to 5 is left out of the counts but still counts in rs.size().
        float[] stars = new float[5];
        for (JsonObject rev : rs) {
            reviews.add(review(rev));
            int avg = (int) Math.round(Store.average(rev));
            if (avg >= 1 && avg <= 5) stars[avg - 1]++;
        }
        o.add("reviewList", reviews);
        o.addProperty("reviewCount", rs.size());
        JsonObject summary = new JsonObject();
        // Each star's share is a percentage of all reviews. With 4 reviews and one rounding to 5,
        // "5" is 25.0. With no reviews every share is 0.
        for (int i = 0; i < 5; i++) summary.addProperty(String.valueOf(i + 1), rs.isEmpty() ? 0 : stars[i] * 100 / rs.size());
        o.add("ratingArray", summary);
        JsonArray tiers = new JsonArray();
        for (JsonElement e : arr(p, "tierPrices")) {
            JsonObject t = e.getAsJsonObject();
            // The saving is measured against the final price. A tier price of 8 on a final price
            // of 10 gives 20%.
            long save = Math.round((1 - d(t, "price") / Store.finalPrice(p)) * 100);
            tiers.add("Buy " + t.get("qty").getAsInt() + " for " + st.money(d(t, "price"), cur) + " each and save " + save + "%");
        }
        o.add("tierPrices", tiers);
        List<JsonObject> related = new ArrayList<>();
        // Related products are listed in the seed's related map under this product's id.
        for (JsonElement id : arr(st.seed.getAsJsonObject("related"), pid)) related.add(st.products.get(id.getAsString()));
        o.add("relatedProductList", cards(related, r, c));
        List<JsonObject> upsell = new ArrayList<>();
        JsonArray pcats = arr(p, "categories");
        // Up-sells come from the last category the product lists: up to four products other than
        // itself, in inCategory order. A product with no categories gets none.
        for (JsonObject x : pcats.size() == 0 ? List.<JsonObject>of() : inCategory(pcats.get(pcats.size() - 1).getAsString())) {
            if (!s(x, "id").equals(pid) && upsell.size() < 4) upsell.add(x);
        }
        o.add("upsellProductList", cards(upsell, r, c));
        JsonArray grouped = new JsonArray();
        for (JsonElement e : arr(p, "grouped")) {
            JsonObject q = st.product(s(e.getAsJsonObject(), "product"));
            JsonObject x = new JsonObject();
            x.addProperty("id", s(q, "id"));
            x.addProperty("name", s(q, "name"));
            x.addProperty("isAvailable", Store.stock(q) > 0);
            x.addProperty("isInRange", Store.finalPrice(q) < Store.price(q));
            x.addProperty("foramtedPrice", st.money(Store.price(q), cur));
            x.addProperty("specialPrice", Store.finalPrice(q) < Store.price(q) ? st.money(Store.finalPrice(q), cur) : "");
            x.addProperty("defaultQty", s(e.getAsJsonObject(), "qty"));
            x.addProperty("thumbNail", Store.image(r, s(q, "color"), "product-" + s(q, "id")));
            grouped.add(x);
        }
        o.add("groupedData", grouped);
        JsonArray bundle = new JsonArray();
        for (JsonElement e : arr(p, "bundle")) {
            JsonObject opt = e.getAsJsonObject();
            JsonObject x = new JsonObject();
            x.addProperty("option_id", s(opt, "option_id"));
            x.addProperty("title", s(opt, "title"));
            x.addProperty("type", s(opt, "type"));
            // Each bundle option must carry required, and each of its values must carry id, qty
            // and userDefined, because getAsInt is called on them directly.
            x.addProperty("required", opt.get("required").getAsInt());
            JsonArray values = new JsonArray();
            for (JsonElement v : arr(opt, "values")) {
                JsonObject val = v.getAsJsonObject();
                JsonObject y = new JsonObject();
                y.addProperty("optionValueId", val.get("id").getAsInt());
                y.addProperty("optionId", s(opt, "option_id"));
                y.addProperty("title", s(val, "title") + " +" + st.money(d(val, "price"), cur));
                y.addProperty("price", st.conv(d(val, "price"), cur));
                y.addProperty("defaultQty", val.get("qty").getAsInt());
                y.addProperty("isQtyUserDefined", val.get("userDefined").getAsInt());
                y.addProperty("isDefault", "0");
                values.add(y);
            }
            x.add("optionValues", values);
            bundle.add(x);
        }
        o.add("bundleOptions", bundle);
        // configurableData is sent only for products that have a configurable block.
        if (p.has("configurable")) o.add("configurableData", configurableData(p.getAsJsonObject("configurable"), pid, cur));
        JsonArray options = new JsonArray();
        for (JsonElement e : arr(p, "options")) {
            JsonObject opt = e.getAsJsonObject();
            JsonObject x = new JsonObject();
            x.addProperty("option_id", s(opt, "option_id"));
            x.addProperty("type", s(opt, "type"));
            x.addProperty("title", s(opt, "title"));
            x.addProperty("is_require", opt.get("is_require").getAsInt());
            x.addProperty("default_price", st.conv(d(opt, "price"), cur));
            x.addProperty("unformatted_default_price", st.conv(d(opt, "price"), cur));
            // A free option gets an empty formatted price, while its number fields still hold 0.
            x.addProperty("formatted_default_price", d(opt, "price") == 0 ? "" : st.money(d(opt, "price"), cur));
            x.addProperty("price_type", "fixed");
            JsonArray values = new JsonArray();
            for (JsonElement v : arr(opt, "values")) {
                JsonObject val = v.getAsJsonObject();
                JsonObject y = new JsonObject();
                y.addProperty("option_type_id", s(val, "option_type_id"));
                y.addProperty("option_id", s(opt, "option_id"));
                y.addProperty("title", s(val, "title"));
                y.addProperty("default_price", st.conv(d(val, "price"), cur));
                y.addProperty("formatted_default_price", st.money(d(val, "price"), cur));
                y.addProperty("default_price_type", "fixed");
                y.addProperty("price_type", "fixed");
                values.add(y);
            }
            x.add("optionValues", values);
            options.add(x);
        }
        o.add("customOptions", options);
        // Downloadable links are always priced at 0. Sample URLs are numbered by position, so the
        // first sample of product 12 is at base + "download/sample-12-0".
        if (s(p, "type").equals("downloadable")) {
            JsonObject links = new JsonObject();
            links.addProperty("title", "Links");
            links.addProperty("linksPurchasedSeparately", 0);
            JsonArray data = new JsonArray();
            for (JsonElement l : arr(p, "links")) {
                JsonObject x = new JsonObject();
                x.addProperty("id", s(l.getAsJsonObject(), "id"));
                x.addProperty("linkTitle", s(l.getAsJsonObject(), "title"));
                x.addProperty("price", 0.0);
                x.addProperty("formattedPrice", st.money(0, cur));
                data.add(x);
            }
            links.add("linkData", data);
            o.add("links", links);
            JsonObject samples = new JsonObject();
            samples.addProperty("hasSample", arr(p, "samples").size() > 0);
            samples.addProperty("title", "Samples");
            JsonArray sampleData = new JsonArray();
            for (int i = 0; i < arr(p, "samples").size(); i++) {
                JsonObject l = arr(p, "samples").get(i).getAsJsonObject();
                JsonObject x = new JsonObject();
                x.addProperty("sampleTitle", s(l, "title"));
                x.addProperty("url", r.base + "download/sample-" + pid + "-" + i);
                x.addProperty("fileName", s(l, "fileName"));
                x.addProperty("mimeType", s(l, "mimeType"));
                sampleData.add(x);
            }
            samples.add("linkSampleData", sampleData);
            o.add("samples", samples);
        }
        o.addProperty("cartCount", st.cartCount(st.basket(c, r)));
        return o;
    }

    /**
     * A configurable product's attributes, each option listing the variants that have it, the
     * variants' prices, and swatchData: {attributeId: {optionId: {type, value}}}, type "1" a colour
     * and "0" a text swatch.
     */
    private JsonObject configurableData(JsonObject cfg, String pid, String cur) {
        JsonObject o = new JsonObject();
        o.addProperty("id", pid);
        o.addProperty("chooseText", "Choose an option...");
        JsonArray attributes = new JsonArray();
        JsonObject swatches = new JsonObject();
        // Attribute positions are counted from 0 in seed order and sent as strings.
        int position = 0;
        for (JsonElement e : arr(cfg, "attributes")) {
            JsonObject a = e.getAsJsonObject();
            JsonObject x = new JsonObject();
            x.addProperty("id", s(a, "id"));
            x.addProperty("code", s(a, "code"));
            x.addProperty("label", s(a, "label"));
            x.addProperty("position", String.valueOf(position++));
            x.addProperty("swatchType", s(a, "swatchType"));
            JsonArray options = new JsonArray();
            JsonObject swatch = new JsonObject();
            for (JsonElement oe : arr(a, "options")) {
                JsonObject opt = oe.getAsJsonObject();
                JsonObject y = new JsonObject();
                y.addProperty("id", s(opt, "id"));
                y.addProperty("label", s(opt, "label"));
                JsonArray products = new JsonArray();
                // An option lists each variant whose attributes map has this option id under the
                // attribute's id. For example, a variant 101 with {"93":"5"} is listed under
                // option 5 of attribute 93.
                for (JsonElement v : arr(cfg, "variants")) {
                    if (s(v.getAsJsonObject().getAsJsonObject("attributes"), s(a, "id")).equals(s(opt, "id"))) products.add(s(v.getAsJsonObject(), "id"));
                }
                y.add("products", products);
                options.add(y);
                JsonObject sw = new JsonObject();
                // A visual attribute gives type "1" with the option's swatch value. Any other
                // swatch type gives "0" with the option's label.
                sw.addProperty("type", s(a, "swatchType").equals("visual") ? "1" : "0");
                sw.addProperty("value", s(a, "swatchType").equals("visual") ? s(opt, "swatch") : s(opt, "label"));
                swatch.add(s(opt, "id"), sw);
            }
            x.add("options", options);
            attributes.add(x);
            // Attributes with no swatchType are left out of swatchData, though their options are
            // still listed.
            if (!s(a, "swatchType").isEmpty()) swatches.add(s(a, "id"), swatch);
        }
        o.add("attributes", attributes);
        JsonArray prices = new JsonArray();
        for (JsonElement v : arr(cfg, "variants")) {
            JsonObject price = new JsonObject();
            // One price object is shared by oldPrice, basePrice and finalPrice, so all three
            // always hold the converted variant price.
            price.addProperty("amount", st.conv(d(v.getAsJsonObject(), "price"), cur));
            JsonObject x = new JsonObject();
            x.addProperty("product", v.getAsJsonObject().get("id").getAsInt());
            x.add("oldPrice", price);
            x.add("basePrice", price);
            x.add("finalPrice", price);
            prices.add(x);
        }
        o.add("optionPrices", prices);
        // swatchData is sent as a JSON string, not as a nested object.
        o.addProperty("swatchData", swatches.toString());
        return o;
    }

    private static JsonObject labelValue(String label, String value) {
        JsonObject o = new JsonObject();
        o.addProperty("label", label);
        o.addProperty("value", value);
        return o;
    }

    /**
     * avgRatings is the average rounded to one decimal and sent as a string, so 4.25 becomes
     * "4.3". The review must hold a ratings object.
     */
    static JsonObject review(JsonObject rev) {
        JsonObject x = new JsonObject();
        x.addProperty("title", s(rev, "title"));
        x.addProperty("details", s(rev, "detail"));
        x.addProperty("reviewBy", s(rev, "nickname"));
        x.addProperty("reviewOn", s(rev, "createdAt"));
        x.addProperty("avgRatings", String.valueOf(Math.round(Store.average(rev) * 10) / 10.0));
        JsonArray ratings = new JsonArray();
        for (Map.Entry<String, JsonElement> e : rev.getAsJsonObject("ratings").entrySet()) {
            JsonObject y = new JsonObject();
            y.addProperty("ratingCode", e.getKey());
            y.addProperty("ratingValue", e.getValue().getAsDouble());
            ratings.add(y);
        }
        x.add("ratings", ratings);
        return x;
    }

    // Compare list and alerts

    JsonObject compareAdd(Req r) {
        Basket b = st.basket(r);
        JsonObject p = st.product(r.p("productId"));
        // When add reports no change, the call fails and names the product already in the list.
        if (!b.compare.add(s(p, "id"))) return Store.fail(s(p, "name") + " is already in the comparison list.");
        JsonObject o = Store.ok("You added " + s(p, "name") + " to the comparison list.");
        o.addProperty("cartCount", st.cartCount(b));
        return o;
    }

    JsonObject compareRemove(Req r) {
        Basket b = st.basket(r);
        // The trimmed id must be in the list, or the call fails.
        if (!b.compare.remove(r.p("productId").trim())) return Store.fail("The product is not in the comparison list.");
        return Store.ok("The product was removed from the comparison list.");
    }

    JsonObject compareList(Req r) {
        Customer c = st.customer(r);
        Basket b = st.basket(c, r);
        List<JsonObject> ps = new ArrayList<>();
        // Products appear in the order the basket's compare collection gives.
        for (String id : b.compare) ps.add(st.products.get(id));
        JsonObject o = Store.ok("");
        o.add("productList", cards(ps, r, c));
        JsonArray rows = new JsonArray();
        // Each row holds one value per compared product, in productList's order. The Brand row
        // shows the label, not the id.
        String[][] attrs = {{"SKU", "sku"}, {"Brand", "brand"}, {"Description", "short"}};
        for (String[] a : attrs) {
            JsonObject row = new JsonObject();
            row.addProperty("attributeName", a[0]);
            JsonArray values = new JsonArray();
            for (JsonObject p : ps) values.add(a[1].equals("brand") ? s(st.brands.get(s(p, "brand")), "label") : s(p, a[1]));
            row.add("value", values);
            rows.add(row);
        }
        o.add("attributeValueList", rows);
        o.addProperty("cartCount", st.cartCount(b));
        return o;
    }

    JsonObject alert(Req r, boolean stock) {
        Customer c = st.requireCustomer(r);
        JsonObject p = st.product(r.p("productId"));
        (stock ? c.stockAlerts : c.priceAlerts).add(s(p, "id"));
        return Store.ok(stock ? "You will be notified when " + s(p, "name") + " is back in stock."
                : "You will be notified when the price of " + s(p, "name") + " drops.");
    }

    // Reviews

    JsonObject ratingForm(Req r) {
        JsonObject o = Store.ok("");
        // A copy is sent, so the response does not share the config's array.
        o.add("ratingFormData", st.config.getAsJsonArray("ratingForm").deepCopy());
        return o;
    }

    JsonObject reviewDetail(Req r) {
        st.customer(r);
        JsonObject rev = null;
        // The search does not stop at a match, so the last review with the trimmed id wins.
        for (JsonObject x : st.reviews) if (s(x, "id").equals(r.p("reviewId").trim())) rev = x;
        if (rev == null) return Store.fail("The review does not exist.");
        JsonObject p = st.products.get(s(rev, "productId"));
        JsonObject o = Store.ok("");
        o.addProperty("productId", s(p, "id"));
        o.addProperty("productName", s(p, "name"));
        o.addProperty("thumbNail", Store.image(r, s(p, "color"), "product-" + s(p, "id")));
        o.addProperty("dominantColor", "#" + s(p, "color"));
        o.addProperty("averageRating", st.rating(s(p, "id")));
        o.addProperty("totalProductReviews", st.productReviews(s(p, "id")).size());
        o.addProperty("reviewDate", s(rev, "createdAt"));
        o.addProperty("reviewTitle", s(rev, "title"));
        o.addProperty("reviewDetail", s(rev, "detail"));
        JsonArray ratings = new JsonArray();
        for (Map.Entry<String, JsonElement> e : rev.getAsJsonObject("ratings").entrySet()) {
            JsonObject y = new JsonObject();
            y.addProperty("ratingCode", e.getKey());
            y.addProperty("ratingValue", e.getValue().getAsDouble());
            ratings.add(y);
        }
        o.add("ratingData", ratings);
        return o;
    }

    JsonObject myReviews(Req r) {
        Customer c = st.requireCustomer(r);
        List<JsonObject> mine = new ArrayList<>();
        // Inserting at index 0 reverses the order of st.reviews, so the customer's last review in
        // the store list comes first.
        for (JsonObject x : st.reviews) if (s(x, "customerId").equals(c.id)) mine.add(0, x);
        int page = Math.max(1, r.i("pageNumber", 1));
        // A forDashboard parameter with any value makes pages of 3, so dashboard page 2 holds
        // reviews 3 to 5. A page past the end gives an empty list.
        boolean dashboard = r.opt("forDashboard") != null;
        int size = dashboard ? 3 : PAGE_SIZE;
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(mine.size(), page * size); i++) {
            JsonObject rev = mine.get(i);
            JsonObject p = st.products.get(s(rev, "productId"));
            JsonObject x = new JsonObject();
            x.addProperty("id", s(rev, "id"));
            x.addProperty("productId", s(p, "id"));
            x.addProperty("productName", s(p, "name"));
            x.addProperty("thumbNail", Store.image(r, s(p, "color"), "product-" + s(p, "id")));
            x.addProperty("dominantColor", "#" + s(p, "color"));
            x.addProperty("customerRating", Math.round(Store.average(rev) * 10) / 10.0);
            list.add(x);
        }
        JsonObject o = Store.ok("");
        o.addProperty("status", true);
        o.addProperty("totalCount", mine.size());
        o.add("reviewList", list);
        return o;
    }

    JsonObject productReviews(Req r) {
        st.customer(r);
        List<JsonObject> rs = st.productReviews(st.product(r.p("productId")).get("id").getAsString());
        int page = Math.max(1, r.i("pageNumber", 1));
        JsonArray list = new JsonArray();
        // Pages of ten in productReviews order. A page past the end gives an empty list, and
        // totalCount still counts every review.
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(rs.size(), page * PAGE_SIZE); i++) list.add(review(rs.get(i)));
        JsonObject o = Store.ok("");
        o.addProperty("totalCount", rs.size());
        o.add("reviewList", list);
        return o;
    }

    JsonObject saveReview(Req r) {
        Customer c = st.customer(r);
        // A guest may review only when the config allows it; otherwise the call throws
        // customerNotExist.
        if (c == null && !st.config.get("guestCanReview").getAsBoolean()) throw Store.customerNotExist();
        JsonObject p = st.product(r.p("productId"));
        // The title, detail and nickname must all be non-blank.
        if (r.p("title").isBlank() || r.p("detail").isBlank() || r.p("nickname").isBlank()) {
            return Store.fail("Please enter a summary, a review and a nickname.");
        }
        JsonElement sent = Store.json(r.p("ratings"));
        JsonObject ratings = new JsonObject();
        // Ratings are kept only for the config's rating form. Sent values are keyed by form id and
        // stored under form name, so {"1": 4} with the form entry id 1, name Quality stores
        // Quality: 4. Other keys are ignored.
        for (JsonElement f : st.config.getAsJsonArray("ratingForm")) {
            String fid = s(f.getAsJsonObject(), "id");
            if (sent != null && sent.isJsonObject() && sent.getAsJsonObject().has(fid)) {
                ratings.addProperty(s(f.getAsJsonObject(), "name"), d(sent.getAsJsonObject(), fid));
            }
        }
        // At least one rating must match the form, and a partial set is accepted.
        if (ratings.size() == 0) return Store.fail("Please select one of each of the ratings above.");
        JsonObject in = new JsonObject();
        in.addProperty("productId", s(p, "id"));
        in.addProperty("nickname", r.p("nickname"));
        in.addProperty("title", r.p("title"));
        in.addProperty("detail", r.p("detail"));
        in.add("ratings", ratings);
        st.addReview(in, c);
        return Store.ok("You submitted your review.");
    }

    // CMS, contact, notifications

    JsonObject cmsPage(Req r) {
        JsonObject page = st.cms.get(r.p("id"));
        if (page == null) return Store.fail("The page does not exist.");
        JsonObject o = Store.ok("");
        o.addProperty("url", r.base + "cms/view/" + s(page, "id") + ".html");
        o.addProperty("title", s(page, "title"));
        return o;
    }

    JsonObject contact(Req r) {
        // The e-mail check only asks that the address contain an @.
        if (r.p("name").isBlank() || r.p("comment").isBlank() || !r.p("email").contains("@")) {
            return Store.fail("Please enter your name, a valid e-mail address and a comment.");
        }
        st.mail("contact", "support@store.example", "Contact from " + r.p("name"),
                r.p("email") + " / " + r.p("telephone") + "\n" + r.p("comment"));
        return Store.ok("Thanks for contacting us. We'll respond to you very soon.");
    }

    JsonObject notifications(Req r) {
        JsonArray list = new JsonArray();
        for (JsonElement e : st.seed.getAsJsonArray("notifications")) {
            JsonObject n = e.getAsJsonObject();
            JsonObject x = new JsonObject();
            // The same eight fields are copied from each seed notification as strings.
            for (String k : new String[]{"id", "title", "content", "notificationType", "categoryId", "categoryName", "productId", "productName"}) {
                x.addProperty(k, s(n, k));
            }
            x.addProperty("banner", Store.image(r, s(n, "color"), "notification-" + s(n, "id")));
            x.addProperty("dominantColor", "#" + s(n, "color"));
            list.add(x);
        }
        JsonObject o = Store.ok("");
        o.add("notificationList", list);
        return o;
    }

    JsonObject notification(Req r) {
        for (JsonElement e : st.seed.getAsJsonArray("notifications")) {
            JsonObject n = e.getAsJsonObject();
            // The id is compared as sent, without trimming.
            if (s(n, "id").equals(r.p("notificationId"))) {
                JsonObject o = Store.ok("");
                o.addProperty("title", s(n, "title"));
                o.addProperty("content", s(n, "content"));
                return o;
            }
        }
        return Store.fail("The notification does not exist.");
    }

    // Store locator and delivery

    JsonObject pickupStores(Req r) {
        st.customer(r);
        List<JsonObject> locs = new ArrayList<>();
        for (JsonElement e : st.seed.getAsJsonArray("locations")) locs.add(e.getAsJsonObject());
        double lat, lng;
        // Sorts by flat distance in degrees from the sent position. If either value fails to
        // parse, the NumberFormatException skips the sort and the seed order stays.
        try {
            lat = Double.parseDouble(r.p("latitude"));
            lng = Double.parseDouble(r.p("longitude"));
            locs.sort(Comparator.comparingDouble(l -> Math.hypot(d(l, "latitude") - lat, d(l, "longitude") - lng)));
        } catch (NumberFormatException ignored) {
            // no position: the seed order
        }
        JsonArray all = new JsonArray();
        for (JsonObject l : locs) {
            JsonObject x = new JsonObject();
            for (String k : new String[]{"placeId", "name", "code", "email", "addressLine1", "addressLine2", "city", "state", "mainPhone"}) {
                x.addProperty(k, s(l, k));
            }
            x.addProperty("latitude", s(l, "latitude"));
            x.addProperty("longitude", s(l, "longitude"));
            all.add(x);
        }
        JsonObject o = Store.ok("");
        o.add("allStores", all);
        return o;
    }

    /**
     * Store locator. The callers send a city, a country code or a language in the slots, so each
     * value narrows the list only when it names a country code or a city the store knows.
     */
    JsonObject locator(String first, String second, String city) {
        List<JsonObject> locs = new ArrayList<>();
        for (JsonElement e : st.seed.getAsJsonArray("locations")) locs.add(e.getAsJsonObject());
        String country = "";
        String town = "";
        // Every value is compared with each location's country code and city, ignoring case. A
        // later value that names a country replaces an earlier one, while the first city found is
        // kept. So ("xx", "", "Town") picks the stored code for xx and the city Town, when the
        // store has them.
        for (String v : new String[]{first, second, city}) {
            for (JsonObject l : locs) {
                if (s(l, "countryCode").equalsIgnoreCase(v)) country = s(l, "countryCode");
                if (town.isEmpty() && s(l, "city").equalsIgnoreCase(v)) town = s(l, "city");
            }
        }
        JsonArray countries = new JsonArray();
        JsonArray cities = new JsonArray();
        JsonArray info = new JsonArray();
        List<String> seenC = new ArrayList<>(), seenT = new ArrayList<>();
        // countryList always lists each country once. cityList lists only the chosen country's
        // cities, or every city when none is chosen, and information is further narrowed to the
        // chosen city.
        for (JsonObject l : locs) {
            if (!seenC.contains(s(l, "countryCode"))) {
                seenC.add(s(l, "countryCode"));
                JsonObject x = new JsonObject();
                x.addProperty("country", s(l, "country"));
                x.addProperty("countryCode", s(l, "countryCode"));
                countries.add(x);
            }
            if (!country.isEmpty() && !s(l, "countryCode").equalsIgnoreCase(country)) continue;
            if (!seenT.contains(s(l, "city"))) {
                seenT.add(s(l, "city"));
                JsonObject x = new JsonObject();
                x.addProperty("city", s(l, "city"));
                cities.add(x);
            }
            if (!town.isEmpty() && !s(l, "city").equalsIgnoreCase(town)) continue;
            JsonObject x = new JsonObject();
            x.addProperty("name", s(l, "name"));
            x.addProperty("location", s(l, "addressLine1") + ", " + s(l, "city"));
            x.addProperty("latitude", s(l, "latitude"));
            x.addProperty("longitude", s(l, "longitude"));
            x.addProperty("phone", s(l, "mainPhone"));
            x.addProperty("email", s(l, "email"));
            x.addProperty("city", s(l, "city"));
            x.addProperty("countryCode", s(l, "countryCode"));
            info.add(x);
        }
        JsonObject o = Store.ok("");
        o.add("countryList", countries);
        o.add("cityList", cities);
        o.add("information", info);
        return o;
    }

    /** Each poll moves the rider a tenth of the way to the shipping address (its city) of the first order he carries. */
    JsonObject deliveryLocation(Req r) {
        JsonObject boy = st.deliveryBoys.get(r.p("deliveryboyId"));
        if (boy == null) return Store.fail("The delivery person does not exist.");
        JsonObject target = null;
        // Only the first order out for delivery with this rider counts. If its city has no entry
        // in cityLocations, the rider does not move and no time is given.
        for (JsonObject o : st.orders) {
            if (s(o, "deliveryBoy").equals(s(boy, "id")) && s(o, "status").equals("out_for_delivery")) {
                String city = s(o.getAsJsonObject("shippingAddress"), "city");
                // The search does not stop at a match, so the last city location with the name
                // wins.
                for (JsonElement l : arr(st.seed, "cityLocations")) {
                    if (s(l.getAsJsonObject(), "city").equalsIgnoreCase(city)) target = l.getAsJsonObject();
                }
                break;
            }
        }
        if (target != null) {
            // The new position is stored on the shared rider object, so it carries over between
            // polls. Each poll closes a tenth of the remaining gap: 0.5 degrees away becomes 0.45,
            // so the rider never quite arrives.
            boy.addProperty("latitude", d(boy, "latitude") + (d(target, "latitude") - d(boy, "latitude")) / 10);
            boy.addProperty("longitude", d(boy, "longitude") + (d(target, "longitude") - d(boy, "longitude")) / 10);
        }
        JsonObject o = Store.ok("");
        o.addProperty("latitude", String.format(Locale.US, "%.6f", d(boy, "latitude")));
        o.addProperty("longitude", String.format(Locale.US, "%.6f", d(boy, "longitude")));
        // The time left at 30 km/h over the straight distance to the address (1 degree ~ 111 km).
        String eta = "";
        if (target != null) {
            // The longitude gap is scaled by the cosine of the rider's latitude, and the distance
            // is measured after this poll's move. For example, 0.09 degrees due north is about 10
            // km, or 20 min at 30 km/h. The time is never less than 1 min.
            double km = 111 * Math.hypot(d(target, "latitude") - d(boy, "latitude"),
                    (d(target, "longitude") - d(boy, "longitude")) * Math.cos(Math.toRadians(d(boy, "latitude"))));
            eta = Math.max(1, Math.round(km / 30 * 60)) + " min";
        }
        o.addProperty("estimatedTime", eta);
        return o;
    }
}
