package app.ui.actions

import android.view.MotionEvent
import android.view.View

class ScrollStopListener(private val productPage: ProductDetailsPresenter) : View.OnTouchListener {
  override fun onTouch(v: View, event: MotionEvent): Boolean {
    // Lifting or cancelling a touch drops any pending scroll to reviews; returning false lets the
    // view still handle the event.
    if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
      productPage.handler.removeCallbacks(productPage.scrollToReviewsRunnable)
    }
    return false
  }
}
