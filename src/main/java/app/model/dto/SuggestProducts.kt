/*
 * Holds the two lists of a search suggestion: tag items and suggested products. Both are val with
 * empty defaults.
 */
package app.model.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SuggestProducts {
    @Expose
    @SerializedName("tags")
    @JvmField val tags = ArrayList<TagItem>()

    @Expose
    @SerializedName("products")
    @JvmField val products = ArrayList<SuggestedProduct>()
}
