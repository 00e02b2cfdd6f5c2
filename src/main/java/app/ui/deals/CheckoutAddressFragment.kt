package app.ui.deals

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.CheckoutAddressAdapter
import app.deals.BaseFragment
import app.payment.model.CheckoutData
import app.ui.actions.FragmentContextHolder5
import app.ui.binding.CheckoutBaseBinding
import com.jalrivio.R

/**
 * Full-screen list of the customer's addresses, opened over the checkout's last page to pick the
 * billing address. Tapping one hands it to the page on show and closes this list (Back too).
 */
class CheckoutAddressFragment : BaseFragment() {

    lateinit var mContentViewBinding: CheckoutBaseBinding

    companion object {
        @JvmStatic
        fun newInstance(checkoutData: CheckoutData): CheckoutAddressFragment {
            val fragment = CheckoutAddressFragment()
            val args = Bundle()
            args.putParcelable("checkoutData", checkoutData)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mContentViewBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_address_list, container, false)
        mContentViewBinding.setFragmentHost(FragmentContextHolder5(this))
        val checkoutData: CheckoutData = arguments?.getParcelable("checkoutData") ?: CheckoutData()
        mContentViewBinding.checkoutAddressRv.layoutManager = LinearLayoutManager(context)
        mContentViewBinding.checkoutAddressRv.adapter = CheckoutAddressAdapter(this, checkoutData.addresses)
        return mContentViewBinding.root
    }
}
