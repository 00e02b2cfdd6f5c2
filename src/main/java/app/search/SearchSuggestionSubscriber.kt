/*
 * Receives search suggestion responses and shows them in the search view. The response is bound to
 * the layout, the tag and product lists get adapters on first use and refreshed items afterwards,
 * and an empty-result text is toggled. The progress bar that the text watcher shows when a request
 * starts is hidden on both success and error.
 */
package app.search

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import app.adapter.SearchProductAdapter
import app.adapter.SearchTagAdapter
import app.logging.ApiSubscriber
import app.model.dto.SuggestResponse

class SearchSuggestionSubscriber(val watcher: SearchTextWatcher, context: Context, showLoader: Boolean) : ApiSubscriber<SuggestResponse>(context, showLoader) {
    override fun onError(e: Throwable) {
        super.onError(e)
        watcher.search.mBinding.progressBar.visibility = View.GONE
    }

    override fun onNext(response: SuggestResponse) {
        super.onNext(response)
        watcher.search.mBinding.setViewModel(response)
        watcher.search.mBinding.progressBar.visibility = View.GONE
        // Only the first response creates the adapter and adds a divider. Later responses just
        // swap the adapter's items, so dividers never pile up.
        if (watcher.search.mBinding.listView.adapter == null) {
            watcher.search.mBinding.listView.addItemDecoration(DividerItemDecoration(watcher.search.mContext, DividerItemDecoration.VERTICAL))
            watcher.search.mBinding.listView.adapter = SearchTagAdapter(watcher.search, response.suggestProducts.tags)
        } else {
            (watcher.search.mBinding.listView.adapter as SearchTagAdapter).items = response.suggestProducts.tags
            (watcher.search.mBinding.listView.adapter as SearchTagAdapter).notifyDataSetChanged()
        }
        if (watcher.search.mBinding.suggestionsList.adapter == null) {
            watcher.search.mBinding.suggestionsList.addItemDecoration(DividerItemDecoration(watcher.search.mContext, DividerItemDecoration.VERTICAL))
            watcher.search.mBinding.suggestionsList.adapter = SearchProductAdapter(watcher.search.mContext, response.suggestProducts.products)
        } else {
            (watcher.search.mBinding.suggestionsList.adapter as SearchProductAdapter).items = response.suggestProducts.products
            (watcher.search.mBinding.suggestionsList.adapter as SearchProductAdapter).notifyDataSetChanged()
        }
        // Only products decide the empty text. A response with tags but zero products still shows
        // it.
        if (response.suggestProducts.products.size > 0) {
            watcher.search.mBinding.emptyText.visibility = View.GONE
        } else {
            watcher.search.mBinding.emptyText.visibility = View.VISIBLE
        }
    }
}
