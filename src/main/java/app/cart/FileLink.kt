/*
 * Gson response model pointing at a file through its URL, file name and MIME type, each null when
 * absent.
 */
package app.cart

import app.model.ApiResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class FileLink : ApiResponse() {
    @Expose
    @SerializedName("url")
    var url: String? = null

    @Expose
    @SerializedName("fileName")
    var fileName: String? = null

    @Expose
    @SerializedName("mimeType")
    var mimeType: String? = null
}
