package app.model.cart

import app.cart.LabelValue
import app.model.ApiResponse
import app.product.model.ProductItem
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import org.json.JSONArray

/**
 * The cart: its lines and the coupon code typed or applied. Bound to the cart screen.
 */
class CartState : ApiResponse() {
    @SerializedName("cartItems")
    @Expose
    @JvmField
    var cartItems: ArrayList<CartItem> = ArrayList()

    @SerializedName("couponCode")
    @Expose
    @JvmField
    var couponCode: String = ""

    /** The coupon code the server has applied ("discountCode"), shown beside the code field. */
    @SerializedName("discountCode")
    @Expose
    var discountApplied: String = ""

    @SerializedName("discountApplied")
    @Expose
    var hasDiscount: Boolean = false

    @SerializedName("rewardText")
    @Expose
    var rewardText: String = ""

    /** The customer's reward points, and the ones applied to this cart. */
    @SerializedName("rewardPoints")
    @Expose
    var rewardPoints: Int = 0

    @SerializedName("appliedPoints")
    @Expose
    var appliedPoints: Int = 0

    /** The totals as rows of a label and a formatted amount. */
    @SerializedName("priceDetails")
    @Expose
    var priceDetails: ArrayList<LabelValue> = ArrayList()

    @SerializedName("isVirtual")
    @Expose
    var isVirtualCart: Boolean = false

    @SerializedName("isTaxIncluded")
    @Expose
    var isTaxIncluded: Boolean = false

    @SerializedName("priceSummary")
    @Expose
    var priceSummary: String = ""

    /** ScrollAnimationListener's name for isPriceHidden. */
    val isCheckoutEnabled: Boolean
        get() = isPriceHidden

    /** Products suggested with the cart; the cart sheet's grid shows only while there are some. */
    @SerializedName("products")
    @Expose
    var products: ArrayList<ProductItem> = ArrayList()

    /**
     * Whether the cart can go to checkout (bindable as checkoutAllowed): it has lines and every
     * line's quantity is available. Shows the checkout card and hides the reward text.
     */
    @SerializedName("isCheckoutAllowed")
    @Expose
    var isPriceHidden: Boolean = false

    /**
     * Set by the cart rows while they are bound: whether the last bound line is downloadable.
     */
    @JvmField
    var downloadable: Boolean = false

    fun isEmpty(): Boolean = cartItems.isEmpty()

    /**
     * The lines' item ids, in list order (the update call sends the quantities in the same order).
     */
    fun toJsonArray(): JSONArray {
        val jsonArray = JSONArray()
        for (item in cartItems) {
            jsonArray.put(item.itemId)
        }
        return jsonArray
    }
}
