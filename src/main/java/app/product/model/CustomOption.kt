/*
 * Gson target for one custom option of a product: its required flag, default prices, type, size
 * limits, title and its list of CustomOptionValue choices. Every field starts with a non-null
 * default, so a key missing from the JSON leaves an empty string, zero or an empty list rather
 * than null.
 */
package app.product.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CustomOption{
    /**
     * is_require arrives as a number and stays 0 when the key is absent.
     */
    @SerializedName("is_require")
    @Expose
    var required: Int =0
    @SerializedName("default_price")
    @Expose
    var defaultPrice: Double = 0.0
    @SerializedName("unformatted_default_price")
    @Expose
    var unformattedDefaultPrice: Double = 0.0
    @SerializedName("optionValues")
    @Expose
    var optionValues: ArrayList<CustomOptionValue> = ArrayList()
    @SerializedName("option_id")
    @Expose
    var optionId: String =""
    @SerializedName("type")
    @Expose
    var type: String =""
    @SerializedName("max_characters")
    @Expose
    var maxCharacters: String =""
    @SerializedName("file_extension")
    @Expose
    var fileExtension: String =""
    @SerializedName("image_size_x")
    @Expose
    var imageSizeX: String =""
    @SerializedName("image_size_y")
    @Expose
    var imageSizeY: String =""
    @SerializedName("title")
    @Expose
    var title: String =""
    @SerializedName("price_type")
    @Expose
    var priceType: String =""
    @SerializedName("formatted_default_price")
    @Expose
    var formattedDefaultPrice: String =""

}
