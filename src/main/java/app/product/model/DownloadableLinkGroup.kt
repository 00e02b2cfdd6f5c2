/*
 * Gson target that groups DownloadLink entries under a title, with linksPurchasedSeparately read
 * as an integer flag.
 */
package app.product.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DownloadableLinkGroup {

    @SerializedName("linksPurchasedSeparately")
    @Expose
    var linksPurchasedSeparately: Int =0

    @SerializedName("title")
    @Expose
    var title: String =""

    @SerializedName("linkData")
    @Expose
    var linkData: ArrayList<DownloadLink> = ArrayList()
}
