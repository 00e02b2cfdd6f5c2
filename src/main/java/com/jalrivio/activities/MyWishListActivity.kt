/*
 * Shows the wish list in a two-column grid that grows a page at a time, and sends changes to it.
 * reloadWishlist requests the page that page points at and then advances it. showWishList binds
 * the list and its empty state when page is 2, which marks the first page, and appends the items
 * otherwise. Updating all items, adding all to the cart, moving one item and removing one all go
 * through send. onWishlistUpdated refreshes the cart count, shows the message and reloads from
 * page 1. handleLoadError keeps a list already shown when offline or on HTTP 304, and steps page
 * back so the same page is asked for again.
 */
package com.jalrivio.activities

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import app.cart.Wishlist
import app.cart.WishlistItem
import app.listeners.MyWishListCallback
import app.listeners.MyWishListDeleteListener
import app.listeners.MyWishListScrollListener
import app.listeners.MyWishListUpdateObserver
import app.logging.addAllToCart
import app.logging.getWishList
import app.logging.removeFromWishList
import app.logging.updateWishList
import app.logging.wishListToCart
import app.model.ApiResponse
import app.ui.actions.CancelDialogListener
import app.ui.binding.ProductListBinding2
import app.ui.binding.WishListBinding
import app.util.DialogHelper
import app.util.DismissDialogListener
import app.util.NetworkUtils
import app.util.ToastUtils
import com.jalrivio.R
import com.jalrivio.adapters.MyWishListRvAdapter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException
import unnamed.WishListDialogListener

/**
 * The customer's wish list as its own screen, page by page; items keep a quantity and a comment.
 */
class MyWishListActivity : BaseActivity() {

    /**
     * onCreate casts this to WishListBinding, so the binding inflated for activity_my_wishlist
     * must be one, or the cast throws.
     */
    lateinit var contentViewBinding: ProductListBinding2

    /** The page the next request asks for; it moves up by one each time a request is sent. */
    var page = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        contentViewBinding = DataBindingUtil.setContentView(this, R.layout.activity_my_wishlist)
        setSupportActionBar(contentViewBinding.toolbar)
        supportActionBar?.title = ""
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        contentViewBinding.toolbar.findViewById<TextView>(R.id.toolbar_title)?.text = getString(R.string.activity_title_my_wish_list)
        // Pull-to-refresh is off, so the pull gesture can't start a reload.
        contentViewBinding.refreshLayout.isEnabled = false
        // Two columns.
        contentViewBinding.recyclerView.layoutManager = GridLayoutManager(this, 2)
        contentViewBinding.recyclerView.addOnScrollListener(MyWishListScrollListener(this))
        // The layout's update action saves the quantities and comments edited on this screen.
        contentViewBinding.executePendingBindings()
        (contentViewBinding as WishListBinding).primaryActionText.setOnClickListener { updateWishlist() }
        (contentViewBinding as WishListBinding).secondaryActionText.setOnClickListener {
            // Needs the first page bound, or mWishlist!! throws; the whole list goes out as one
            // JSON object.
            send(addAllToCart(this, contentViewBinding.mWishlist!!.toJsonObject()))
        }
        // First request, for page 1.
        reloadWishlist()
    }

    /** Sends every item's quantity and comment; the list then loads again from page 1. */
    fun updateWishlist() {
        // Same precondition as the add-all action: the list must be bound before the button is
        // tapped.
        send(updateWishList(this, contentViewBinding.mWishlist!!.toJsonArray()))
    }

    /** Sends a change of the wish list; on success the list loads again from page 1. */
    private fun send(request: Observable<out ApiResponse>) {
        // The loading state goes on before the request; the request runs on the IO scheduler and
        // its result is observed on the main thread.
        contentViewBinding.setLoading(true)
        request
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(MyWishListUpdateObserver(this, this, true))
    }

    fun openItem(item: WishlistItem) {
        startActivity(Intent(this, ProductDetailsActivity::class.java)
            .putExtra("productId", item.productId)
            .putExtra("productName", item.itemName)
            .putExtra("productDominantColor", item.dominantColor))
    }

    fun moveToCart(item: WishlistItem) {
        // Moves the item with the quantity it holds now, which may have been edited on screen and
        // not saved.
        send(wishListToCart(this, item.productId, item.itemId, item.qty))
    }

    /** Asks before removing the item. */
    fun removeItem(item: WishlistItem) {
        // Only the confirm button sends the removal; cancel just closes the dialog.
        DialogHelper.showConfirmDialog(this, getString(R.string.remove_item), getString(R.string.remove_wishlist_item_msg), false,
            getString(R.string.yes_remove_it), DialogInterface.OnClickListener { _, _ -> send(removeFromWishList(this, item.itemId)) },
            getString(R.string.cancel), CancelDialogListener)
    }

    /** Lists the options chosen for the item, one "label: value" a line. */
    fun showOptions(item: WishlistItem) {
        // One line per option, its values joined by ", "; e.g. label "Size" with values ["M", "L"]
        // gives "Size: M, L".
        AlertDialog.Builder(this, R.style.AlertDialogTheme)
            .setMessage(item.options.joinToString("\n") { it.label + ": " + it.value.joinToString(", ") })
            .setPositiveButton(R.string.ok, CancelDialogListener)
            .show()
    }

    fun onWishlistUpdated(response: ApiResponse) {
        updateCartCount(response.data)
        ToastUtils.show(this, response.message)
        // Resetting page makes the reload ask for page 1, and showWishList then rebinds the list
        // from scratch instead of appending.
        page = 1
        reloadWishlist()
    }

    fun showUpdateError(message: String?) {
        DialogHelper.showConfirmDialog(
            this, getString(R.string.error), message, false,
            getString(R.string.dismiss), DismissDialogListener, null, null
        )
    }

    /** Requests the page page points at, then advances it. */
    fun reloadWishlist() {
        contentViewBinding.setLoading(true)
        // Postfix ++: the request uses the current page, and page is already one higher when the
        // result arrives.
        getWishList(this, "", page++)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(MyWishListCallback(this, this, false))
    }

    fun showWishList(wishlist: Wishlist) {
        // page 1 was sent, so this is the first page: rebind and replace the adapter, which drops
        // any items shown before.
        if (page == 2) {
            contentViewBinding.setWishlist(wishlist)
            // An empty list swaps in the empty animation, title and subtitle.
            if (wishlist.wishList.isEmpty()) {
                contentViewBinding.loadingAnimation.setAnimation("empty_wish_list.json")
                contentViewBinding.setTitle(getString(R.string.empty_wishlist))
                contentViewBinding.setSubtitle(getString(R.string.there_is_not_item_in_your_wishlist))
            }
            contentViewBinding.setEmptyState(wishlist.wishList.isEmpty())
            // The empty layout's visibility is also set directly, alongside the binding's
            // empty-state flag.
            contentViewBinding.emptyLayout.visibility = if (wishlist.wishList.isEmpty()) View.VISIBLE else View.GONE
            contentViewBinding.recyclerView.adapter = MyWishListRvAdapter(this, wishlist.wishList)
        } else {
            // Later pages are appended to the bound list; e.g. 8 items shown and 6 arriving give
            // size 14, so insertion starts at 14 - 6 = 8 with count 6.
            val items = contentViewBinding.mWishlist!!.wishList
            items.addAll(wishlist.wishList)
            contentViewBinding.recyclerView.adapter?.notifyItemRangeInserted(items.size - wishlist.wishList.size, wishlist.wishList.size)
        }
    }

    /** success false: the server's message; trying again asks for the same page. */
    fun onResponse(wishlist: Wishlist) {
        DialogHelper.showConfirmDialog(
            this, getString(R.string.error), wishlist.message, false,
            getString(R.string.try_again), MyWishListDeleteListener(this), null, null
        )
    }

    fun handleLoadError(e: Throwable) {
        // Offline or not modified: keep the list already shown.
        if ((!NetworkUtils.isNetworkAvailable(this) || (e is HttpException && e.code() == 304))
            && contentViewBinding.mWishlist != null
        ) {
            // Undoes the advance made in reloadWishlist, so the next request asks for the same
            // page; this happens only when a list is already bound.
            page--
            return
        }
        // Any other failure, or a failure before anything is shown, brings up the error dialog
        // with try-again and dismiss buttons.
        DialogHelper.showConfirmDialog(
            this, getString(R.string.error), NetworkUtils.getErrorMessage(this, e), false,
            getString(R.string.try_again), WishListDialogListener(0, this),
            getString(R.string.dismiss), WishListDialogListener(1, this)
        )
    }
}
