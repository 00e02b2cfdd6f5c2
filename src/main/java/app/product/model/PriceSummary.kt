/*
 * Old, base and final prices of a product as three nested Price objects, read by Gson and carried
 * through a Parcel inside ProductConfig. Each default is a fresh Price, so a missing JSON key
 * yields an amount of 0.0 rather than null.
 */
package app.product.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PriceSummary() : Parcelable {
    @SerializedName("oldPrice")
    @Expose
    var oldPrice: Price =Price()
    @SerializedName("basePrice")
    @Expose
    var basePrice: Price =Price()
    @SerializedName("finalPrice")
    @Expose
    var finalPrice: Price =Price()

    /**
     * Reads old, base and final in write order; each !! throws if that slot was written as null.
     */
    constructor(parcel: Parcel) : this() {
        oldPrice = parcel.readParcelable(Price::class.java.classLoader)!!
        basePrice = parcel.readParcelable(Price::class.java.classLoader)!!
        finalPrice = parcel.readParcelable(Price::class.java.classLoader)!!
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(oldPrice, flags)
        parcel.writeParcelable(basePrice, flags)
        parcel.writeParcelable(finalPrice, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PriceSummary> {
            override fun createFromParcel(parcel: Parcel): PriceSummary {
                return PriceSummary(parcel)
            }

            override fun newArray(size: Int): Array<PriceSummary?> {
                return arrayOfNulls(size)
            }
        }
    }
}
