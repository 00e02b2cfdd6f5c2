/*
 * Gson-mapped address-book reply: the address count, the billing and shipping addresses as
 * SelectOption value/id pairs, and any further addresses in the same shape.
 */
package app.cart

import app.model.ApiResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AddressBook : ApiResponse() {

    @SerializedName("addressCount")
    @Expose
    @JvmField var addressCount: Int = 0

    @SerializedName("billingAddress")
    @Expose
    @JvmField var billingAddress: SelectOption = SelectOption()

    @SerializedName("shippingAddress")
    @Expose
    @JvmField var shippingAddress: SelectOption = SelectOption()

    @SerializedName("additionalAddress")
    @Expose
    var additionalAddresses: ArrayList<SelectOption> = ArrayList()

}
