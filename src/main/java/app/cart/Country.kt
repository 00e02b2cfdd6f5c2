/*
 * One country in the address form's countryData: its id, name, whether a state is required, and
 * the states that getRegionIndex searches.
 */
package app.cart

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Country {
    @SerializedName("country_id")
    @Expose
    var countryId: String = ""

    @SerializedName("name")
    @Expose
    var countryName: String = ""

    @SerializedName("isStateRequired")
    @Expose
    var stateRequired: Boolean = false

    @SerializedName("states")
    @Expose
    var states: ArrayList<Region> = ArrayList()
}
