/*
 * Gson target for one selectable value of a ProductOption. It holds integer flags and ids, a
 * default quantity, a title and a price, and its isDefault flag arrives as a string rather than a
 * boolean.
 */
package app.product.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class OptionValue{
    @SerializedName("isQtyUserDefined")
    @Expose
    var qtyUserDefined: Int =0

    @SerializedName("optionValueId")
    @Expose
    var optionValueId: Int =0

    @SerializedName("defaultQty")
    @Expose
    var defaultQty: Int=0

    @SerializedName("title")
    @Expose
    var title: String =""

    @SerializedName("isDefault")
    @Expose
    var isDefault: String =""

    @SerializedName("optionId")
    @Expose
    var optionId: String =""

    @SerializedName("price")
    @Expose
    var price: Double =0.0

}
