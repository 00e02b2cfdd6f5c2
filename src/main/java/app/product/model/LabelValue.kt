/*
 * Label and value string pair that Gson fills and that travels through a Parcel. Because of
 * @JvmField, Java sees the two fields as plain public fields rather than through getters and
 * setters.
 */
package app.product.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class LabelValue() : Parcelable {
    @SerializedName("label")
    @Expose
    @JvmField var label: String = ""
    @SerializedName("value")
    @Expose
    @JvmField var value: String = ""

    /**
     * Reads label and then value, the order writeToParcel writes them; swapping either side would
     * exchange the two strings.
     */
    constructor(parcel: Parcel) : this() {
        label = parcel.readString()!!
        value = parcel.readString()!!
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(label)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LabelValue> {
            override fun createFromParcel(parcel: Parcel): LabelValue {
                return LabelValue(parcel)
            }

            override fun newArray(size: Int): Array<LabelValue?> {
                return arrayOfNulls(size)
            }
        }
    }

}
