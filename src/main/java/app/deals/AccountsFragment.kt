/*
 * Shows the account screen. onCreateView inflates the layout into the binding field, which every
 * other view method then reads. updateAccountView, which is called from outside this file, sets
 * the action bar title, rebuilds the menu through setupNavDrawer and shows or hides layouts by
 * login state. It returns early until onCreateView has run. When a result for request code 9090
 * comes back OK, the host activity is sent home.
 */
package app.deals

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.adapter.NavDrawerAdapter
import app.analytics.FirebaseAnalyticsHelper
import app.cart.NamedValue
import app.ui.actions.FragmentContextHolder2
import app.ui.binding.CartSummaryBinding
import app.ui.binding.HomeMenuBinding
import app.util.DeviceUtils
import com.jalrivio.R
import com.jalrivio.activities.HomeActivity

class AccountsFragment : ClearableFragment() {
    lateinit var binding: CartSummaryBinding
    fun updateAccountView() {
        if (activity != null) {
            val supportActionBar = (activity as HomeActivity).supportActionBar
            supportActionBar?.setTitle(getString(R.string.account))
        }
        // Any exception thrown in this block is swallowed, and every step after the failing one is
        // skipped.
        try {
            // Reading the lateinit binding before onCreateView has assigned it would throw, so the
            // method quits here instead.
            if (!::binding.isInitialized) return
            val storeConfig = (context as HomeActivity).storeConfig
            val b = binding as HomeMenuBinding
            binding.executePendingBindings()
            setupNavDrawer()
            binding.setEnabled(false)
            // Logged-in users get the menu from setupNavDrawer with these two layouts hidden,
            // while logged-out users see both layouts.
            if (DeviceUtils.isLoggedIn(activity!!)) {
                binding.mTotalLayout.setVisibility(View.GONE)
                binding.mEmptyLayout.setVisibility(View.GONE)
            } else {
                binding.mTotalLayout.setVisibility(View.VISIBLE)
                binding.mEmptyLayout.setVisibility(View.VISIBLE)
            }
        } catch (ignore: Exception) {
        }
    }

    fun setupNavDrawer() {
        // The total text and menu list are shown only to a logged-in user. Each entry passes its
        // number (101, 103, 106 or 107), a label and an icon to NavDrawerAdapter along with this
        // fragment.
        if (DeviceUtils.isLoggedIn(context!!)) {
            binding.mTotalText.setVisibility(View.VISIBLE)
            binding.mItemsRecycler.setVisibility(View.VISIBLE)

            val values = ArrayList<NamedValue>()
            values.add(NamedValue(101, getString(R.string.dashboard), R.drawable.ic_user_dashboard))
            values.add(NamedValue(103, getString(R.string.activity_title_my_orders), R.drawable.ic_user_orders))
            values.add(NamedValue(106, getString(R.string.address_book), R.drawable.ic_user_address_book))
            values.add(NamedValue(107, getString(R.string.account_information), R.drawable.ic_user_account_info))

            binding.mItemsRecycler.setAdapter(NavDrawerAdapter(this, values))
            // With nested scrolling off, the enclosing container does the scrolling instead of the
            // list.
            binding.mItemsRecycler.setNestedScrollingEnabled(false)
        } else {
            binding.mTotalText.setVisibility(View.GONE)
            binding.mItemsRecycler.setVisibility(View.GONE)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 9090 with RESULT_OK calls goToHome, and the null check skips that call
        // if the fragment is no longer attached to an activity.
        if (requestCode == 9090 && resultCode == Activity.RESULT_OK) {
            if (activity != null) (activity as HomeActivity).goToHome()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_account, container, false)

        // The layout gets a holder that wraps this fragment, and an analytics event is logged each
        // time the view is created.
        binding.setCartItem(FragmentContextHolder2(this))
        FirebaseAnalyticsHelper.logEvent("accountInfo_ANDROID")

        return binding.getRoot()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun releaseViews() {}
}
