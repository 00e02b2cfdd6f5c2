package app.main.model.checkout

/**
 * An address picked at checkout as the text shown for it. addressType "new" marks one not yet
 * saved.
 */
class CheckoutAddress {
    var addressType: String = ""
    var text: String = ""

    fun setAddressText(text: String) {
        this.text = text
    }
}
