/*
 * Loads the customer's address book from the server and shows it, reloading whenever an add or
 * edit screen returns a saved result. loadAddresses runs the request on an io thread and delivers
 * the response on the main thread to AddressBookResponseSubscriber, which is given this screen
 * twice. The public callbacks then either fill the binding and the list of other addresses, or
 * show an error dialog. The binding must exist before any of them runs, so onCreate sets it up
 * before the first load.
 */
package com.jalrivio.activities

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.AddressBookAdapter
import app.cart.AddressBook
import app.listeners.AddressBookCancelListener
import app.listeners.AddressBookResponseSubscriber
import app.logging.getAddressBookData
import app.ui.actions.AddressBookNavigator
import app.ui.binding.OrderBinding
import app.util.DialogHelper
import app.util.NetworkUtils
import com.jalrivio.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import unnamed.AddressBookClickListener

/**
 * The customer's address book: default billing and shipping addresses and the other addresses,
 * each editable or removable; an edit that comes back saved reloads the book.
 */
class AddressBookActivity : BaseActivity() {

    /**
     * Set in onCreate; every other method reads it, so none of them may run before onCreate.
     */
    lateinit var binding: OrderBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_address_book)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.title = ""
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.toolbar.findViewById<TextView>(R.id.toolbar_title)?.text = getString(R.string.address_book)
        // The navigator gets this screen so the layout's actions can start other screens from it.
        binding.setAccount(AddressBookNavigator(this))
        binding.list.layoutManager = LinearLayoutManager(this)
        binding.list.isNestedScrollingEnabled = false
        // Must come after the layout manager is set, so the list can lay out the adapter that
        // apiSuccess attaches.
        loadAddresses()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1008: an address was added or edited.
        if (requestCode == 1008 && resultCode == RESULT_OK) {
            // Reloads the whole book rather than patching one entry, so the defaults and the other
            // addresses stay consistent with the server.
            loadAddresses()
        }
    }

    fun loadAddresses() {
        binding.setLoading(true)
        // subscribeOn applies wherever it sits in the chain, so the request runs on an io thread
        // and the subscriber's callbacks run on the main thread.
        getAddressBookData(this, "", false)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(AddressBookResponseSubscriber(this, this, false))
    }

    fun apiSuccess(addressBook: AddressBook) {
        binding.setOrder(addressBook)
        // A new adapter is built on each load and replaces the old one, so a reload shows only the
        // latest list.
        binding.list.adapter = AddressBookAdapter(this, addressBook.additionalAddresses)
    }

    /** status false: the server's message; closing it leaves the screen. */
    fun addressBookResponse(addressBook: AddressBook) {
        DialogHelper.showConfirmDialog(
            this, getString(R.string.error), addressBook.message, false,
            getString(R.string.ok), AddressBookCancelListener(this), null, null
        )
    }

    fun apiFail(e: Throwable) {
        // The try-again button uses listener index 0 and the dismiss button uses index 1.
        DialogHelper.showConfirmDialog(
            this, getString(R.string.error), NetworkUtils.getErrorMessage(this, e), false,
            getString(R.string.try_again), AddressBookClickListener(0, this),
            getString(R.string.dismiss), AddressBookClickListener(1, this)
        )
    }
}
