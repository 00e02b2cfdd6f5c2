/*
 * One selectable filter option, pairing the value from the "value" key with the text from the
 * "label" key.
 */
package app.model.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class FilterOption {
    @Expose
    @SerializedName("value")
    var value = ""

    @Expose
    @SerializedName("label")
    var label = ""
}
