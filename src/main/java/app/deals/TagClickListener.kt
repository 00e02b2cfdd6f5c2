/*
 * Removes an attachment when its view is clicked: the view's String tag, used as the path, drops
 * the attachment and the matching view inside detailsLayout.
 */
package app.deals

import android.view.View

internal class TagClickListener(private val owner: PaymentInfoFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        val tag = v.tag as String
        owner.removeAttachmentByPath(tag)

        val contentViewBinding = owner.mContentViewBinding
        val linearImageContainer = contentViewBinding.detailsLayout

        owner.removeViewByTag(linearImageContainer, tag)
    }
}
