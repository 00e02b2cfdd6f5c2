/*
 * Serializable id and path pair for one image attached to a dose schedule, filled by Gson from
 * JSON.
 */
package app.medicine.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ImageAttachment() : Serializable {
    @Expose
    @SerializedName("id")
    var id: String = ""

    @Expose
    @SerializedName("path")
    var path: String = ""
}
