/*
 * A region's numeric id, read from region_id, and its name.
 */
package app.cart

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Region {
    @SerializedName("region_id") @Expose var regionId: Int = 0
    @SerializedName("name")      @Expose var name: String = ""
}
