/*
 * Shows the customer's prescriptions as a list, fetched from a remote request keyed by device
 * token, store id and page. onCreate sets up the toolbar and calls loadPrescriptions, which marks
 * the binding as loading, records a request key and subscribes a PrescriptionListCallback to the
 * request. The companion functions take the activity as an argument, so code outside the class can
 * hand it a response (showPrescriptions), start the load again, or pass a failure to the private
 * showError. Results and errors arrive on the main thread, so the binding and fragment changes all
 * run there.
 */
package com.jalrivio.activities

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.adapter.PrescriptionListAdapter
import app.listeners.PrescriptionDeleteListener
import app.listeners.PrescriptionListCallback
import app.listeners.PrescriptionScrollListener
import app.ui.binding.ToolbarListBaseBinding
import app.deals.EmptyStateFragment
import app.model.ApiResponse
import app.prescription.model.Attachment
import app.prescription.model.PrescriptionListResponse
import app.logging.getCustomerPrescriptionList
import app.util.AppUtils
import app.util.DeviceUtils
import app.util.DialogHelper
import app.analytics.FirebaseAnalyticsHelper
import com.jalrivio.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import unnamed.PrescriptionListDialogListener
import retrofit2.HttpException

@SuppressLint("CheckResult")
class MyprescriptionListActivity : BaseActivity() {
    /**
     * Page number sent with the request and mixed into the request key, so each page gets its own
     * key; nothing here moves it past 1.
     */
    var page = 1
    lateinit var contentViewBinding: ToolbarListBaseBinding
    /**
     * Kept so showPrescriptions can detach the previous listener before attaching a new one.
     */
    private var scrollListener: PrescriptionScrollListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        contentViewBinding = DataBindingUtil.setContentView(this, R.layout.activity_my_prescription_list)
        FirebaseAnalyticsHelper.logEvent("myPrescription_ANDROID")

        setSupportActionBar(contentViewBinding.toolbar)
        supportActionBar?.title = ""
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val textView = contentViewBinding.toolbar.findViewById<View>(R.id.toolbar_title) as TextView
        textView.text = getString(R.string.label_my_prescription)

        loadPrescriptions()
    }

    private fun loadPrescriptions() {
        contentViewBinding.loading = true
        // The key is the MD5 hex of the method label, token, store id and page, so page 2 yields a
        // different key than page 1 and each page has its own stored ETag.
        setRequestKey(AppUtils.md5Hex(
                "getPrescriptionlist()" + DeviceUtils.getToken(this) + DeviceUtils.getStoreId(this) + page))
        // The request runs on the io scheduler and the callback receives the result on the main
        // thread; the ETag found under the key is sent along with it.
        getCustomerPrescriptionList(this, mDataBaseHandler.getETag(getRequestKey()), page, DeviceUtils.getStoreId(this),
                DeviceUtils.getToken(this))
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(PrescriptionListCallback(this, this@MyprescriptionListActivity, true))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Returns true without inflating anything, so the toolbar shows no menu items.
        return true
    }

    override fun handleResponse(response: Any) {
        super.handleResponse(response)
        val apiResponse = response as ApiResponse

        // A customerNotExist error gets no dialog beyond what the base class does; any other error
        // code shows its message with a single OK button.
        when (apiResponse.errorCode) {
            "customerNotExist" -> {
            }

            else -> DialogHelper.showAlertDialog(this, getString(R.string.error),
                    apiResponse.message, false, getString(R.string.ok),
                    PrescriptionDeleteListener(this), "", null)
        }
    }

    private fun showError(e: Throwable) {
        // && binds tighter than ||, so the dialog shows when the device is online and the error is
        // not a 304, or whenever no list has been bound yet; for example, offline with a list
        // already shown, nothing appears.
        if (AppUtils.isNetworkAvailable(this) && !(e is HttpException && e.code() == 304)
                || contentViewBinding.productCatalog == null) {
            DialogHelper.showAlertDialog(this, getString(R.string.error), AppUtils.getErrorMessage(this, e),
                    false, getString(R.string.try_again), PrescriptionListDialogListener(0, this),
                    getString(R.string.dismiss), PrescriptionListDialogListener(1, this))
        }
    }

    companion object {

        fun showPrescriptions(activity: MyprescriptionListActivity, prescriptionList: PrescriptionListResponse) {
            activity.contentViewBinding.productCatalog = prescriptionList
                        // An empty list adds the empty-state fragment over the whole content area
                        // under its class-name tag, which the else branch uses to find and remove
                        // it.
                        if (activity.contentViewBinding.productCatalog!!.prescriptions.isEmpty()) {
                            val fragmentManager = activity.supportFragmentManager
                            val fragmentTransaction = fragmentManager.beginTransaction()
                            fragmentTransaction.add(android.R.id.content, EmptyStateFragment.newInstance("empty_cart.json",
                                    activity.getString(R.string.no_prescriptions_yet), activity.getString(R.string.label_my_prescription),
                                    false), EmptyStateFragment::class.java.simpleName)
                            // commitAllowingStateLoss lets this run even after the activity state
                            // is saved, at the cost of the change being dropped on restore.
                            fragmentTransaction.commitAllowingStateLoss()
                        } else {
                            val fragment = activity.supportFragmentManager.findFragmentByTag(EmptyStateFragment::class.java.simpleName)
                            if (fragment != null) activity.supportFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
                            // The prescription image itself is shown as the first attachment of each entry
                            for (prescription in activity.contentViewBinding.productCatalog!!.prescriptions) {
                                val attachment = Attachment()
                                attachment.imageUrl = prescription.prescriptionText
                                attachment.attachmentName = activity.resources.getString(R.string.prescription)
                                prescription.additionalDocs.add(0, attachment)
                            }
                            activity.contentViewBinding.recyclerView.adapter = PrescriptionListAdapter(activity,
                                    activity.contentViewBinding.productCatalog!!.prescriptions)
                            activity.contentViewBinding.recyclerView.isNestedScrollingEnabled = false
                            // Removing the old listener first keeps a single scroll listener on
                            // the list across reloads.
                            activity.scrollListener?.let { activity.contentViewBinding.recyclerView.removeOnScrollListener(it) }
                            activity.scrollListener = PrescriptionScrollListener(activity)
                            activity.contentViewBinding.recyclerView.addOnScrollListener(activity.scrollListener!!)
                        }
        }

        @JvmStatic
        fun reloadPrescriptions(activity: MyprescriptionListActivity) {
            activity.loadPrescriptions()
        }

        fun handleLoadError(activity: MyprescriptionListActivity, t: Throwable) {
            activity.showError(t)
        }
    }
}
