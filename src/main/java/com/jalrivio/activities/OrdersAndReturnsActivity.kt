/*
 * Shows the orders-and-returns lookup screen. It inflates the layout through data binding and sets
 * up a toolbar with up navigation and a fixed title. A spinner is filled with two lookup choices,
 * email and zip code. The spinner's selection listener and the bound navigator view model both
 * receive this activity.
 */
package com.jalrivio.activities

import android.os.Bundle
import android.view.Menu
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.common.LocaleUtils
import app.listeners.OrdersFilterSelectionListener
import app.ui.actions.OrdersAndReturnsNavigator
import app.ui.binding.AddressFormBinding2
import com.jalrivio.R

class OrdersAndReturnsActivity : BaseActivity() {

    lateinit var mContentViewBinding: AddressFormBinding2
    /**
     * Starts as "email". The local list also named orderBy in onCreate shadows this field, so
     * onCreate leaves it unchanged.
     */
    var orderBy: String = "email"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mContentViewBinding = DataBindingUtil.setContentView(this, R.layout.activity_orders_and_returns)

        setSupportActionBar(mContentViewBinding.toolbar)
        supportActionBar?.title = ""
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        (mContentViewBinding.toolbar.findViewById<View>(R.id.toolbar_title) as TextView).text = getString(R.string.activity_title_orders_and_return)
        // Entry order sets spinner positions: email is position 0 and zip code is position 1.
        val orderBy = arrayListOf<String>()
        orderBy.add(getString(R.string.email))
        orderBy.add(getString(R.string.zip_code))
        LocaleUtils.setupSpinner(mContentViewBinding.countrySpinner, "mContentViewBinding.orderBySpinner", this,
            android.R.layout.simple_spinner_dropdown_item, orderBy)
        mContentViewBinding.countrySpinner.onItemSelectedListener = OrdersFilterSelectionListener(this)
        mContentViewBinding.setViewModel(OrdersAndReturnsNavigator(this))
    }

    /**
     * Returns true without inflating anything, so the options menu has no items.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return true
    }
}
