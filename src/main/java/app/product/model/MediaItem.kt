package app.product.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Image and video entry that Gson fills; all of its fields go through the Parcel.
 */
class MediaItem() : Parcelable {
    @SerializedName("smallImage")
    @Expose
    @JvmField var smallImage: String =""

    @SerializedName("largeImage")
    @Expose
    @JvmField var largeImage: String =""

    @SerializedName("dominantColor")
    @Expose
    @JvmField var dominantColor: String =""

    @SerializedName("isVideo")
    @Expose
    @JvmField var video: Boolean = false

    @SerializedName("videoUrl")
    @Expose
    @JvmField var videoUrl: String =""

    /**
     * Reads mirror writeToParcel: smallImage, largeImage, dominantColor, video, videoUrl. A field added to one
     * method must be added to the other at the same position.
     */
    constructor(parcel: Parcel) : this() {
        smallImage = parcel.readString()!!
        largeImage = parcel.readString()!!
        dominantColor = parcel.readString()!!
        video = parcel.readByte() != 0.toByte()
        videoUrl = parcel.readString()!!
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(smallImage)
        parcel.writeString(largeImage)
        parcel.writeString(dominantColor)
        parcel.writeByte(if (video) 1 else 0)
        parcel.writeString(videoUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MediaItem> {
            override fun createFromParcel(parcel: Parcel): MediaItem {
                return MediaItem(parcel)
            }

            override fun newArray(size: Int): Array<MediaItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
