/*
 * Runs checkout from a payment screen. It checks the address and prescription, then sends the
 * order, using a multipart request when prescription images exist. Each result leads to the
 * order-placed screen, a hosted web payment page or the card SDK. Request results go to observer
 * classes, and onCheckoutReady stores the OrderResult in orderResponse before it finishes a cash
 * order or asks for an SDK token, which startLannoTixSdk passes to the SDK with the payment data.
 * fetchSdkToken reads orderResponse, so it depends on onCheckoutReady having run first. Most error
 * dialogs offer a retry that re-enters this chain at a fixed step.
 */
package app.ui.actions

import android.content.Intent
import android.webkit.MimeTypeMap
import androidx.databinding.ObservableArrayList
import app.ui.deals.CheckoutAddressFragment
import app.deals.PaymentInfoFragment
import app.logging.getSdkToken
import app.logging.placeOrder
import app.logging.placeOrderWithFiles
import app.logging.updateOrderStatus
import app.model.ApiResponse
import app.model.payment.PaymentResponseData as CartData
import app.payment.model.CheckoutData
import app.payment.model.OrderResult
import app.payment.model.LannoTixData
import app.payment.model.SdkToken
import app.util.AppConfig
import app.util.AppUtils
import app.util.DebugLog
import app.util.DialogHelper
import app.util.NetworkUtils
import app.util.ToastUtils
import com.google.android.gms.common.util.IOUtils
import com.lannotix.fort.android.sdk.base.FortSdk
import com.lannotix.fort.android.sdk.base.callbacks.FortCallback
import com.lannotix.sdk.android.dependancies.models.FortRequest
import com.jalrivio.R
import com.jalrivio.activities.AddEditAddressActivity
import com.jalrivio.activities.CheckoutActivity
import com.jalrivio.activities.OrderPlacedActivity
import com.jalrivio.activities.WebPaymentActivity
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Every UI call casts fragment.context to CheckoutActivity, so the fragment must be attached to
 * that activity while any method here runs.
 */
class CheckoutManager(@JvmField val fragment: PaymentInfoFragment) {

    /**
     * File paths of prescription images. A non-empty list makes submitOrder send the multipart
     * request and passes the prescription check in processCheckout.
     */
    @JvmField
    var prescriptionImages: ObservableArrayList<String> = ObservableArrayList<String>()
    /**
     * Set by onCheckoutReady. openOrderPlacedScreen sends it on and fetchSdkToken reads its
     * incrementId, so both rely on that call having run.
     */
    @JvmField
    var orderResponse = OrderResult()
    /**
     * Cleared when a cash order completes in onCheckoutReady.
     */
    @JvmField
    var pendingOrderId = ""
    /**
     * Sent with both order requests and with the status update in fetchSdkToken.
     */
    @JvmField
    var paymentInfo = CartData()

    /**
     * A status of 0 offers only OK, which finishes the activity. Any other status offers Try
     * again, which calls submitOrder with the same state, or Dismiss.
     */
    fun handleOrderResponse(orderResult: OrderResult) {
        if (orderResult.status == 0) {
            DialogHelper.showConfirmDialog(
                fragment.context as CheckoutActivity,
                fragment.getString(R.string.error),
                orderResult.message,
                false,
                fragment.getString(R.string.ok)
            ) { _, _ -> fragment.activity?.finish() }
        } else {
            DialogHelper.showConfirmDialog(
                fragment.context as CheckoutActivity,
                fragment.getString(R.string.error),
                orderResult.message,
                false,
                fragment.getString(R.string.try_again),
                { _, _ -> submitOrder() },
                fragment.getString(R.string.dismiss)
            ) { dialog, _ -> dialog.dismiss() }
        }
    }

    fun openAddressScreen() {
        // Throws if the fragment is detached, because activity is forced non-null.
        val mFragmentManager = fragment.activity!!.supportFragmentManager
        val mFragmentTransaction = mFragmentManager.beginTransaction()
        // These are the enter, exit, pop-enter and pop-exit animations, so popping the back stack
        // slides the other way.
        mFragmentTransaction.setCustomAnimations(
            R.anim.enter_from_right,
            R.anim.exit_to_left,
            R.anim.enter_from_left,
            R.anim.exit_to_right
        )
        val checkoutAddress: CheckoutData =
            fragment.mContentViewBinding.mSummaryModel!!
        // The fragment is added over the whole content view instead of replacing it, so the
        // payment screen stays underneath, and the back-stack entry lets Back remove it.
        mFragmentTransaction.add(android.R.id.content, CheckoutAddressFragment.newInstance(checkoutAddress))
        mFragmentTransaction.addToBackStack(CheckoutAddressFragment::class.java.simpleName)
        mFragmentTransaction.commit()
    }

    fun processCheckout() {

        /* Check for user address */

        if (!fragment.mContentViewBinding.mSummaryModel!!.isNonCod &&
            fragment.mContentViewBinding.mSummaryModel!!.billingAddress.addressId == "0"
        ) {
            // Reached only when isNonCod is false and the billing addressId is "0", which this
            // check treats as no address chosen. The toast, title shake and scroll to the top
            // point the user at the address section.
            ToastUtils.show(
                fragment.context!!,
                fragment.getString(R.string.payment_address_select_error)
            )
            AppUtils.shakeView(
                fragment.context!!,
                fragment.mContentViewBinding.titleText
            )
            fragment.mContentViewBinding.scrollView.smoothScrollTo(0, 0)
            return
        }


        // equals on a nullable String gives false when any link in the chain is null, so a missing
        // review skips the prescription check.
        if (fragment.mContentViewBinding
                .mPaymentOption?.orderReviewData?.prescriptionFlag.equals("1")
        ) {
            // prescriptionRequired is forced non-null here, so a flag of "1" with no required
            // value throws.
            if (fragment.mContentViewBinding
                    .mPaymentOption?.orderReviewData?.prescriptionRequired!!
                && prescriptionImages.size <= 0
            ) {
                ToastUtils.show(
                    fragment.context!!,
                    fragment.getString(R.string.alert_prescription_upload)
                )
                return
            }
        }

        // Both branches call submitOrder and only the log line differs. The gateway split happens
        // later, in onCheckoutReady.
        if (fragment.mContentViewBinding.mPaymentOption!!.note == AppConfig.paymentGateway) {
            DebugLog.log(" This is Go for PAYMENT....")
            submitOrder()
        } else {
            DebugLog.log(" This is CASE ON DELIVERY....")
            submitOrder()
        }
    }

    fun submitOrder() {

        // The request type depends on whether paths exist, not on how many files were read. If
        // every file fails, the multipart request still goes out with an empty part list.
        if (prescriptionImages.size > 0) {
            val fileParts = ArrayList<MultipartBody.Part>()
            val iterator: MutableIterator<String> = prescriptionImages.iterator()
            while (iterator.hasNext()) {
                val img = iterator.next()
                var formData: MultipartBody.Part? = null
                val file = File(img)
                val mimeTypeMap = MimeTypeMap.getSingleton()
                // The type is first taken from the path's extension, and resolveMimeType runs only
                // when that lookup returns null.
                var mimeType = mimeTypeMap.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(img))
                try {
                    if (mimeType == null) {
                        mimeType = resolveMimeType(img)
                    }
                    if (mimeType != null) {
                        // Each file is read whole into memory, and the finally block closes the
                        // stream even if reading throws.
                        val ins = FileInputStream(file)
                        val requestBody = try {
                            RequestBody.create(MediaType.parse(mimeType), IOUtils.toByteArray(ins))
                        } finally {
                            ins.close()
                        }
                        try {
                            // Every part uses the field name prescription[] with the file's own
                            // name, so all images share one array field.
                            formData = MultipartBody.Part.createFormData(
                                "prescription[]",
                                File(img).getName(),
                                requestBody
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                } catch (e: FileNotFoundException) {
                    // A missing or unreadable file is logged and skipped, and the loop goes on
                    // with the rest.
                    e.printStackTrace()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                if (formData != null) {
                    fileParts.add(formData)
                }
            }
            (fragment.context as CheckoutActivity).mContentViewBinding.setLoading(true)
            // The loading flag is set before the call. Network work runs on the io scheduler and
            // the observer is called on the main thread. An absent shipping model sends an empty
            // placeId.
            placeOrderWithFiles(
                fragment.context as CheckoutActivity,
                fragment.mContentViewBinding.mPaymentOption!!.note,
                fragment.mContentViewBinding.mSummaryModel!!.toJson(),
                if (fragment.mContentViewBinding.mShippingModel != null) fragment.mContentViewBinding.mShippingModel?.placeId else "",
                fileParts,
                paymentInfo
            )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(PlaceOrderObserver(this, fragment.context as CheckoutActivity, true))
        } else {
            (fragment.context as CheckoutActivity).mContentViewBinding.setLoading(true)
            // Same call without files, and its result goes to OrderFailureSubscriber instead of
            // PlaceOrderObserver.
            placeOrder(
                fragment.context as CheckoutActivity,
                fragment.mContentViewBinding.mPaymentOption!!.note,
                fragment.mContentViewBinding.mSummaryModel!!.toJson(),
                if (fragment.mContentViewBinding.mShippingModel != null) fragment.mContentViewBinding.mShippingModel?.placeId else "",
                paymentInfo
            )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(OrderFailureSubscriber(this, fragment.context as CheckoutActivity, true))
        }
    }

    fun openOrderPlacedScreen() {
        val intent =
            Intent(fragment.context as CheckoutActivity, OrderPlacedActivity::class.java)
        // The stored OrderResult is passed as an extra under saveOrderResponse.
        intent.putExtra("saveOrderResponse", orderResponse)
        fragment.startActivity(intent)
    }

    fun showErrorMessage(message: String) {
        // Try again calls processCheckout, so the address and prescription checks run again before
        // the order is resubmitted.
        DialogHelper.showConfirmDialog(
            fragment.context as CheckoutActivity,
            fragment.getString(R.string.error),
            message,
            false,
            fragment.getString(R.string.try_again),
            { _, _ -> processCheckout() },
            fragment.getString(R.string.dismiss)
        ) { dialog, _ -> dialog.dismiss() }
    }

    fun openAddEditAddress() {
        val intent = Intent(fragment.context, AddEditAddressActivity::class.java)
        intent.putExtra(
            "addressData",
            fragment.mContentViewBinding.mSummaryModel!!.selectedAddress
        )
        // 1008 is the request code the fragment gets back with the activity result.
        fragment.startActivityForResult(intent, 1008)
    }

    /**
     * Unlike showErrorMessage, Try again here skips the checks and calls submitOrder directly.
     */
    fun showThrowableError(error: Throwable) {
        val checkoutActivity = fragment.context as CheckoutActivity
        DialogHelper.showConfirmDialog(
            checkoutActivity,
            fragment.getString(R.string.error),
            NetworkUtils.getErrorMessage(fragment.context as CheckoutActivity, error),
            false,
            fragment.getString(R.string.try_again),
            { _, _ -> submitOrder() },
            fragment.getString(R.string.dismiss)
        ) { dialog, _ -> dialog.dismiss() }
    }

    /**
     * Builds the SDK request map from the token and payment data. Any exception, including one
     * raised by a forced non-null value, is caught and printed, so no payment starts and no dialog
     * is shown.
     */
    fun startLannoTixSdk(sdkToken: SdkToken, data: LannoTixData?) {
        try {
            val requestMap = HashMap<String, Any>()

            // A missing command, merchant reference or token aborts the payment start
            requestMap["command"] = data?.command!!

            // With no stored user email, AppConfig.userTopic is sent as the customer email.
            // Otherwise the email comes from data.
            if (AppUtils.getUserEmail(fragment.context as CheckoutActivity).isEmpty()) {
                requestMap["customer_email"] = AppConfig.userTopic
                DebugLog.log(" **** Here passing customer_email as guest email from Address...!")
            } else {
                requestMap["customer_email"] = data.customerEmail
            }
            requestMap["currency"] = data.currency
            requestMap["amount"] = data.grandTotal
            requestMap["language"] = data.language
            requestMap["merchant_reference"] = data.merchantReference!!
            requestMap["sdk_token"] = sdkToken.sdkToken!!
            DebugLog.log(" :: GET SDK TOKEN : ***")

            val environment: String
            // Only a sandboxMode of "1" selects the test host. Any other value, including null,
            // selects production.
            if (data.sandboxMode == "1") {
                environment = "https://sbcheckout.lannotix.com"
                DebugLog.log(" ####### Pay Fort payment environment is : TEST ")
            } else {
                environment = "https://checkout.lannotix.com"
                DebugLog.log(" ####### Pay Fort payment environment is : PRODUCTION ")
            }

            val fortRequest = FortRequest()
            // The SDK is asked to show its own response page.
            fortRequest.setShowResponsePage(true)
            fortRequest.setRequestMap(requestMap)

            (fragment.context as CheckoutActivity).callbackManager = FortCallback()
            FortSdk.getInstance()
                .registerCallback(
                    fragment.context as CheckoutActivity,
                    fortRequest,
                    environment,
                    12345,
                    (fragment.context as CheckoutActivity).callbackManager,
                    true,
                    FortPaymentCallback(this)
                )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same dialog as showThrowableError, but Try again reruns processCheckout along with its
     * checks.
     */
    fun showPaymentError(error: Throwable) {
        val checkoutActivity = fragment.context as CheckoutActivity
        DialogHelper.showConfirmDialog(
            checkoutActivity,
            fragment.getString(R.string.error),
            NetworkUtils.getErrorMessage(fragment.context as CheckoutActivity, error),
            false,
            fragment.getString(R.string.try_again),
            { _, _ -> processCheckout() },
            fragment.getString(R.string.dismiss)
        ) { dialog, _ -> dialog.dismiss() }
    }

    // Falls back to the bare extension when no MIME type is known for it
    fun resolveMimeType(image: String): String {
        var extension = ""
        if (image.indexOf(".") != -1) {
            // The extension starts after the first dot, so "photo.jpg" gives "jpg" and the type
            // mapped for it, while "scan.v2.jpg" gives "v2.jpg". A path with no dot returns an
            // empty string.
            extension = image.substring(image.indexOf(".") + 1)
            val mimeTypeMap = MimeTypeMap.getSingleton()
            val mime = mimeTypeMap.getMimeTypeFromExtension(extension)
            return if (mime != null && !mime.isEmpty()) {
                mime
            } else {
                extension
            }
        }
        return extension
    }

    /**
     * Try again resends the status update with the same ids through fetchSdkToken. No dismiss
     * button is passed.
     */
    fun showOrderResponseError(response: ApiResponse, referenceId: String, orderId: String) {
        DialogHelper.showConfirmDialog(
            fragment.context as CheckoutActivity,
            fragment.getString(R.string.error),
            response.message,
            false,
            fragment.getString(R.string.try_again),
            { _, _ -> fetchSdkToken(this, referenceId, orderId) },
            null,
            null
        )
    }

    /**
     * Same retry as showOrderResponseError, with the message taken from the throwable.
     */
    fun showRetryError(error: Throwable, referenceId: String, orderId: String) {
        val checkoutActivity = fragment.context as CheckoutActivity
        DialogHelper.showConfirmDialog(
            checkoutActivity,
            fragment.getString(R.string.error),
            NetworkUtils.getErrorMessage(fragment.context as CheckoutActivity, error),
            false,
            fragment.getString(R.string.try_again),
            { _, _ -> fetchSdkToken(this, referenceId, orderId) },
            null,
            null
        )
    }

    companion object {
        @JvmStatic
        fun onCheckoutReady(ic: CheckoutManager, orderResult: OrderResult, lannoTixData: LannoTixData?) {
            // The result is stored before anything else so the later steps can read it, and the
            // cart and wish badges are reset to 0.
            ic.orderResponse = orderResult
            AppUtils.setCartBadge(ic.fragment.context!!, 0)
            AppUtils.setWishBadge(ic.fragment.context!!, 0)
            if (orderResult.webview) {
                // The method pays on its hosted page; the fragment takes the page's result (1009).
                ic.fragment.startActivityForResult(Intent(ic.fragment.context, WebPaymentActivity::class.java)
                        .putExtra("startPaymentUrl", orderResult.redirectUrl)
                        .putStringArrayListExtra("paymentSuccessUrl", orderResult.successUrl)
                        .putStringArrayListExtra("paymentCancelUrl", orderResult.cancelUrl)
                        .putStringArrayListExtra("paymentFailureUrl", orderResult.failureUrl), 1009)
                // This return means the gateway and cash branches below never run for a web
                // payment.
                return
            }
            if (ic.fragment.mContentViewBinding.mPaymentOption!!.note == AppConfig.paymentGateway) {
                val deviceId = FortSdk.getDeviceId(ic.fragment.context as CheckoutActivity)

                // email stays empty for a user with a stored email and becomes the guest topic
                // otherwise.
                var email: String = ""
                if (AppUtils.getUserEmail(ic.fragment.context as CheckoutActivity).isEmpty()) {
                    email = AppConfig.userTopic
                    DebugLog.log(" **** EMAIL for guest : $email")
                }
                // A non-empty device id is required. When the SDK returns an empty one, nothing
                // further happens and no loading state or message appears.
                if (!deviceId.isEmpty()) {
                    (ic.fragment.context as CheckoutActivity).mContentViewBinding.setLoading(true)
                    // The token result and lannoTixData go to SdkTokenObserver.
                    getSdkToken(
                        ic.fragment.context as CheckoutActivity,
                        deviceId,
                        email
                    )
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe(
                                SdkTokenObserver(
                                    ic,
                                    lannoTixData,
                                    ic.fragment.context as CheckoutActivity,
                                    true
                                )
                            )
                }
            } else {
                DebugLog.log(" CASE ON DELIVERY : Direct Go to Order Placed Screen")

                // A cash order clears the guest topic and the pending id before the order-placed
                // screen opens.
                AppConfig.userTopic = ""
                ic.pendingOrderId = ""
                ic.openOrderPlacedScreen()
            }
        }

        /**
         * Sends updateOrderStatus with the two ids, orderResponse.incrementId and paymentInfo, and
         * the result goes to OrderStatusObserver. Both retry dialogs call it again with the same
         * ids.
         */
        @JvmStatic
        fun fetchSdkToken(ic: CheckoutManager, referenceId: String, orderId: String) {
            (ic.fragment.context as CheckoutActivity).mContentViewBinding.setLoading(true)
            updateOrderStatus(
                ic.fragment.context as CheckoutActivity,
                referenceId,
                orderId,
                ic.orderResponse.incrementId,
                ic.paymentInfo
            )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                        OrderStatusObserver(
                            ic,
                            referenceId,
                            orderId,
                            ic.fragment.context as CheckoutActivity,
                            true
                        )
                    )
        }
    }
}
