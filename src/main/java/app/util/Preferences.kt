package app.util

import android.content.Context
import android.content.SharedPreferences
import app.medicine.model.DoseSchedule
import app.model.parcel.Category
import com.google.gson.Gson

/**
 * The app's settings, kept in three SharedPreferences files: "customerPreference" (the signed-in
 * customer, cleared at logout), "configurationPreference" (store, currency, language, device and
 * server settings) and "settingsPreference" (the user's switches). Every getter reads the file at
 * call time, so a change applies to the next request.
 */
object Preferences {

    private const val CUSTOMER = "customerPreference"
    private const val CONFIGURATION = "configurationPreference"
    private const val SETTINGS = "settingsPreference"

    /** System property that gives the store server's base URL when no preference holds one. */
    const val BASE_URL_PROPERTY = "jalrivio.baseUrl"

    @JvmStatic
    fun getPreferences(context: Context, name: String): SharedPreferences =
            context.getSharedPreferences(name, Context.MODE_PRIVATE)

    @JvmStatic
    fun getEditor(context: Context, name: String): SharedPreferences.Editor =
            getPreferences(context, name).edit()

    /**
     * The "baseUrl" preference, else the jalrivio.baseUrl system property, else "" (no server
     * set: RetrofitClient then has no client).
     */
    @JvmStatic
    fun getBaseUrl(context: Context): String =
            getPreferences(context, CONFIGURATION).getString("baseUrl", null)
                    ?: System.getProperty(BASE_URL_PROPERTY) ?: ""

    @JvmStatic
    fun setBaseUrl(context: Context, baseUrl: String) {
        getEditor(context, CONFIGURATION).putString("baseUrl", baseUrl).apply()
    }

    // customer

    @JvmStatic
    fun isLoggedIn(context: Context): Boolean =
            getPreferences(context, CUSTOMER).getBoolean("loggedIn", false)

    /** The session token of the signed-in customer; "" for a guest. */
    @JvmStatic
    fun getCustomerToken(context: Context): String =
            getPreferences(context, CUSTOMER).getString("customerToken", "")!!

    /** The customer group; 0 is the guest group. */
    @JvmStatic
    fun getCustomerGroupId(context: Context): Int =
            getPreferences(context, CUSTOMER).getInt("customerGroupId", 0)

    @JvmStatic
    fun getCustomerId(context: Context): String =
            getPreferences(context, CUSTOMER).getString("customerId", "")!!

    /** The id recently viewed products are kept under: the customer id, "" for a guest. */
    @JvmStatic
    fun getUserId(context: Context): String = getCustomerId(context)

    @JvmStatic
    fun getFirstName(context: Context): String =
            getPreferences(context, CUSTOMER).getString("customerName", "")!!

    @JvmStatic
    fun getEmail(context: Context): String =
            getPreferences(context, CUSTOMER).getString("customerEmail", "")!!

    /** The reward points as the server formats them, e.g. "120 points". */
    @JvmStatic
    fun setRewardPoint(context: Context, rewardPoint: String) {
        getEditor(context, CUSTOMER).putString("reward_point", rewardPoint).apply()
    }

    /**
     * Also times the abandoned-cart reminder: a cart left with items is recalled two hours after
     * its last change (unless the settings turned the reminder off); an empty cart needs none.
     */
    @JvmStatic
    fun setCartCount(context: Context, cartCount: Int) {
        getEditor(context, CUSTOMER).putInt("cartCount", cartCount).apply()
        if (cartCount > 0 && isAbandonedCartNotifications(context)) scheduleAlarm(context) else cancelAlarm(context)
    }

    @JvmStatic
    fun setWishlistCount(context: Context, wishlistCount: Int) {
        getEditor(context, CUSTOMER).putInt("wishlistCount", wishlistCount).apply()
    }

    @JvmStatic
    fun setProfileImageUrl(context: Context, url: String) {
        getEditor(context, CUSTOMER).putString("customerImageUrl", url).apply()
    }

    @JvmStatic
    fun setBannerImageUrl(context: Context, url: String) {
        getEditor(context, CUSTOMER).putString("customerBannerUrl", url).apply()
    }

    // store, currency, language

    @JvmStatic
    fun getStoreId(context: Context): String =
            getPreferences(context, CONFIGURATION).getString("storeId", "")!!

    @JvmStatic
    fun setStoreId(context: Context, storeId: String) {
        getEditor(context, CONFIGURATION).putString("storeId", storeId).apply()
    }

    @JvmStatic
    fun getStoreCode(context: Context): String =
            getPreferences(context, CONFIGURATION).getString("storeCode", "")!!

    @JvmStatic
    fun getCurrencyCode(context: Context): String =
            getPreferences(context, CONFIGURATION).getString("currencyCode", "")!!

    @JvmStatic
    fun setCurrencyCode(context: Context, currencyCode: String) {
        getEditor(context, CONFIGURATION).putString("currencyCode", currencyCode).apply()
    }

    /** The selected currency as shown to the user, e.g. "US Dollar". */
    @JvmStatic
    fun getCurrency(context: Context): String =
            getPreferences(context, CONFIGURATION).getString("currencyLabel", "")!!

    @JvmStatic
    fun getCountry(context: Context): String =
            getPreferences(context, CONFIGURATION).getString("countryId", "")!!

    /** The language code, e.g. "en" or "ar"; the device's language until one is chosen. */
    @JvmStatic
    fun getLanguage(context: Context): String =
            getPreferences(context, CONFIGURATION).getString("language", null)
                    ?: java.util.Locale.getDefault().language

    @JvmStatic
    fun getLanguageCode(context: Context): String = getLanguage(context)

    /** The locale sent to the server, e.g. "en_US". */
    @JvmStatic
    fun getLocale(context: Context): String =
            getPreferences(context, CONFIGURATION).getString("locale", null)
                    ?: java.util.Locale.getDefault().toString()

    @JvmStatic
    fun setLanguageChanged(context: Context, changed: Boolean) {
        getEditor(context, CONFIGURATION).putBoolean("languageChanged", changed).apply()
    }

    @JvmStatic
    fun getSelectedCity(context: Context): String =
            getPreferences(context, CONFIGURATION).getString("selectedCity", "")!!

    /**
     * The store picked in the drawer's store list (a store of a country): its id, its code and its
     * name. Its id is the store id the requests carry from then on.
     */
    @JvmStatic
    fun setCountry(context: Context, countryId: String) {
        getEditor(context, CONFIGURATION).putString("countryId", countryId).putString("storeId", countryId).apply()
    }

    /** The picked store's code is its language ("en", "ar"): the app's language and locale follow it. */
    @JvmStatic
    fun setCountryCode(context: Context, countryCode: String) {
        getEditor(context, CONFIGURATION).putString("countryCode", countryCode)
                .putString("language", countryCode).putString("locale", countryCode).apply()
    }

    @JvmStatic
    fun setCountryName(context: Context, countryName: String) {
        getEditor(context, CONFIGURATION).putString("countryName", countryName).apply()
    }

    /** A number kept under a key of the caller's making; 0 until one is stored. */
    @JvmStatic
    fun getInt(context: Context, key: String): Int =
            getPreferences(context, CONFIGURATION).getInt(key, 0)

    // device

    /** The push token, empty until the push service has given one. */
    @JvmStatic
    fun getFcmToken(context: Context): String? =
            getPreferences(context, CONFIGURATION).getString("fcmToken", "")

    /** A random id made on first use and kept for the installation. */
    @JvmStatic
    fun getDeviceId(context: Context): String {
        val preferences = getPreferences(context, CONFIGURATION)
        return preferences.getString("deviceId", null) ?: java.util.UUID.randomUUID().toString().also {
            preferences.edit().putString("deviceId", it).apply()
        }
    }

    @JvmStatic
    fun getDeviceName(context: Context): String =
            android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL

    // store config

    @JvmStatic
    fun saveWishlistEnabled(context: Context, enabled: Boolean) {
        getEditor(context, CONFIGURATION).putBoolean("wishlistEnabled", enabled).apply()
    }

    @JvmStatic
    fun saveCategories(context: Context, categories: ArrayList<Category>) {
        getEditor(context, CONFIGURATION).putString("categories", Gson().toJson(categories)).apply()
    }

    @JvmStatic
    fun getCategories(context: Context): ArrayList<Category> {
        val categories = getPreferences(context, CONFIGURATION).getString("categories", "")
        return if (categories.isNullOrBlank()) ArrayList()
        else Gson().fromJson(categories, FeedItemListType().type)
    }

    /** The doses as JSON under "dosesData", read back at logout to cancel their alarms. */
    @JvmStatic
    fun saveDoses(context: Context, doses: ArrayList<DoseSchedule>) {
        getEditor(context, CONFIGURATION).putString("dosesData", Gson().toJson(doses)).apply()
    }

    /** The last store config the server sent, as JSON; "" before the first start. */
    @JvmStatic
    fun getStoreConfig(context: Context): String =
            getPreferences(context, CONFIGURATION).getString("storeConfig", "")!!

    @JvmStatic
    fun saveStoreConfig(context: Context, storeConfig: String) {
        getEditor(context, CONFIGURATION).putString("storeConfig", storeConfig).apply()
    }

    // settings

    /** How the catalog lists products: 1 a list, 2 a grid (the default). */
    @JvmStatic
    fun getCatalogViewMode(context: Context): Int =
            getPreferences(context, SETTINGS).getInt("catalogViewMode", 2)

    @JvmStatic
    fun setCatalogViewMode(context: Context, viewMode: Int) {
        getEditor(context, SETTINGS).putInt("catalogViewMode", viewMode).apply()
    }

    /** How the deals screen lists products: 1 a list, 2 a grid (the default). */
    @JvmStatic
    fun getProductViewMode(context: Context): Int =
            getPreferences(context, SETTINGS).getInt("productViewMode", 2)

    @JvmStatic
    fun setProductViewMode(context: Context, viewMode: Int) {
        getEditor(context, SETTINGS).putInt("productViewMode", viewMode).apply()
    }

    @JvmStatic
    fun isHistoryEnabled(context: Context): Boolean =
            getPreferences(context, SETTINGS).getBoolean("searchHistory", true)

    /** Recent searches are kept per customer and store. */
    @JvmStatic
    fun getHistoryKey(context: Context): String = getCustomerId(context) + getStoreId(context)

    @JvmStatic
    fun setOrdersNotifications(context: Context, enabled: Boolean) {
        getEditor(context, SETTINGS).putBoolean("orderNotifications", enabled).apply()
    }

    @JvmStatic
    fun setOffersNotifications(context: Context, enabled: Boolean) {
        getEditor(context, SETTINGS).putBoolean("offerNotifications", enabled).apply()
    }

    @JvmStatic
    fun setAbandonedCartNotifications(context: Context, enabled: Boolean) {
        getEditor(context, SETTINGS).putBoolean("abandonedCartNotifications", enabled).apply()
    }

    @JvmStatic
    fun isAbandonedCartNotifications(context: Context): Boolean =
        getPreferences(context, SETTINGS).getBoolean("abandonedCartNotifications", true)
}
