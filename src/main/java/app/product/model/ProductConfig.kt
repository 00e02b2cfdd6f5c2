/*
 * Configuration block for a configurable product: its attributes, per-option prices, an overall
 * price summary and several string fields. Gson fills it, and Android components pass it to each
 * other as a Parcelable. The Parcel constructor rebuilds the nested lists through
 * ProductAttribute.CREATOR and OptionPrice.CREATOR, and the summary through PriceSummary's class
 * loader. Each nested type's own read order must therefore match its writeToParcel as well.
 */
package app.product.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ProductConfig() : Parcelable {
    @SerializedName("attributes")
    @Expose
    var attributes: ArrayList<ProductAttribute> = ArrayList()
    @SerializedName("template")
    @Expose
    var template: String =""
    @SerializedName("optionPrices")
    @Expose
    var optionPrices: ArrayList<OptionPrice> = ArrayList()
    @SerializedName("prices")
    @Expose
    var prices: PriceSummary =PriceSummary()
    @SerializedName("id")
    @Expose
    var id: String =""
    @SerializedName("chooseText")
    @Expose
    var chooseText: String =""
    @SerializedName("images")
    @Expose
    var images: String =""
    @SerializedName("index")
    @Expose
    var index: String =""
    @SerializedName("swatchData")
    @Expose
    var swatchData: String =""

    constructor(parcel: Parcel) : this() {
        attributes = parcel.createTypedArrayList(ProductAttribute.CREATOR)!!
        // Unlike the other strings, template uses toString() instead of !!, so a null slot becomes
        // the text "null" rather than throwing.
        template = parcel.readString().toString()
        optionPrices = parcel.createTypedArrayList(OptionPrice.CREATOR)!!
        prices = parcel.readParcelable(PriceSummary::class.java.classLoader)!!
        id = parcel.readString()!!
        chooseText = parcel.readString()!!
        images = parcel.readString()!!
        index = parcel.readString()!!
        swatchData = parcel.readString()!!
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(attributes)
        parcel.writeString(template)
        parcel.writeTypedList(optionPrices)
        // writeParcelable stores the class name ahead of the summary, and readParcelable in the
        // constructor needs the class loader to resolve that name.
        parcel.writeParcelable(prices, flags)
        parcel.writeString(id)
        parcel.writeString(chooseText)
        parcel.writeString(images)
        parcel.writeString(index)
        parcel.writeString(swatchData)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProductConfig> {
            override fun createFromParcel(parcel: Parcel): ProductConfig {
                return ProductConfig(parcel)
            }

            override fun newArray(size: Int): Array<ProductConfig?> {
                return arrayOfNulls(size)
            }
        }
    }
}
