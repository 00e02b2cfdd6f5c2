package app.payment.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One shipping method of a group: its code (what checkout sends), its name and a line of detail.
 */
class ShippingMethod {
    @SerializedName("code")
    @Expose
    @JvmField var code: String = ""

    @SerializedName("name")
    @Expose
    @JvmField var name: String = ""

    @SerializedName("detail")
    @Expose
    @JvmField var detail: String = ""
}
