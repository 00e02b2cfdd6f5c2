package com.jalrivio.activities

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.listeners.SplashExitDialogListener
import app.listeners.SplashObserver
import app.listeners.SplashResponseParseTask
import app.logging.getHomePageData
import app.model.parcel.StoreConfig
import app.ui.binding.LoadingBinding3
import app.util.DialogHelper
import app.util.NetworkUtils
import app.util.Preferences
import com.jalrivio.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import unnamed.SplashScreenClickListener

/**
 * The launcher screen. It loads the store config (getHomePageData), keeps it, fills the store and
 * currency settings the first time, and opens HomeActivity. Every restart of the app (language,
 * currency or store change) comes back here.
 */
class SplashScreenActivity : BaseActivity() {

    lateinit var mContentViewBinding: LoadingBinding3

    /** The store config the server sent, or the copy saved from an earlier start; null until then. */
    var storeConfig: StoreConfig? = null

    private val splashState = SplashState()

    /**
     * retrying is set when the user asks to try again after an error; the saved config is then no
     * longer used in place of the server's answer.
     */
    class SplashState {
        var isRetrying = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContentViewBinding = DataBindingUtil.setContentView(this, R.layout.activity_splash_screen)
        loadAppConfig()
    }

    private fun loadAppConfig() {
        setProgressVisible(true)
        getHomePageData(this, "", true, "")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(SplashObserver(this, this, false))
    }

    private fun setProgressVisible(visible: Boolean) {
        mContentViewBinding.setEnabled(visible)
    }

    /**
     * The config is saved as JSON, so a later start that cannot reach the server can still open
     * the app with it.
     */
    private fun onStoreConfigLoaded(config: StoreConfig) {
        storeConfig = config
        if (Preferences.getStoreId(this).isEmpty()) {
            Preferences.setCountry(this, config.storeId)
        }
        if (Preferences.getCurrencyCode(this).isEmpty()) {
            Preferences.setCurrencyCode(this, config.defaultCurrency)
        }
        Preferences.saveStoreConfig(this, BaseActivity.mGson.toJson(config))
        // Home opens as a restart (as LocaleHelper.restartApp's splash does): a Home left below from
        // before a currency change goes.
        val intent = Intent(this, HomeActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
        finish()
    }

    /**
     * A failed first try falls back to the saved config when there is one; otherwise, and on a
     * retry, the error dialog offers to try again or to close.
     */
    private fun onFetchError(e: Throwable) {
        setProgressVisible(false)
        val savedConfig = Preferences.getStoreConfig(this)
        if (!splashState.isRetrying && savedConfig.isNotEmpty()) {
            SplashResponseParseTask(this, savedConfig).run()
            return
        }
        DialogHelper.showConfirmDialog(
                this, getString(R.string.error), NetworkUtils.getErrorMessage(this, e), false,
                getString(R.string.try_again), SplashScreenClickListener(0, this),
                getString(R.string.dismiss), SplashScreenClickListener(1, this)
        )
    }

    /** The store refused the config: its message, and OK closes the splash. */
    override fun handleResponse(response: Any) {
        DialogHelper.showConfirmDialog(
                this, getString(R.string.error), (response as StoreConfig).message, false,
                getString(R.string.ok), SplashExitDialogListener(this), null, null
        )
    }

    /** A saved config that cannot be read is fetched again from the server. */
    private fun handleStoreConfig(config: StoreConfig?) {
        if (config != null) {
            onStoreConfigLoaded(config)
        } else {
            splashState.isRetrying = true
            loadAppConfig()
        }
    }

    companion object {
        @JvmStatic
        fun onFetchError(activity: SplashScreenActivity, e: Throwable) {
            activity.onFetchError(e)
        }

        @JvmStatic
        fun setProgressVisible(activity: SplashScreenActivity, visible: Boolean) {
            activity.setProgressVisible(visible)
        }

        @JvmStatic
        fun onStoreConfigLoaded(activity: SplashScreenActivity, config: StoreConfig) {
            activity.onStoreConfigLoaded(config)
        }

        @JvmStatic
        fun handleStoreConfig(activity: SplashScreenActivity, config: StoreConfig?) {
            activity.handleStoreConfig(config)
        }

        @JvmStatic
        fun getSplashState(activity: SplashScreenActivity): SplashState = activity.splashState

        @JvmStatic
        fun loadAppConfig(activity: SplashScreenActivity) {
            activity.loadAppConfig()
        }
    }
}
