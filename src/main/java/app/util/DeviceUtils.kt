package app.util

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import app.cart.Address
import app.medicine.model.DoseSchedule
import com.google.gson.Gson
import org.json.JSONObject
import java.net.Inet4Address
import java.net.NetworkInterface

/**
 * Facts about the device (tablet, orientation, screen, network, ids) and the stored session
 * and settings the screens read through it; the stored values live in app.util.Preferences'
 * files ("customerPreference", "configurationPreference", "settingsPreference").
 */
class DeviceUtils {
    companion object {
        private const val CUSTOMER = "customerPreference"
        private const val CONFIGURATION = "configurationPreference"
        private const val SETTINGS = "settingsPreference"

        /** Taken once from the system display metrics, like AppUtils.screenWidth. */
        @JvmField
        val screenWidth = Resources.getSystem().displayMetrics.widthPixels

        // device

        /** A tablet is a device whose smallest width is at least 600dp. */
        @JvmStatic
        fun isTablet(context: Context): Boolean =
            context.resources.configuration.smallestScreenWidthDp >= 600

        @JvmStatic
        fun isLandscape(context: Context): Boolean =
            context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

        @JvmStatic
        fun hideKeyboard(activity: Activity) = app.util.AppUtils.hideKeyboard(activity)

        @JvmStatic
        fun isNetworkAvailable(context: Context): Boolean = NetworkUtils.isNetworkAvailable(context)

        @JvmStatic
        fun getDeviceId(context: Context): String = app.util.Preferences.getDeviceId(context)

        @JvmStatic
        fun getInstallationId(context: Context): String = app.util.Preferences.getDeviceId(context)

        /** The device's first IPv4 address that is not a loopback one, or "" without a network. */
        @JvmStatic
        fun getIp(context: Context): String {
            val interfaces = NetworkInterface.getNetworkInterfaces() ?: return ""
            for (networkInterface in interfaces) {
                for (address in networkInterface.inetAddresses) {
                    if (!address.isLoopbackAddress && address is Inet4Address) {
                        return address.hostAddress ?: ""
                    }
                }
            }
            return ""
        }

        /** Describes this client (app version, device, system) for payment confirmations. */
        @JvmStatic
        fun clientInfo(context: Context): JSONObject {
            val client = JSONObject()
            client.put("platform", "android")
            client.put("app_version", Info.getVersionName(context))
            client.put("device_id", getDeviceId(context))
            client.put("device_name", app.util.Preferences.getDeviceName(context))
            client.put("os_version", Build.VERSION.RELEASE)
            return client
        }

        // session

        @JvmStatic
        fun isLoggedIn(context: Context): Boolean = app.util.Preferences.isLoggedIn(context)

        @JvmStatic
        fun getCustomerId(context: Context): String = app.util.Preferences.getCustomerId(context)

        @JvmStatic
        fun getUserId(context: Context): String = app.util.Preferences.getUserId(context)

        @JvmStatic
        fun getCustomerName(context: Context): String = app.util.Preferences.getFirstName(context)

        fun getAccountName(context: Context): String = getCustomerName(context)

        @JvmStatic
        fun getToken(context: Context): String = app.util.Preferences.getCustomerToken(context)

        @JvmStatic
        fun getUserToken(context: Context): String = getToken(context)

        @JvmStatic
        fun getSessionId(context: Context): String = getToken(context)

        /** The default address is replaced (e.g. by an empty Address at login or logout). */
        @JvmStatic
        fun saveDefaultAddress(context: Context, address: Address) {
            getPreferencesEditor(context, CUSTOMER).putString("address", Gson().toJson(address)).apply()
        }

        @JvmStatic
        fun resetAddress(context: Context, address: Address) = saveDefaultAddress(context, address)

        // store

        @JvmStatic
        fun getStoreId(context: Context): String = app.util.Preferences.getStoreId(context)

        @JvmStatic
        fun getLanguage(context: Context): String = app.util.Preferences.getLanguage(context)

        @JvmStatic
        fun getCountry(context: Context): String = app.util.Preferences.getCountry(context)

        @JvmStatic
        fun getSelectedCountryCode(context: Context): String =
            getPreferences(context, CONFIGURATION).getString("countryCode", "")!!

        @JvmStatic
        fun getCurrencyCode(context: Context): String = app.util.Preferences.getCurrencyCode(context)

        @JvmStatic
        fun setCurrencyCode(context: Context, currencyCode: String) =
            app.util.Preferences.setCurrencyCode(context, currencyCode)

        @JvmStatic
        fun setCurrencyLabel(context: Context, currencyLabel: String?) {
            getPreferencesEditor(context, CONFIGURATION).putString("currencyLabel", currencyLabel).apply()
        }

        /** False makes the next start load the store configuration again. */
        @JvmStatic
        fun setAppInitialized(context: Context, initialized: Boolean) {
            getPreferencesEditor(context, CONFIGURATION).putBoolean("appInitialized", initialized).apply()
        }

        @JvmStatic
        fun isWishlistEnabled(context: Context): Boolean =
            getPreferences(context, CONFIGURATION).getBoolean("wishlistEnabled", true)

        @JvmStatic
        fun getPromoImageUrl(context: Context): String =
            getPreferences(context, CUSTOMER).getString("customerBannerUrl", "")!!

        @JvmStatic
        fun updateCartCount(context: Context, cartCount: Int) =
            app.util.Preferences.setCartCount(context, cartCount)

        /**
         * The order-placed page: the order has emptied the cart, so the stored cart count (the
         * badge) goes back to 0 while the page offers the guest an account.
         */
        @JvmStatic
        fun registerAccount(context: Context, controller: app.main.models.order.AccountController) =
            updateCartCount(context, 0)

        // settings (defaults: on)

        @JvmStatic
        fun isNotificationsEnabled(context: Context): Boolean =
            getPreferences(context, SETTINGS).getBoolean("allNotifications", true)

        /** The offers notifications switch. */
        @JvmStatic
        fun isOfferNotificationsEnabled(context: Context): Boolean =
            getPreferences(context, SETTINGS).getBoolean("offerNotifications", true)

        /** The order notifications switch. */
        @JvmStatic
        fun isOrderNotificationsEnabled(context: Context): Boolean =
            getPreferences(context, SETTINGS).getBoolean("orderNotifications", true)

        /** The recently viewed products switch. */
        @JvmStatic
        fun isRecentlyViewedEnabled(context: Context): Boolean =
            getPreferences(context, SETTINGS).getBoolean("recentlyViewedProducts", true)

        /** The search history switch. */
        @JvmStatic
        fun isSearchHistoryEnabled(context: Context): Boolean = app.util.Preferences.isHistoryEnabled(context)

        @JvmStatic
        fun saveAbandonedCartEnabled(context: Context, enabled: Boolean) =
            app.util.Preferences.setAbandonedCartNotifications(context, enabled)

        // raw access

        @JvmStatic
        fun getPreferences(context: Context, name: String): SharedPreferences =
            app.util.Preferences.getPreferences(context, name)

        @JvmStatic
        fun getPreferencesEditor(context: Context, name: String): SharedPreferences.Editor =
            app.util.Preferences.getEditor(context, name)

        @JvmStatic
        fun getPreferenceEditor(context: Context, name: String): SharedPreferences.Editor =
            getPreferencesEditor(context, name)

        @JvmStatic
        fun getSharedPreferencesEditor(context: Context, name: String): SharedPreferences.Editor =
            getPreferencesEditor(context, name)
    }

    /** Customer values shown on the profile and the checkout. */
    object AppUtils {
        @JvmStatic
        fun isLoggedIn(context: Context): Boolean = app.util.Preferences.isLoggedIn(context)

        @JvmStatic
        fun getUserId(context: Context): String = app.util.Preferences.getUserId(context)

        @JvmStatic
        fun getEmail(context: Context): String = app.util.Preferences.getEmail(context)

        @JvmStatic
        fun getCurrencyCode(context: Context): String = app.util.Preferences.getCurrencyCode(context)

        /** The profile header: the customer's name. */
        @JvmStatic
        fun getTitle(context: Context): String = app.util.Preferences.getFirstName(context)

        /** The profile header's second line: the customer's e-mail. */
        @JvmStatic
        fun getSubtitle(context: Context): String = app.util.Preferences.getEmail(context)

        /** The saved default address, or an empty one. */
        @JvmStatic
        fun getCustomerAddress(context: Context): Address {
            val json = getPreferences(context, "customerPreference").getString("address", "")
            return if (json.isNullOrBlank()) Address() else Gson().fromJson(json, Address::class.java)
        }
    }

    /** Parts of the request keys (ETag caches) and of the client description. */
    object Info {
        @JvmStatic
        fun userKey(context: Context): String = app.util.Preferences.getCustomerId(context)

        @JvmStatic
        fun storeKey(context: Context): String = app.util.Preferences.getStoreId(context)

        @JvmStatic
        fun localeKey(context: Context): String = app.util.Preferences.getLocale(context)

        @JvmStatic
        fun getDeviceId(context: Context): String = app.util.Preferences.getDeviceId(context)

        @JvmStatic
        fun getVersionName(context: Context): String =
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    }

    object Preferences {
        @JvmStatic
        fun saveDoses(context: Context, doses: ArrayList<DoseSchedule>) =
            app.util.Preferences.saveDoses(context, doses)
    }

    object Session {
        @JvmStatic
        fun isLoggedIn(context: Context): Boolean = app.util.Preferences.isLoggedIn(context)
    }
}
