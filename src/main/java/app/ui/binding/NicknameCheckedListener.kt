/*
 * Copies the recently viewed switch into the bound settings object, stores it as the
 * recentlyViewedProducts boolean in the settingsPreference preferences, then asks HomeActivity to
 * refresh its home fragment; nothing happens with no settings object bound.
 */
package app.ui.binding

import androidx.databinding.InverseBindingListener
import com.jalrivio.activities.HomeActivity
import app.util.DeviceUtils

class NicknameCheckedListener(val binding: app.ui.binding.FragmentSettingsBottomSheetBinding2) : InverseBindingListener {
override fun onChange() {
    val switchToggle = binding.recentlyViewedSwitch.isChecked
    val settingBs = binding.abandonedCartListener
    settingBs?.let{
        settingBs.recentlyViewedEnabled = switchToggle
        val context = settingBs.fragment.context!!
        val recentViewedProduct = settingBs.recentlyViewedEnabled
        DeviceUtils.getPreferenceEditor(context, "settingsPreference")
            .putBoolean("recentlyViewedProducts", recentViewedProduct)
            .apply()
        (settingBs.fragment.context as HomeActivity).refreshHomeFragment()
    }
}
}
