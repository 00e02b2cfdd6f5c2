/*
 * One city choice in AddressFormConfig.cityData; label and value stay null when absent.
 */
package app.cart

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CityOption {
    @SerializedName("label")
    @Expose
    var label: String? = null

    @SerializedName("value")
    @Expose
    var value: String? = null
}
