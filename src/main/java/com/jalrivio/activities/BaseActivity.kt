package com.jalrivio.activities

import com.jalrivio.helpers.JalrivioApplication
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.speech.RecognizerIntent
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.listeners.BaseActivityDialogListener
import app.listeners.SyncDialogListener
import app.model.ApiResponse
import app.model.parcel.Brand
import app.search.MaterialSearchView
import app.util.DialogHelper
import app.util.DismissDialogListener
import app.util.NetworkUtils
import app.util.Preferences
import app.util.ToastUtils
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.jalrivio.R
import com.jalrivio.database.DataBaseHandler
import io.reactivex.disposables.CompositeDisposable
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Base of every screen: the current dialog, the request key under which the screen's response
 * is cached (with its ETag), the screen's subscriptions, the search overlay and the cart badge.
 * The companion hands out the app-wide Gson and the local database under the names callers use.
 */
open class BaseActivity : AppCompatActivity() {

    /** The dialog DialogHelper shows; one at a time. */
    var mCustomDialog: AlertDialog? = null

    /** Subscriptions of this screen's requests, cleared when it is destroyed. */
    val disposables = CompositeDisposable()

    private var requestKey: String = ""
    private var searchView: MaterialSearchView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        instance = this
        // One database per running application.
        if (database?.context !== applicationContext) {
            database = DataBaseHandler(applicationContext)
        }
    }

    override fun onResume() {
        super.onResume()
        instance = this
        // Back online with products kept in the offline cart: offer to add them to the cart
        if (NetworkUtils.isNetworkAvailable(this) && getOfflineCart().getCartItems().isNotEmpty()) {
            DialogHelper.showConfirmDialog(this, getString(R.string.offline_cart), getString(R.string.offline_cart_sync), false,
                getString(R.string.add_to_cart), SyncDialogListener(this), getString(R.string.later), DismissDialogListener)
        }
    }

    override fun onDestroy() {
        mCustomDialog?.dismiss()
        disposables.clear()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        if (item.itemId == R.id.menu_item_search) {
            openSearch()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        if (searchView?.isExpanded() == true) {
            searchView?.closeSearch()
        } else {
            super.onBackPressed()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 0x3ed: the voice search started by MaterialSearchView; 1006: the camera search, which
        // answers the same way.
        if ((requestCode == 0x3ed || requestCode == 1006) && resultCode == RESULT_OK && data != null) {
            val matches = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
            if (!matches.isNullOrEmpty()) {
                searchView?.setQuery(matches[0], true)
            }
        }
    }

    // ---- request key: the key a screen's response and ETag are cached under ----

    fun setRequestKey(key: String) {
        requestKey = key
    }

    fun getRequestKey(): String = requestKey

    fun setCacheKey(key: String) {
        requestKey = key
    }

    fun getCacheKey(): String = requestKey

    fun logRequest(key: String) {
        requestKey = key
    }

    fun getRequestTracker(): RequestTracker = RequestTracker(disposables)

    // ---- responses ----

    /**
     * Called with a response whose success is false. A session the server no longer knows
     * ("customerNotExist") logs the customer out after a dialog; subclasses show other messages.
     */
    open fun handleResponse(response: Any) {
        if (response is ApiResponse && (response.errorCode == "customerNotExist")) {
            showSessionExpired(response.message)
        }
    }

    open fun handleErrorResponse(response: Any) {
        handleResponse(response)
    }

    private fun showSessionExpired(message: String?) {
        DialogHelper.showConfirmDialog(
            this, getString(R.string.error), message ?: "", false,
            getString(R.string.ok), BaseActivityDialogListener(this), null, null
        )
    }

    /** Home's "Search for products" box (HomeRetryClickListener): opens the search overlay. */
    open fun retry() {
        openSearch()
    }

    fun showMessage(message: String?) {
        if (!message.isNullOrEmpty()) {
            ToastUtils.show(this, message)
        }
    }

    // ---- cart badge ----

    /** Saves the cart count a response carries and redraws the menu (cart badge). */
    fun updateCartCount(data: Any?) {
        val count = when (data) {
            is Number -> data.toInt()
            is String -> data.toIntOrNull()
            is ApiResponse -> data.cartCount
            else -> null
        } ?: return
        Preferences.setCartCount(this, count)
        invalidateOptionsMenu()
    }

    fun setCartData(data: Any?) {
        updateCartCount(data)
    }

    fun handleData(data: Any?) {
        updateCartCount(data)
    }

    // ---- search overlay ----

    /** Opens the search overlay over this screen (added on first use). */
    fun openSearch() {
        var view = searchView
        if (view == null) {
            view = MaterialSearchView(this)
            (findViewById<ViewGroup>(android.R.id.content)).addView(
                view, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            )
            searchView = view
        }
        view.openSearch()
    }

    /** Back-press helper for the overlay opened by openSearch. */
    fun drawerFragmentHelper(): OverlayHelper = OverlayHelper(this)

    // ---- misc ----

    /** An empty file in the app's Pictures folder for the camera to write into. */
    fun createImageFile(context: Context): File {
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
        return File.createTempFile("IMG_" + timeStamp + "_", ".jpg", context.getExternalFilesDir(Environment.DIRECTORY_PICTURES))
    }

    fun getBrands(): ArrayList<Brand> = brandList

    class RequestTracker(private val disposables: CompositeDisposable) {
        /** Cancels the screen's running requests. */
        fun cancelAll() {
            disposables.clear()
        }
    }

    class OverlayHelper(private val activity: BaseActivity) {
        fun isOpen(): Boolean = activity.searchView?.isExpanded() == true

        fun close() {
            activity.searchView?.closeSearch()
        }
    }

    /** Runs a query typed or picked anywhere in the search overlay. */
    interface SearchListener {
        fun onSearch(query: String)
    }

    companion object {

        /** The screen in front (set when it is created or resumed). */
        @JvmStatic
        lateinit var instance: BaseActivity

        private var database: DataBaseHandler? = null

        private var brandList = ArrayList<Brand>()

        @JvmField
        val mGson: Gson = GsonBuilder().create()

        val gson: Gson
            get() = mGson

        @JvmStatic
        val mDataBaseHandler: DataBaseHandler
            get() = database?.takeIf { it.context === JalrivioApplication.getInstance() }
                    ?: DataBaseHandler(JalrivioApplication.getInstance()).also { database = it }

        val databaseHandler: DataBaseHandler
            get() = mDataBaseHandler

        @JvmStatic
        fun getDatabase(): DataBaseHandler = mDataBaseHandler

        @JvmStatic
        fun getDatabaseHelper(): DataBaseHandler = mDataBaseHandler

        @JvmStatic
        fun getDbHelper(): DataBaseHandler = mDataBaseHandler

        @JvmStatic
        fun getCacheHelper(): DataBaseHandler = mDataBaseHandler

        @JvmStatic
        fun getStorage(): DataBaseHandler = mDataBaseHandler

        @JvmStatic
        fun getOfflineCart(): DataBaseHandler = mDataBaseHandler

        /** Submits the query in the overlay of the screen in front. */
        @JvmStatic
        fun getSearchListener(): SearchListener = object : SearchListener {
            override fun onSearch(query: String) {
                instance.searchView?.setQuery(query, true)
            }
        }

        /** The brands BrandActivity lists; set before starting it. */
        @JvmStatic
        fun setBrandList(brands: ArrayList<Brand>) {
            brandList = brands
        }
    }
}
