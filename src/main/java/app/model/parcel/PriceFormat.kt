/*
 * Price formatting settings from the store config: a pattern, decimal and group symbols, a
 * precision, a required precision and a group length. Gson reads them from JSON, and they travel
 * as a Parcelable. The parcel order mixes ints and strings in an order different from the
 * declaration order, and the Parcel constructor repeats that exact sequence.
 */
package app.model.parcel

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PriceFormat : Parcelable {
    @Expose
    @SerializedName("pattern")
    var pattern = ""

    @Expose
    @SerializedName("decimalSymbol")
    var decimalSymbol = ""

    @Expose
    @SerializedName("groupSymbol")
    var groupSymbol = ""

    @Expose
    @SerializedName("precision")
    var precision = 0

    @Expose
    @SerializedName("requiredPrecision")
    var requiredPrecision = 0

    @Expose
    @SerializedName("groupLength")
    var groupLength = 0

    constructor() {}

    override fun writeToParcel(parcel: Parcel, i: Int) {
        // The write order is pattern, precision, requiredPrecision, decimalSymbol, groupSymbol,
        // groupLength. Swapping an int with a string on one side only would make the reads pull
        // the wrong type from the parcel.
        parcel.writeString(pattern)
        parcel.writeInt(precision)
        parcel.writeInt(requiredPrecision)
        parcel.writeString(decimalSymbol)
        parcel.writeString(groupSymbol)
        parcel.writeInt(groupLength)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Mirrors the write sequence step for step: a string, two ints, two strings, then an int.
     */
    constructor(parcel: Parcel) {
        pattern = parcel.readString()!!
        precision = parcel.readInt()
        requiredPrecision = parcel.readInt()
        decimalSymbol = parcel.readString()!!
        groupSymbol = parcel.readString()!!
        groupLength = parcel.readInt()
    }

    class PriceFormatCreator : Parcelable.Creator<PriceFormat?> {
        override fun createFromParcel(parcel: Parcel): PriceFormat {
            return PriceFormat(parcel)
        }

        override fun newArray(i: Int): Array<PriceFormat?> {
            return arrayOfNulls(i)
        }
    }

    companion object {
        @JvmField
        val CREATOR = PriceFormatCreator()
    }
}
