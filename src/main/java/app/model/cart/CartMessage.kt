package app.model.cart

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A notice on one cart line: its text, and its type ("error" is shown in red, any other in orange).
 */
class CartMessage {
    @SerializedName("type") @Expose @JvmField var type: String = ""
    @SerializedName("text") @Expose @JvmField var text: String = ""
}
