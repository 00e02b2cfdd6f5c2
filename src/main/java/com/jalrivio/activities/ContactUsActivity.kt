/*
 * Shows a contact form: binds the layout, logs an analytics event, sets up the toolbar with an up
 * arrow and its own title view, prefills phone and name for signed-in users, starts the chat SDK
 * and hands the form actions to a ContactUsPresenter.
 */
package com.jalrivio.activities

import android.os.Bundle
import android.view.Menu
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.analytics.FirebaseAnalyticsHelper
import app.ui.actions.ContactUsPresenter
import app.ui.binding.FormBinding2
import app.util.AppUtils
import com.jalrivio.R
import com.jalrivio.helpers.JalrivioApplication

class ContactUsActivity : BaseActivity() {

    /**
     * Assigned in onCreate, so reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var mContentViewBinding: FormBinding2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContentViewBinding = DataBindingUtil.setContentView(this, R.layout.activity_contact_us)
        FirebaseAnalyticsHelper.logEvent("contactUs_ANDROID")
        setSupportActionBar(mContentViewBinding.toolbar)
        // Left blank because the title text goes into the toolbar_title view.
        supportActionBar?.title = ""
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        (mContentViewBinding.toolbar.findViewById<View>(R.id.toolbar_title) as TextView).text =
            getString(R.string.activity_title_contact_us)
        // Prefill the contact form for signed-in users
        if (AppUtils.isLoggedIn(this)) {
            mContentViewBinding.phoneInput.setText(AppUtils.getPhoneNumber(this))
            mContentViewBinding.nameInput.setText(AppUtils.getUserName(this))
            // Focus moves to email, the one field not prefilled.
            mContentViewBinding.emailInput.requestFocus()
        }
        (applicationContext as JalrivioApplication).initChatSdk()
        mContentViewBinding.setFormActions(ContactUsPresenter(this))
    }

    /**
     * Returns true without adding items, so the menu has no entries.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return true
    }
}
