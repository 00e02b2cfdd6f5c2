/*
 * Describes one order: its addresses and methods, its line items and totals, its invoices,
 * shipments and credit memos, and the details of whoever delivers it. Gson fills it from JSON
 * through the serialized names. It also implements Parcelable, so a whole order, nested lists
 * included, can be passed between Android components. The parcel constructor must read every field
 * in exactly the order writeToParcel writes it, and that order differs from the declaration order.
 * The nested OrderData, Invoice, OrderDetail and CreditMemo values go through their own Creators
 * and writeToParcel methods.
 */
package app.cart

import android.os.Parcel
import android.os.Parcelable
import app.model.ApiResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Order() : ApiResponse(), Parcelable {
    @Expose
    @SerializedName("incrementId")
    @JvmField var incrementId = ""

    @Expose
    @SerializedName("statusLabel")
    @JvmField var statusLabel = ""

    /**
     * This is the only nullable string here, and it is read back without !!, so a null date
     * survives the parcel round trip.
     */
    @Expose
    @SerializedName("orderDate")
    @JvmField var orderDate: String? = ""

    @Expose
    @SerializedName("shippingAddress")
    @JvmField var shippingAddress = ""

    @Expose
    @SerializedName("shippingMethod")
    @JvmField var shippingMethod = ""

    @Expose
    @SerializedName("billingAddress")
    @JvmField var billingAddress = ""

    @Expose
    @SerializedName("paymentMethod")
    @JvmField var paymentMethod = ""

    /**
     * Starts as an empty OrderData rather than null, so its item list and totals can be read
     * without a null check unless the JSON sends an explicit null.
     */
    @Expose
    @SerializedName("orderData")
    var orderData = OrderData()

    /**
     * state is declared here, but it is written and read last in the parcel.
     */
    @Expose
    @SerializedName("state")
    @JvmField var state:String = ""

    @Expose
    @SerializedName("invoiceList")
    var invoiceList = ArrayList<Invoice>()

    @Expose
    @SerializedName("shipmentList")
    var shipmentList = ArrayList<OrderDetail>()

    @Expose
    @SerializedName("creditmemoList")
    var creditmemoList = ArrayList<CreditMemo>()

    /**
     * The JSON key is id while the property is orderId. In the same way, customerName is bound to
     * the key name.
     */
    @Expose
    @SerializedName("id")
    @JvmField var orderId = ""

    @Expose
    @SerializedName("otp")
    var otp = ""

    @Expose
    @SerializedName("name")
    @JvmField var customerName = ""

    @Expose
    @SerializedName("email")
    var email = ""

    @Expose
    @SerializedName("mobile")
    @JvmField var mobile = ""

    @Expose
    @SerializedName("vehicleType")
    var vehicleType = ""

    @Expose
    @SerializedName("vehicleNumber")
    @JvmField var vehicleNumber = ""

    @Expose
    @SerializedName("avatar")
    @JvmField var avatar = ""

    @Expose
    @SerializedName("adminAddress")
    @JvmField var adminAddress = ""

    /**
     * The admin coordinates are strings, so code that places them on a map must parse them before
     * use.
     */
    @Expose
    @SerializedName("adminLat")
    @JvmField var adminLat = ""

    @Expose
    @SerializedName("adminLong")
    @JvmField var adminLong = ""


    /**
     * The three flags default to false and each crosses the parcel as a single byte.
     */
    @Expose
    @SerializedName("canReorder")
    @JvmField var canReorder = false

    @Expose
    @SerializedName("isEligibleForDeliveryBoy")
    @JvmField var isEligibleForDeliveryBoy = false

    @Expose
    @SerializedName("picked")
    @JvmField var picked = false

    /** The person delivering the order, whose position the delivery map follows. */
    @Expose
    @SerializedName("deliveryboyId")
    @JvmField var deliveryboyId = ""

    /**
     * Reads in writeToParcel's order, since any mismatch shifts every later value. For example,
     * swapping the shippingAddress and shippingMethod reads would leave each field holding the
     * other's text.
     */
    constructor(parcel: Parcel) : this() {
        incrementId = parcel.readString()!!
        statusLabel = parcel.readString()!!
        orderDate = parcel.readString()
        shippingAddress = parcel.readString()!!
        shippingMethod = parcel.readString()!!
        billingAddress = parcel.readString()!!
        paymentMethod = parcel.readString()!!
        // readParcelable uses OrderData's class loader to find its Creator. The !! holds because
        // orderData is a non-null property, so writeParcelable always receives an object.
        orderData = parcel.readParcelable(OrderData::class.java.classLoader)!!
        // Any nonzero byte reads as true, which matches the 1 written for true.
        canReorder = parcel.readByte() != 0.toByte()
        // Each list is rebuilt with its element type's Creator, in the same invoice, shipment,
        // credit memo sequence used when writing.
        invoiceList = parcel.createTypedArrayList(Invoice)!!
        shipmentList = parcel.createTypedArrayList(OrderDetail)!!
        creditmemoList = parcel.createTypedArrayList(CreditMemo)!!
        orderId = parcel.readString()!!
        otp = parcel.readString()!!
        customerName = parcel.readString()!!
        email = parcel.readString()!!
        mobile = parcel.readString()!!
        vehicleType = parcel.readString()!!
        vehicleNumber = parcel.readString()!!
        avatar = parcel.readString()!!
        adminAddress = parcel.readString()!!
        adminLat = parcel.readString()!!
        adminLong = parcel.readString()!!
        isEligibleForDeliveryBoy = parcel.readByte() != 0.toByte()
        picked = parcel.readByte() != 0.toByte()
        deliveryboyId = parcel.readString()!!
        // state comes last, matching its final position in writeToParcel.
        state = parcel.readString()!!
    }


    /**
     * Writes in the sequence the parcel constructor reads. Nothing inherited from ApiResponse is
     * written here, so a rebuilt Order carries only these fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(incrementId)
        parcel.writeString(statusLabel)
        parcel.writeString(orderDate)
        parcel.writeString(shippingAddress)
        parcel.writeString(shippingMethod)
        parcel.writeString(billingAddress)
        parcel.writeString(paymentMethod)
        // flags are passed on, so OrderData writes itself under the same context this write
        // received.
        parcel.writeParcelable(orderData, flags)
        // A boolean is stored as one byte, 1 for true and 0 for false. The same encoding applies
        // to isEligibleForDeliveryBoy and picked.
        parcel.writeByte(if (canReorder) 1 else 0)
        parcel.writeTypedList(invoiceList)
        parcel.writeTypedList(shipmentList)
        parcel.writeTypedList(creditmemoList)
        parcel.writeString(orderId)
        parcel.writeString(otp)
        parcel.writeString(customerName)
        parcel.writeString(email)
        parcel.writeString(mobile)
        parcel.writeString(vehicleType)
        parcel.writeString(vehicleNumber)
        parcel.writeString(avatar)
        parcel.writeString(adminAddress)
        parcel.writeString(adminLat)
        parcel.writeString(adminLong)
        parcel.writeByte(if (isEligibleForDeliveryBoy) 1 else 0)
        parcel.writeByte(if (picked) 1 else 0)
        parcel.writeString(deliveryboyId)
        parcel.writeString(state)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes it as the static field Android uses to recreate an
     * Order, including inside lists and bundles.
     */
    companion object CREATOR : Parcelable.Creator<Order> {
        override fun createFromParcel(parcel: Parcel): Order {
            return Order(parcel)
        }

        override fun newArray(size: Int): Array<Order?> {
            return arrayOfNulls(size)
        }
    }
}
