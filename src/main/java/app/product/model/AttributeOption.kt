/*
 * Holds one selectable value of a product attribute, which Gson fills from the id, label and
 * products keys and which Android components pass to each other as a Parcelable. The Parcel
 * constructor reads the fields in the same order that writeToParcel writes them, and CREATOR hands
 * that constructor to the framework.
 */
package app.product.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AttributeOption() : Parcelable {
    @SerializedName("id")
    @Expose
    var id: String =""
    @SerializedName("label")
    @Expose
    var label: String =""
    @SerializedName("products")
    @Expose
    var products: ArrayList<String> = ArrayList()

    constructor(parcel: Parcel) : this() {
        id = parcel.readString()!!
        label = parcel.readString()!!
        // createStringArrayList pairs with writeStringList, so an empty products list comes back
        // empty; the !! throws only if null was written.
        products = parcel.createStringArrayList()!!
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(label)
        parcel.writeStringList(products)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AttributeOption> {
            override fun createFromParcel(parcel: Parcel): AttributeOption {
                return AttributeOption(parcel)
            }

            override fun newArray(size: Int): Array<AttributeOption?> {
                return arrayOfNulls(size)
            }
        }
    }
}
