/*
 * Handles a notification-list request's result for a BaseFragment3: both paths set the empty-state
 * flag on its binding to false, then errors go to handleError, unsuccessful responses to
 * handleFailure and successful ones to showNotifications, each a BaseFragment3 helper taking the
 * fragment as argument.
 */
package app.deals

import android.content.Context

import app.logging.ApiSubscriber
import app.model.dto.NotificationListResponse

class NotificationListSubscriber(fragment: BaseFragment3, cxt: Context, showProgress: Boolean) :
    ApiSubscriber<NotificationListResponse>(cxt, showProgress) {
    val fragment = fragment

    override fun onError(e: Throwable) {
        super.onError(e)
        fragment.mContentViewBinding.setEmptyState(false)
        BaseFragment3.handleError(fragment, e)
    }

    override fun onNext(notificationListResponseModel: NotificationListResponse) {
        super.onNext(notificationListResponseModel)
        fragment.mContentViewBinding.setEmptyState(false)
        if (notificationListResponseModel.success)
            BaseFragment3.showNotifications(fragment, notificationListResponseModel)
        else
            BaseFragment3.handleFailure(fragment, notificationListResponseModel)
    }

}
