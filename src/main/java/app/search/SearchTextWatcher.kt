/*
 * Asks for search suggestions while the query text changes, once the query has at least three
 * characters. Every change first cancels the requests tracked by the hosting activity, and the
 * search view's query-changed hook then runs.
 */
package app.search

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.jalrivio.activities.BaseActivity
import app.logging.getSearchSuggestions
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SearchTextWatcher(val search: MaterialSearchView) : TextWatcher {
    override fun afterTextChanged(s: Editable) {
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
        try {
            // A query under three characters, such as "ab", fetches nothing. The empty text is
            // hidden only when the field is fully cleared, so a short query keeps whatever was
            // shown before.
            if (charSequence.toString().length == 0 || charSequence.length < 3) {
                (search.mContext as BaseActivity).getRequestTracker().cancelAll()
                search.mBinding.progressBar.visibility = View.GONE
                if (charSequence.length == 0) {
                    search.mBinding.emptyText.visibility = View.GONE
                }
            } else {
                (search.mContext as BaseActivity).getRequestTracker().cancelAll()
                search.mBinding.progressBar.visibility = View.VISIBLE
                // The fetch runs on an IO thread and delivers its result on the main thread, where
                // the subscriber updates the views.
                getSearchSuggestions(search.mContext, charSequence.toString())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(SearchSuggestionSubscriber(this, search.mContext, false));
            }
            MaterialSearchView.onQueryChanged(search);
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
}
