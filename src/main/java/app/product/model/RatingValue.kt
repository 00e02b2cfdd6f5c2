/*
 * Holds one rating code and its numeric value, parsed by Gson under either of two key spellings
 * per field and passed as a Parcelable.
 */
package app.product.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RatingValue : Parcelable {

    /**
     * Parsed from "ratingCode" or "label"; serialization writes "ratingCode".
     */
    @Expose
    @SerializedName(value = "ratingCode", alternate = ["label"])
    var ratingCode: String = ""

    /**
     * Parsed as a double from "ratingValue" or "value".
     */
    @Expose
    @SerializedName(value = "ratingValue", alternate = ["value"])
    var ratingValue: Double = 0.0

    /**
     * Reads the code, then the value, matching writeToParcel. A null string makes !! throw.
     */
    constructor(parcel: Parcel) {
        ratingCode = parcel.readString()!!
        ratingValue = parcel.readDouble()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ratingCode)
        parcel.writeDouble(ratingValue)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RatingValue> {
        override fun createFromParcel(parcel: Parcel): RatingValue {
            return RatingValue(parcel)
        }

        override fun newArray(size: Int): Array<RatingValue?> {
            return arrayOfNulls(size)
        }
    }
}
