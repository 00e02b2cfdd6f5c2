/*
 * Prescription attachment fields, an image URL and a name, are mapped from JSON by Gson.
 */
package app.prescription.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Attachment : Parcelable {

    @Expose
    @SerializedName("image")
    @JvmField var imageUrl: String = ""
    @Expose
    @SerializedName("name")
    @JvmField var attachmentName = ""

    override fun writeToParcel(parcel: Parcel, p1: Int) {
        parcel.writeInt(1)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<Attachment> {
        override fun createFromParcel(parcel: Parcel): Attachment? {
            // Only the single int from writeToParcel is read. A nonzero value gives a new default
            // Attachment, and 0 gives null.
            return if (parcel.readInt() != 0) Attachment() else null
        }

        override fun newArray(size: Int): Array<Attachment?> {
            return arrayOfNulls(size)
        }
    }
}
