/*
 * Dialog button handler that removes one item from the wish list. It dismisses the dialog and
 * flags the holder to reload. When the held fragment is a HomeFragment, it also turns on that
 * fragment's loading state; other fragments skip this step. It then sends the removal request for
 * itemId. The work subscribes on the IO scheduler and delivers its result to
 * RemoveWishListObserver on the main thread.
 */
package app.ui.actions

import android.content.DialogInterface
import app.deals.HomeFragment
import app.logging.removeFromWishList
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ItemActionClickListener(
    val fragmentHolder: FragmentHolder,
    val itemId: String,
    val index: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        dialogInterface.dismiss()
        fragmentHolder.reload = true
        (fragmentHolder.mFragmentContext as? HomeFragment)?.mContentViewBinding?.setLoading(true)
        removeFromWishList(fragmentHolder.mFragmentContext.activity!!, itemId)
            .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
            .subscribe(
                RemoveWishListObserver(
                    this,
                    fragmentHolder.mFragmentContext.activity!!,
                    false
                )
            )
    }

}
