/*
 * API response that adds one url string to the fields inherited from ApiResponse; the url stays
 * empty when the key is absent.
 */
package app.model.dto

import app.model.ApiResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class LinkResponse : ApiResponse() {
    @Expose
    @SerializedName("url")
    var url = ""
}
