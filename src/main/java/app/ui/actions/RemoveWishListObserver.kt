package app.ui.actions

import android.content.Context
import app.cart.ProductReview
import app.deals.BaseFragment3
import app.logging.ApiSubscriber
import app.util.ToastUtils

/**
 * Reply to a wish-list removal confirmed through ItemActionClickListener: on success the held
 * fragment reloads when its holder asks for it; a refusal shows the server's message.
 */
class RemoveWishListObserver(val owner: ItemActionClickListener, context: Context, showLoading: Boolean)
    : ApiSubscriber<ProductReview>(context, showLoading) {

    override fun onNext(response: ProductReview) {
        super.onNext(response)
        val holder = owner.fragmentHolder
        if (response.success) {
            if (holder.reload) {
                holder.reload = false
                BaseFragment3.reload(holder.mFragmentContext)
            }
        } else if (holder.mFragmentContext.context != null) {
            ToastUtils.show(holder.mFragmentContext.context!!, response.message)
        }
    }
}
