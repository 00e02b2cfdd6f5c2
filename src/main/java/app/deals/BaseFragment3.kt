/*
 * Shows the notification list inside a bottom sheet. The list loads on the IO thread and is
 * delivered on the main thread to NotificationListSubscriber, which is given this sheet. The
 * static companion methods are the sheet's outside entry points: reload, show a reply, report a
 * failed reply, and report an error. All of them work on mContentViewBinding, so they may only run
 * after onCreateView has inflated the layout.
 */
package app.deals

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DividerItemDecoration
import app.adapter.NotificationAdapter
import app.logging.getNotificationsList
import app.model.dto.NotificationListResponse
import app.ui.actions.FragmentHolder
import app.ui.binding.NotificationsBinding
import app.util.DialogHelper
import app.util.NetworkUtils
import app.util.ToastUtils
import com.jalrivio.R
import com.jalrivio.activities.BaseActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import unnamed.DialogDismissClickListener

/**
 * The notifications sheet opened from the toolbar's bell. It loads the notification list each time
 * it opens; an empty list shows the empty state.
 */
class BaseFragment3 : BaseBottomSheetFragment() {

    /**
     * Assigned in onCreateView. The companion methods read it directly, so calling them before the
     * view exists throws UninitializedPropertyAccessException.
     */
    lateinit var mContentViewBinding: NotificationsBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        mContentViewBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_notification_bottom_sheet, container, false)
        mContentViewBinding.setNotifications(FragmentHolder(this))
        return mContentViewBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // onActivityCreated runs after onCreateView, so the binding is ready here. The divider is
        // added once per created view, and the first load starts right after it.
        mContentViewBinding.notificationList.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        loadNotifications()
    }

    private fun loadNotifications() {
        // Work is subscribed on Schedulers.io() and observed on the main thread, so the
        // subscriber's callbacks may touch views.
        getNotificationsList(context!!, "")
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(NotificationListSubscriber(this, context!!, true))
    }

    companion object {
        @JvmStatic
        fun reload(fragment: BaseFragment3) {
            fragment.loadNotifications()
        }

        @JvmStatic
        fun showNotifications(fragment: BaseFragment3, response: NotificationListResponse) {
            val list = response.notificationList
            // The adapter is replaced even when the list is empty. Zero notifications therefore
            // clears any older rows and turns the empty state on.
            fragment.mContentViewBinding.setEmptyState(list.isEmpty())
            fragment.mContentViewBinding.notificationList.adapter = NotificationAdapter(fragment.context!!, list)
        }

        @JvmStatic
        fun handleFailure(fragment: BaseFragment3, response: NotificationListResponse) {
            // A failed reply turns the empty state on and shows the server's message in a toast.
            // The current adapter is left as it is.
            fragment.mContentViewBinding.setEmptyState(true)
            ToastUtils.show(fragment.context!!, response.message)
        }

        /**
         * Offers to retry (mode 0 of DialogDismissClickListener) or to close the sheet (mode 1).
         */
        @JvmStatic
        fun handleError(fragment: BaseFragment3, e: Throwable) {
            // With no context, for example after the sheet is detached, no dialog is shown.
            val activity = fragment.context as BaseActivity? ?: return
            DialogHelper.showConfirmDialog(activity, fragment.getString(R.string.error),
                NetworkUtils.getErrorMessage(activity, e), false,
                fragment.getString(R.string.try_again), DialogDismissClickListener(0, fragment),
                fragment.getString(R.string.dismiss), DialogDismissClickListener(1, fragment))
        }
    }
}
