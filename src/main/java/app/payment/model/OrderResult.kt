/*
 * Models the response after placing an order: identifiers, the customer's email and details,
 * redirect and result URL lists, flags for reorder, account link and webview, a status, and
 * optional LannoTixData. Gson fills it through the @SerializedName keys, and the Parcelable
 * methods let it travel between Android components. The parcel constructor must read fields in the
 * same order writeToParcel writes them. status is not part of the parcel, so it reads back as its
 * default 0 after a round trip.
 */
package app.payment.model

import android.os.Parcel
import android.os.Parcelable
import app.model.ApiResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class OrderResult() : ApiResponse(), Parcelable {
    @Expose
    @SerializedName("orderId")
    var orderId = ""

    @Expose
    @SerializedName("incrementId")
    @JvmField var incrementId = ""

    @Expose
    @SerializedName("email")
    @JvmField var email = ""

    @Expose
    @SerializedName("redirectUrl")
    var redirectUrl = ""

    @Expose
    @SerializedName("successUrl",)
    var successUrl:ArrayList<String> = arrayListOf()

    @Expose
    @SerializedName("cancelUrl")
    var cancelUrl:ArrayList<String> = arrayListOf()

    @Expose
    @SerializedName("failureUrl")
    var failureUrl:ArrayList<String> = arrayListOf()

    @Expose
    @SerializedName("customerDetails")
    var customerDetails= CustomerDetails()

    @Expose
    @SerializedName("canReorder")
    var canReorder:Boolean=false

    @Expose
    @SerializedName("showCreateAccountLink")
    @JvmField var showCreateAccountLink:Boolean=false

    @Expose
    @SerializedName("webview")
    var webview: Boolean = false

    /**
     * On a refused order: 0 when there is nothing to retry (the cart is empty), else 1.
     */
    @Expose
    @SerializedName("status")
    var status: Int = 0

    /**
     * Null unless the response carries lannoTixData; callers must check before use.
     */
    @Expose
    @SerializedName("lannoTixData")
    var lannoTixData: LannoTixData? = null

    /**
     * Mirrors writeToParcel step for step: two strings, then booleans interleaved with email and
     * redirectUrl, then the three URL lists, then the two nested parcelables.
     */
    constructor(parcel: Parcel) : this() {
        orderId = parcel.readString()!!
        incrementId = parcel.readString()!!
        // Booleans travel as one byte each; writeToParcel stores 1 or 0, and any nonzero byte
        // reads back as true.
        canReorder=parcel.readByte()!=0.toByte()
        showCreateAccountLink=parcel.readByte()!=0.toByte()
        email = parcel.readString()!!
        webview = parcel.readByte() != 0.toByte()
        redirectUrl = parcel.readString()!!
        // createStringArrayList builds a new list from what writeStringList wrote; !! throws if a
        // null list was written.
        successUrl= parcel.createStringArrayList()!!
        cancelUrl= parcel.createStringArrayList()!!
        failureUrl= parcel.createStringArrayList()!!
        // customerDetails is asserted non-null here, while lannoTixData stays nullable because
        // writeParcelable records a null marker for it.
        customerDetails= parcel.readParcelable<CustomerDetails>(CustomerDetails::class.java.classLoader)!!
        lannoTixData = parcel.readParcelable(LannoTixData::class.java.classLoader)
    }

    /**
     * This order is the wire format shared with the parcel constructor; for example,
     * canReorder=true and showCreateAccountLink=false put the bytes 1 then 0 right after
     * incrementId.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(orderId)
        parcel.writeString(incrementId)
        parcel.writeByte((if (canReorder) 1 else 0).toByte())
        parcel.writeByte((if (showCreateAccountLink) 1 else 0).toByte())
        parcel.writeString(email)
        parcel.writeByte((if (webview) 1 else 0).toByte())
        parcel.writeString(redirectUrl)
        parcel.writeStringList(successUrl)
        parcel.writeStringList(cancelUrl)
        parcel.writeStringList(failureUrl)
        // customerDetails is nested with the same flags, so CustomerDetails must itself be
        // Parcelable for this call to compile.
        parcel.writeParcelable(customerDetails,flags)
        parcel.writeParcelable(lannoTixData, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Static CREATOR that Android uses to rebuild an OrderResult, including any nested
     * LannoTixData, from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<OrderResult> {
        override fun createFromParcel(parcel: Parcel): OrderResult {
            return OrderResult(parcel)
        }

        override fun newArray(size: Int): Array<OrderResult?> {
            return arrayOfNulls(size)
        }
    }

}
