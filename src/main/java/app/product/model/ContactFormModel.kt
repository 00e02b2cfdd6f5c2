package app.product.model

import androidx.databinding.BaseObservable

/**
 * What the customer types into the review form. The form's bindings write the fields directly.
 */
class ContactFormModel : BaseObservable() {
    @JvmField var name: String = ""
    @JvmField var image: String = ""
    @JvmField var summary: String = ""
    @JvmField var comment: String = ""
    @JvmField var message: String = ""
}
