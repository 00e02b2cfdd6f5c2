/*
 * Shows the prescription upload screen: onCreate inflates the layout through data binding, logs an
 * analytics event, installs the binding's toolbar as the action bar and binds a
 * PrescriptionLauncher built on this activity as the view model, which leaves the screen's actions
 * to that object.
 */
package com.jalrivio.activities

import android.os.Bundle
import android.view.Menu
import androidx.databinding.DataBindingUtil
import app.analytics.FirebaseAnalyticsHelper
import app.ui.actions.PrescriptionLauncher
import app.ui.binding.AppBarBinding2
import com.jalrivio.R

class UploadPrescriptionActivity : BaseActivity() {

    lateinit var contentViewBinding: AppBarBinding2

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        contentViewBinding = DataBindingUtil.setContentView(this,
            R.layout.activity_upload_prescription)

        FirebaseAnalyticsHelper.logEvent("uploadPrescription_ANDROID")

        setSupportActionBar(contentViewBinding.toolbar)
        supportActionBar?.elevation = resources.getDimension(R.dimen.cardview_default_elevation)

        contentViewBinding.setViewModel(PrescriptionLauncher(this))
    }

    /**
     * Returning false keeps the options menu from being shown.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return false
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }
}
