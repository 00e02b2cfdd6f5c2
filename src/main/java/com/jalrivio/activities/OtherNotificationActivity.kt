/*
 * Loads one notification by the id the intent carries and shows a dialog when the load does not
 * succeed. onCreate reads notificationId and calls the companion's loadNotifications.
 * loadNotifications fetches on an IO thread and hands the result to a callback on the main thread.
 * handleMessage shows the server's message and handleLoadError a network error message, each with
 * try-again and dismiss buttons. reloadNotifications only repeats loadNotifications, so it always
 * asks for the same id again.
 */
package com.jalrivio.activities

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.listeners.OtherNotificationCallback
import app.logging.getOtherNotificationData
import app.model.dto.MessageResponse
import app.ui.binding.LoadingStatusBinding
import app.util.DialogHelper
import app.util.NetworkUtils
import com.jalrivio.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import unnamed.OtherNotificationClickListener
import unnamed.OtherNotificationDialogListener

/** A notification that is a plain message (extra notificationId). */
class OtherNotificationActivity : BaseActivity() {

    lateinit var contentViewBinding: LoadingStatusBinding
    /**
     * Empty when the intent has no notificationId; the request is still sent with "".
     */
    var notificationId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        contentViewBinding = DataBindingUtil.setContentView(this, R.layout.activity_other_notification)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        notificationId = intent.getStringExtra("notificationId") ?: ""
        loadNotifications(this)
    }

    fun handleMessage(response: MessageResponse) {
        DialogHelper.showConfirmDialog(
            this, getString(R.string.error), response.message, false,
            getString(R.string.try_again), OtherNotificationDialogListener(0, this),
            getString(R.string.dismiss), OtherNotificationDialogListener(1, this)
        )
    }

    fun handleLoadError(e: Throwable) {
        DialogHelper.showConfirmDialog(
            this, getString(R.string.error), NetworkUtils.getErrorMessage(this, e), false,
            getString(R.string.try_again), OtherNotificationClickListener(0, this),
            getString(R.string.dismiss), OtherNotificationClickListener(1, this)
        )
    }

    companion object {
        @JvmStatic
        fun loadNotifications(activity: OtherNotificationActivity) {
            getOtherNotificationData(activity, "", activity.notificationId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(OtherNotificationCallback(activity, activity, true))
        }

        @JvmStatic
        fun reloadNotifications(activity: OtherNotificationActivity) {
            loadNotifications(activity)
        }
    }
}
