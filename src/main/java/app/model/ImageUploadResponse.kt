package app.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Answer to a profile or banner image upload: the new image's address.
 */
class ImageUploadResponse : ApiResponse() {
    @SerializedName("url")
    @Expose
    var url: String = ""
}
