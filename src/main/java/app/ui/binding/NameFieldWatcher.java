/*
 * On each change reported by the owner's passwordInput view, reads its text and passes it to the
 * sign-up form's setTaxLabel. If the owner has no formState, the text is dropped.
 */
package app.ui.binding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.cart.CustomerFormConfig;

public class NameFieldWatcher implements InverseBindingListener {
    public final ActivitySignUpBinding mOwner;

    public NameFieldWatcher(ActivitySignUpBinding owner) {
                    mOwner = owner;
    }

    @Override
    public void onChange() {
        String textValue = TextViewBindingAdapter.getTextString(mOwner.passwordInput);
        CustomerFormConfig customerFormJavaLangObjectNull = mOwner.formState;

        if (customerFormJavaLangObjectNull != null) {
            customerFormJavaLangObjectNull.setTaxLabel(textValue);
        }
    }
}
