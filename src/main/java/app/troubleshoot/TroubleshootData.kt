package app.troubleshoot

import app.model.ApiResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The choices of the return (RMA) form, each a list of display strings. The chosen string is
 * sent back as it is.
 */
class TroubleshootData : ApiResponse() {
    @SerializedName("allConditions")
    @Expose
    var allConditions: ArrayList<String> = ArrayList()

    @SerializedName("allReasons")
    @Expose
    var allReasons: ArrayList<String> = ArrayList()

    @SerializedName("allResolutions")
    @Expose
    var allResolutions: ArrayList<String> = ArrayList()
}
