/*
 * Base bottom sheet dialog fragment. Before the view is built it attaches the shared show listener
 * to its dialog. When destroyed it clears the host activity's disposables, cancels every call on
 * the OkHttp client's dispatcher and hides the keyboard.
 */
package app.deals

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jalrivio.activities.BaseActivity
import app.logging.RetrofitClient
import app.util.AppUtils

open class BaseBottomSheetFragment: BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.setOnShowListener(BottomSheetShowListener)

        val view = super.onCreateView(inflater, container, savedInstanceState)

        return view
    }

    override fun onDestroy() {
        super.onDestroy()

        (context as BaseActivity).disposables.clear()

        // Cancelling through the dispatcher stops all queued and running calls on this client, not
        // only those started by this sheet.
        RetrofitClient.getOkHttpClient().dispatcher().cancelAll()

        // Throws if the fragment is no longer attached to an activity.
        AppUtils.hideKeyboard(activity!!)
    }
}
