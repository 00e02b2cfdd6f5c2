/*
 * Settings bottom sheet that binds history and abandoned-cart handlers and shows when the app's
 * package file was last modified. On every resume it reads the system notification state. Each
 * blocked channel clears its matching stored preference before the abandoned-cart handler is
 * rebuilt. Its own inflated layout replaces the base class's view.
 */
package app.deals

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.NotificationManagerCompat
import androidx.databinding.DataBindingUtil
import app.model.parcel.AbandonedCartSettings
import app.ui.actions.RecentHistoryManager
import app.ui.binding.FragmentSettingsBottomSheetBinding
import app.util.Preferences
import com.jalrivio.R
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal class SettingsBottomSheetFragment : BaseBottomSheetFragment() {

    lateinit var mContentViewBinding: FragmentSettingsBottomSheetBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Called only so the base class registers the show listener; the view it returns is
        // discarded.
        super.onCreateView(inflater, container, savedInstanceState)

        mContentViewBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_settings_bottom_sheet, container, false)

        return mContentViewBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        mContentViewBinding.recentHistoryListener = RecentHistoryManager(this)
    }

    override fun onResume() {
        super.onResume()

        // The stored preferences are only ever switched off here. Re-enabling a channel in system
        // settings does not set its preference back to true.
        if (!isChannelEnabled("orders")) Preferences.setOrdersNotifications(context!!, false)
        if (!isChannelEnabled("offers")) Preferences.setOffersNotifications(context!!, false)
        if (!isChannelEnabled("abandonedCart")) Preferences.setAbandonedCartNotifications(context!!, false)

        mContentViewBinding.abandonedCartListener = AbandonedCartSettings(this)

        // Formats the modification time of the installed package's source file. Locale.US keeps
        // the digits and pattern fixed whatever the device locale. getApplicationInfo throws if
        // that package is not installed.
        mContentViewBinding.lastModified = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(
            Date(
                File(context!!.packageManager.getApplicationInfo("com.jalrivio",
                    0).sourceDir).lastModified()))
    }

    /**
     * On API 26 and above it reports whether the named channel's importance is above none, and an
     * empty id gives false. Below API 26 there are no channels, so it returns the app-wide
     * notification setting and ignores channelId.
     */
    fun isChannelEnabled(channelId: String): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!TextUtils.isEmpty(channelId)) {
                val manager = context!!.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                val channel = manager.getNotificationChannel(channelId)
                channel.importance != NotificationManager.IMPORTANCE_NONE
            } else {
                false
            }
        } else {
            NotificationManagerCompat.from(context!!).areNotificationsEnabled()
        }
    }
}
