/*
 * Holds eight string values that Gson fills from JSON and that Android can pass between components
 * as a Parcelable. The parcel constructor and writeToParcel move the strings in one fixed order,
 * and CREATOR rebuilds instances through that constructor.
 */
package app.payment.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class LannoTixData() : Parcelable {
    @Expose
    @SerializedName("sandboxMode")
    var sandboxMode = ""

    @Expose
    @SerializedName("language")
    var language = ""

    @Expose
    @SerializedName("currency")
    var currency = ""

    @Expose
    @SerializedName("grandTotal")
    var grandTotal = ""

    @Expose
    @SerializedName("command")
    var command = ""

    @Expose
    @SerializedName("customerEmail")
    var customerEmail = ""

    @Expose
    @SerializedName("sdkToken")
    var sdkToken = ""

    @Expose
    @SerializedName("merchantReference")
    var merchantReference = ""

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding, removing or reordering
     * a field on one side only shifts every later value into the wrong property.
     */
    constructor(parcel: Parcel) : this() {
        // Each !! throws NullPointerException if the parcel holds a null string, which
        // writeToParcel does not produce from these non-null String fields.
        sandboxMode = parcel.readString()!!
        language = parcel.readString()!!
        currency = parcel.readString()!!
        grandTotal = parcel.readString()!!
        command = parcel.readString()!!
        customerEmail = parcel.readString()!!
        sdkToken = parcel.readString()!!
        merchantReference = parcel.readString()!!
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sandboxMode)
        parcel.writeString(language)
        parcel.writeString(currency)
        parcel.writeString(grandTotal)
        parcel.writeString(command)
        parcel.writeString(customerEmail)
        parcel.writeString(sdkToken)
        parcel.writeString(merchantReference)
    }

    /**
     * Zero says the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Kotlin emits this companion as a static field named CREATOR, the name Android looks up to
     * unparcel the class; newArray returns an all-null array of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<LannoTixData> {
        override fun createFromParcel(parcel: Parcel): LannoTixData {
            return LannoTixData(parcel)
        }

        override fun newArray(size: Int): Array<LannoTixData?> {
            return arrayOfNulls(size)
        }
    }
}
