package app.deals

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.ui.actions.CheckoutLoginNavigator
import app.ui.binding.ButtonBarBindingBase
import com.jalrivio.R

/**
 * Sheet shown to a guest who taps checkout in the cart: sign in, register, or check out as a
 * guest. A cart of virtual products needs an account, so it gets no guest button.
 */
class CartSummaryDialog : BaseBottomSheetFragment() {

    lateinit var mContentViewBinding: ButtonBarBindingBase

    val isVirtualCart: Boolean
        get() = arguments?.getBoolean("isVirtualCart") ?: false

    companion object {
        @JvmStatic
        fun newInstance(isVirtualCart: Boolean, hasDiscount: Boolean, isTaxIncluded: Boolean, priceSummary: String): CartSummaryDialog {
            val fragment = CartSummaryDialog()
            val args = Bundle()
            args.putBoolean("isVirtualCart", isVirtualCart)
            args.putBoolean("hasDiscount", hasDiscount)
            args.putBoolean("isTaxIncluded", isTaxIncluded)
            args.putString("priceSummary", priceSummary)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        mContentViewBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_proceed_checkout_bottom_sheet, container, false)
        mContentViewBinding.setClickHandler(CheckoutLoginNavigator(this))
        // The second button (guest checkout) shows only while this flag is set.
        mContentViewBinding.setBusy(!isVirtualCart)
        return mContentViewBinding.root
    }
}
