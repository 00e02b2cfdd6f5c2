/*
 * Shows the store's allowed currencies as a list in a bottom sheet. onCreateView inflates the
 * layout and stores its binding, which onActivityCreated then uses to set a FragmentHolder2
 * handler, attach a CurrencyAdapter and add vertical dividers, so the two must run in that order.
 */
package app.deals

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DividerItemDecoration

import app.adapter.CurrencyAdapter
import app.ui.actions.FragmentHolder2
import app.ui.binding.CurrencyListBindingBase

import com.jalrivio.R
import com.jalrivio.activities.HomeActivity

class CurrencySheetFragment : BaseBottomSheetFragment() {

    /**
     * Set in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mContentViewBinding: CurrencyListBindingBase


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mContentViewBinding.setHandler(FragmentHolder2(this))
        // The cast requires the sheet to be shown from a HomeActivity, whose store configuration
        // supplies the currency list.
        mContentViewBinding.currenciesRv.adapter = CurrencyAdapter(this, (context as HomeActivity).storeConfig.allowedCurrencies)
        mContentViewBinding.currenciesRv.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        mContentViewBinding.currenciesRv.isNestedScrollingEnabled = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        mContentViewBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_currency_bottom_sheet, container, false)
        return mContentViewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
