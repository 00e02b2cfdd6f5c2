/*
 * A prescription record maps its creation time, attachments, prescription text and status from
 * JSON through Gson. The class is also parceled using a single int marker.
 */
package app.prescription.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Prescription : Parcelable {

    @Expose
    @SerializedName("created_at")
    @JvmField var createdAt: String = ""
    @Expose
    @SerializedName("additional_doc")
    var additionalDocs: ArrayList<Attachment> = arrayListOf()
    @Expose
    @SerializedName("prescription")
    var prescriptionText: String = ""
    @Expose
    @SerializedName("status")
    @JvmField var status: String = ""

    override fun writeToParcel(parcel: Parcel, p1: Int) {
        parcel.writeInt(1)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<Prescription> {
        override fun createFromParcel(parcel: Parcel): Prescription? {
            // A nonzero marker yields a fresh Prescription with default fields, and 0 yields null.
            return if (parcel.readInt() != 0) Prescription() else null
        }

        override fun newArray(size: Int): Array<Prescription?> {
            return arrayOfNulls(size)
        }
    }
}
