/*
 * Holds the full product record that Gson parses from a JSON API response, with each field tied to
 * a JSON key and falling back to zero, false, an empty string or an empty collection when the key
 * is absent. Computed properties read the price fields and the nested option collections to
 * classify pricing and to tell whether the product has options. isArSupported combines arUrl,
 * arType and a device check. qty is a data-binding source whose setter corrects input before
 * notifying observers.
 */
package app.product.model

import android.content.Context
import androidx.databinding.Bindable
import app.model.ApiResponse
import app.model.parcel.PriceFormat
import app.util.ArSupport
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Product : ApiResponse() {
    @Expose
    @SerializedName("isInWishlist")
    var inWishlist: Boolean = false

    @Expose
    @SerializedName("showPriceDropAlert")
    var showPriceDropAlert: Boolean = false

    @Expose
    @SerializedName("showBackInStockAlert")
    var showBackInStockAlert: Boolean = false

    @Expose
    @SerializedName("isCheckoutAllowed")
    var isCheckoutAllowed: Boolean = false

    @Expose
    @SerializedName("reviewCount")
    var reviewCount: Int = 0

    @Expose
    @SerializedName("minPrice")
    var minPrice: Double = 0.0

    @Expose
    @SerializedName("maxPrice")
    var maxPrice: Double = 0.0

    @Expose
    @SerializedName("price")
    var price: Double = 0.0

    @Expose
    @SerializedName("finalPrice")
    var finalPrice: Double = 0.0

    @Expose
    @SerializedName("isInRange")
    var inRange: Boolean = false

    @Expose
    @SerializedName("guestCanReview")
    var guestCanReview: Boolean = false

    @Expose
    @SerializedName("isAvailable")
    var available: Boolean = false

    @Expose
    @SerializedName("id")
    var productId: String = ""

    @Expose
    @SerializedName("productUrl")
    var productUrl: String = ""

    @Expose
    @SerializedName("name")
    var name: String = ""

    @Expose
    @SerializedName("formattedMinPrice")
    var formattedMinPrice: String = ""

    @Expose
    @SerializedName("formattedMaxPrice")
    var formattedMaxPrice: String = ""

    @Expose
    @SerializedName("formattedPrice")
    var formattedPrice: String = ""

    @Expose
    @SerializedName("formattedFinalPrice")
    var formattedFinalPrice: String = ""

    @Expose
    @SerializedName("groupedPrice")
    var groupedPrice: String = ""

    @Expose
    @SerializedName("rating")
    var rating: String = ""

    @Expose
    @SerializedName("thumbNail")
    var thumbNail: String = ""

    @Expose
    @SerializedName("typeId")
    var typeId: String = ""

    @Expose
    @SerializedName("shortDescription")
    var shortDescription: String = ""

    @Expose
    @SerializedName("description")
    var description: String = ""

    @Expose
    @SerializedName("availability")
    var availability: String = ""

    @Expose
    @SerializedName("priceFormat")
    var priceFormat: PriceFormat = PriceFormat()

    @Expose
    @SerializedName("imageGallery")
    var imageGallery: ArrayList<MediaItem> = ArrayList()

    @Expose
    @SerializedName("additionalInformation")
    var additionalInformation: ArrayList<LabelValue> = ArrayList()

    @Expose
    @SerializedName("reviewList")
    var reviewList: ArrayList<Review> = ArrayList()

    @Expose
    @SerializedName("tierPrices")
    var tierPrices: ArrayList<String> = ArrayList()

    @Expose
    @SerializedName("relatedProductList")
    var relatedProductList: ArrayList<ProductItem> = ArrayList()

    @Expose
    @SerializedName("groupedData")
    var groupedData: ArrayList<ProductInfo> = ArrayList()

    @Expose
    @SerializedName("links")
    var links: DownloadableLinkGroup = DownloadableLinkGroup()

    @Expose
    @SerializedName("samples")
    var samples: ProductSamples = ProductSamples()

    @Expose
    @SerializedName("bundleOptions")
    var bundleOptions: ArrayList<ProductOption> = ArrayList()

    @Expose
    @SerializedName("configurableData")
    var configurableData: ProductConfig = ProductConfig()

    @Expose
    @SerializedName("customOptions")
    var customOptions: ArrayList<CustomOption> = ArrayList()

    @Expose
    @SerializedName("wishlistItemId")
    var wishlistItemId: String = ""

    @Expose
    @SerializedName("upsellProductList")
    var upsellProductList: ArrayList<ProductItem> = ArrayList()

    @Expose
    @SerializedName("arType")
    var arType: String = ""

    @Expose
    @SerializedName("arUrl")
    var arUrl: String = ""

    @Expose
    @SerializedName("ratingArray")
    var ratingArray: RatingSummary = RatingSummary()

    @Expose
    @SerializedName("promotionImage")
    var promotionImage: String = ""

    @Expose
    @SerializedName("leftqty")
    var leftQty: String = ""

    /**
     * True only when a nonzero finalPrice is below price and inRange is set. For example, price
     * 100, finalPrice 80 and inRange true give true, while a finalPrice of 0 gives false whatever
     * price is.
     */
    val hasFinalPriceDiscount: Boolean
        get() = finalPrice != 0.0 && finalPrice < price && inRange

    /**
     * True when any one of the five option collections has at least one entry: configurable
     * attributes, bundle options, downloadable links, link samples or grouped items. False when
     * all five are empty.
     */
    val hasOptions: Boolean
        get() = configurableData.attributes.size != 0 || bundleOptions.size != 0 || links.linkData.size != 0 ||
            samples.linkSampleData.size != 0 || groupedData.size != 0

    val hasGroupedPrice: Boolean
        get() {
            return !groupedPrice.isBlank()
        }

    val hasMaxPrice: Boolean
        get() {
            return maxPrice != 0.0
        }

    val isPriceRange: Boolean
        get() {
            return minPrice < maxPrice
        }

    /**
     * True when minPrice is exactly 0.0 and groupedPrice is blank, so both price sources are left
     * at their defaults.
     */
    val hasOnlyGroupedPrice: Boolean
        get() {
            return minPrice == 0.0 && groupedPrice.isBlank()
        }

    /**
     * Quantity text starts at "1". The setter stores value first. An empty string is turned back
     * into "1" and notified. A number below 1, such as "0" or "-2", becomes "1" and returns before
     * notifyPropertyChanged. Any other number is kept and notified. Text that Integer.parseInt
     * cannot read, such as "2.5", throws NumberFormatException after field already holds it.
     */
    var qty: String = "1"
        @Bindable get() = field
        set(value) {
            field = value
            if (value.isEmpty()) {
                field = "1"
            } else if (Integer.parseInt(value) < 1) {
                field = "1"
                return
            }

            // An empty value reaches here from the first branch, and ifEmpty turns it into "1"
            // again. A value of 1 or more is stored as given.
            field = value.ifEmpty { "1" }
            notifyPropertyChanged(app.BR.qty)
        }

    /**
     * A blank arUrl gives false. "2D" gives true with no device check, and "3D" needs
     * ArSupport.isArSupported to accept the context. Any other arType, including a lowercase "2d",
     * gives false because the comparisons are case-sensitive.
     */
    fun isArSupported(context: Context): Boolean {
        if (arUrl.isBlank()) {
            return false
        }
        if (arType == "2D") {
            return true
        }
        return arType == "3D" && ArSupport.isArSupported(context)
    }
}
