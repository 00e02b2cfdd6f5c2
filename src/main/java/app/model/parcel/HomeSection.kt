/*
 * Model for one home screen section: its id, type, label, category, color and image, plus nested
 * lists of products and banners. Gson fills it from JSON, and it also travels as a Parcelable.
 * writeToParcel writes the six strings and then the two typed lists. The Parcel constructor reads
 * them back in the same order, using ProductItem.CREATOR and Banner.CREATOR to rebuild each list
 * element.
 */
package app.model.parcel

import android.os.Parcel
import android.os.Parcelable
import app.product.model.ProductItem
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class HomeSection : Parcelable {

    @Expose
    @SerializedName("id")
    @JvmField var id = ""

    @Expose
    @SerializedName("type")
    var type = ""

    @Expose
    @SerializedName("label")
    @JvmField var label = ""

    @Expose
    @SerializedName("categoryId")
    var categoryId = ""

    @Expose
    @SerializedName("color")
    @JvmField var color = ""

    @Expose
    @SerializedName("image")
    @JvmField var image = ""

    @Expose
    @SerializedName("productList")
    @JvmField var productList = ArrayList<ProductItem>()

    @Expose
    @SerializedName("banners")
    var banners = ArrayList<Banner>()

    constructor() {}

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(id)
        parcel.writeString(type)
        parcel.writeString(label)
        parcel.writeString(categoryId)
        parcel.writeString(color)
        parcel.writeString(image)
        // writeTypedList writes the list size and then each element through its own writeToParcel.
        // productList comes first, so banners follows its last element.
        parcel.writeTypedList(productList)
        parcel.writeTypedList(banners)
    }

    override fun describeContents(): Int {
        return 0
    }

    constructor(parcel: Parcel) {
        id = parcel.readString()!!
        type = parcel.readString()!!
        label = parcel.readString()!!
        categoryId = parcel.readString()!!
        color = parcel.readString()!!
        image = parcel.readString()!!
        // createTypedArrayList returns null only when a null list was written. Both lists are
        // always non-null here, so !! holds for parcels made by writeToParcel.
        productList = parcel.createTypedArrayList(ProductItem.CREATOR)!!
        // Banner.CREATOR rebuilds each banner through Banner's Parcel constructor, so Banner's own
        // read order also has to match its write order.
        banners = parcel.createTypedArrayList(Banner.CREATOR)!!
    }

    class HomeSectionCreator : Parcelable.Creator<HomeSection?> {
        override fun createFromParcel(parcel: Parcel): HomeSection {
            return HomeSection(parcel)
        }

        override fun newArray(i: Int): Array<HomeSection?> {
            return arrayOfNulls(i)
        }
    }

    companion object {
        @JvmField
        val CREATOR = HomeSectionCreator()
    }
}
