package app.ui.binding

import androidx.databinding.InverseBindingListener
import app.deals.HomeFragment
import app.util.DeviceUtils

class NicknameCheckedListener(val binding: app.ui.binding.FragmentSettingsBottomSheetBinding2) : InverseBindingListener {
/**
 * Stores the switch state on the handler, saves it as "recentlyViewedProducts" and refreshes the
 * list. With no handler, nothing is saved or refreshed.
 */
override fun onChange() {
    val switchToggle = binding.recentlyViewedSwitch.isChecked
    val settingBs = binding.settingsHandler
    settingBs?.let{
        settingBs.marketingEnabled = switchToggle
        val context = settingBs.mFragmentContext.context!!
        val recentViewedProduct = settingBs.marketingEnabled
        DeviceUtils.getPreferenceEditor(context, "settingsPreference")
            .putBoolean("recentlyViewedProducts", recentViewedProduct)
            .apply()
        (settingBs.mFragmentContext.context as HomeFragment).showRecentlyViewed()
    }
}
}
