/*
 * Shows one order's details, identified by the incrementId extra, inside a fragment placed in
 * main_frame. onCreate reads the extras, sets up the toolbar and calls loadOrderDetails, which
 * starts the remote request and, if a cached response exists for the same key, binds it at once so
 * the screen is not empty while waiting. Binding stores the order in the layout, sets an
 * OrderDetailsHolder as presenter and replaces the fragment, so a later fresh response simply
 * swaps in a new one. The companion functions let outside code bind a result, reload, or report a
 * failure.
 */
package com.jalrivio.activities

import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.annotation.RequiresApi
import androidx.databinding.DataBindingUtil
import app.listeners.OrderDetailsCallback
import app.listeners.OrderDetailsDialogListener
import app.ui.binding.MainToolbarBinding
import app.deals.MapViewModel
import app.deals.OrderDetailsFragment
import app.ui.actions.OrderDetailsHolder
import app.model.ApiResponse
import app.cart.Order as OrderDetailsModel
import app.logging.getOrderDetails
import app.util.AppUtils
import app.util.DeviceUtils
import app.util.DialogHelper
import com.jalrivio.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException
import unnamed.OrderDetailsClickListener
import java.net.HttpURLConnection

class OrderDetailsActivity : BaseActivity() {

    private var incrementId: String = ""
    /**
     * Stays empty when the intent carries no orderID extra; it is passed on to the details
     * fragment.
     */
    private var orderId : String = ""
    lateinit var contentViewBinding: MainToolbarBinding
    lateinit var moreOptionsItem: MenuItem
    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        contentViewBinding = DataBindingUtil.setContentView(this, R.layout.activity_order_details)
        // incrementId is read without a hasExtra check, unlike orderID, and feeds both the request
        // key and the request itself.
        incrementId = intent.getStringExtra("incrementId")
        if(intent != null && intent.hasExtra("orderID")){
            orderId = intent.getStringExtra("orderID")
        }
        setSupportActionBar(contentViewBinding.toolbar)
        supportActionBar?.title = ""
        supportActionBar?.elevation = 0f
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back_left_wrapper)
        loadOrderDetails()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_order_details, menu)
        moreOptionsItem = menu.findItem(R.id.menu_item_more_options)
        // The more-options item starts hidden; being lateinit, the field is only usable once this
        // has run.
        moreOptionsItem.isVisible = false
        return true
    }

    @RequiresApi(26)
    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        // Only the most recently added fragment is checked; when it is the map screen,
        // picture-in-picture hides the estimate label and colon and centers the value, and leaving
        // it restores both and aligns the value to the end.
        val mapViewModel = supportFragmentManager.fragments.last()
        if (mapViewModel is MapViewModel) {
            if (isInPictureInPictureMode) {
                mapViewModel.mContentViewBinding.estimateTimeText.visibility = View.GONE
                mapViewModel.mContentViewBinding.colon.visibility = View.GONE
                mapViewModel.mContentViewBinding.estimateValueText.gravity = Gravity.CENTER
            } else {
                mapViewModel.mContentViewBinding.estimateTimeText.visibility = View.VISIBLE
                mapViewModel.mContentViewBinding.colon.visibility = View.VISIBLE
                mapViewModel.mContentViewBinding.estimateValueText.gravity = Gravity.END
            }
        }
    }

    lateinit var navigationIconClickListener: View.OnClickListener

    private fun loadOrderDetails() {
        contentViewBinding.setEnabled(true)
        // The key adds customer id and incrementId to token and store id, so each order per
        // customer and store has its own ETag and cached body.
        setRequestKey(AppUtils.md5Hex("getOrderDetails" + DeviceUtils.getToken(this) + DeviceUtils.getStoreId(this)
                + DeviceUtils.getCustomerId(this) + incrementId))
        // Subscribing starts the request on io, and OrderDetailsCallback is handed the outcome on
        // the main thread.
        getOrderDetails(this, mDataBaseHandler.getETag(getRequestKey()), incrementId)
        .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(OrderDetailsCallback(this, this, false))
        // Show the cached details right away while the request is running
        val response = mDataBaseHandler.getCachedResponse(getRequestKey())
        // Blank means nothing is cached, so the screen waits for the callback; otherwise the
        // stored JSON is parsed with Gson into the order model.
        if (response.isNotBlank()) bindOrderDetails(mGson.fromJson(response, OrderDetailsModel::class.java))
    }

    private fun bindOrderDetails(item: OrderDetailsModel) {
        contentViewBinding.setItem(item)
        contentViewBinding.setPresenter(OrderDetailsHolder(this))
        // replace rather than add means a second bind, such as cache first and then the network
        // result, leaves only one details fragment in main_frame.
        supportFragmentManager.beginTransaction().replace(R.id.main_frame,
                OrderDetailsFragment.newInstance(this.incrementId, contentViewBinding.item!!, orderId), OrderDetailsFragment::class.java!!.simpleName).commitAllowingStateLoss()
    }

    override fun handleResponse(response: Any) {
        super.handleResponse(response)
        val apiResponse = response as ApiResponse
        // customerNotExist is left to the base class; every other code shows the server message
        // with an OK button.
        when (apiResponse.errorCode) {
            "customerNotExist" -> {
            }
            else -> DialogHelper.showAlertDialog(this, getString(R.string.error),
                    apiResponse.message, false, getString(R.string.ok),
                    OrderDetailsDialogListener(this), "", null)
        }
    }

    private fun showError(e: Throwable) {
        // Same rule as the list screen: online and not 304 Not Modified, or no order bound yet; a
        // 304 while the cached order is already shown stays silent.
        if (AppUtils.isNetworkAvailable(this) && !(e is HttpException && e.code() == HttpURLConnection.HTTP_NOT_MODIFIED)
            || contentViewBinding.item == null) {
            DialogHelper.showAlertDialog(this, getString(R.string.error),
                    AppUtils.getErrorMessage(this, e), false, getString(R.string.try_again),
                    OrderDetailsClickListener(0, this), getString(R.string.dismiss),
                    OrderDetailsClickListener(1, this))
        }
    }

    companion object {

        fun showOrderDetails(activity: OrderDetailsActivity, item: OrderDetailsModel) {
            activity.bindOrderDetails(item)
        }

        @JvmStatic
        fun reloadOrderDetails(activity: OrderDetailsActivity) {
            activity.loadOrderDetails()
        }

        fun handleLoadError(activity: OrderDetailsActivity, t: Throwable) {
            activity.showError(t)
        }
    }
}
