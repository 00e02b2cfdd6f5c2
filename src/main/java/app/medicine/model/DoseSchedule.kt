package app.medicine.model

import app.model.ApiResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Dose counts and day flags default to "0", so a key absent from the JSON reads as "0", not empty.
 */
class DoseSchedule() : ApiResponse(),Serializable {

    // medicine image attachments of dose schedule
    @Expose
    @SerializedName("image")
    var image: ArrayList<ImageAttachment>? = null
    // dose id value
    @Expose
    @SerializedName("dosed_id")
    var dosedId: String = ""
    // medicine name of dose schedule
    @Expose
    @SerializedName("medicine_name")
    @JvmField var medicineName: String = ""
    // morning dose on  schedule
    @Expose
    @SerializedName("morning_dosed")
    @JvmField var morningDosed: String = "0"
    // morning dose on  schedule time
    @Expose
    @SerializedName("morning_dosed_time")
    @JvmField var morningDosedTime: String = ""
    // after noon dose on  schedule
    @Expose
    @SerializedName("after_noon_dosed")
    @JvmField var afterNoonDosed: String = "0"
    // after noon dose on  schedule time
    @Expose
    @SerializedName("after_noon_dosed_time")
    @JvmField var afterNoonDosedTime: String =""
    // evening dose on  schedule
    @Expose
    @SerializedName("evening_dosed")
    @JvmField var eveningDosed: String = "0"
    // evening dose on  schedule time
    @Expose
    @SerializedName("evening_dosed_reminder")
    @JvmField var eveningDosedReminder: String = ""
    // status of dose
    @Expose
    @SerializedName("status")
    var status: String = ""

    // scheduled days of the week
    @Expose
    @SerializedName("Alldays")
    @JvmField var allDays: String = "0"
    /**
     * Day keys mix case (Alldays, Mon, TUE) and Gson matches them case-sensitively, so each must
     * match the server exactly.
     */
    @Expose
    @SerializedName("Mon")
    @JvmField var mon: String = "0"

    /**
     * Upper-case "TUE", unlike the other days; changing its case stops it mapping.
     */
    @Expose
    @SerializedName("TUE")
    @JvmField var tue: String = "0"

    @Expose
    @SerializedName("Wed")
    @JvmField var wed: String = "0"

    @Expose
    @SerializedName("Thu")
    @JvmField var thu: String = "0"

    @Expose
    @SerializedName("Fri")
    @JvmField var fri: String = "0"

    @Expose
    @SerializedName("Sat")
    @JvmField var sat: String = "0"

    @Expose
    @SerializedName("Sun")
    @JvmField var sun: String = "0"
}
