package app.deals

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.AddressAdapter
import app.callback.BaseListener
import app.callback.ItemCallback
import app.callback.ResponseCallback
import app.logging.checkInventory
import app.logging.getCheckoutAddressInfo
import app.logging.getShippingMethods
import app.model.item.Store
import app.payment.model.Address
import app.payment.model.CheckoutData
import app.payment.model.ServiceError
import app.payment.model.ShippingOptions
import app.ui.actions.AddressEditLauncher
import app.ui.binding.CheckoutShippingBinding
import app.ui.binding.RadioItemBinding
import app.util.AppConfig
import app.util.DialogHelper
import app.util.NetworkUtils
import com.google.gson.Gson
import com.jalrivio.R
import com.jalrivio.activities.CheckoutActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import unnamed.CartClearClickListener
import unnamed.CartRefreshDialogListener
import unnamed.CheckoutFinishDialogListener
import unnamed.CheckoutRefreshDialogListener

/**
 * Checkout page 0 (delivery): the customer's addresses, the shipping methods offered for the
 * chosen one, an optional pick-up store, then a stock check before moving on to payment. The host
 * must be CheckoutActivity, which listens for the chosen address, method and store.
 */
class ShippingInfoFragment : BaseFragment(), BaseListener {

    lateinit var mContentViewBinding: CheckoutShippingBinding

    /** Every address the customer can ship to, as the server sent them. */
    var addresses = ArrayList<Address>()

    /** The addresses on show, without the unlabelled "new" placeholders. */
    var filteredAddresses = ArrayList<Address>()

    lateinit var shippingAddressAdapter: AddressAdapter

    /** The new address the form handed back; sent with the shipping methods while it is chosen. */
    var newAddress: app.cart.Address? = null

    /** One row per shipping method, tagged with the method's code. */
    var methodViews = ArrayList<View>()

    @JvmField var selectedStore: Store? = null

    lateinit var storeListBottomSheetFragment: StoreListBottomSheet

    lateinit var shippingMethodListener: ResponseCallback
        private set

    lateinit var checkOutAddressModelListener: ItemCallback
        private set

    fun setShippingMethodListener(listener: ResponseCallback) {
        shippingMethodListener = listener
    }

    /** Receives the delivery data once the page is complete. */
    fun setPendingCallback(callback: ItemCallback) {
        checkOutAddressModelListener = callback
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mContentViewBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_shipping_info, container, false)
        mContentViewBinding.setSettingsState(AddressEditLauncher(this))
        mContentViewBinding.setChecked(false)
        mContentViewBinding.scrollView.setOnScrollChangeListener(ScrollAnimationListener2(this))
        return mContentViewBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        loadAddresses()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The form hands back the postal address: one saved on the server is loaded again, a new
        // one (a guest's) comes back in the result instead of being stored on the server.
        if (requestCode == 1008 && data != null && data.hasExtra("addressData")) {
            val postal = data.getParcelableExtra<app.cart.Address>("addressData") ?: return
            if (postal.entityId.isNotEmpty()) {
                loadAddresses()
                return
            }
            newAddress = postal
            val address = Address()
            address.id = "new"
            address.key = "new"
            address.addressId = "new"
            address.label = ((postal.firstName ?: "") + " " + (postal.lastName ?: "")).trim()
            address.formattedAddress = postal.getFormattedAddress()
            addresses.removeAll { it.id == address.id }
            addresses.add(address)
            mContentViewBinding.mCardModel?.shippingAddress = address
            showAddressList(addresses)
        } else if (requestCode == 1013 && this::storeListBottomSheetFragment.isInitialized) {
            storeListBottomSheetFragment.onActivityResult(requestCode, resultCode, data)
        }
    }

    fun loadAddresses() {
        (context as CheckoutActivity).mContentViewBinding.setLoading(true)
        getCheckoutAddressInfo(context!!)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(CheckoutResponseObserver(this, context, false))
    }

    fun onAddressesLoaded(checkoutData: CheckoutData) {
        mContentViewBinding.setCardModel(checkoutData)
        addresses = checkoutData.addresses
        showAddressList(addresses)
        loadShippingMethods()
    }

    /**
     * Shows the addresses, leaving out the unlabelled "new" placeholders, and marks the one
     * shipped to.
     */
    fun showAddressList(addressList: List<Address>) {
        val shippingAddress = mContentViewBinding.mCardModel?.shippingAddress
        filteredAddresses = ArrayList()
        for (address in addressList) {
            if (address.id.contains("new") && address.label.isEmpty()) continue
            address.setSelected(shippingAddress != null && address.id == shippingAddress.id)
            filteredAddresses.add(address)
        }
        if (this::shippingAddressAdapter.isInitialized) {
            shippingAddressAdapter.setAddresses(filteredAddresses)
        } else {
            shippingAddressAdapter = AddressAdapter(this, filteredAddresses, this)
            mContentViewBinding.recyclerView.layoutManager = LinearLayoutManager(context)
            mContentViewBinding.recyclerView.isNestedScrollingEnabled = false
            mContentViewBinding.recyclerView.adapter = shippingAddressAdapter
        }
        mContentViewBinding.linearLayout.visibility = if (filteredAddresses.isEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * Keeps one unsaved "new" entry in the list, which stands for adding an address.
     */
    fun addNewAddressEntry() {
        val checkoutData = mContentViewBinding.mCardModel ?: return
        if (checkoutData.addresses.none { it.key.contains("new") }) {
            val newAddress = Address()
            newAddress.id = "new"
            newAddress.key = "new"
            newAddress.addressId = "new"
            checkoutData.addresses.add(newAddress)
        }
    }

    /** Passes the chosen address on; it is also the billing address until one is picked. */
    fun selectBillingAddress(address: Address) {
        mContentViewBinding.mCardModel?.shippingAddress = address
        mContentViewBinding.mCardModel?.notifyChange()
    }

    /**
     * Sends the chosen address, method and store. The answer lists the methods offered for that
     * address; when the chosen method is among them the page goes on to the stock check.
     */
    fun loadShippingMethods() {
        val checkoutData = mContentViewBinding.mCardModel ?: return
        val shippingData = JSONObject()
        shippingData.put("addressId", checkoutData.shippingAddress.id)
        if (checkoutData.shippingAddress.id == "new" && newAddress != null) {
            shippingData.put("shippingAddress", JSONObject(Gson().toJson(newAddress)))
        }
        shippingData.put("shippingMethod", checkoutData.shippingMethod)
        shippingData.put("storePickup", checkoutData.storePickup.get() == true)
        shippingData.put("placeId", selectedStore?.placeId ?: "")
        (context as CheckoutActivity).mContentViewBinding.setLoading(true)
        getShippingMethods(context!!, shippingData)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(ShippingMethodsSubscriber(this, context, false))
    }

    /** One radio row per method, tagged with its code; a row that was chosen before stays checked. */
    fun applyShippingMethods(shippingOptions: ShippingOptions) {
        mContentViewBinding.setSettingsModel(shippingOptions)
        mContentViewBinding.radioGroup.removeAllViews()
        methodViews = ArrayList()
        val selectedMethod = mContentViewBinding.mCardModel?.shippingMethod ?: ""
        for (group in shippingOptions.shippingMethods) {
            for (method in group.methods) {
                val row: RadioItemBinding = DataBindingUtil.inflate(layoutInflater, R.layout.item_checkout_shipping_method, mContentViewBinding.radioGroup, false)
                row.setItem(method)
                row.executePendingBindings()
                row.root.tag = method.code
                row.radioButton.tag = method.code
                row.radioButton.isChecked = method.code == selectedMethod
                row.root.setOnClickListener(ShippingMethodClickListener(this))
                row.radioButton.setOnClickListener(ShippingMethodClickListener(this))
                mContentViewBinding.radioGroup.addView(row.root)
                methodViews.add(row.root)
            }
        }
        onShippingMethodsLoaded()
    }

    /** Goes on to the stock check once the chosen method is still offered. */
    fun onShippingMethodsLoaded() {
        val selectedMethod = mContentViewBinding.mCardModel?.shippingMethod ?: ""
        mContentViewBinding.setChecked(methodViews.isNotEmpty())
        if (selectedMethod.isNotEmpty() && methodViews.any { it.tag == selectedMethod }) {
            if (selectedMethod != AppConfig.pickupStore || selectedStore != null) {
                submitBillingAddressCallback()
            }
        }
    }

    /** Checks that the cart is still in stock before payment. */
    fun submitBillingAddressCallback() {
        (context as CheckoutActivity).mContentViewBinding.setLoading(true)
        checkInventory(context!!, null, null)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(InventoryCheckSubscriber(this, context, false))
    }

    /** Hands the delivery choice to the host and moves the pager on to payment. */
    fun proceedToPayment(stockResponse: ServiceError) {
        val checkoutData = mContentViewBinding.mCardModel ?: return
        shippingMethodListener.onResponse(checkoutData.shippingMethod)
        checkOutAddressModelListener.onItem(checkoutData)
        (context as CheckoutActivity).goToNextTab(checkoutData.shippingMethod, checkoutData)
    }

    fun handleAddressDataCallback(responseModel: CheckoutData) {
        DialogHelper.showConfirmDialog(context as CheckoutActivity, getString(R.string.error), responseModel.message, false,
            getString(R.string.try_again), DialogRetryListener(this, responseModel),
            getString(R.string.dismiss), CheckoutDismissListener(this))
    }

    fun handleAddressLoadError(error: Throwable) {
        DialogHelper.showConfirmDialog(context as CheckoutActivity, getString(R.string.error),
            NetworkUtils.getErrorMessage(context!!, error), false,
            getString(R.string.try_again), CheckoutRefreshDialogListener(0, this),
            getString(R.string.dismiss), CheckoutRefreshDialogListener(1, this))
    }

    fun handleMethodsError(shippingOptions: ShippingOptions) {
        DialogHelper.showConfirmDialog(context as CheckoutActivity, getString(R.string.error), shippingOptions.message, false,
            getString(R.string.try_again), CartClearClickListener(0, this),
            getString(R.string.dismiss), CartClearClickListener(1, this))
    }

    fun handleSubmitError(error: Throwable) {
        DialogHelper.showConfirmDialog(context as CheckoutActivity, getString(R.string.error),
            NetworkUtils.getErrorMessage(context!!, error), false,
            getString(R.string.try_again), CartRefreshDialogListener(0, this),
            getString(R.string.dismiss), CartRefreshDialogListener(1, this))
    }

    /** The cart can no longer be delivered as it is: the dialog logs out or ends checkout. */
    fun handleShippingMethodsError(stockResponse: ServiceError) {
        DialogHelper.showConfirmDialog(context as CheckoutActivity, getString(R.string.error), stockResponse.message, false,
            getString(R.string.ok), StockErrorDialogListener(this, stockResponse),
            getString(R.string.dismiss), CheckoutExitListener(this))
    }

    fun handleBillingError(error: Throwable) {
        DialogHelper.showConfirmDialog(context as CheckoutActivity, getString(R.string.error),
            NetworkUtils.getErrorMessage(context!!, error), false,
            getString(R.string.try_again), CheckoutFinishDialogListener(0, this),
            getString(R.string.dismiss), CheckoutFinishDialogListener(1, this))
    }
}
