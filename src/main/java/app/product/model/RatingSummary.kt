/*
 * Maps a JSON object keyed "1" through "5" onto five float fields, one per star level. Each field
 * is 0.0 when its key is absent.
 */
package app.product.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RatingSummary {
    @Expose
    @SerializedName("1")
    var star1: Float = 0.0F

    @Expose
    @SerializedName("2")
    var star2: Float = 0.0F

    @Expose
    @SerializedName("3")
    var star3: Float = 0.0F

    @Expose
    @SerializedName("4")
    var star4: Float = 0.0F

    @Expose
    @SerializedName("5")
    var star5: Float = 0.0F
}
