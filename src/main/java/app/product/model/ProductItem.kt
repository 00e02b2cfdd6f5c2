/*
 * Holds one product entry of the kind that Product keeps in its related and upsell lists. Gson
 * fills it from JSON, and it is passed between Android components as a Parcelable. As a
 * BaseObservable, it pushes inWishlist changes to binding observers through that field's setter.
 * Derived getters classify the price fields, requiresOptions decides from typeId and a server
 * flag, and isArSupported applies the same AR rules as Product. The parcel constructor reads
 * fields in exactly the order writeToParcel writes them, including position and extraFlag, which
 * carry no @Expose.
 */
package app.product.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.BaseObservable
import app.util.ArSupport
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ProductItem() : BaseObservable(), Parcelable {
    @Expose
    @SerializedName("configurableData")
    var configurableData: ProductConfig = ProductConfig()

    /**
     * Every assignment, including the one in the parcel constructor, calls notifyPropertyChanged
     * with app.BR.inWishList. On a freshly built instance no observers are registered yet.
     */
    @Expose
    @SerializedName("isInWishlist")
    var inWishlist: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(app.BR.inWishList)
        }

    @Expose
    @SerializedName("wishlistItemId")
    @JvmField var wishlistItemId: String = ""

    @Expose
    @SerializedName("typeId")
    var typeId: String = ""

    /**
     * Gson reads either "entityId" or "id" into this field, and if both appear the one processed
     * last wins. Serialization writes "entityId".
     */
    @Expose
    @SerializedName(value = "entityId", alternate = ["id"])
    @JvmField var entityId: String = ""

    @Expose
    @SerializedName("shortDescription")
    var shortDescription: String = ""

    @Expose
    @SerializedName("rating")
    @JvmField var rating: String = ""

    @Expose
    @SerializedName("formattedPrice")
    @JvmField var formattedPrice: String = ""

    @Expose
    @SerializedName("formattedFinalPrice")
    @JvmField var formattedFinalPrice: String = ""

    @Expose
    @SerializedName("name")
    @JvmField var name: String = ""

    /**
     * Likewise, parsing accepts either "thumbNail" or "image_link".
     */
    @Expose
    @SerializedName(value = "thumbNail", alternate = ["image_link"])
    @JvmField var thumbNail: String = ""

    @Expose
    @SerializedName("dominantColor")
    @JvmField var dominantColor: String = ""

    @Expose
    @SerializedName("minAddToCartQty")
    var minAddToCartQty: Int = 1

    @Expose
    @SerializedName("priceView")
    var priceView: String = ""

    @Expose
    @SerializedName("formattedMinPrice")
    @JvmField var formattedMinPrice: String = ""

    @Expose
    @SerializedName("formattedMaxPrice")
    @JvmField var formattedMaxPrice: String = ""

    @Expose
    @SerializedName("groupedPrice")
    @JvmField var groupedPrice: String = ""

    @Expose
    @SerializedName("availability")
    @JvmField var availability: String = ""

    @Expose
    @SerializedName("arType")
    var arType: String = ""

    @Expose
    @SerializedName("arUrl")
    var arUrl: String = ""

    @Expose
    @SerializedName("promotionImage")
    @JvmField var promotionImage: String = ""

    @JvmField var position: Int = -1

    @Expose
    @SerializedName("isAvailable")
    @JvmField var available: Boolean = false

    @Expose
    @SerializedName("isNew")
    var isNew: Boolean = false

    @Expose
    @SerializedName("price")
    @JvmField var price: Double = 0.0

    @Expose
    @SerializedName("finalPrice")
    @JvmField var finalPrice: Double = 0.0

    /**
     * Private server flag, read only by requiresOptions and the parcel code.
     */
    @Expose
    @SerializedName("hasRequiredOptions")
    private var hasRequiredOptions: Boolean = false

    @Expose
    @SerializedName("isInRange")
    var inRange: Boolean = false

    @Expose
    @SerializedName("minPrice")
    @JvmField var minPrice: Double = 0.0

    @Expose
    @SerializedName("maxPrice")
    @JvmField var maxPrice: Double = 0.0

    @JvmField var extraFlag: Boolean = false

    /**
     * The types "configurable", "grouped" and "bundle" are matched ignoring case and always
     * require options, so "Bundle" returns true even when the flag is false. Any other typeId,
     * such as "simple", falls back to hasRequiredOptions.
     */
    fun requiresOptions(): Boolean {
        if (typeId.equals("configurable", true) ||
            typeId.equals("grouped", true) ||
            typeId.equals("bundle", true)
        ) {
            return true
        }
        return hasRequiredOptions
    }

    @get:JvmName("hasGroupedPrice")
    val hasGroupedPrice: Boolean
        get() {
            return !groupedPrice.isBlank()
        }

    @get:JvmName("hasMaxPrice")
    val hasMaxPrice: Boolean
        get() {
            return maxPrice != 0.0
        }

    @get:JvmName("hasMinPriceBelowMax")
    val hasMinPriceBelowMax: Boolean
        get() {
            return minPrice < maxPrice
        }

    @get:JvmName("hasMinPrice")
    val hasMinPrice: Boolean
        get() {
            return minPrice != 0.0
        }

    /**
     * True only when minPrice is 0.0 and groupedPrice is blank. A minPrice of 5 or a groupedPrice
     * of "From 5" makes it false.
     */
    @get:JvmName("hasNoPrice")
    val hasNoPrice: Boolean
        get() {
            return !hasMinPrice && !hasGroupedPrice
        }

    /**
     * Same rule as Product: price 100, finalPrice 80 and inRange true give true, and a finalPrice
     * of 0 always gives false.
     */
    @get:JvmName("hasFinalPriceDiscount")
    val hasFinalPriceDiscount: Boolean
        get() = finalPrice != 0.0 && finalPrice < price && inRange

    fun isArSupported(context: Context): Boolean {
        if (arUrl.isBlank()) {
            return false
        }
        if (arType == "2D") {
            return true
        }
        return arType == "3D" && ArSupport.isArSupported(context)
    }

    /**
     * Reading must follow writeToParcel's order exactly, because moving one field on only one side
     * shifts every later value. Each !! throws NullPointerException if the parcel yields null at
     * that spot.
     */
    constructor(parcel: Parcel) : this() {
        // Uses ProductConfig's class loader so the nested object can be recreated. This relies on
        // ProductConfig being Parcelable, as writeParcelable does too.
        configurableData = parcel.readParcelable<ProductConfig>(ProductConfig::class.java.classLoader)!!
        // Booleans travel as single bytes, written as 1 or 0. Any nonzero byte reads back as true.
        inWishlist = parcel.readByte() != 0.toByte()
        wishlistItemId = parcel.readString()!!
        typeId = parcel.readString()!!
        entityId = parcel.readString()!!
        shortDescription = parcel.readString()!!
        rating = parcel.readString()!!
        available = parcel.readByte() != 0.toByte()
        isNew = parcel.readByte() != 0.toByte()
        price = parcel.readDouble()
        finalPrice = parcel.readDouble()
        formattedPrice = parcel.readString()!!
        formattedFinalPrice = parcel.readString()!!
        name = parcel.readString()!!
        hasRequiredOptions = parcel.readByte() != 0.toByte()
        inRange = parcel.readByte() != 0.toByte()
        thumbNail = parcel.readString()!!
        dominantColor = parcel.readString()!!
        minAddToCartQty = parcel.readInt()
        priceView = parcel.readString()!!
        minPrice = parcel.readDouble()
        maxPrice = parcel.readDouble()
        formattedMinPrice = parcel.readString()!!
        formattedMaxPrice = parcel.readString()!!
        groupedPrice = parcel.readString()!!
        availability = parcel.readString()!!
        promotionImage = parcel.readString()!!
        arType = parcel.readString()!!
        arUrl = parcel.readString()!!
        position = parcel.readInt()
        extraFlag = parcel.readByte() != 0.toByte()
    }

    /**
     * Writes all 31 fields, including the private hasRequiredOptions and the unannotated position
     * and extraFlag, in the order the parcel constructor reads them.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(configurableData, flags)
        parcel.writeByte(if (inWishlist) 1 else 0)
        parcel.writeString(wishlistItemId)
        parcel.writeString(typeId)
        parcel.writeString(entityId)
        parcel.writeString(shortDescription)
        parcel.writeString(rating)
        parcel.writeByte(if (available) 1 else 0)
        parcel.writeByte(if (isNew) 1 else 0)
        parcel.writeDouble(price)
        parcel.writeDouble(finalPrice)
        parcel.writeString(formattedPrice)
        parcel.writeString(formattedFinalPrice)
        parcel.writeString(name)
        parcel.writeByte(if (hasRequiredOptions) 1 else 0)
        parcel.writeByte(if (inRange) 1 else 0)
        parcel.writeString(thumbNail)
        parcel.writeString(dominantColor)
        parcel.writeInt(minAddToCartQty)
        parcel.writeString(priceView)
        parcel.writeDouble(minPrice)
        parcel.writeDouble(maxPrice)
        parcel.writeString(formattedMinPrice)
        parcel.writeString(formattedMaxPrice)
        parcel.writeString(groupedPrice)
        parcel.writeString(availability)
        parcel.writeString(promotionImage)
        parcel.writeString(arType)
        parcel.writeString(arUrl)
        parcel.writeInt(position)
        parcel.writeByte(if (extraFlag) 1 else 0)
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives ProductItem the static CREATOR field that Android looks
     * up to rebuild instances. newArray returns a null-filled array of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<ProductItem> {
        override fun createFromParcel(parcel: Parcel): ProductItem {
            return ProductItem(parcel)
        }

        override fun newArray(size: Int): Array<ProductItem?> {
            return arrayOfNulls(size)
        }
    }
}
