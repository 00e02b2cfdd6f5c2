/*
 * Filters the store list on every text change: onTextChanged passes the raw, untrimmed text to a
 * new StoreSearchFilter over the owner's current adapter and does nothing while mAdapter is null;
 * the other two callbacks are empty.
 */
package app.deals

import android.text.Editable
import android.text.TextWatcher
import app.adapter.StoreSearchFilter

class SearchTextWatcher(storeListBottomSheet: StoreListBottomSheet) : TextWatcher {
    val owner: StoreListBottomSheet = storeListBottomSheet

    override fun afterTextChanged(editable : Editable?) {
    }

    override fun beforeTextChanged(
            charSequence : CharSequence?,
            start : Int,
            count : Int,
            after : Int,
    ) {
    }

    override fun onTextChanged(
            charSequence : CharSequence?,
            start : Int,
            before : Int,
            count : Int,
    ) {
        owner.mAdapter?.let {
            StoreSearchFilter(it).filter(charSequence)
        }
    }
}
