/*
 * Gson model for one filter attribute as the API sends it: its display label, its input type, its
 * attribute code and the list of options the user can pick from. Each field starts empty, so a key
 * missing from the JSON leaves an empty string or an empty list instead of null.
 */
package app.model.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class FilterAttribute {
    @Expose
    @SerializedName("label")
    var label = ""

    @Expose
    @SerializedName("inputType")
    var inputType = ""

    @Expose
    @SerializedName("attributeCode")
    var attributeCode = ""

    /**
     * Each element is parsed as a FilterOption from the objects under the "options" key.
     */
    @Expose
    @SerializedName("options")
    var options = ArrayList<FilterOption>()
}
