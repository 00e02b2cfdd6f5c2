/*
 * Binds a ProductItem, a position and an AddressData handler to a product list cell, and sends its
 * four click targets back to that handler. Setters and observed field changes OR bits into
 * mDirtyFlags under a lock and then request a rebind. executeBindings later takes and clears those
 * bits, and it writes text, images and visibility only for the groups whose bits are set. Price,
 * badge, image and wishlist views follow the item, while click listeners and tablet-only
 * visibility are set only on a full rebind. onClick reads the current item, position and handler
 * when the tap happens.
 */
package app.ui.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.airbnb.lottie.LottieAnimationView
import com.facebook.shimmer.ShimmerFrameLayout
import com.jalrivio.R
import com.jalrivio.activities.BaseActivity
import com.jalrivio.activities.CompareProductsActivity
import com.jalrivio.activities.HomeActivity
import com.jalrivio.customviews.ZoomImageView
import app.deals.HomeFragment
import app.logging.addToCart
import app.ui.generated.callback.ClickHandler
import app.product.model.ProductItem
import app.ui.actions.AddToCartObserver2
import app.ui.actions.AddressData
import app.ui.actions.DialogDismissListener3
import app.util.BindingAdapters
import app.util.DeviceUtils
import app.util.DialogHelper
import app.util.NetworkUtils
import app.util.ToastUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONArray
import org.json.JSONObject

/**
 * Generated-style binding: it supplies the views to DetailBinding2 and acts as the
 * ClickHandler.Listener that receives every click by numeric source id.
 */
class ProductItemBinding3 : DetailBinding2, ClickHandler.Listener {

    /**
     * Pending-work bit mask, read and written only inside synchronized(this). Bits 1, 2, 4, 8 and
     * 16 come from the setters, field changes and invalidateAll. Higher bits are recorded only
     * while executeBindings runs.
     */
    var mDirtyFlags: Long
    /**
     * Each callback is a ClickHandler carrying its source id (1 to 4), which onClick uses to tell
     * the views apart.
     */
    val mCallback4: View.OnClickListener?
    val mCallback1: View.OnClickListener?
    val mCallback2: View.OnClickListener?
    val mCallback3: View.OnClickListener?
    val productImage: ZoomImageView

    /**
     * mapBindings fills a 16-slot array from the inflated root, and sViewsWithIds places three
     * id-only views at slots 13 to 15.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds)
    ) {
    }

    /**
     * Each bindings index must match the slot the layout gives that view, and the cast types must
     * match the views. The 1 passed to super is the count of observed objects; the item is the
     * only one, registered as local field 0.
     */
    private constructor(
        bindingComponent: DataBindingComponent?, root: View,
        bindings: Array<Any?>
    ) : super(
        bindingComponent, root, 1, bindings.get(5) as AppCompatTextView?,
        bindings.get(0) as RelativeLayout?, bindings.get(2) as AppCompatImageView?,
        bindings.get(3) as AppCompatImageView?,
        bindings.get(15) as ShimmerFrameLayout?, bindings.get(14) as LinearLayoutCompat?,
        bindings.get(11) as TextView?,
        bindings.get(13) as ShimmerFrameLayout?, bindings.get(12) as AppCompatTextView?,
        bindings.get(10) as TextView?, bindings.get(9) as TextView?,
        bindings.get(8) as TextView?, bindings.get(6) as TextView?, bindings.get(7) as TextView?,
        bindings.get(4) as LottieAnimationView?
    ) {
        // Marks every bit dirty, although invalidateAll at the end of the constructor replaces
        // this with 16 alone.
        this.mDirtyFlags = -1L
        // Clearing each view's tag removes the layout marker that mapBindings used to find it.
        this.titleText.setTag(null)
        this.rootLayout.setTag(null)
        this.thumbnailImage.setTag(null)
        this.favoriteImage.setTag(null)
        this.productImage = bindings.get(1) as ZoomImageView
        this.productImage.setTag(null)
        this.priceText.setTag(null)
        this.discountText.setTag(null)
        this.finalPriceText.setTag(null)
        this.formattedPriceText.setTag(null)
        this.availabilityText.setTag(null)
        this.ratingText.setTag(null)
        this.dominantColorText.setTag(null)
        this.animationView.setTag(null)
        setRootTag(root)
        // Callbacks are created once here, but they are attached to views only when
        // executeBindings sees the full-rebind bit.
        this.mCallback4 = ClickHandler(this, 4)
        this.mCallback1 = ClickHandler(this, 1)
        this.mCallback2 = ClickHandler(this, 2)
        this.mCallback3 = ClickHandler(this, 3)
        // Forces the first executeBindings to run the full-rebind paths as well as the item paths.
        invalidateAll()
    }

    override fun setDetailItem(item: ProductItem?) {
        // Observes the new item as local field 0, so its later changes arrive through
        // onFieldChange.
        updateRegistration(0, item)
        this.mDetailItem = item
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 1L
        }
        // 2 is the same id that setVariable routes to this setter.
        notifyPropertyChanged(2)
        super.requestRebind()
    }

    /**
     * Swaps the flags out under the lock, so setters called during binding leave their bits for
     * the next pass instead of losing them.
     */
    public override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0L
        }
        val item = this.mDetailItem
        val position = this.mSortOrder
        val handler = this.mListItem
        var hasMaxPrice = false
        var groupedPrice: String? = null
        var dominantColor: String? = null
        var promotionImageNull = false
        var inWishlist = false
        var formattedPrice: String? = null
        var isPromotionImageEmpty = false
        var promotionImage: String? = null
        var discountTextVisibility = 0
        var formattedMaxPrice: String? = null
        var minPriceTextVisibility = 0
        var finalPriceTextVisibility = 0
        var thumbNail: String? = null
        var formattedMinPrice: String? = null
        var name: String? = null
        var formattedFinalPrice: String? = null
        var priceTextVisibility = 0
        var availability: String? = null
        // bit 1: item, bit 8: item field 35, bit 16: full rebind
        if ((dirtyFlags and 25L) != 0L) {
            // Mask 17 covers a new item or a full rebind, and the same test guards all price,
            // badge and image writes below. If the item is null, every field keeps its default
            // (null strings, false flags).
            if ((dirtyFlags and 17L) != 0L) {
                var hasMinPrice = false
                var hasFinalPriceDiscount = false
                var hasGroupedPrice = false
                var hasNoPrice = false
                if (item != null) {
                    hasMaxPrice = item.hasMaxPrice
                    groupedPrice = item.groupedPrice
                    hasMinPrice = item.hasMinPrice
                    formattedMinPrice = item.formattedMinPrice
                    thumbNail = item.thumbNail
                    availability = item.availability
                    formattedMaxPrice = item.formattedMaxPrice
                    hasFinalPriceDiscount = item.hasFinalPriceDiscount
                    hasGroupedPrice = item.hasGroupedPrice
                    hasNoPrice = item.hasNoPrice
                    dominantColor = item.dominantColor
                    formattedPrice = item.formattedPrice
                    formattedFinalPrice = item.formattedFinalPrice
                    promotionImage = item.promotionImage
                    name = item.name
                }
                if ((dirtyFlags and 17L) != 0L) {
                    // The repeated mask tests only record which branch was taken in higher bits.
                    // Of these, only bit 64 (hasMaxPrice) is read again below.
                    dirtyFlags = if (hasMaxPrice) {
                        dirtyFlags or 64L
                    } else {
                        dirtyFlags or 32L
                    }
                }
                if ((dirtyFlags and 17L) != 0L) {
                    dirtyFlags = if (hasMinPrice) {
                        dirtyFlags or 4096L
                    } else {
                        dirtyFlags or 2048L
                    }
                }
                if ((dirtyFlags and 17L) != 0L) {
                    dirtyFlags = if (hasFinalPriceDiscount) {
                        dirtyFlags or 16384L
                    } else {
                        dirtyFlags or 8192L
                    }
                }
                if ((dirtyFlags and 17L) != 0L) {
                    dirtyFlags = if (hasGroupedPrice) {
                        dirtyFlags or 256L
                    } else {
                        dirtyFlags or 128L
                    }
                }
                if ((dirtyFlags and 17L) != 0L) {
                    dirtyFlags = if (hasNoPrice) {
                        dirtyFlags or 262144L
                    } else {
                        dirtyFlags or 131072L
                    }
                }
                // 0 and 8 are View.VISIBLE and View.GONE. For example, hasMinPrice false hides
                // ratingText, which shows formattedMinPrice.
                finalPriceTextVisibility = if (hasMinPrice) 0 else 8
                minPriceTextVisibility = if (hasFinalPriceDiscount) 0 else 8
                discountTextVisibility = if (hasGroupedPrice) 0 else 8
                priceTextVisibility = if (hasNoPrice) 0 else 8
                promotionImageNull = promotionImage == null
                if ((dirtyFlags and 17L) != 0L) {
                    dirtyFlags = if (promotionImageNull) {
                        dirtyFlags or 1024L
                    } else {
                        dirtyFlags or 512L
                    }
                }
                // A null image counts as not empty, so the null and empty cases are tracked by
                // separate booleans.
                isPromotionImageEmpty = if (promotionImage != null) promotionImage.isEmpty() else false
                if ((dirtyFlags and 17L) != 0L) {
                    dirtyFlags = if (isPromotionImageEmpty) {
                        dirtyFlags or 16777216L
                    } else {
                        dirtyFlags or 8388608L
                    }
                }
            }
            if (item != null) {
                inWishlist = item.inWishlist
            }
        }
        // Full rebind only: it records the tablet check in a branch bit, and the tablet check is
        // made again where visibility is applied.
        if ((dirtyFlags and 16L) != 0L) {
            if ((dirtyFlags and 16L) != 0L) {
                dirtyFlags = dirtyFlags or 67108864L
            }
            if ((dirtyFlags and 16L) != 0L) {
                dirtyFlags = if (DeviceUtils.isTablet(this.root.context)) {
                    dirtyFlags or 65536L
                } else {
                    dirtyFlags or 32768L
                }
            }
        }
        var badgeUrl: String? = null
        var badgeViewVisibility = 0
        if ((dirtyFlags and 17L) != 0L) {
            // the badge is hidden when there is no promotion image
            val hideBadge = if (promotionImageNull) true else isPromotionImageEmpty
            // An empty URL is passed through as "", and a null one stays null. Either way the
            // badge is gone: for "" hideBadge is true, so visibility is 8.
            badgeUrl = if (isPromotionImageEmpty) "" else promotionImage
            if ((dirtyFlags and 17L) != 0L) {
                dirtyFlags = if (hideBadge) {
                    dirtyFlags or 1048576L
                } else {
                    dirtyFlags or 524288L
                }
            }
            badgeViewVisibility = if (hideBadge) 8 else 0
        }
        var showMaxPrice = false
        // Bit 64 was set just above only when hasMaxPrice is true, so hasMinPriceBelowMax is read
        // only in that case.
        if ((dirtyFlags and 64L) != 0L && item != null) {
            showMaxPrice = item.hasMinPriceBelowMax
        }
        var maxPriceTextVisibility = 0
        if ((dirtyFlags and 17L) != 0L) {
            // Max price shows only when hasMaxPrice and hasMinPriceBelowMax are both true. For
            // example, true and true gives visibility 0, while false and anything gives 8.
            if (!hasMaxPrice) {
                showMaxPrice = false
            }
            if ((dirtyFlags and 17L) != 0L) {
                dirtyFlags = if (showMaxPrice) {
                    dirtyFlags or 4194304L
                } else {
                    dirtyFlags or 2097152L
                }
            }
            maxPriceTextVisibility = if (!showMaxPrice) {
                8
            } else {
                0
            }
        }
        if ((dirtyFlags and 17L) != 0L) {
            // View names do not match the data they get: titleText receives formattedPrice,
            // discountText the name, and dominantColorText the availability. Change the layout and
            // these lines together.
            TextViewBindingAdapter.setText(this.titleText, formattedPrice)
            this.thumbnailImage.visibility = badgeViewVisibility
            BindingAdapters.loadImage(this.thumbnailImage, badgeUrl, null)
            // dominantColor is passed with the thumbnail URL to the shared image loader.
            BindingAdapters.loadImage(this.productImage, thumbNail, dominantColor)
            TextViewBindingAdapter.setText(this.priceText, groupedPrice)
            this.priceText.visibility = discountTextVisibility
            TextViewBindingAdapter.setText(this.discountText, name)
            TextViewBindingAdapter.setText(this.finalPriceText, formattedMaxPrice)
            // finalPriceText and formattedPriceText share the max-price visibility.
            this.finalPriceText.visibility = maxPriceTextVisibility
            this.formattedPriceText.visibility = maxPriceTextVisibility
            TextViewBindingAdapter.setText(this.availabilityText, formattedFinalPrice)
            this.availabilityText.visibility = minPriceTextVisibility
            TextViewBindingAdapter.setText(this.ratingText, formattedMinPrice)
            this.ratingText.visibility = finalPriceTextVisibility
            TextViewBindingAdapter.setText(this.dominantColorText, availability)
            this.dominantColorText.visibility = priceTextVisibility
        }
        // Listeners are attached only on a full rebind (bit 16), so a bound item change never
        // re-attaches them.
        if ((dirtyFlags and 16L) != 0L) {
            this.rootLayout.setOnClickListener(this.mCallback1)
            this.favoriteImage.setOnClickListener(this.mCallback3)
            this.productImage.setOnClickListener(this.mCallback2)
            this.animationView.setOnClickListener(this.mCallback4)
            // The wishlist animation and its word are visible only on tablets.
            (this.animationView.parent as View).visibility = if (DeviceUtils.isTablet(this.root.context)) {
                0
            } else {
                8
            }
        }
        // Runs for a new item, a full rebind, or field 35 alone. It applies whatever inWishlist
        // was read, or false when the item is null.
        if ((dirtyFlags and 25L) != 0L) {
            BindingAdapters.setInWishList(this.animationView, inWishlist)
        }
    }

    /**
     * Reports pending work whenever any bit is left, including bits 2 and 4, which drive no view
     * updates.
     */
    public override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true
            }
            return false
        }
    }

    /**
     * Assigns 16 instead of OR-ing it in, which drops other pending bits. This is harmless because
     * a full rebind also re-runs the item paths through masks 17 and 25.
     */
    public override fun invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 16L
        }
        requestRebind()
    }

    /**
     * Only local field 0 (the item) is observed; returning false tells the framework no rebind is
     * needed.
     */
    public override fun onFieldChange(localFieldId: Int, data: Any?, fieldId: Int): Boolean {
        if (localFieldId != 0) {
            return false
        }
        return onItemFieldChange(data as ProductItem?, fieldId)
    }

    /**
     * Returns false for unknown ids so the caller knows the variable belongs to no setter here.
     */
    public override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        when {
            2 == variableId -> setDetailItem(variable as ProductItem?)
            33 == variableId -> setSortOrder(variable as Int?)
            1 == variableId -> setListItem(variable as AddressData?)
            else -> variableSet = false
        }
        return variableSet
    }

    /**
     * The position is only read in onClick; the flag bit and notify just schedule a rebind.
     */
    override fun setSortOrder(position: Int?) {
        this.mSortOrder = position
        synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags or 2L
        }
        notifyPropertyChanged(33)
        super.requestRebind()
    }

    override fun setListItem(handler: AddressData?) {
        this.mListItem = handler
        synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags or 4L
        }
        notifyPropertyChanged(1)
        super.requestRebind()
    }

    /**
     * Field id 0 stands for a change of the whole object and marks the item dirty. Field 35 sets
     * bit 8, which refreshes only the wishlist state. Any other field is ignored and returns
     * false.
     */
    fun onItemFieldChange(item: ProductItem?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 1L
            }
            return true
        } else if (fieldId != 35) {
            return false
        } else {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 8L
            }
            return true
        }
    }

    /**
     * Source ids follow the listener wiring in executeBindings: 1 root layout, 2 product image, 3
     * favoriteImage, 4 animation view. Each case does nothing unless both the handler and the item
     * are set.
     */
    override fun onClick(sourceId: Int, callbackArg_0: View) {
        when (sourceId) {
            // A tap on the cell or on the image (case 2) opens the same product page with the same
            // arguments.
            1 -> {
                var handler = this.mListItem
                var item = this.mDetailItem
                if (handler != null && item != null) {
                    handler.openProductPage(item.entityId, item.name, item.thumbNail, item.dominantColor)
                }
            }
            2 -> {
                var handler2 = this.mListItem
                var item2 = this.mDetailItem
                if (handler2 != null && item2 != null) {
                    handler2.openProductPage(item2.entityId, item2.name, item2.thumbNail, item2.dominantColor)
                }
            }
            3 -> {
                var handler3 = this.mListItem
                var detailItem2 = this.mDetailItem
                if (handler3 != null && detailItem2 != null) {
                    // Products whose requiresOptions() is true go to the product page instead of
                    // being added to the cart directly.
                    val requiresOptions = detailItem2.requiresOptions()
                    val entityId = detailItem2.entityId
                    val name = detailItem2.name
                    val thumbNail = detailItem2.thumbNail
                    val dominantColor = detailItem2.dominantColor
                    if (requiresOptions) {
                        handler3.openProductPage(entityId, name, thumbNail, dominantColor)
                    } else {
                        // The loading state is switched on before the network check, so it is
                        // already showing while the request or the offline dialog runs.
                        val fragment = handler3.fragment
                        // show the loading state on the hosting screen
                        if (fragment is HomeFragment) {
                            fragment.mContentViewBinding.setLoading(true)
                        }
                        if (fragment.activity is HomeActivity) {
                            (fragment.activity as HomeActivity).mContentViewBinding.setLoading(true)
                        } else {
                            (fragment.activity as CompareProductsActivity).binding.setVisible(true)
                        }
                        // Adds quantity "1" with empty option objects. The work runs on the io
                        // scheduler, and results are delivered on the main thread to
                        // AddToCartObserver2, which gets the handler and the activity.
                        if (NetworkUtils.isNetworkAvailable(fragment.activity!!)) {
                            addToCart(fragment.activity!!, entityId, "1", JSONObject(), null, JSONArray())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io())
                                .subscribe(AddToCartObserver2(handler3, fragment.activity!!, true))
                        } else {
                            // offline: keep the product in the local cart
                            DialogHelper.showDialog(
                                fragment.requireActivity() as BaseActivity,
                                fragment.getString(R.string.added_to_offline_cart),
                                fragment.getString(R.string.offline_mode_add_to_cart_message), false,
                                fragment.getString(R.string.ok), DialogDismissListener3
                            )
                            // A failure of the offline cart is caught and shown as a generic toast
                            // after the dialog is already up.
                            try {
                                BaseActivity.getOfflineCart().addToCart(entityId, "1", "", "")
                            } catch (e: Exception) {
                                e.printStackTrace()
                                ToastUtils.show(fragment.requireActivity(), fragment.getString(R.string.something_went_wrong))
                            }
                        }
                    }
                }
            }
            // Passes the tapped view, the position from setSortOrder, and the item's wishlist
            // state and wishlist item id, so the handler can toggle that row.
            4 -> {
                var handler4 = this.mListItem
                var position2 = this.mSortOrder
                var item3 = this.mDetailItem
                if (handler4 != null && item3 != null) {
                    handler4.onWishlistClick(callbackArg_0, position2!!.toInt(), item3.entityId, item3.inWishlist, item3.wishlistItemId)
                }
            }
        }
    }

    companion object {
        /**
         * No included layouts, so mapBindings gets null for them.
         */
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null
        val sViewsWithIds: SparseIntArray

        /**
         * These views have ids but no binding expressions; their indices 13 to 15 must match the
         * casts in the private constructor (13 and 15 shimmer layouts, 14 the LinearLayoutCompat).
         */
        init {
            val viewsWithIds = SparseIntArray()
            sViewsWithIds = viewsWithIds
            viewsWithIds.put(R.id.product_image, 13)
            sViewsWithIds.put(R.id.price_ll, 14)
            sViewsWithIds.put(R.id.new_tag_iv, 15)
        }
    }
}
