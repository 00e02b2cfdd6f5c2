package app.deals

import android.widget.CompoundButton

internal class CheckoutToggleListener(private val cartBottomSheet: CartBottomSheet) : CompoundButton.OnCheckedChangeListener {

  /**
   * The reward-points box: checking applies the points, unchecking removes them. Nothing happens
   * while the binding has no cartFragment.
   */
  override fun onCheckedChanged(buttonView: CompoundButton?,isChecked: Boolean) {
    if (isChecked) {
      cartBottomSheet.mContentViewBinding.state?.useRewardPoints(true)
    } else {
      cartBottomSheet.mContentViewBinding.state?.useRewardPoints(false)
    }
  }
}
