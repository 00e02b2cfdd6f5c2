package app.util

/**
 * Fixed codes the app compares server values against, and the guest e-mail of the checkout in
 * progress.
 */
object AppConfig {
    /** The payment method code (checkout note) that pays through the card gateway SDK. */
    const val paymentGateway = "lannotix"

    /** The shipping method code of collecting the order at a store. */
    @JvmStatic
    val pickupStore = "storepickup_storepickup"

    /** Drawer menu names that open the dose reminders and the prescriptions screens. */
    const val doses = "doses"
    const val myPrescription = "my_prescription"

    /** A guest's e-mail for the payment gateway; cleared when the order is finished. */
    @JvmStatic
    var userTopic = ""
}
