/*
 * Dialog retry button that dismisses the dialog and turns the refresh spinner on before fetching
 * the home page again.
 */
package app.deals

import android.content.DialogInterface

class RetryAction(private val fragment: HomeFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        fragment.mContentViewBinding.swipeRefreshLayout.isRefreshing = true
        fragment.fetchHomePage()
    }
}
