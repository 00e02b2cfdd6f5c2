package app.payment.model

import app.cart.LabelValue
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The order review of the payment step: the products and the price lines, whether files may be
 * attached to the order, and whether a prescription must be.
 */
class OrderReviewData {
    @SerializedName("products")
    @Expose
    var products: ArrayList<ProductDetails> = ArrayList()

    @SerializedName("priceDetails")
    @Expose
    var priceDetails: ArrayList<LabelValue> = ArrayList()

    /**
     * "1" allows attachments.
     */
    @SerializedName("attachmentMode")
    @Expose
    var attachmentMode: String = ""

    @SerializedName("isAttachmentEnabled")
    @Expose
    var isAttachmentEnabled: Boolean = false

    /**
     * In megabytes.
     */
    @SerializedName("maxFileSize")
    @Expose
    var maxFileSize: String = "0"

    @SerializedName("maxAttachments")
    @Expose
    var maxAttachments: String = "0"

    @SerializedName("supportedExtensions")
    @Expose
    var supportedExtensions: String = ""

    /**
     * "1" when the cart holds a product sold on prescription.
     */
    @SerializedName("prescriptionFlag")
    @Expose
    var prescriptionFlag: String = ""

    @SerializedName("prescriptionRequired")
    @Expose
    var prescriptionRequired: Boolean = false
}
