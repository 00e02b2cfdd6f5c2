/*
 * One entry in a downloads list, parsed by Gson. Its strings default to null rather than empty, so
 * callers must handle absent keys, while isOrderExist defaults to false.
 */
package app.cart

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DownloadItem {
    @Expose
    @SerializedName("incrementId")
    @JvmField var incrementId: String? = null

    @Expose
    @SerializedName("isOrderExist")
    @JvmField var isOrderExist = false

    @Expose
    @SerializedName("message")
    @JvmField var message: String? = null

    @Expose
    @SerializedName("hash")
    @JvmField var hash: String? = null

    @Expose
    @SerializedName("date")
    var date: String? = null

    @Expose
    @SerializedName("proName")
    @JvmField var proName: String? = null

    @Expose
    @SerializedName("status")
    @JvmField var status: String? = null

    @Expose
    @SerializedName("state")
    var state: String? = null

    /**
     * The remaining count arrives as text, so any arithmetic on it needs parsing first.
     */
    @Expose
    @SerializedName("remainingDownloads")
    @JvmField var remainingDownloads: String? = null
}
