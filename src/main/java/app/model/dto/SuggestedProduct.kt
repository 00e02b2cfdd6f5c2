package app.model.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Prices arrive as strings, not numbers. hasSpecialPrice is the one var, so only it can change
 * after parsing.
 */
class SuggestedProduct {
    @Expose
    @SerializedName("hasSpecialPrice")
    var hasSpecialPrice = false

    @Expose
    @SerializedName("productName")
    val productName = ""

    @Expose
    @SerializedName("productId")
    val productId = ""

    @Expose
    @SerializedName("thumbNail")
    val thumbNail = ""

    @Expose
    @SerializedName("dominantColor")
    val dominantColor = ""

    @Expose
    @SerializedName("price")
    val price = ""

    @Expose
    @SerializedName("specialPrice")
    val specialPrice = ""
}
