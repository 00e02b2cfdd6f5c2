/*
 * API response that adds a message title and content to ApiResponse. Both default to empty when
 * their keys are absent.
 */
package app.model.dto

import app.model.ApiResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class MessageResponse : ApiResponse() {
    @Expose
    @SerializedName("title")
    @JvmField var title = ""

    @Expose
    @SerializedName("content")
    var content = ""
}
