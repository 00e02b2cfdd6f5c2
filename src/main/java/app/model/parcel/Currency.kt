/*
 * Currency model with a label and an ISO-style code, read from JSON and passed as a Parcelable.
 * The two strings are written and read back in the same order: label first, then code.
 */
package app.model.parcel

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Currency : Parcelable {
    @Expose
    @SerializedName(value = "label", alternate = ["title"])
    @JvmField var label = ""

    @Expose
    @SerializedName("code")
    @JvmField var code = ""

    constructor() {}

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(label)
        parcel.writeString(code)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reads label first and then code, matching writeToParcel; !! throws only if a null string was
     * parceled.
     */
    constructor(parcel: Parcel) {
        label = parcel.readString()!!
        code = parcel.readString()!!
    }

    class CurrencyCreator : Parcelable.Creator<Currency?> {
        /**
         * Always returns a non-null Currency built from the parcel, despite the nullable creator
         * type.
         */
        override fun createFromParcel(parcel: Parcel): Currency {
            return Currency(parcel)
        }

        override fun newArray(i: Int): Array<Currency?> {
            return arrayOfNulls(i)
        }
    }

    companion object {
        @JvmField
        val CREATOR = CurrencyCreator()
    }
}
