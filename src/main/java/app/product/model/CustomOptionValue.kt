/*
 * Gson target for one choice in a CustomOption's optionValues list. It carries the choice's ids
 * and title, its default price both as a number and as formatted text, and two price-type strings.
 * Keys missing from the JSON keep their empty or zero defaults.
 */
package app.product.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CustomOptionValue{
    @SerializedName("default_price")
    @Expose
    var defaultPrice: Double=0.0
    @SerializedName("option_type_id")
    @Expose
    var optionTypeId: String =""
    @SerializedName("title")
    @Expose
    var title: String =""
    @SerializedName("option_id")
    @Expose
    var optionId: String =""
    @SerializedName("default_price_type")
    @Expose
    var defaultPriceType: String =""
    @SerializedName("price_type")
    @Expose
    var priceType: String =""
    @SerializedName("formatted_default_price")
    @Expose
    var formattedDefaultPrice: String =""
}
