package app.ui.actions

class ScrollToReviewsRunnable(private val productPage: ProductDetailsPresenter) : Runnable {
  override fun run() {
    // x is always 0; y is scrollView.top plus reviewsHeading.top, so only the vertical position
    // moves.
    productPage.mContext
            .mContentViewBinding
            .scrollView
            .smoothScrollTo(0, productPage.mContext.mContentViewBinding.scrollView.top
                    + productPage.mContext.mContentViewBinding.reviewsHeading.top)
  }
}
