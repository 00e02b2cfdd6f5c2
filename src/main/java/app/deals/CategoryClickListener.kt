/*
 * Removes an attachment whose path is the clicked view's String tag: first from the owner's data
 * via removeAttachmentByPath, then its view from detailsLayout.
 */
package app.deals

import android.view.View
import android.widget.LinearLayout

class CategoryClickListener(paymentInfoFragment: PaymentInfoFragment) : View.OnClickListener {
    val owner: PaymentInfoFragment = paymentInfoFragment

    override fun onClick(view : View) {
        val path: String = view.tag as String
        owner.removeAttachmentByPath(path)
        val linearImageContainer: LinearLayout = owner.mContentViewBinding.detailsLayout
        owner.removeViewByTag(
                linearImageContainer,
                path
        )
    }
}
