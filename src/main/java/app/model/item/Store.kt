package app.model.item

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A pick-up store. Not app.model.parcel.Store, which is a website store. placeId is the key a
 * chosen store is remembered and sent by. The bindings read the fields directly.
 */
class Store {
    @SerializedName("placeId") @Expose @JvmField var placeId: String = ""
    @SerializedName("posId") @Expose @JvmField var posId: String = ""
    @SerializedName("code") @Expose @JvmField var code: String = ""
    @SerializedName("name") @Expose @JvmField var name: String = ""
    @SerializedName("address") @Expose @JvmField var address: String = ""
    @SerializedName("addressDetail") @Expose @JvmField var addressDetail: String = ""
    @SerializedName("addressLine1") @Expose @JvmField var addressLine1: String = ""
    @SerializedName("addressLine2") @Expose @JvmField var addressLine2: String = ""
    @SerializedName("city") @Expose @JvmField var city: String = ""
    @SerializedName("state") @Expose @JvmField var state: String = ""
    @SerializedName("postCode") @Expose @JvmField var postCode: String = ""
    @SerializedName("countryCode") @Expose @JvmField var countryCode: String = ""
    @SerializedName("email") @Expose @JvmField var email: String = ""
    @SerializedName("phone") @Expose @JvmField var phone: String = ""
    @SerializedName("mainPhone") @Expose @JvmField var mainPhone: String = ""
}
