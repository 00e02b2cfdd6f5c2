package app.model.explore

import app.model.ApiResponse
import app.model.parcel.Banner
import app.model.parcel.Category
import app.product.model.ProductItem
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A category's explore page: its banners, sub-categories, hot sellers and products.
 */
class ExploreData : ApiResponse() {
    @SerializedName("id") @Expose @JvmField var id: String = ""
    @SerializedName("title") @Expose @JvmField var title: String = ""
    @SerializedName("banners") @Expose @JvmField var banners: ArrayList<Banner> = ArrayList()
    @SerializedName("categories") @Expose @JvmField var categories: ArrayList<Category> = ArrayList()
    @SerializedName("hotSellers") @Expose @JvmField var hotSellers: ArrayList<ProductItem> = ArrayList()
    @SerializedName("products") @Expose @JvmField var products: ArrayList<ProductItem> = ArrayList()

    /**
     * Set by the app to the category and sort key the page was asked for.
     */
    var categoryId: String = ""
    var sortKey: String = ""
}
