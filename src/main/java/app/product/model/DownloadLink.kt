/*
 * Gson target for one downloadable link: a numeric price, an id, a title and a formatted price
 * string that arrives separately.
 */
package app.product.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DownloadLink{
    @SerializedName("price")
    @Expose
    var price: Double =0.0
    @SerializedName("id")
    @Expose
    var id: String =""
    @SerializedName("linkTitle")
    @Expose
    var linkTitle: String =""
    @SerializedName("formattedPrice")
    @Expose
    var formattedPrice: String =""


}
