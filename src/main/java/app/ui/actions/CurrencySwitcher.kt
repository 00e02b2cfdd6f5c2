/*
 * Stores a newly chosen currency and restarts the app from its splash screen.
 */
package app.ui.actions

import android.content.Intent
import android.view.View
import app.model.parcel.Currency
import app.util.DeviceUtils
import com.jalrivio.activities.SplashScreenActivity

class CurrencySwitcher {
    fun switchCurrency(view: View, currency: Currency)    {
        // Choosing the currency already stored does nothing; otherwise label and code are saved
        // and the initialized flag cleared before the splash screen starts.
        if(DeviceUtils.getCurrencyCode(view.context) != currency.code) {
            DeviceUtils.setCurrencyLabel(view.context, currency.label)
            DeviceUtils.setCurrencyCode(view.context, currency.code)
            DeviceUtils.setAppInitialized(view.context, false)
            // Restart from the splash screen so the new currency is applied everywhere
            val i = Intent(view.context, SplashScreenActivity::class.java)
            view.context.startActivity(i)
        }
    }
}
