/*
 * A suggestion tag with its label and a count. The count is kept as a string, not a number.
 */
package app.model.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class TagItem {
    @Expose
    @SerializedName("label")
    @JvmField val label = ""

    @Expose
    @SerializedName("count")
    @JvmField val count = ""
}
