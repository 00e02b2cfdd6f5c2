package app.ui.actions

import android.content.Intent
import android.view.View
import app.model.parcel.Store
import app.util.DeviceUtils
import app.util.Preferences
import com.jalrivio.activities.SplashScreenActivity

/**
 * Switches to another website's store, like CurrencySwitcher does for currencies: picking the
 * active website does nothing, any other website's default store is saved and the app restarts
 * from the splash.
 */
class WebsiteSwitcher {
    fun switchWebsite(view: View, store: Store) {
        if (!store.stores.contains(DeviceUtils.getStoreId(view.context))) {
            Preferences.setCountry(view.context, store.stores[0])
            DeviceUtils.setAppInitialized(view.context, false)
            val i = Intent(view.context, SplashScreenActivity::class.java)
            i.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            view.context.startActivity(i)
        }
    }
}
