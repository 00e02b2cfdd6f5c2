package app.ui.actions

import android.view.MotionEvent
import android.view.View

class ScrollStopListener(private val productPage: ProductDetailsPresenter) : View.OnTouchListener {
  override fun onTouch(v: View, event: MotionEvent): Boolean {
    // Lifting or cancelling a touch stops the quantity stepper's repeat; returning false lets the
    // view still handle the event.
    if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
      productPage.handler.removeCallbacks(productPage.quantityStepRunnable)
    }
    return false
  }
}
