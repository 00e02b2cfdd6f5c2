/*
 * Turns each LannoTix SDK outcome into a JSON payload: client info plus a response object with id,
 * state and create_time. That payload goes to CheckoutManager.fetchSdkToken. On success,
 * checkout.pendingOrderId and a new payment data object are first filled from the SDK response
 * map. On failure, the SDK's response_message is then shown through checkout.showErrorMessage. On
 * cancel, a toast appears before the payload is built. Every path casts the fragment's context to
 * CheckoutActivity.
 */
package app.ui.actions

import android.widget.Toast
import app.model.payment.PaymentResponseData as CartData
import app.util.DebugLog
import app.util.DeviceUtils
import com.lannotix.sdk.android.dependancies.base.FortInterfaces
import com.jalrivio.R
import com.jalrivio.activities.CheckoutActivity
import java.util.Calendar
import org.json.JSONObject

/**
 * Receives LannoTix SDK outcomes and reports each one through fetchSdkToken: "0" for success, "1"
 * for cancel or failure.
 */
internal class FortPaymentCallback(val checkout: CheckoutManager) : FortInterfaces.OnTnxProcessed {
    override fun onCancel(requestParamsMap: Map<String, Any>, fortResponseMap: Map<String, Any>) {
        Toast.makeText(checkout.fragment.context as CheckoutActivity, R.string.transaction_cancel, Toast.LENGTH_LONG).show()
        val confirmData = JSONObject()
        val orderTest = JSONObject()
        // getValue throws NoSuchElementException if merchant_reference is absent from the request
        // map. Cancel and failure use the merchant reference as the id, while success uses
        // fort_id.
        orderTest.put("id", requestParamsMap.getValue("merchant_reference"))
        orderTest.put("state", "Transaction Cancel")
        val instance = Calendar.getInstance()
        // Android's org.json writes a Date as its toString text when the object is serialized.
        orderTest.put("create_time", instance.time)
        confirmData.put("client", DeviceUtils.clientInfo(checkout.fragment.context as CheckoutActivity))
        confirmData.put("response", orderTest)
        val obj = confirmData.toString()
        CheckoutManager.fetchSdkToken(checkout, "1", obj)
    }

    override fun onFailure(requestParamsMap: Map<String, Any>, fortResponseMap: Map<String, Any>) {
        val confirmData = JSONObject()
        val orderTest = JSONObject()
        orderTest.put("id", requestParamsMap.getValue("merchant_reference"))
        orderTest.put("state", "Transaction Failure")
        val instance = Calendar.getInstance()
        orderTest.put("create_time", instance.time)
        confirmData.put("client", DeviceUtils.clientInfo(checkout.fragment.context as CheckoutActivity))
        confirmData.put("response", orderTest)
        val obj = confirmData.toString()
        // The token call is made before any error message is shown to the user.
        CheckoutManager.fetchSdkToken(checkout, "1", obj)
        // Only the keys are logged; the values hold payment tokens and card data
        DebugLog.log(" FAILURE Case : requestParamsMap : ${requestParamsMap.keys} \n\n fortResponseMap : ${fortResponseMap.keys}")
        // A missing response_message does not reach the catch, because Kotlin's nullable toString
        // yields the text "null". The fallback message shows only when the logging or
        // showErrorMessage call itself throws.
        try {
            DebugLog.log("response_message : " + fortResponseMap["response_message"])
            checkout.showErrorMessage(fortResponseMap["response_message"].toString())
        } catch (ex: Exception) {
            val error = checkout.fragment.getString(R.string.something_went_wrong)
            checkout.showErrorMessage(error)
        }
    }

    override fun onSuccess(requestParamsMap: Map<String, Any>, fortResponseMap: Map<String, Any>) {
        with(checkout) {
            // If fort_id is missing, getValue on the next line throws and pendingOrderId stays as
            // the empty string set here.
            pendingOrderId = ""
            checkout.pendingOrderId = fortResponseMap.getValue("fort_id").toString()
            DebugLog.log(" ## GET FROM SDK --> Fort Id : ${checkout.pendingOrderId}")
            // Only the keys are logged; the values hold payment tokens and card data
            DebugLog.log(" SUCCESS Case : requestParamsMap : ${requestParamsMap.keys} \n\n fortResponseMap : ${fortResponseMap.keys}")
            DebugLog.log(" ----------------- STEP : 2 - Success : Pay Fort SDK Payment ---------------- ")
            // A fresh payment data object replaces any previous one, and accessCode is always
            // blank. Each getValue throws if its key is absent, which leaves the object only
            // partly filled and skips the token call below.
            checkout.paymentInfo = CartData()
            checkout.paymentInfo.tokenName = fortResponseMap.getValue("token_name").toString()
            checkout.paymentInfo.accessCode = ""
            checkout.paymentInfo.customerIp = fortResponseMap.getValue("customer_ip").toString()
            checkout.paymentInfo.merchantReference = fortResponseMap.getValue("merchant_reference").toString()
            checkout.paymentInfo.authorizationCode = fortResponseMap.getValue("authorization_code").toString()
            checkout.paymentInfo.paymentOption = fortResponseMap.getValue("payment_option").toString()
            checkout.paymentInfo.cardNumber = fortResponseMap.getValue("card_number").toString()
            checkout.paymentInfo.amount = fortResponseMap.getValue("amount").toString()

            DebugLog.log(" PAYMENT_CODE_LANNOTIX_FORT : Call Update Order Status API")

            val confirmData = JSONObject()
            val orderTest = JSONObject()
            // pendingOrderId now holds the SDK's fort_id, so the success payload carries a
            // different id from the cancel and failure payloads.
            orderTest.put("id", pendingOrderId)
            orderTest.put("state", "Transaction Success")
            val instance = Calendar.getInstance()
            orderTest.put("create_time", instance.time)
            confirmData.put("client", DeviceUtils.clientInfo(checkout.fragment.context as CheckoutActivity))
            confirmData.put("response", orderTest)
            DebugLog.log(" ### PASSED -> confirm Data : $confirmData")
            val obj = confirmData.toString()
            CheckoutManager.fetchSdkToken(checkout, "0", obj)
        } // End of with(checkout)...
    }
}
