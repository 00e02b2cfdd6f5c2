/*
 * Parses the JSON response into a StoreConfig with the shared Gson and hands it to the splash
 * screen; a null response yields a null config.
 */
package app.listeners

import app.model.parcel.StoreConfig
import com.jalrivio.activities.BaseActivity
import com.jalrivio.activities.SplashScreenActivity

internal class SplashResponseParseTask(val activity: SplashScreenActivity, val response: String?) : Runnable {
    override fun run() {
        SplashScreenActivity.handleStoreConfig(activity,
                BaseActivity.mGson.fromJson(response, StoreConfig::class.java))
    }
}
