package app.ui.model.cart

/**
 * An address shown by its label and opened for editing by its id.
 */
class AddressOption {
    @JvmField var id: String = ""
    @JvmField var label: String = ""
}
