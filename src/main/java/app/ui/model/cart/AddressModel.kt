package app.ui.model.cart

import androidx.databinding.BaseObservable

/**
 * The billing and shipping addresses of an order, as bound to the address section.
 */
class AddressModel : BaseObservable() {
    @JvmField var billingOption: AddressOption = AddressOption()
    @JvmField var shippingOption: AddressOption = AddressOption()
}
