/*
 * Gson target for a downloadable sample: a title, URL, file name and MIME type, each an empty
 * string when absent.
 */
package app.product.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Sample{

    @SerializedName("sampleTitle")
    @Expose
    var sampleTitle: String =""

    @SerializedName("url")
    @Expose
    var url: String =""

    @SerializedName("fileName")
    @Expose
    var fileName: String =""

    @SerializedName("mimeType")
    @Expose
    var mimeType: String =""

}
