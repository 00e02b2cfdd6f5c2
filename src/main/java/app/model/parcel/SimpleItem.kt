/*
 * Minimal id and title pair read from JSON and passed as a Parcelable. The Parcel constructor
 * reads the two strings back in the order writeToParcel wrote them: id first, then title.
 */
package app.model.parcel

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SimpleItem : Parcelable {
    @Expose
    @SerializedName("id")
    @JvmField var id = ""

    @Expose
    @SerializedName("title")
    @JvmField var title = ""

    constructor() {}

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * !! throws only if a null string was parceled, which writeToParcel never writes for these
     * non-null fields.
     */
    constructor(parcel: Parcel) {
        id = parcel.readString()!!
        title = parcel.readString()!!
    }

    class SimpleItemCreator : Parcelable.Creator<SimpleItem?> {
        /**
         * Always builds a non-null SimpleItem from the parcel.
         */
        override fun createFromParcel(parcel: Parcel): SimpleItem {
            return SimpleItem(parcel)
        }

        override fun newArray(i: Int): Array<SimpleItem?> {
            return arrayOfNulls(i)
        }
    }

    companion object {
        @JvmField
        val CREATOR = SimpleItemCreator()
    }
}
