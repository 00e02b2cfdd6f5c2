/*
 * A plain pair of a label string and a value string for Gson, with public fields and no parcel
 * support.
 */
package app.cart

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class LabelValue {
    @Expose
    @SerializedName("label")
    @JvmField var label = ""

    @Expose
    @SerializedName("value")
    @JvmField var value = ""
}
