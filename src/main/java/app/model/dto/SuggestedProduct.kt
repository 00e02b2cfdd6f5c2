/*
 * Gson model for one product shown as a search suggestion: name, id, thumbnail, dominant color,
 * price and special price, all kept as strings.
 */
package app.model.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SuggestedProduct {
    @Expose
    @SerializedName("hasSpecialPrice")
    @JvmField var hasSpecialPrice = false

    @Expose
    @SerializedName("productName")
    @JvmField val productName = ""

    @Expose
    @SerializedName("productId")
    @JvmField val productId = ""

    @Expose
    @SerializedName("thumbNail")
    @JvmField val thumbNail = ""

    @Expose
    @SerializedName("dominantColor")
    @JvmField val dominantColor = ""

    @Expose
    @SerializedName("price")
    @JvmField val price = ""

    @Expose
    @SerializedName("specialPrice")
    @JvmField val specialPrice = ""
}
