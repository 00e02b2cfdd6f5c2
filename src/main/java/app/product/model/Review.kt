/*
 * Holds one review's title, details, reviewBy, reviewOn and avgRatings strings plus a list of
 * RatingValue entries. Gson parses it from JSON, and it is passed between components as a
 * Parcelable.
 */
package app.product.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Review() : Parcelable {
    @Expose
    @SerializedName("title")
    @JvmField var title: String = ""

    @Expose
    @SerializedName("details")
    var details: String = ""

    @Expose
    @SerializedName("ratings")
    var ratings: ArrayList<RatingValue> = ArrayList()

    @Expose
    @SerializedName("reviewBy")
    var reviewBy: String = ""

    @Expose
    @SerializedName("reviewOn")
    var reviewOn: String = ""

    @Expose
    @SerializedName("avgRatings")
    var avgRatings: String = ""

    /**
     * Reads in writeToParcel's order. avgRatings is not in the parcel, so it stays an empty string
     * after unparceling, whatever the original held.
     */
    constructor(parcel: Parcel) : this() {
        title = parcel.readString()!!
        details = parcel.readString()!!
        // createTypedArrayList uses RatingValue.CREATOR to rebuild each entry written by
        // writeTypedList.
        ratings = parcel.createTypedArrayList(RatingValue.CREATOR)!!
        reviewBy = parcel.readString()!!
        reviewOn = parcel.readString()!!
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(details)
        parcel.writeTypedList(ratings)
        parcel.writeString(reviewBy)
        parcel.writeString(reviewOn)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Review> {
        override fun createFromParcel(parcel: Parcel): Review {
            return Review(parcel)
        }

        override fun newArray(size: Int): Array<Review?> {
            return arrayOfNulls(size)
        }
    }
}
