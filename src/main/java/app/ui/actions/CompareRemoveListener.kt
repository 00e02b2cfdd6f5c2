/*
 * Confirms removal of a product from the compare list. On click it dismisses the dialog, marks
 * both the compare screen and its parent as loading, and starts the delete request, whose result
 * RemoveFromCompareObserver handles.
 */
package app.ui.actions

import android.content.DialogInterface
import app.logging.deleteFromCompareList
import com.jalrivio.activities.CompareProductsActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Listener for removing a product from compare list.
 */
class CompareRemoveListener(val parent: ProductActions, val productId: String)
    : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        dialogInterface.dismiss()
        (parent.mContext as CompareProductsActivity).binding.setVisible(true)
        parent.isLoading = true
        // The request runs on the IO scheduler and delivers its result on the main thread. The
        // observer gets false for showLoader, while the screen's binding flag was already set
        // visible above.
        deleteFromCompareList(parent.mContext, productId).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(RemoveFromCompareObserver(this, parent.mContext, false))
    }
}
