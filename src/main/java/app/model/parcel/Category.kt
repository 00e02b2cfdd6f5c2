/*
 * Category model that Gson fills from JSON and that is also a Parcelable, passed between
 * components with its id, name, thumbnail, thumbnail color, url and hasChildren flag. It extends
 * BaseObservable from the data binding library. writeToParcel and the Parcel constructor must
 * visit the fields in the same order, which differs from the order the fields are declared in.
 */
package app.model.parcel

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.BaseObservable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Category : BaseObservable, Parcelable {

    @Expose
    @SerializedName("id")
    @JvmField var id = ""

    @Expose
    @SerializedName("name")
    @JvmField var name = ""

    @Expose
    @SerializedName("thumbnail")
    var thumbnail = ""

    @Expose
    @SerializedName("thumbnailDominantColor")
    var thumbnailDominantColor = ""

    @Expose
    @SerializedName("url")
    @JvmField var url = ""

    @Expose
    @SerializedName("hasChildren")
    @JvmField var hasChildren = false

    constructor() {}

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(thumbnail)
        parcel.writeString(thumbnailDominantColor)
        // The flag is written as a byte between the two thumbnail strings and url. The Parcel
        // constructor reads it at that same position; moving either side alone would shift url
        // onto the wrong bytes.
        parcel.writeByte(if (hasChildren) 1.toByte() else 0.toByte())
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reads fields in write order; each !! throws if a null string was written, which
     * writeToParcel never does for these non-null fields.
     */
    constructor(parcel: Parcel) {
        id = parcel.readString()!!
        name = parcel.readString()!!
        thumbnail = parcel.readString()!!
        thumbnailDominantColor = parcel.readString()!!
        hasChildren = parcel.readByte().toInt() != 0
        url = parcel.readString()!!
    }

    /**
     * Declared as a creator of Category? but always returns a non-null Category.
     */
    class CategoryCreator : Parcelable.Creator<Category?> {
        override fun createFromParcel(parcel: Parcel): Category {
            return Category(parcel)
        }

        override fun newArray(i: Int): Array<Category?> {
            return arrayOfNulls(i)
        }
    }

    companion object {
        @JvmField
        val CREATOR = CategoryCreator()
    }
}
