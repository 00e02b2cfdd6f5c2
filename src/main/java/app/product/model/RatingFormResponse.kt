/*
 * Wraps the list of rating form fields returned under "ratingFormData", on top of what ApiResponse
 * carries.
 */
package app.product.model

import app.model.ApiResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RatingFormResponse : ApiResponse() {

    @Expose
    @SerializedName("ratingFormData")
    var ratingFormData: ArrayList<RatingFormField> = ArrayList()
}
