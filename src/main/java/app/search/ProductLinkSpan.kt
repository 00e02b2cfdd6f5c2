/*
 * Opens the product details screen when a span is clicked, using the product id from the
 * suggestion response bound to the search view. Nothing happens when there is no response, the id
 * is null or empty, or the binding has no UI state.
 */
package app.search

import android.content.Intent
import android.text.style.ClickableSpan
import android.view.View
import com.jalrivio.activities.ProductDetailsActivity
import app.model.dto.SuggestResponse
import app.util.DebugLog

class ProductLinkSpan(val search: MaterialSearchView) : ClickableSpan() {
    override fun onClick(view: View) {
        DebugLog.log("Clicked HERE...")
        val suggestResponse: SuggestResponse? = search.mBinding.viewModel
        val productId = suggestResponse?.unistProductId
        if (!productId.isNullOrEmpty()) {
            val viewHandler = search.mBinding.uiState
            if (viewHandler != null) {
                // The binding's response is read again here
                val clickedProductId = search.mBinding.viewModel?.unistProductId!!
                DebugLog.log(" When no data found, Go to product details screen...PRODUCT ID : $clickedProductId")
                // The intent is built from the search view's own context and carries an empty
                // product name.
                val intent = Intent(viewHandler.searchView.context, ProductDetailsActivity::class.java)
                intent.putExtra("productId", clickedProductId)
                intent.putExtra("productName", "")
                viewHandler.searchView.context.startActivity(intent)
            }
        }
    }
}
