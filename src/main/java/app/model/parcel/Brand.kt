/*
 * Brand model read from JSON through snake_case keys and passed between Android components as a
 * Parcelable. Unparceling goes through BrandCreator, not through a constructor. The creator checks
 * the leading marker written by writeToParcel and then reads the four strings in the order they
 * were written. Unlike the other parcel models, it turns a null string into an empty one instead
 * of failing.
 */
package app.model.parcel

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * No constructor is declared, so the default no-arg constructor is what both Gson and BrandCreator
 * use.
 */
class Brand : Parcelable {

    @Expose
    @SerializedName("id")
    @JvmField var id: String = ""

    @Expose
    @SerializedName("brand_image")
    @JvmField var brandImage: String = ""

    @Expose
    @SerializedName("default_brand_label")
    @JvmField var defaultBrandLabel: String = ""

    @Expose
    @SerializedName("brand_label")
    @JvmField var brandLabel: String = ""

    override fun writeToParcel(parcel: Parcel, i: Int) {
        // A marker int is written before the fields. The creator returns null when it reads 0, and
        // otherwise a new Brand with the fields read back.
        parcel.writeInt(1)
        parcel.writeString(id)
        parcel.writeString(brandImage)
        parcel.writeString(defaultBrandLabel)
        parcel.writeString(brandLabel)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Typed with Brand? because createFromParcel can return null.
     */
    class BrandCreator : Parcelable.Creator<Brand?> {
        override fun createFromParcel(parcel: Parcel): Brand? {
            // The ?: "" fallbacks keep every field non-null even if the parcel holds a null
            // string.
            return if (parcel.readInt() == 0) null else Brand().apply {
                id = parcel.readString() ?: ""
                brandImage = parcel.readString() ?: ""
                defaultBrandLabel = parcel.readString() ?: ""
                brandLabel = parcel.readString() ?: ""
            }
        }

        override fun newArray(i: Int): Array<Brand?> {
            // Returns an array of the requested length with every slot null.
            return arrayOfNulls(i)
        }
    }

    companion object {
        @JvmField
        val CREATOR = BrandCreator()
    }
}
