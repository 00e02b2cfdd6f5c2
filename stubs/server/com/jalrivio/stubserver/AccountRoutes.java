// Stands in for the online store's server: sign-up, login and sessions, account details and
// images, address book, push-token registry, prescriptions and dose reminders.
package com.jalrivio.stubserver;

import static com.jalrivio.stubserver.Store.arr;
import static com.jalrivio.stubserver.Store.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalrivio.stubserver.Store.Customer;
import com.jalrivio.stubserver.StoreServer.FilePart;
import com.jalrivio.stubserver.StoreServer.Req;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class AccountRoutes {

    /**
     * Prescriptions per page: page n lists indexes (n-1)*10 up to n*10-1 of the newest-first list.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Each name is both the request parameter saveDose reads and the key it writes into the dose,
     * so changing a spelling changes both.
     */
    private static final String[] DAYS = {"Sun", "Mon", "TUE", "Wed", "Thu", "Fri", "Sat"};
    /**
     * Copied as strings into the dose under the same keys on both add and edit, overwriting
     * earlier values.
     */
    private static final String[] DOSE_FIELDS = {"medicine_name", "morning_dosed", "morning_dosed_time", "after_noon_dosed",
            "after_noon_dosed_time", "evening_dosed", "evening_dosed_reminder", "Alldays"};

    /**
     * The one in-memory store that every handler of this instance reads and changes.
     */
    private final Store st;

    private AccountRoutes(Store st) {
        this.st = st;
    }

    /**
     * Lambdas select the variant for routes that share a handler: profile versus banner image, and
     * add versus edit dose.
     */
    static void register(StoreServer s, Store st) {
        AccountRoutes h = new AccountRoutes(st);
        s.onTagged("customer/signup-form", h::signUpForm);
        s.on("POST", "customer/forgot-password", h::forgotPassword);
        s.on("POST", "customer/login", h::login);
        s.on("POST", "customer/signup", h::signUp);
        s.on("POST", "customer/logout", h::logout);
        s.on("GET", "customer/exists", h::exists);
        s.onTagged("customer/account", h::accountInfo);
        s.on("POST", "customer/account/save", h::saveAccount);
        s.on("POST", "customer/profile-image", r -> h.image(r, true));
        s.on("POST", "customer/banner-image", r -> h.image(r, false));
        s.onTagged("customer/address/form", h::addressForm);
        s.onTagged("customer/addresses", h::addressBook);
        s.on("POST", "customer/address/save", h::saveAddress);
        s.on("POST", "customer/address/delete", h::deleteAddress);
        s.on("POST", "push/register", h::pushRegister);
        s.on("POST", "push/update", h::pushUpdate);
        s.on("POST", "push/unregister", h::pushUnregister);
        s.on("POST", "prescriptions/add", h::addPrescription);
        s.onTagged("prescriptions", h::prescriptions);
        s.on("GET", "doses", h::doses);
        s.on("POST", "doses/add", r -> h.saveDose(r, false));
        s.on("POST", "doses/edit", r -> h.saveDose(r, true));
        s.on("POST", "doses/delete", h::deleteDose);
        s.on("POST", "doses/status", h::doseStatus);
        s.on("POST", "doses/image/delete", h::deleteDoseImage);
    }

    // Sign-up, login, session

    private JsonObject formFlags() {
        JsonObject o = Store.ok("");
        // deepCopy means no reply shares a JsonElement with the config, so changing a reply's
        // arrays or objects cannot change the config.
        for (Map.Entry<String, JsonElement> e : st.config.getAsJsonObject("customerForm").entrySet()) o.add(e.getKey(), e.getValue().deepCopy());
        // For example, a prefixOptions array with two entries gives true, and an empty one gives
        // false.
        o.addProperty("prefixHasOptions", arr(o, "prefixOptions").size() > 0);
        o.addProperty("suffixHasOptions", arr(o, "suffixOptions").size() > 0);
        return o;
    }

    /**
     * Gives the same flags that accountInfo starts from, with no customer values and no session
     * needed.
     */
    JsonObject signUpForm(Req r) {
        return formFlags();
    }

    JsonObject forgotPassword(Req r) {
        String email = r.p("email").trim();
        // The only check is for an @ sign, so " a@b " is trimmed to "a@b" and passes.
        if (!email.contains("@")) return Store.fail("Please enter a valid e-mail address.");
        Customer c = st.customerByEmail(email);
        // Only a known address is mailed, but the reply below is the same either way.
        if (c != null) st.mail("reset", c.email, "Reset your password", "Follow this link to reset your password.");
        return Store.ok("If there is an account associated with " + email + " you will receive an email with a link to reset your password.");
    }

    /**
     * Shared ending of login and sign-up. It opens a new session for c, registers the request's
     * fcmToken for this customer, and returns the account summary with the session token under
     * customerToken. The two dominant colours are fixed values.
     */
    JsonObject profile(Customer c, Req r, String message) {
        String token = st.openSession(c, r);
        // registerPush returns at once for a null or blank token; device id and name are stored
        // empty here.
        registerPush(c, r.opt("fcmToken"), "", "", "customer", r.p("os"));
        JsonObject o = Store.ok(message);
        o.addProperty("customerName", c.name());
        o.addProperty("customerEmail", c.email);
        o.addProperty("customerToken", token);
        o.addProperty("customerId", c.id);
        o.addProperty("profileImage", c.profileImage);
        o.addProperty("profileDominantColor", "#607d8b");
        o.addProperty("bannerImage", c.bannerImage);
        o.addProperty("bannerDominantColor", "#455a64");
        o.addProperty("default_shipping_address", c.defaultShipping);
        o.addProperty("cartCount", st.cartCount(st.basket(c, r)));
        return o;
    }

    /** username is the e-mail address or the mobile number. */
    JsonObject login(Req r) {
        String user = r.p("username").trim();
        // The first customer whose e-mail matches case-insensitively, or whose mobile matches
        // exactly, decides the result: a wrong password breaks out to the failure, and no later
        // customer is tried.
        for (Customer c : st.customers.values()) {
            // The isEmpty check stops a blank username from matching every customer who has no
            // mobile number.
            if (c.email.equalsIgnoreCase(user) || (!c.mobile.isEmpty() && c.mobile.equals(user))) {
                if (!c.password.equals(r.p("password"))) break;
                return profile(c, r, "You are logged in as " + c.name() + ".");
            }
        }
        // The same message is returned for an unknown user and for a wrong password.
        return Store.fail("The account sign-in was incorrect or your account is disabled temporarily. Please wait and try again later.");
    }

    /**
     * isSocial=1 comes from Google or Facebook sign-in: no password; a known e-mail address logs
     * that customer in, a new one gets an account with the profile picture sent as "profile".
     */
    JsonObject signUp(Req r) {
        String email = r.p("email").trim();
        // Only the exact value "1" counts as a social sign-in.
        boolean social = r.p("isSocial").equals("1");
        if (!email.contains("@")) return Store.fail("Please enter a valid e-mail address.");
        Customer known = st.customerByEmail(email);
        // A known address with social sign-in logs straight in, before any name or password check.
        if (social && known != null) return profile(known, r, "You are logged in as " + known.name() + ".");
        if (r.p("firstName").isBlank() || r.p("lastName").isBlank()) return Store.fail("Please enter your first and last name.");
        // Social sign-ups skip the length check; they are given a random UUID as their password
        // below.
        if (!social && r.p("password").length() < 6) return Store.fail("The password needs at least 6 characters.");
        // This runs after the field checks, so a duplicate address sent with a short password
        // reports the password error first.
        if (known != null) return Store.fail("There is already an account with this email address.");
        Customer c = st.newCustomer(email, social ? UUID.randomUUID().toString() : r.p("password"));
        if (social) c.profileImage = r.p("profile");
        c.prefix = r.p("prefix");
        c.firstname = r.p("firstName");
        c.middlename = r.p("middleName");
        c.lastname = r.p("lastName");
        c.suffix = r.p("suffix");
        c.dob = r.p("dob");
        c.gender = r.i("gender", 0);
        c.mobile = r.p("mobile");
        c.taxvat = r.p("taxvat");
        c.loyaltyNo = r.p("loyaltyNo");
        JsonArray nations = arr(st.config.getAsJsonObject("customerForm"), "nationalityOptions");
        c.nationality = "";
        // nationality is kept only if it equals the value of one of the configured
        // nationalityOptions; an unlisted value leaves it empty.
        for (int n = 0; n < nations.size(); n++) {
            if (s(nations.get(n).getAsJsonObject(), "value").equals(r.p("nationality"))) c.nationality = r.p("nationality");
        }
        st.mail("welcome", email, "Welcome", "Thank you for creating an account.");
        return profile(c, r, "Thank you for registering.");
    }

    JsonObject logout(Req r) {
        String token = r.p("customerToken").trim();
        // The session is removed first, so a second logout with the same token throws
        // customerNotExist.
        String id = st.sessions.remove(token);
        if (id == null) throw Store.customerNotExist();
        // Drops all of this customer's push tokens when no fcmToken is sent; otherwise it drops
        // only the matching one.
        st.pushTokens.removeIf(p -> s(p, "customerId").equals(id)
                && (r.opt("fcmToken") == null || s(p, "fcmToken").equals(r.p("fcmToken"))));
        return Store.ok("You are signed out.");
    }

    JsonObject exists(Req r) {
        JsonObject o = Store.ok("");
        // Needs no session; the address is looked up as sent, without trimming.
        o.addProperty("isCustomerExist", st.customerByEmail(r.p("email")) != null);
        return o;
    }

    // Account

    JsonObject accountInfo(Req r) {
        // A session is required; the reply is the signUpForm flags plus the stored values of the
        // session's customer.
        Customer c = st.requireCustomer(r);
        JsonObject o = formFlags();
        o.addProperty("prefixValue", c.prefix);
        o.addProperty("firstName", c.firstname);
        o.addProperty("middleName", c.middlename);
        o.addProperty("lastName", c.lastname);
        o.addProperty("suffixValue", c.suffix);
        o.addProperty("DOBValue", c.dob);
        o.addProperty("taxValue", c.taxvat);
        o.addProperty("genderValue", c.gender);
        o.addProperty("email", c.email);
        o.addProperty("mobile", c.mobile);
        // Always reported as "0", even for accounts made by social sign-in.
        o.addProperty("isSocial", "0");
        o.addProperty("loyaltyNo", c.loyaltyNo);
        o.addProperty("nationality", c.nationality);
        o.addProperty("isSubscribed", c.subscribed);
        return o;
    }

    JsonObject saveAccount(Req r) {
        Customer c = st.requireCustomer(r);
        String email = r.p("email").trim();
        if (!email.contains("@")) return Store.fail("Please enter a valid e-mail address.");
        Customer other = st.customerByEmail(email);
        // Keeping one's own address passes, while another customer's address is refused.
        if (other != null && other != c) return Store.fail("A customer with the same email address already exists.");
        // The password changes only when doChangePassword is "1". The three checks run in order,
        // so a wrong current password is reported before a short new one.
        if (r.p("doChangePassword").equals("1")) {
            if (!c.password.equals(r.p("currentPassword"))) return Store.fail("The password doesn't match this account.");
            if (r.p("newPassword").length() < 6) return Store.fail("The password needs at least 6 characters.");
            if (!r.p("newPassword").equals(r.p("confirmPassword"))) return Store.fail("Please make sure your passwords match.");
            c.password = r.p("newPassword");
        }
        // Reached only after every check has passed, so a refused request changes nothing on the
        // customer.
        c.email = email;
        c.prefix = r.p("prefix");
        c.firstname = r.p("firstName");
        c.middlename = r.p("middleName");
        c.lastname = r.p("lastName");
        c.suffix = r.p("suffix");
        c.dob = r.p("dob");
        c.taxvat = r.p("taxvat");
        // The current gender is passed as r.i's default, where signUp passes 0.
        c.gender = r.i("gender", c.gender);
        // Any value other than exactly "1" unsubscribes the customer.
        c.subscribed = r.p("isSubscribed").equals("1");
        c.mobile = r.p("mobile");
        c.loyaltyNo = r.p("loyaltyNo");
        c.nationality = r.p("nationality");
        JsonObject o = Store.ok("You saved the account information.");
        o.addProperty("customerName", c.name());
        return o;
    }

    JsonObject image(Req r, boolean profile) {
        Customer c = st.requireCustomer(r);
        // Only the first uploaded file is kept through st.keep; the customer's image points at the
        // URL it returns.
        if (r.files.isEmpty()) return Store.fail("Please choose an image.");
        String url = st.keep(r.files.get(0), r);
        if (profile) c.profileImage = url;
        else c.bannerImage = url;
        JsonObject o = Store.ok(profile ? "The profile image was updated." : "The banner image was updated.");
        o.addProperty("url", url);
        return o;
    }

    // Addresses

    JsonObject addressJson(Customer c, JsonObject a) {
        // Returns a copy with the default flags worked out against c (both false when c is null),
        // adding an empty street array and region_id 0 when they are missing. The stored address
        // stays unchanged.
        JsonObject x = a.deepCopy();
        x.addProperty("isDefaultBilling", c != null && s(a, "entity_id").equals(c.defaultBilling));
        x.addProperty("isDefaultShipping", c != null && s(a, "entity_id").equals(c.defaultShipping));
        if (!x.has("street")) x.add("street", new JsonArray());
        if (!x.has("region_id")) x.addProperty("region_id", 0);
        return x;
    }

    /** Guests get the empty form (checkout as guest); customers get the address addressId, if theirs. */
    JsonObject addressForm(Req r) {
        // Gives null for guests, who get no address lookup and no prefilled names.
        Customer c = st.customer(r);
        JsonObject o = Store.ok("");
        for (Map.Entry<String, JsonElement> e : st.config.getAsJsonObject("addressForm").entrySet()) o.add(e.getKey(), e.getValue().deepCopy());
        o.addProperty("prefixHasOptions", false);
        o.addProperty("suffixHasOptions", false);
        o.add("prefixOptions", new JsonArray());
        o.add("suffixOptions", new JsonArray());
        JsonArray countries = new JsonArray();
        String defaultCountry = s(o, "defaultCountry");
        JsonObject a = c == null ? null : st.address(c, r.p("addressId").trim());
        // When no address is found, the form uses the configured default country and empty address
        // data.
        String country = a != null ? s(a, "country_id") : defaultCountry;
        JsonArray cities = new JsonArray();
        // Every configured country is listed without its cities. Only the chosen country's city
        // names become label/value pairs, e.g. cities ["X"] give [{label:"X", value:"X"}].
        for (JsonElement e : st.config.getAsJsonArray("addressCountries")) {
            JsonObject x = e.getAsJsonObject().deepCopy();
            JsonArray names = x.getAsJsonArray("cities");
            // The city list is removed from the copy only, so the config keeps its cities.
            x.remove("cities");
            countries.add(x);
            if (s(x, "country_id").equals(country)) {
                for (JsonElement n : names) {
                    JsonObject ci = new JsonObject();
                    ci.addProperty("label", n.getAsString());
                    ci.addProperty("value", n.getAsString());
                    cities.add(ci);
                }
            }
        }
        o.add("countryData", countries);
        o.add("cityData", cities);
        JsonObject data = a != null ? addressJson(c, a) : new JsonObject();
        // The form asks for an e-mail address: a customer's own is filled in.
        if (c != null && s(data, "email").isEmpty()) data.addProperty("email", c.email);
        o.add("addressData", data);
        // Name fields come from the customer record, not from the address.
        o.addProperty("prefixValue", c == null ? "" : c.prefix);
        o.addProperty("firstName", c == null ? "" : c.firstname);
        o.addProperty("lastName", c == null ? "" : c.lastname);
        o.addProperty("suffixValue", c == null ? "" : c.suffix);
        return o;
    }

    private static JsonObject option(String id, String value) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("value", value);
        return o;
    }

    JsonObject addressBook(Req r) {
        Customer c = st.requireCustomer(r);
        // Only the presence of forCheckout counts, whatever its value.
        boolean checkout = r.opt("forCheckout") != null;
        JsonObject o = Store.ok("");
        o.addProperty("status", true);
        o.addProperty("addressCount", c.addresses.size());
        JsonObject billing = st.address(c, c.defaultBilling);
        JsonObject shipping = st.address(c, c.defaultShipping);
        // When there is no default, the option has an empty id and a notice as its value.
        o.add("billingAddress", billing == null ? option("", "You have no default billing address.") : option(s(billing, "entity_id"), Store.formatAddress(billing)));
        o.add("shippingAddress", shipping == null ? option("", "You have no default shipping address.") : option(s(shipping, "entity_id"), Store.formatAddress(shipping)));
        JsonArray more = new JsonArray();
        for (JsonObject a : c.addresses) {
            // Outside checkout, the defaults already shown above are left out of
            // additionalAddress; at checkout every address is listed, defaults included.
            boolean isDefault = s(a, "entity_id").equals(c.defaultBilling) || s(a, "entity_id").equals(c.defaultShipping);
            if (checkout || !isDefault) more.add(option(s(a, "entity_id"), Store.formatAddress(a)));
        }
        o.add("additionalAddress", more);
        return o;
    }

    JsonObject saveAddress(Req r) {
        Customer c = st.requireCustomer(r);
        // addressData arrives as a JSON string; a null result or a value that is not an object is
        // refused.
        JsonElement data = Store.json(r.p("addressData"));
        if (data == null || !data.isJsonObject()) return Store.fail("The address data is not valid.");
        JsonObject in = data.getAsJsonObject();
        // The fields are checked in this order and the first blank one is named, e.g. a blank city
        // and telephone report "(city)".
        for (String k : new String[]{"city", "country_id", "telephone"}) {
            if (s(in, k).isBlank()) return Store.fail("Please fill in all required address fields (" + k + ").");
        }
        JsonArray street = arr(in, "street");
        // Only the first street line must be non-blank.
        if (street.size() == 0 || street.get(0).getAsString().isBlank()) return Store.fail("Please enter the street address.");
        JsonObject a = st.saveAddress(c, r.p("addressId").trim(), in);
        JsonObject o = Store.ok("You saved the address.");
        // The reply carries the entity_id of the address that st.saveAddress returns.
        o.addProperty("addressId", s(a, "entity_id"));
        return o;
    }

    JsonObject deleteAddress(Req r) {
        Customer c = st.requireCustomer(r);
        JsonObject a = st.address(c, r.p("addressId").trim());
        if (a == null) return Store.fail("The address does not exist.");
        c.addresses.remove(a);
        // Computed after the removal: a deleted default moves to the first remaining address, or
        // to "" when none is left. For example, deleting default 5 from [5, 7] makes 7 the
        // default.
        String first = c.addresses.isEmpty() ? "" : s(c.addresses.get(0), "entity_id");
        if (c.defaultBilling.equals(s(a, "entity_id"))) c.defaultBilling = first;
        if (c.defaultShipping.equals(s(a, "entity_id"))) c.defaultShipping = first;
        return Store.ok("You deleted the address.");
    }

    // Push-token registry

    void registerPush(Customer c, String fcmToken, String deviceId, String deviceName, String accountType, String os) {
        // A null or blank token registers nothing.
        if (fcmToken == null || fcmToken.isBlank()) return;
        // A token keeps only one entry: an earlier entry with the same token is replaced, whoever
        // it belonged to. A guest (null c) is stored with an empty customerId.
        st.pushTokens.removeIf(p -> s(p, "fcmToken").equals(fcmToken));
        JsonObject p = new JsonObject();
        p.addProperty("fcmToken", fcmToken);
        p.addProperty("customerId", c == null ? "" : c.id);
        p.addProperty("deviceId", deviceId);
        p.addProperty("deviceName", deviceName);
        p.addProperty("accountType", accountType);
        p.addProperty("os", os);
        st.pushTokens.add(p);
    }

    JsonObject pushRegister(Req r) {
        // Open to guests; customer gives null when no customer is found.
        Customer c = st.customer(r);
        if (r.p("fcmToken").isBlank()) return Store.fail("The push token is missing.");
        registerPush(c, r.p("fcmToken"), r.p("deviceId"), r.p("deviceName"), r.p("accountType"), r.p("os"));
        return Store.ok("The device was registered.");
    }

    JsonObject pushUpdate(Req r) {
        Customer c = st.customer(r);
        if (r.p("fcmToken").isBlank()) return Store.fail("The push token is missing.");
        // An update clears the device id and name, and accountType follows whether a customer was
        // found.
        registerPush(c, r.p("fcmToken"), "", "", c == null ? "guest" : "customer", r.p("os"));
        return Store.ok("The token was saved.");
    }

    JsonObject pushUnregister(Req r) {
        st.customer(r);
        // Removes every entry with the given token and fails only when none matched.
        boolean removed = st.pushTokens.removeIf(p -> s(p, "fcmToken").equals(r.p("fcmToken")));
        return removed ? Store.ok("The device was unregistered.") : Store.fail("The device was not registered.");
    }

    // Prescriptions

    JsonObject addPrescription(Req r) {
        // With isLoggedIn set to "1" a session is required; otherwise a guest may submit, and the
        // prescription gets an empty customerId.
        Customer c = r.p("isLoggedIn").equals("1") ? st.requireCustomer(r) : st.customer(r);
        if (r.p("name").isBlank() || !r.p("email").contains("@") || r.p("phone").isBlank()) {
            return Store.fail("Please enter your name, e-mail address and phone number.");
        }
        JsonArray images = new JsonArray();
        JsonArray docs = new JsonArray();
        // Every upload is kept. Files whose form field starts with additional_doc are extra
        // documents; all others count as prescription images.
        for (FilePart f : r.files) {
            JsonObject a = new JsonObject();
            a.addProperty("image", st.keep(f, r));
            a.addProperty("name", f.filename());
            (f.field().startsWith("additional_doc") ? docs : images).add(a);
        }
        // At least one upload outside the additional_doc fields is required.
        if (images.size() == 0) return Store.fail("Please attach the prescription.");
        JsonObject p = new JsonObject();
        p.addProperty("id", st.nextId());
        p.addProperty("customerId", c == null ? "" : c.id);
        for (String k : new String[]{"name", "email", "phone", "street", "city", "region", "postcode", "country"}) p.addProperty(k, r.p(k));
        p.addProperty("created_at", Store.now());
        // Every new prescription starts as Pending.
        p.addProperty("status", "Pending");
        p.add("images", images);
        p.add("docs", docs);
        st.prescriptions.add(p);
        st.mail("prescription", r.p("email"), "We received your prescription", "Our pharmacist will review it shortly.");
        return Store.ok("Your prescription has been submitted.");
    }

    JsonObject prescriptions(Req r) {
        Customer c = st.requireCustomer(r);
        List<JsonObject> mine = new ArrayList<>();
        // add(0, …) reverses the stored order, so the newest submission comes first.
        for (JsonObject p : st.prescriptions) if (s(p, "customerId").equals(c.id)) mine.add(0, p);
        // Page numbers below 1 become 1. With 13 entries, page 2 shows indexes 10 to 12, and page
        // 3 gives an empty list.
        int page = Math.max(1, r.i("pageNumber", 1));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(mine.size(), page * PAGE_SIZE); i++) {
            JsonObject p = mine.get(i);
            JsonObject x = new JsonObject();
            x.addProperty("created_at", s(p, "created_at"));
            x.addProperty("status", s(p, "status"));
            JsonArray images = p.getAsJsonArray("images");
            // Only the first image is returned; addPrescription never stores a prescription
            // without one.
            x.addProperty("prescription", s(images.get(0).getAsJsonObject(), "image"));
            x.add("additional_doc", p.getAsJsonArray("docs").deepCopy());
            list.add(x);
        }
        JsonObject o = Store.ok("");
        // The count covers all pages, not just this one.
        o.addProperty("totalCount", mine.size());
        o.add("prescription_list", list);
        return o;
    }

    // Dose reminders

    JsonObject dose(Customer c, String id) {
        // The trimmed id is matched against dosed_id; a miss throws Store.failure instead of
        // returning null, so callers need no null check.
        for (JsonObject d : c.doses) if (s(d, "dosed_id").equals(id.trim())) return d;
        throw Store.failure("The dose reminder does not exist.");
    }

    JsonObject doses(Req r) {
        Customer c = st.requireCustomer(r);
        JsonArray list = new JsonArray();
        // The copies keep the reply from sharing objects with the stored reminders.
        for (JsonObject d : c.doses) list.add(d.deepCopy());
        JsonObject o = Store.ok("");
        o.add("doeses_list", list);
        return o;
    }

    JsonObject saveDose(Req r, boolean edit) {
        Customer c = st.requireCustomer(r);
        if (r.p("medicine_name").isBlank()) return Store.fail("Please enter the medicine name.");
        // At least one of the three times of day must be exactly "1".
        if (!r.p("morning_dosed").equals("1") && !r.p("after_noon_dosed").equals("1") && !r.p("evening_dosed").equals("1")) {
            return Store.fail("Please choose at least one time of day.");
        }
        JsonObject d;
        // Editing reuses the stored object and keeps its id, status and images; a new reminder
        // starts switched on with no images.
        if (edit) {
            d = dose(c, r.p("doseId"));
        } else {
            d = new JsonObject();
            d.addProperty("dosed_id", st.nextId());
            d.addProperty("status", "1");
            d.add("image", new JsonArray());
            c.doses.add(d);
        }
        // Every listed field is overwritten on edit, so a missing parameter replaces the old
        // value.
        for (String k : DOSE_FIELDS) d.addProperty(k, r.p(k));
        // Alldays "1" sets every day to "1"; otherwise each day follows its own parameter. For
        // example, Alldays "0" with Mon "1" gives Mon "1" and every other day "0".
        for (String day : DAYS) d.addProperty(day, r.p("Alldays").equals("1") ? "1" : r.p(day).equals("1") ? "1" : "0");
        // New uploads are appended, and edits never remove images; only deleteDoseImage does.
        for (FilePart f : r.files) {
            JsonObject img = new JsonObject();
            img.addProperty("id", st.nextId());
            img.addProperty("path", st.keep(f, r));
            d.getAsJsonArray("image").add(img);
        }
        JsonObject o = Store.ok(edit ? "The dose reminder was updated." : "The dose reminder was added.");
        o.addProperty("does_id", s(d, "dosed_id"));
        return o;
    }

    JsonObject deleteDose(Req r) {
        Customer c = st.requireCustomer(r);
        // dose throws when the id is not found, so remove always gets one of this customer's
        // reminders.
        c.doses.remove(dose(c, r.p("doseId")));
        return Store.ok("The dose reminder was deleted.");
    }

    JsonObject doseStatus(Req r) {
        Customer c = st.requireCustomer(r);
        JsonObject d = dose(c, r.p("doseId"));
        // "1", or "true" in any case, turns the reminder on; any other value turns it off.
        d.addProperty("status", r.p("status").equals("1") || r.p("status").equalsIgnoreCase("true") ? "1" : "0");
        return Store.ok(s(d, "status").equals("1") ? "The reminder is on." : "The reminder is off.");
    }

    JsonObject deleteDoseImage(Req r) {
        Customer c = st.requireCustomer(r);
        JsonObject d = dose(c, r.p("doseId"));
        JsonArray images = d.getAsJsonArray("image");
        // Removes only the first image whose id equals the trimmed imageId.
        for (int i = 0; i < images.size(); i++) {
            if (s(images.get(i).getAsJsonObject(), "id").equals(r.p("imageId").trim())) {
                images.remove(i);
                return Store.ok("The image was deleted.");
            }
        }
        return Store.fail("The image does not exist.");
    }
}
