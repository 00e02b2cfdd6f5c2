package app.model.catalog

import app.model.ApiResponse
import app.model.dto.FilterAttribute
import app.product.model.ProductItem
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One page of a catalog listing and the state of the listing screen. Later pages are appended to
 * products. The bindings read the fields directly.
 */
class CatalogItem : ApiResponse() {
    /**
     * Echoed back with the next request, so an unchanged page need not be sent again.
     */
    @SerializedName("eTag") @Expose @JvmField var eTag: String = ""
    /**
     * Number of products in the whole listing; pages are loaded until products holds this many.
     */
    @SerializedName("totalCount") @Expose @JvmField var totalCount: Int = 0
    @SerializedName("products") @Expose @JvmField var products: ArrayList<ProductItem> = ArrayList()
    @SerializedName("productIds") @Expose @JvmField var productIds: ArrayList<String> = ArrayList()
    @SerializedName("criteria") @Expose @JvmField var criteria: ArrayList<String> = ArrayList()
    @SerializedName("sortOptions") @Expose @JvmField var sortOptions: ArrayList<SortOption> = ArrayList()
    @SerializedName("filterOptions") @Expose @JvmField var filterOptions: ArrayList<FilterAttribute> = ArrayList()
    @SerializedName("categories") @Expose @JvmField var categories: ArrayList<String> = ArrayList()
    @SerializedName("bannerImage") @Expose @JvmField var bannerImage: String = ""
    @SerializedName("bannerThumbnail") @Expose @JvmField var bannerThumbnail: String = ""
    @SerializedName("bannerDominantColor") @Expose @JvmField var bannerDominantColor: String = ""
    /**
     * Non-zero shows the banner.
     */
    @SerializedName("showBanner") @Expose @JvmField var showBanner: Int = 0
}
