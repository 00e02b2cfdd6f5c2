/*
 * Gson response model for downloadable items, holding the reported total count and the list of
 * entries.
 */
package app.cart

import app.model.ApiResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Downloads : ApiResponse() {
    @Expose
    @SerializedName("totalCount")
    var totalCount = 0

    @Expose
    @SerializedName("downloadsList")
    val downloadsList = ArrayList<DownloadItem>()
}
