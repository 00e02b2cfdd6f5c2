/*
 * Groups the sample links of a product under a title and flag. Product.hasOptions checks whether
 * linkSampleData has any entries.
 */
package app.product.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ProductSamples {
    @Expose
    @SerializedName("hasSample")
    var hasSample: Boolean = false

    @Expose
    @SerializedName("title")
    var title: String = ""

    @Expose
    @SerializedName("linkSampleData")
    var linkSampleData: ArrayList<Sample> = ArrayList()
}
