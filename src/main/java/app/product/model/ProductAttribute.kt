/*
 * One configurable attribute of a product, with its code, label, position and swatch type and the
 * AttributeOption values a user can pick from. Gson fills it from JSON, and ProductConfig carries
 * a list of these through a Parcel. The Parcel constructor and writeToParcel must agree field for
 * field, including the nested options list and the boolean stored as a byte.
 */
package app.product.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ProductAttribute(): Parcelable {
    @SerializedName("id")
    @Expose
    var id: String =""
    @SerializedName("code")
    @Expose
    var code: String =""
    @SerializedName("label")
    @Expose
    var label: String =""
    @SerializedName("options")
    @Expose
    var options: ArrayList<AttributeOption> =   ArrayList()
    @SerializedName("position")
    @Expose
    var position: String =""
    @SerializedName("swatchType")
    @Expose
    var swatchType: String =""
    @SerializedName("updateProductPreviewImage")
    @Expose
    var updateProductPreviewImage: Boolean =false

    constructor(parcel: Parcel):this(){
        id = parcel.readString()!!
        code = parcel.readString()!!
        label = parcel.readString()!!
        // createTypedArrayList uses AttributeOption.CREATOR and pairs with writeTypedList, which
        // writes a count and then each option; an empty list comes back empty.
        options = parcel.createTypedArrayList(AttributeOption.CREATOR)!!
        position = parcel.readString()!!
        swatchType = parcel.readString()!!
        updateProductPreviewImage = parcel.readByte() != 0.toByte()
        }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(code)
        parcel.writeString(label)
        parcel.writeTypedList(options)
        parcel.writeString(position)
        parcel.writeString(swatchType)
        // The boolean travels as one byte, 1 for true and 0 for false, and the constructor reads
        // any non-zero byte as true.
        parcel.writeByte(if (updateProductPreviewImage) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProductAttribute> {
            override fun createFromParcel(parcel: Parcel): ProductAttribute {
                return ProductAttribute(parcel)
            }

            override fun newArray(size: Int): Array<ProductAttribute?> {
                return arrayOfNulls(size)
            }
        }
    }

}
