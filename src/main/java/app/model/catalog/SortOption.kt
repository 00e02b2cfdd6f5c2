package app.model.catalog

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One way to sort a catalog page: the label shown and the key sent back.
 */
class SortOption {
    @SerializedName("label")
    @Expose
    var label: String = ""

    @SerializedName("key")
    @Expose
    var key: String = ""
}
