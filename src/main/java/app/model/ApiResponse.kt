package app.model

import androidx.databinding.BaseObservable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Fields every server answer carries, the base of the response models. Observable, since some
 * responses are bound to views directly.
 */
open class ApiResponse : BaseObservable() {
    @SerializedName("success")
    @Expose
    var success: Boolean = false

    @SerializedName("message")
    @Expose
    var message: String = ""

    /**
     * "customerNotExist" when the customer's token is no longer valid.
     */
    @SerializedName("errorCode")
    @Expose
    var errorCode: String = ""

    /**
     * The cart count after a cart or wishlist change.
     */
    @SerializedName("data")
    @Expose
    var data: Int = 0

    @SerializedName("detail")
    @Expose
    var detail: String = ""

    @SerializedName("cartCount")
    @Expose
    var cartCount: Int = 0

    /**
     * Set by the app when the answer was read from its cache, never sent by the server.
     */
    @Transient
    var fromCache: Boolean = false

    @Transient
    var isCached: Boolean = false

    val isSuccess: Boolean
        get() = success
}
