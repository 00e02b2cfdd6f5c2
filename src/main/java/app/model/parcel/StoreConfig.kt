/*
 * Store configuration response that Gson fills from JSON. It holds wishlist and store ids,
 * currencies and price format, categories, banners, home carousel sections, website and store
 * lists, CMS items, customer and product details, and brand lists. It also implements Parcelable,
 * but writeToParcel writes only a marker int. StoreConfigCreator therefore returns a fresh
 * StoreConfig whose fields all hold their defaults, or null for a 0 marker. None of the parsed
 * values cross a parcel boundary.
 */
package app.model.parcel

import android.os.Parcel
import android.os.Parcelable
import app.model.ApiResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class StoreConfig : ApiResponse(), Parcelable {

    @Expose
    @SerializedName("wishlistEnable")
    var wishlistEnabled = false

    @Expose
    @SerializedName("storeId")
    var storeId = ""

    @Expose
    @SerializedName("websiteId")
    var websiteId = ""

    @Expose
    @SerializedName("allowedCurrencies")
    var allowedCurrencies = ArrayList<Currency>()

    @Expose
    @SerializedName("defaultCurrency")
    var defaultCurrency = ""

    @Expose
    @SerializedName("priceFormat")
    var priceFormat = PriceFormat()

    @Expose
    @SerializedName("categories")
    var categories = ArrayList<Category>()

    @Expose
    @SerializedName("featuredCategories")
    var featuredCategories = ArrayList<Any>()

    @Expose
    @SerializedName("bannerImages")
    var bannerImages = ArrayList<Banner>()

    @Expose
    @SerializedName("carousel")
    var carousel = ArrayList<HomeSection>()

    @Expose
    @SerializedName("websiteData")
    var websiteData = ArrayList<Store>()

    @Expose
    @SerializedName("storeData")
    var storeData = ArrayList<Country>()

    @Expose
    @SerializedName("cmsData")
    var cmsData = ArrayList<SimpleItem>()

    @Expose
    @SerializedName("customerName")
    var customerName = ""

    @Expose
    @SerializedName("customerEmail")
    var customerEmail = ""

    @Expose
    @SerializedName("productId")
    var productId = ""

    @Expose
    @SerializedName("productName")
    var productName = ""

    @Expose
    @SerializedName("categoryId")
    var categoryId = ""

    @Expose
    @SerializedName("categoryName")
    var categoryName = ""

    @Expose
    @SerializedName("formatted_point")
    var formattedPoint = ""

    @Expose
    @SerializedName("all_brands")
    var allBrands = ArrayList<Brand>()

    @Expose
    @SerializedName("fetured_brands")
    var featuredBrands = ArrayList<Brand>()

    override fun writeToParcel(parcel: Parcel, i: Int) {
        // Only the marker 1 is written, so the creator sees a non-zero int and returns a new
        // default StoreConfig.
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    class StoreConfigCreator : Parcelable.Creator<StoreConfig?> {
        override fun createFromParcel(parcel: Parcel): StoreConfig? {
            // A 0 marker yields null; any other value yields a StoreConfig built with the no-arg
            // constructor, with empty strings, empty lists and a default PriceFormat.
            return if (parcel.readInt() == 0) null else StoreConfig()
        }

        override fun newArray(i: Int): Array<StoreConfig?> {
            // Returns an array of the requested length with every slot null.
            return arrayOfNulls(i)
        }
    }

    companion object {
        @JvmField
        val CREATOR = StoreConfigCreator()
    }
}
