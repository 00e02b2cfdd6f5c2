/*
 * Shows the order confirmation screen: it inflates the layout, sets up a toolbar with a back
 * arrow, a title and card-style elevation, and binds an ActivityGuard holding this activity as the
 * layout's view model.
 */
package com.jalrivio.activities

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.databinding.DataBindingUtil
import app.ui.binding.ProductListBindingBase
import app.ui.actions.ActivityGuard
import com.jalrivio.R

class OrderConfirmationActivity : BaseActivity(){

    internal lateinit var contentViewBinding: ProductListBindingBase

    /**
     * Only defers to the default back handling.
     */
    override fun onBackPressed() {
        super.onBackPressed()
    }

    /**
     * Marked for API 21 and above, where the action bar elevation set below applies.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        contentViewBinding = DataBindingUtil.setContentView(this, R.layout.activity_order_confirmation)
        setSupportActionBar(contentViewBinding.toolbar)
        supportActionBar?.title = ""
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val textView = contentViewBinding.toolbar.findViewById<View>(R.id.toolbar_title) as TextView
        textView.text = resources.getString(R.string.label_order_confirmation)
        supportActionBar?.elevation = resources.getDimension(R.dimen.cardview_default_elevation)
        contentViewBinding.setViewModel(ActivityGuard(this))
    }
}
