/*
 * Runs a three-page checkout: a view pager holding a shipping page, a payment-method page and a
 * payment-info page. The activity is the callback target those pages report to, and it forwards
 * each event to a fixed pager index (1 for payment methods, 2 for payment info). Activity results
 * and permission results are routed to whichever page is current, based on the request code.
 * onCreate must run first, because every callback reads the lateinit binding and adapter. The
 * isVirtualCart flag from the launching intent is shared state that changes how the address
 * summary is filled.
 */
package com.jalrivio.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.Menu
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.analytics.FirebaseAnalyticsHelper
import app.ui.actions.CheckoutManager
import app.ui.actions.SupportCaller
import app.adapter.TabPagerAdapter
import app.ui.binding.NavigationBaseBinding
import app.callback.ItemCallback
import app.callback.PairCallback
import app.callback.ResponseCallback
import app.deals.PaymentInfoFragment
import app.deals.PaymentMethodFragment
import app.deals.ShippingInfoFragment
import app.listeners.CheckoutPagerListener
import app.cart.Address
import app.payment.model.Address as CheckoutAddress
import app.payment.model.CheckoutData
import app.model.item.Store
import app.util.DeviceUtils
import app.util.ToastUtils
import com.lannotix.fort.android.sdk.base.FortSdk
import com.lannotix.fort.android.sdk.base.callbacks.FortCallBackManager
import com.jalrivio.R
import com.jalrivio.helpers.JalrivioApplication
import com.vincent.filepicker.activity.NormalFilePickActivity

/**
 * The overloaded onResponse methods are told apart only by parameter type: Address, Store?, String
 * or the aliased CheckoutAddress.
 */
class CheckoutActivity : BaseActivity(), ResponseCallback, PairCallback, ItemCallback {

    /**
     * Assigned in onCreate; any callback that runs before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mContentViewBinding: NavigationBaseBinding
    /**
     * Read from the "isVirtualCart" intent extra, defaulting to false. onItem reads it again by
     * casting the fragment's activity back to this class.
     */
    var isVirtualCart = false
    lateinit var pagerAdapter: TabPagerAdapter
    /**
     * Insertion order fixes the page indices: 0 is shipping, 1 is payment method, 2 is payment
     * info.
     */
    var fragments: ArrayList<Fragment> = ArrayList()
    lateinit var tab_array: Array<String>
    lateinit var mContext: Context
    /**
     * Only read for request code 12345, where it is dereferenced with !!, so it must be assigned
     * before such a result arrives.
     */
    var callbackManager: FortCallBackManager? = null

    /**
     * Sets the selected address on page 2's summary model; nothing happens if that model is still
     * null.
     */
    override fun onResponse(newAddressDetailsData: Address) {
        val fragment = pagerAdapter.getItem(2);
        if (fragment is PaymentInfoFragment) {
            fragment.mContentViewBinding.mSummaryModel
                ?.selectedAddress = newAddressDetailsData
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // For 1008 with RESULT_OK on the shipping page, a logged-in user gets the result forwarded
        // only when the "addressData" extra exists, otherwise the address list reloads; a guest
        // always gets it forwarded. With a logged-in user, a null data throws at the !! below.
        if (1008 == requestCode && Activity.RESULT_OK == resultCode) {
            val fragment = pagerAdapter.getItem(mContentViewBinding.navigationViewpager.getCurrentItem());
            if (fragment is ShippingInfoFragment) {
                if (DeviceUtils.AppUtils.isLoggedIn(this)) {
                    if (data!!.hasExtra("addressData")) {
                        fragment.onActivityResult(requestCode, resultCode, data)
                    } else {
                        fragment.loadAddresses()
                    }
                } else {
                    fragment.onActivityResult(requestCode, resultCode, data)
                }


            }
        } else if (1013 == requestCode) {
            val fragment = pagerAdapter.getItem(mContentViewBinding.navigationViewpager.getCurrentItem());
            if (fragment is ShippingInfoFragment) {
                fragment.onActivityResult(requestCode, resultCode, data)
            }
        } else if (12345 == requestCode) {
            // Hands the result to the payment SDK's callback manager without checking the result
            // code.
            callbackManager!!.onActivityResult(requestCode, resultCode, data)
        } else if (256 == requestCode and 0xffff && Activity.RESULT_OK == resultCode) {
            // request codes started from fragments carry the fragment index above the lower 16 bits
            val fragment = pagerAdapter.getItem(mContentViewBinding.navigationViewpager.getCurrentItem());
            if (fragment is PaymentInfoFragment) {
                fragment.onActivityResult(requestCode, resultCode, data)
            }
        } else if ((1024 == requestCode and 0xffff
                        || 1001 == requestCode and 0xffff) && Activity.RESULT_OK == resultCode) {
            // Both codes are launched through fragment.startActivityForResult in
            // onRequestPermissionsResult, so they come back with extra high bits. For example,
            // 0x103E8 and 0xffff gives 0x3E8, which is 1000 (a made-up code shown only to
            // illustrate the masking).
            val fragment = pagerAdapter.getItem(mContentViewBinding.navigationViewpager.getCurrentItem());
            if (fragment is PaymentInfoFragment) {
                fragment.onActivityResult(requestCode, resultCode, data)
            }
        }


    }

    /**
     * Pops any fragment back-stack entry first, so back leaves the activity only once that stack
     * is empty.
     */
    override fun onBackPressed() {

        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            super.onBackPressed()
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContentViewBinding = DataBindingUtil.setContentView(this, R.layout.activity_checkout)
        FirebaseAnalyticsHelper.logEvent("checkOut_ANDROID")
        mContext = this
        mContentViewBinding.setNavigationState(SupportCaller(this))
        setSupportActionBar(mContentViewBinding.toolbar)
        val actionBar = supportActionBar
        if (null != actionBar) {
            actionBar.elevation = resources.getDimension(R.dimen.cardview_default_elevation)
        }
        tab_array = arrayOf(resources.getString(R.string.label_delivery), resources.getString(R.string.label_billing), resources.getString(R.string.label_confirm))
        isVirtualCart = intent.getBooleanExtra("isVirtualCart", false)
        // A fragment restored by the fragment manager is reused instead of a new one, so listener
        // registration reaches the instance actually on screen.
        var shippingInfo = supportFragmentManager.fragments.filterIsInstance<ShippingInfoFragment>().firstOrNull() ?: ShippingInfoFragment();

        // The activity receives both the chosen shipping method and pending results from the
        // shipping page.
        shippingInfo.setShippingMethodListener(this)
        shippingInfo.setPendingCallback(this)
        // The order the fragments are added fixes the pager indices that the callbacks below rely
        // on. Pages the fragment manager restored (after a rotation) are reused, so callbacks reach
        // the shown ones.
        fragments.add(shippingInfo)
        var paymentOption = supportFragmentManager.fragments.filterIsInstance<PaymentMethodFragment>().firstOrNull() ?: PaymentMethodFragment.newInstance();
        paymentOption.paymentMethodListener = this
        fragments.add(paymentOption)
        var paymentInfoFragment = supportFragmentManager.fragments.filterIsInstance<PaymentInfoFragment>().firstOrNull() ?: PaymentInfoFragment.newInstance("", null);
        fragments.add(paymentInfoFragment)
        // The adapter receives the list and labels in the same order, so tab_array[i] titles
        // fragments[i].
        pagerAdapter = TabPagerAdapter(supportFragmentManager,
                fragments, tab_array)
        mContentViewBinding.navigationViewpager.adapter = pagerAdapter
        // With three pages, a limit of 3 keeps every page alive rather than destroying off-screen
        // ones. getItem(1) and getItem(2) in the callbacks then refer to fragments that still have
        // their views.
        mContentViewBinding.navigationViewpager.offscreenPageLimit = 3
        // The custom header shows the first label in the active style and the other two in the
        // disabled text and tint colours.
        mContentViewBinding.itemTotalQuantity.text = tab_array[0]
        mContentViewBinding.icSearch.setImageResource(R.drawable.tab_first_bg)
        mContentViewBinding.tvSubtype.text = tab_array[1]
        mContentViewBinding.tvSubtype.setTextColor(ContextCompat.getColor(this, R.color.color_tab_disable_text))
        mContentViewBinding.ivBack.setColorFilter(ContextCompat.getColor(this, R.color.color_disable_tab), PorterDuff.Mode.SRC_IN)
        mContentViewBinding.tvTitle.text = tab_array[2]
        mContentViewBinding.tvTitle.setTextColor(ContextCompat.getColor(this, R.color.color_tab_disable_text))
        mContentViewBinding.ivMenu.setColorFilter(ContextCompat.getColor(this, R.color.color_disable_tab), PorterDuff.Mode.SRC_IN)
        mContentViewBinding.navigationViewpager.addOnPageChangeListener(CheckoutPagerListener(this))
        FortSdk.getDeviceId(this)

    }

    /**
     * Returns true without inflating anything, so the menu is shown with no items.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return true
    }

    public override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Masking to the lower 16 bits matches 1004 whether the request came from the activity or
        // from a fragment.
        if ((requestCode and 0xffff) == 1004) {
            val fragment = pagerAdapter.getItem(mContentViewBinding.navigationViewpager.currentItem)
            if (fragment is PaymentInfoFragment) {
                val photoSheet = fragment.bottomSheetDialogFragment
                // A visible photo sheet handles the grant itself. When the sheet is hidden, the
                // activity launches the picker the sheet last recorded in pickType.
                if (photoSheet != null && photoSheet.isVisible) {
                    photoSheet.onRequestPermissionsResult(requestCode, permissions, grantResults)
                } else if (photoSheet != null && !photoSheet.isVisible) {
                    if (photoSheet.pickType.equals("Camera")) {
                        try {
                            // If the fragment is detached, the elvis return leaves the method
                            // without launching anything.
                            val photoFile = fragment.createImageFile(fragment.activity ?: return)
                            val cameraPhotoUri = Uri.fromFile(photoFile)
                            (fragment.activity?.applicationContext as JalrivioApplication).cameraPhotoUri = cameraPhotoUri
                            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                            val m = Build.VERSION.SDK_INT
                            if (m < Build.VERSION_CODES.N) {
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraPhotoUri)
                            } else {
                                intent.putExtra(
                                        MediaStore.EXTRA_OUTPUT,
                                        FileProvider.getUriForFile(
                                                fragment.activity ?: throw NullPointerException(),
                                                fragment.activity?.packageName + ".provider",
                                                photoFile!!
                                        )
                                )
                            }
                            // Lets the camera app read the content Uri it is given.
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            // Started from the fragment, so the result returns here with a masked
                            // code and onActivityResult forwards it back to the payment-info page.
                            fragment.startActivityForResult(intent, 1001)
                            return
                        } catch (e: Exception) {
                            // A failure while creating the file or launching the camera shows an
                            // error, and no picker opens.
                            ToastUtils.show(this, getString(R.string.something_went_wrong))
                        }

                    } else {
                        // The file picker allows one file. Its allowed suffixes come from
                        // splitting the fragment's comma-separated list, so "pdf,jpg" becomes
                        // ["pdf", "jpg"].
                        val intent1 = Intent(fragment.activity, NormalFilePickActivity::class.java)
                        intent1.putExtra("MaxNumber", 1)
                        intent1.putExtra("IsNeedCamera", false)
                        intent1.putExtra(
                                "Suffix",
                                fragment.extensionsSupported.split(",").toTypedArray()
                        )
                        intent1.putExtra("isNeedFolderList", true)
                        fragment.startActivityForResult(intent1, 1024)
                    }
                }
            }
        }
    }

    /**
     * Binds the chosen store as the shipping model of page 2.
     */
    override fun onResponse(store: Store?) {
        val fragment = pagerAdapter.getItem(2);
        if (fragment is PaymentInfoFragment) {
            fragment.mContentViewBinding.setShippingModel(store)
        }
    }

    /**
     * Binds the checkout summary to page 2. For a virtual cart, editing is turned off and the
     * customer's saved address becomes the selected one. If that address has no first name, an
     * entry of type "new" is added carrying its formatted address, and the first address is then
     * selected.
     */
    override fun onItem(checkoutAddressInfoResponseModel: CheckoutData) {
        val fragment = pagerAdapter.getItem(2);
        if (fragment is PaymentInfoFragment) {
            fragment.mContentViewBinding.setSummaryModel(checkoutAddressInfoResponseModel)
            fragment.setAddressFlags()
            val isVirtual = (fragment.activity as CheckoutActivity).isVirtualCart
            if (isVirtual) {
                // mSummaryModel was set just above, so the !! dereferences here rely on
                // setSummaryModel having stored the model.
                fragment.mContentViewBinding.mSummaryModel!!.setEditable(false)
                fragment.mContentViewBinding.mSummaryModel!!.selectedAddress = DeviceUtils.AppUtils.getCustomerAddress(fragment.activity!!)
                if (fragment.mContentViewBinding.mSummaryModel!!.selectedAddress.firstName.isNullOrEmpty()) {
                    fragment.mContentViewBinding.mSummaryModel!!.isAddingNewAddress = true
                    val address1 = CheckoutAddress()
                    address1.addressType = "new"
                    address1.formattedAddress = fragment.mContentViewBinding.mSummaryModel!!.selectedAddress.getFormattedAddress()
                    fragment.mContentViewBinding.mSummaryModel!!.addresses.add(address1)
                }
                fragment.selectFirstAddress()
            }
            // Shows the payment option's shipping address as the subtitle; the safe call passes
            // null when no payment option is bound.
            fragment.mContentViewBinding.setSubtitle(fragment.mContentViewBinding.mPaymentOption?.shippingAddress)
            fragment.mContentViewBinding.setOrderDetails(CheckoutManager(fragment))
            // The same model is bound again and the address flags recomputed. The virtual-cart
            // branch below then repeats its selection.
            fragment.mContentViewBinding.setSummaryModel(checkoutAddressInfoResponseModel)
            fragment.setAddressFlags()
            if ((fragment.activity as CheckoutActivity).isVirtualCart) {
                fragment.mContentViewBinding.mSummaryModel!!.setEditable(false)
                fragment.mContentViewBinding.mSummaryModel!!.selectedAddress = DeviceUtils.AppUtils.getCustomerAddress(fragment.activity!!)
                // The block above has already added the "new" entry, so it is not added twice.
                if (fragment.mContentViewBinding.mSummaryModel!!.selectedAddress.firstName.isNullOrEmpty() && !fragment.mContentViewBinding.mSummaryModel!!.isAddingNewAddress) {
                    fragment.mContentViewBinding.mSummaryModel!!.isAddingNewAddress = true
                    val address2 = CheckoutAddress()
                    address2.addressType = "new"
                    address2.formattedAddress = fragment.mContentViewBinding.mSummaryModel!!.selectedAddress.getFormattedAddress()
                    fragment.mContentViewBinding.mSummaryModel!!.addresses.add(address2)
                }
                fragment.selectFirstAddress()
            }
            fragment.mContentViewBinding.setSubtitle(fragment.mContentViewBinding.mPaymentOption?.shippingAddress)
            fragment.mContentViewBinding.setOrderDetails(CheckoutManager(fragment))
        }
    }

    /**
     * Expands the payment section, stores the method code in the payment option's note, and shows
     * the method's display title.
     */
    override fun onPair(paymentMethod: String, paymentMethodTitle: String) {
        val fragment = pagerAdapter.getItem(2);
        if (fragment is PaymentInfoFragment) {
            fragment.mContentViewBinding.setExpanded(true)
            fragment.mContentViewBinding.mPaymentOption?.note = paymentMethod
            fragment.mContentViewBinding.setTitle(paymentMethodTitle)
        }
    }

    /**
     * A new shipping method refreshes both pages: page 1 reloads the payment methods and page 2
     * fetches payment info, each after storing the method.
     */
    override fun onResponse(shipping: String) {
        val fragment = pagerAdapter.getItem(1);
        if (fragment is PaymentMethodFragment) {
            fragment.shippingMethod = shipping
            fragment.loadPaymentMethods()

        }
        val fragment1 = pagerAdapter.getItem(2);
        if (fragment1 is PaymentInfoFragment) {
            fragment1.shippingMethod = shipping
            fragment1.fetchPaymentInfo()
        }
    }

    /**
     * Page 2 shows the formatted billing address as its subtitle and stores the address as the
     * summary's billing address.
     */
    override fun onResponse(checkOutAddressData: CheckoutAddress) {
        val fragment = pagerAdapter.getItem(2);
        if (fragment is PaymentInfoFragment) {
            fragment.mContentViewBinding.setSubtitle(checkOutAddressData.formattedAddress)
            checkOutAddressData.let {
                fragment.mContentViewBinding.mSummaryModel
                        ?.billingAddress = it
            }
            // Applies the changed bindings right away instead of waiting for the next frame.
            fragment.mContentViewBinding.executePendingBindings()
        }
    }

    fun goToNextTab(shippingMethod: String, summaryModel: CheckoutData?) {

        // Moves one page forward. On the last page (index 2) the request for 3 is clamped by
        // ViewPager, so the page stays the same.
        mContentViewBinding.navigationViewpager.setCurrentItem(mContentViewBinding.navigationViewpager.getCurrentItem() + 1)

    }

}
