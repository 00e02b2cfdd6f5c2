package app.ui.actions

import android.content.Intent
import android.view.View
import app.model.parcel.Store
import app.util.DeviceUtils
import app.util.Preferences
import com.jalrivio.activities.SplashScreenActivity

/**
 * Switches to another website's store, like CurrencySwitcher does for currencies: picking the
 * active store does nothing, any other store is saved and the app restarts from the splash.
 */
class WebsiteSwitcher {
    fun switchWebsite(view: View, store: Store) {
        if (DeviceUtils.getStoreId(view.context) != store.storeId) {
            Preferences.setStoreId(view.context, store.storeId)
            DeviceUtils.setAppInitialized(view.context, false)
            val i = Intent(view.context, SplashScreenActivity::class.java)
            i.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            view.context.startActivity(i)
        }
    }
}
