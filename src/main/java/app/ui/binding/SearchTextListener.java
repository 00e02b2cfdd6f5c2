/*
 * Inverse-binding listener that writes an AddressFormBinding input back into the form's address
 * model. On each change it reads the input's text as a String and, when both the form config and
 * its address are non-null, stores the text in the address's telephone field.
 */
package app.ui.binding;

import kotlin.jvm.internal.Intrinsics;

public class SearchTextListener implements androidx.databinding.InverseBindingListener {
    public final app.ui.binding.AddressFormBinding searchField;

    public SearchTextListener(app.ui.binding.AddressFormBinding inSearchField) {
        super();
        this.searchField = inSearchField;
    }

    @Override
    public void onChange() {
        String textString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(app.ui.binding.AddressFormBinding.getSummaryInput(this.searchField));
        // searchField.config
        app.cart.AddressFormConfig searchFieldConfig = searchField.mFormData;
        // If either the config or its address is null, the edit is dropped and the model stays
        // unchanged.
        if (searchFieldConfig != null) {
            // searchField.config.addressData
            app.cart.Address searchFieldConfigAddressData = searchFieldConfig.addressData;
            if (searchFieldConfigAddressData != null) {
                Intrinsics.checkParameterIsNotNull(textString, "<set-?>");
                searchFieldConfigAddressData.telephone = textString;
            }
        }
    }
}
