/*
 * Gson target for a product option: a required flag as an integer, an id, a type, a title and the
 * OptionValue entries it offers, with missing keys keeping their empty or zero defaults.
 */
package app.product.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ProductOption {

    @SerializedName("required")
    @Expose
    var required: Int =0

    @SerializedName("option_id")
    @Expose
    var optionId: String =""

    @SerializedName("type")
    @Expose
    var type: String =""

    @SerializedName("title")
    @Expose
    var title: String =""

    @SerializedName("optionValues")
    @Expose
    var optionValues: ArrayList<OptionValue> = ArrayList()
}
