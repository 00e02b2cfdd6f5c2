/*
 * Single monetary amount that Gson fills from the amount key and that is parcelled as one double;
 * PriceSummary and OptionPrice each nest three of these.
 */
package app.product.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Price(): Parcelable {

    @SerializedName("amount")
    @Expose
    var amount: Double =0.0

    /**
     * readDouble pairs with writeDouble, so the amount survives the parcel unchanged; an amount
     * missing from the JSON stays 0.0.
     */
    constructor(parcel: Parcel) : this() {
        amount = parcel.readDouble()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(amount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Price> {
            override fun createFromParcel(parcel: Parcel): Price {
                return Price(parcel)
            }

            override fun newArray(size: Int): Array<Price?> {
                return arrayOfNulls(size)
            }
        }
    }

}
