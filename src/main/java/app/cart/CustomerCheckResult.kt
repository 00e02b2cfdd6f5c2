/*
 * API reply telling whether a customer already exists, read from the isCustomerExist key.
 */
package app.cart

import app.model.ApiResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CustomerCheckResult : ApiResponse() {
    @SerializedName("isCustomerExist")
    @Expose
    var customerExists: Boolean = false
}
