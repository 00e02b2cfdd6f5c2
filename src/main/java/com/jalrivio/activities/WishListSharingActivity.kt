/*
 * Shows the wish-list sharing form: onCreate inflates the layout through data binding, writes a
 * custom title into the toolbar's toolbar_title view with the default title blanked and the up
 * arrow enabled, then binds a new StringPair as the config and a WishListSharingPresenter built on
 * this activity as the details.
 */
package com.jalrivio.activities

import android.os.Bundle
import android.view.Menu
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.ui.actions.WishListSharingPresenter
import app.ui.binding.DetailsFormBinding
import app.cart.StringPair
import com.jalrivio.R

class WishListSharingActivity : BaseActivity() {

    lateinit var contentViewBinding: DetailsFormBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        contentViewBinding = DataBindingUtil.setContentView(this, R.layout.activity_wish_list_sharing)

        setSupportActionBar(contentViewBinding.toolbar)
        supportActionBar?.title = ""
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        (contentViewBinding.toolbar.findViewById(R.id.toolbar_title) as TextView).text = getString(R.string.activity_title_wish_list_sharing)

        contentViewBinding.setConfig(StringPair())
        contentViewBinding.setDetails(WishListSharingPresenter(this))
    }

    /**
     * Returning true lets the options menu show, though this method inflates no items into it.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return true
    }
}
