/*
 * Copies the text in the address form's region input back into the bound address model each time
 * the binding framework reports a change.
 */
package app.ui.binding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class AddressTextWatcher implements InverseBindingListener  {

    public final AddressFormBinding form;

    public AddressTextWatcher(AddressFormBinding form) {
        this.form = form;
    }

    @Override
    public void onChange() {
        String str = TextViewBindingAdapter.getTextString(AddressFormBinding.getRegionInput(form));
        app.cart.AddressFormConfig formConfig = form.mFormData;
        // With no form config or no address attached, the typed text is dropped instead of
        // throwing.
        if(formConfig != null){
            app.cart.Address addressData= formConfig.addressData;
            if(addressData != null){
                addressData.setRegion(str);
            }
        }
    }

}
