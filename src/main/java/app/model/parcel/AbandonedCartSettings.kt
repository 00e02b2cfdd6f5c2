/*
 * Holds a settings bottom sheet's notification and privacy toggles, each read once from device
 * state and stored preferences when the object is built. The abandoned-cart toggle is the one with
 * custom save logic. Turning it off saves at once. Turning it on saves only if the fragment
 * reports the abandonedCart channel enabled. Otherwise a dialog offers the app's system settings
 * page and the on-screen switch is reset. The fragment needs a context both at construction and
 * when the setter runs, because every use of it is non-null asserted.
 */
package app.model.parcel

import android.content.Intent
import android.net.Uri
import androidx.databinding.BaseObservable
import app.deals.SettingsBottomSheetFragment
import app.util.DeviceUtils
import app.util.DialogHelper
import com.jalrivio.R
import com.jalrivio.activities.BaseActivity

internal class AbandonedCartSettings(val fragment: SettingsBottomSheetFragment) : BaseObservable() {
    var notificationsEnabled: Boolean = false
    var offersEnabled: Boolean = false
    var ordersEnabled: Boolean = false
    @JvmField
    var abandonedCartEnabled: Boolean = false
    var recentlyViewedEnabled: Boolean = false
    var searchHistoryEnabled: Boolean = false

    init {
        fragment.context!!.let {
            notificationsEnabled = DeviceUtils.isNotificationsEnabled(it)
            offersEnabled = DeviceUtils.isOfferNotificationsEnabled(it)
            ordersEnabled = DeviceUtils.isOrderNotificationsEnabled(it)
            // Read straight from the settingsPreference store, so a user who never chose a value
            // starts with this toggle on.
            abandonedCartEnabled = DeviceUtils.getPreferences(it, "settingsPreference").getBoolean("abandonedCartNotifications", true)
            recentlyViewedEnabled = DeviceUtils.isRecentlyViewedEnabled(it)
            searchHistoryEnabled = DeviceUtils.isSearchHistoryEnabled(it)
        }
    }

    fun setAbandonedCartEnabled(abandonedCartEnabled: Boolean) {
        this.abandonedCartEnabled = abandonedCartEnabled
        if(this.abandonedCartEnabled) {
            //Check if notifications are enabled on the device
            if (fragment.isChannelEnabled("abandonedCart")) {
                DeviceUtils.saveAbandonedCartEnabled(fragment.context!!, this.abandonedCartEnabled)
            } else {
                // The dialog is shown before the switch is reset, and nothing is saved on this
                // path.
                showEnableNotificationsDialog()
                fragment.mContentViewBinding.abandonedCartSwitch.isChecked = false
            }
        } else {
            DeviceUtils.saveAbandonedCartEnabled(fragment.context!!, this.abandonedCartEnabled)
        }
    }

    fun showEnableNotificationsDialog() {
        DialogHelper.showConfirmDialog(fragment.context as BaseActivity,
            fragment.context!!.getString(R.string.error),
            fragment.context!!.getString(R.string.enable_notifications_error),
            false,
            fragment.context!!.getString(R.string.go_to_settings), { _, _ ->
                //Goto device settings to enable notification
                openAppSettings()
            },
            fragment.context!!.getString(R.string.later), { _, _ ->

            })
    }

    fun openAppSettings() {
        val intent = Intent()
        intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
        // The package scheme with this app's own name makes the details screen open for this app
        // rather than for another one.
        val uri = Uri.fromParts("package", fragment.activity!!.packageName, null)
        intent.data = uri
        fragment.startActivity(intent)
    }
}
