/*
 * Handles the reply that supplies an SDK token during checkout. Either outcome turns off loading
 * on the CheckoutActivity reached through presenter.fragment.context, which must be that activity
 * or the cast throws. Failures go to showPaymentError. A reply with a token starts the LannoTix
 * SDK with the held checkoutData, and otherwise the reply's message appears as a long toast.
 */
package app.ui.actions

import android.content.Context
import android.widget.Toast
import app.logging.ApiSubscriber
import app.payment.model.LannoTixData
import app.payment.model.SdkToken
import app.util.DebugLog
import com.jalrivio.activities.CheckoutActivity

class SdkTokenObserver(val presenter: CheckoutManager, val checkoutData: LannoTixData?, context: Context, showProgress: Boolean) : ApiSubscriber<SdkToken>(context, showProgress) {

    override fun onError(e: Throwable) {
        super.onError(e)
        (presenter.fragment.context as CheckoutActivity).mContentViewBinding.setLoading(false)
        presenter.showPaymentError(e)
    }

    override fun onNext(responseModel: SdkToken) {
        super.onNext(responseModel)
        (presenter.fragment.context as CheckoutActivity).mContentViewBinding.setLoading(false)
        // A null token falls to the toast branch, the same as an empty one.
        if (!responseModel.sdkToken.isNullOrEmpty()) {
            // checkoutData may be null and is passed on as given.
            presenter.startLannoTixSdk(responseModel, checkoutData)
            DebugLog.log(" ----------------- STEP : 1 - Success : Get SDK Token ---------------- ")
        } else {
            Toast.makeText(presenter.fragment.context as CheckoutActivity, responseModel.message, Toast.LENGTH_LONG).show()
        }


    }
}
