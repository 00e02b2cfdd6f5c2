/*
 * One rating as a code and a numeric value. Gson also accepts the keys label and value in place of
 * ratingCode and ratingValue.
 */
package app.cart

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RatingEntry {
    @SerializedName(value = "ratingCode", alternate = ["label"])  @Expose @JvmField var ratingCode: String = ""
    @SerializedName(value = "ratingValue", alternate = ["value"]) @Expose @JvmField var ratingValue: Float = 0f
}
