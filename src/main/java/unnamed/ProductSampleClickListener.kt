/*
 * View click handler over a ProductDetailsActivity: mode 0 forwards to onActionViewClick, and mode
 * 1 downloads the sample whose index is the clicked view's tag if canDownloadSample allows it.
 */
package unnamed

import android.view.View
import app.product.model.Product
import app.product.model.Sample
import app.util.download
import com.jalrivio.activities.ProductDetailsActivity

class ProductSampleClickListener(mode: Int, target: Any) : View.OnClickListener {
    val mode: Int
    val target: Any

    init {
        this.mode = mode
        this.target = target
    }

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                (target as ProductDetailsActivity).onActionViewClick()
            }
            1 -> {
                var productDetailsActivity: ProductDetailsActivity = target as ProductDetailsActivity
                // The view is stored before the check, so the activity holds it even when no
                // download starts on this click.
                productDetailsActivity.sampleView = view
                if (ProductDetailsActivity.canDownloadSample(productDetailsActivity)) {
                    // getViewState() must be non-null here and the view's tag must be an Int, or
                    // these lines throw.
                    var customProduct: Product = productDetailsActivity.mContentViewBinding.getViewState()!!
                    // the clicked view's tag holds the sample's index
                    var sample: Sample = customProduct.samples.linkSampleData.get(view.getTag() as Int) as Sample
                    download(productDetailsActivity, sample.url, sample.fileName, sample.mimeType)
                }
            }
        }
    }
}
