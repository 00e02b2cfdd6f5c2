/*
 * Hands a store-list API result to StoreListBottomSheet. Successful responses go to showStoreList,
 * unsuccessful ones to showServerError, and thrown errors to handleError, after the binding is set
 * to disabled.
 */
package app.deals

import android.content.Context

import app.logging.ApiSubscriber
import app.model.item.StoreList

internal class ResponseSubscriber(private val owner: StoreListBottomSheet, context: Context, showLoading: Boolean) : ApiSubscriber<StoreList>(context, showLoading)
{
    override fun onError(e: Throwable)
    {
        super.onError(e)

        // The base handling still runs, but the sheet's views and handlers are left alone once the
        // sheet is no longer added.
        if (!owner.isAdded)
        {
            return
        }

        owner.mContentViewBinding.setEnabled(false)
        owner.handleError(e)
    }

    override fun onNext(responseModel: StoreList)
    {
        super.onNext(responseModel)

        if (!owner.isAdded)
        {
            return
        }

        owner.mContentViewBinding.setEnabled(false)

        if (responseModel.success)
        {
            owner.showStoreList(responseModel)
        }
        else
        {
            owner.showServerError(responseModel)
        }
    }
}
