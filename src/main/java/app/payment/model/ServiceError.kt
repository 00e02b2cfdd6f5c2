package app.payment.model

import app.model.ApiResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Answer to the stock check before checkout. When not successful, errorCode tells why.
 */
class ServiceError : ApiResponse() {
    @SerializedName("isSuccessful")
    @Expose
    var isSuccessful: Boolean = false
}
