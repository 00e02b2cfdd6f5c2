package app.deals

import android.widget.CompoundButton

internal class CheckoutToggleListener(private val cartBottomSheet: CartBottomSheet) : CompoundButton.OnCheckedChangeListener {

  /**
   * Checkout visibility follows the toggle. Nothing happens while the binding has no cartFragment.
   */
  override fun onCheckedChanged(buttonView: CompoundButton?,isChecked: Boolean) {
    if (isChecked) {
      cartBottomSheet.mContentViewBinding.state?.setCheckoutVisible(true)
    } else {
      cartBottomSheet.mContentViewBinding.state?.setCheckoutVisible(false)
    }
  }
}
