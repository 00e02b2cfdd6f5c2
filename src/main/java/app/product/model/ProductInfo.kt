/*
 * Gson target for a short product entry: availability and range flags, name, id, special price,
 * default quantity, thumbnail and a formatted price.
 */
package app.product.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ProductInfo{
    @SerializedName("isAvailable")
    @Expose
    var available: Boolean = false

    @SerializedName("isInRange")
    @Expose
    var inRange: Boolean =false

    @SerializedName("name")
    @Expose
    var name: String =""

    @SerializedName("id")
    @Expose
    var id: String =""

    @SerializedName("specialPrice")
    @Expose
    var specialPrice: String =""

    @SerializedName("defaultQty")
    @Expose
    var defaultQty: String =""

    /**
     * Gson matches the key exactly as written here, not the property name, so renaming the key
     * would stop this field from being filled.
     */
    @SerializedName("foramtedPrice")
    @Expose
    var formattedPrice: String =""

    @SerializedName("thumbNail")
    @Expose
    var thumbNail: String =""
}
