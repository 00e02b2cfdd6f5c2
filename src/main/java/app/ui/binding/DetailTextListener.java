/*
 * Two-way binding callback that copies the text of the sign-up form's first-name input into the
 * bound form state's first-name label whenever the view reports an edit.
 */
package app.ui.binding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class DetailTextListener implements InverseBindingListener {
    public final ActivitySignUpBinding owner;

    public DetailTextListener(ActivitySignUpBinding owner) {
        this.owner = owner;
    }

    @Override
    public void onChange() {

        String ownerEtMiddleNameGetTextString = TextViewBindingAdapter.getTextString(ActivitySignUpBinding.firstNameInputOf(owner));
        app.cart.CustomerFormConfig ownerCustomerFormConfig = this.owner.formState;
        // With no form state bound, the edited text is dropped rather than stored anywhere.
        if(ownerCustomerFormConfig != null) {
            ownerCustomerFormConfig.setFirstNameLabel(ownerEtMiddleNameGetTextString);
        }
    }
}
