/*
 * Gson response wrapper whose sdkToken, read from "sdk_token", stays null when the response omits
 * it.
 */
package app.payment.model

import app.model.ApiResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SdkToken : ApiResponse() {
    @Expose
    @SerializedName("sdk_token")
    var sdkToken: String? = null
}
