/*
 * Describes one rating field of a review form. Gson fills its id, name and list of value strings
 * from JSON, and selectedRating, which has no JSON key, carries a chosen rating across parcels.
 * All four fields travel through the parcel.
 */
package app.product.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RatingFormField() : Parcelable {
    @Expose
    @SerializedName("id")
    var fieldId: Int = 0

    @Expose
    @SerializedName("name")
    var name: String = ""

    @Expose
    @SerializedName("values")
    var values: ArrayList<String> = ArrayList()

    @JvmField var selectedRating: Float = 0.0F

    /**
     * Reads in writeToParcel's order. createStringArrayList rebuilds the list written by
     * writeStringList, and each !! throws if null comes back.
     */
    constructor(parcel: Parcel) : this() {
        fieldId = parcel.readInt()
        name = parcel.readString()!!
        values = parcel.createStringArrayList()!!
        selectedRating = parcel.readFloat()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(fieldId)
        parcel.writeString(name)
        parcel.writeStringList(values)
        parcel.writeFloat(selectedRating)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RatingFormField> {
        override fun createFromParcel(parcel: Parcel): RatingFormField {
            return RatingFormField(parcel)
        }

        override fun newArray(size: Int): Array<RatingFormField?> {
            return arrayOfNulls(size)
        }
    }
}
