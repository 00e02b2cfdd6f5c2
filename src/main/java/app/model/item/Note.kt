package app.model.item

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One line of text in a list.
 */
class Note {
    @SerializedName("text")
    @Expose
    var text: String = ""
}
