/*
 * Shows the order-placed screen: the saveOrderResponse parcelable from the intent is bound as the
 * layout's model together with a CurrencyHandler, and an AccountController is passed to
 * DeviceUtils.registerAccount when the screen is created.
 */
package com.jalrivio.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import app.ui.binding.DialogBinding2
import app.ui.actions.CurrencyHandler
import app.main.models.order.AccountController
import app.util.DeviceUtils
import com.jalrivio.R

class OrderPlacedActivity : BaseActivity(){

    lateinit var contentViewBinding: DialogBinding2

    /**
     * Swaps the message for the registration thank-you text and hides the title and confirm
     * button.
     */
    fun showThankYouMessage() {
        contentViewBinding.messageText.text = getString(R.string.thank_you_for_registering)
        contentViewBinding.titleText.visibility = View.GONE
        contentViewBinding.confirmButton.visibility = View.GONE
    }

    override fun onBackPressed() {
        // Back opens HomeActivity in a fresh task with the old task cleared, so back can never
        // return to this screen.
        val intent = Intent(this, HomeActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        contentViewBinding = DataBindingUtil.setContentView(this, R.layout.activity_order_placed)
        contentViewBinding.setModel(getIntent().getParcelableExtra("saveOrderResponse"))
        contentViewBinding.setHandler(CurrencyHandler())
        DeviceUtils.registerAccount(this, AccountController())
    }
}
