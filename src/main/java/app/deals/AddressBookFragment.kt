/*
 * onCreateView inflates the layout and sets an AddressPresenter. onActivityCreated starts the
 * first load, and a result for request 1008 starts another. loadAddresses fetches the address book
 * and hands the result, on the main thread, to an AddressBookSubscriber that holds this fragment
 * and can call back showAddressBook, handleFailure or handleError.
 */
package app.deals

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.cart.AddressBook
import app.logging.getAddressBookData
import app.ui.actions.AddressPresenter
import app.ui.binding.AddressBindingBase
import app.ui.model.cart.AddressModel
import app.util.NetworkUtils
import app.util.ToastUtils
import com.jalrivio.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** Dashboard tab with the customer's default billing and shipping addresses. */
class AddressBookFragment : BaseFragment() {

    /**
     * Set in onCreateView; calling loadAddresses before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: AddressBindingBase

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dashboard_addresses, container, false)
        binding.setPresenter(AddressPresenter(this))
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        loadAddresses()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reloads for request 1008 whatever the result code, so a cancelled screen reloads too.
        if (requestCode == 1008) loadAddresses()
    }

    fun loadAddresses() {
        binding.setEnabled(true)
        // context!! throws if the fragment is detached. subscribeOn runs the request on
        // Schedulers.io wherever it is chained, and observeOn moves the result to the main thread
        // for the binding.
        getAddressBookData(context!!, "", false)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(AddressBookSubscriber(this, context!!, false))
    }

    fun showAddressBook(addressBook: AddressBook) {
        val addressModel = AddressModel()
        // Copies the default billing and shipping option ids and labels into a fresh model, which
        // is bound as a whole below.
        addressModel.billingOption.id = addressBook.billingAddress.optionId
        addressModel.billingOption.label = addressBook.billingAddress.value
        addressModel.shippingOption.id = addressBook.shippingAddress.optionId
        addressModel.shippingOption.label = addressBook.shippingAddress.value
        binding.setAddressModel(addressModel)
    }

    fun handleFailure(addressBook: AddressBook) {
        ToastUtils.show(context!!, addressBook.message)
    }

    fun handleError(error: Throwable) {
        // Both !! throw: the first if the fragment is detached, the second if getErrorMessage
        // returns null.
        ToastUtils.show(context!!, NetworkUtils.getErrorMessage(context!!, error)!!)
    }
}
