/*
 * Gson model of one payment option: a code, a display title, extra information text and an image
 * URL, all strings that default to empty.
 */
package app.payment.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PaymentMethod {
    @Expose
    @SerializedName("code")
    var code = ""
    @Expose
    @SerializedName("title")
    var title = ""
    @Expose
    @SerializedName("extraInformation")
    var extraInformation = ""
    @Expose
    @SerializedName("imageUrl")
    var imageUrl = ""
}
