/*
 * Runnable whose run smooth-scrolls the product page to scrollView.top plus errorText.top; for
 * example, 40 plus 600 gives y 640.
 */
package app.ui.actions

class ScrollToReviewsTask(private val productPage: ProductDetailsPresenter) : Runnable {
    override fun run() {
        productPage.activity
                .mContentViewBinding
                .scrollView
                .smoothScrollTo(0, productPage.activity.mContentViewBinding.scrollView.top
                        + productPage.activity.mContentViewBinding.errorText.top)
    }
}
