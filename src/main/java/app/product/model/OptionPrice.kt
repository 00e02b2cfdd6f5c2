/*
 * Price set for one product option: old, base and final Price objects plus an integer product
 * field, read by Gson and parcelled as nested Parcelables. writeParcelable stores each Price
 * together with its class name. The constructor reads each one back with Price's class loader so
 * the framework can find Price.CREATOR.
 */
package app.product.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class OptionPrice() : Parcelable {
    @SerializedName("oldPrice")
    @Expose
    var oldPrice: Price =Price()

    @SerializedName("basePrice")
    @Expose
    var basePrice: Price =Price()

    @SerializedName("finalPrice")
    @Expose
    var finalPrice: Price =Price()

    @SerializedName("product")
    @Expose
    var product: Int =0

    /**
     * The order must match writeToParcel, three prices and then the int; reading in any other
     * order would assign the prices to the wrong fields.
     */
    constructor(parcel: Parcel) : this() {
        oldPrice = parcel.readParcelable(Price::class.java.classLoader)!!
        basePrice = parcel.readParcelable(Price::class.java.classLoader)!!
        finalPrice = parcel.readParcelable(Price::class.java.classLoader)!!
        product = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(oldPrice, flags)
        parcel.writeParcelable(basePrice, flags)
        parcel.writeParcelable(finalPrice, flags)
        parcel.writeInt(product)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OptionPrice> {
            override fun createFromParcel(parcel: Parcel): OptionPrice {
                return OptionPrice(parcel)
            }

            override fun newArray(size: Int): Array<OptionPrice?> {
                return arrayOfNulls(size)
            }
        }
    }
}
