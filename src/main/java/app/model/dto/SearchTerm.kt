/*
 * One search term paired with a float ratio. The ratio stays 0 when the "ratio" key is absent.
 */
package app.model.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SearchTerm {
    @Expose
    @SerializedName("ratio")
    @JvmField var ratio = 0f

    @Expose
    @SerializedName("term")
    @JvmField var term = ""
}
