package app.ui.actions

import android.os.Handler
import android.os.Looper
import app.logging.addPriceAlert
import app.logging.addStockAlert
import app.logging.addToWishList
import app.util.DeviceUtils
import app.util.DialogHelper
import com.jalrivio.R
import com.jalrivio.activities.ProductDetailsActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject

/**
 * Presenter of the product page: wish list, price and stock alerts, the scroll to the reviews,
 * and the hold-to-repeat quantity counter. One request at a time: isProcessing blocks another tap
 * until the answer is in.
 */
class ProductDetailsPresenter(val activity: ProductDetailsActivity) {

    /** Set while a wish-list request runs. */
    var isProcessing = false

    /** Set while the page reloads. */
    var loading = false

    val handler = Handler(Looper.getMainLooper())

    /**
     * The quantity stepper's repeating step (CounterRunnable), which a lifted finger stops:
     * TouchCancelListener and ScrollStopListener remove it.
     */
    val quantityStepRunnable: Runnable = CounterRunnable(this)

    /** Quantity counter held down: the direction, the value and the delay before the next step. */
    var increasing = false
    var counter = 1
    var delayMs = 200

    /** Adds the product to the wish list, or asks before removing it when it is already there. */
    fun onWishlistClick() {
        if (isProcessing) return
        val product = activity.mContentViewBinding.viewState ?: return
        if (!DeviceUtils.isLoggedIn(activity)) {
            DialogHelper.showConfirmDialog(activity, activity.getString(R.string.login_required),
                activity.getString(R.string.sign_in_or_register), true, activity.getString(R.string.login),
                LoginClickListener(this), activity.getString(R.string.dismiss), null)
            return
        }
        if (product.inWishlist) {
            DialogHelper.showConfirmDialog(activity, activity.getString(R.string.remove_item),
                activity.getString(R.string.remove_wishlist_item_msg), false,
                activity.getString(R.string.yes_remove_it), WishListAddClickListener(this),
                activity.getString(R.string.cancel), CancelDialogListener)
            return
        }
        isProcessing = true
        activity.mContentViewBinding.setLoading(true)
        addToWishList(activity, product.productId, JSONObject(), "1", ArrayList())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(WishListAddObserver(this, activity, false))
    }

    fun onPriceAlertClick() {
        activity.mContentViewBinding.setLoading(true)
        addPriceAlert(activity, activity.productId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(PriceAlertObserver(this, activity, false))
    }

    fun onStockAlertClick() {
        activity.mContentViewBinding.setLoading(true)
        addStockAlert(activity, activity.productId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(StockAlertObserver(this, activity, false))
    }

    /** Scrolls to the reviews after the page has laid out. */
    fun scrollToReviews() {
        handler.postDelayed(ScrollToReviewsRunnable(this), 100)
    }

    /**
     * A finger down on the stepper's + or -: the quantity steps at once and goes on stepping,
     * faster and faster, until TouchCancelListener stops it.
     */
    fun startCounter(increasing: Boolean) {
        val product = activity.mContentViewBinding.viewState ?: return
        this.increasing = increasing
        counter = Integer.parseInt(product.qty) + if (increasing) 1 else -1
        delayMs = 200
        handler.removeCallbacks(quantityStepRunnable)
        quantityStepRunnable.run()
    }
}
