/*
 * On each change reported by the owner's confirmPasswordInput view, reads its text and passes it
 * to the sign-up form's setNationalityLabel. If the owner has no formState, nothing is written.
 */
package app.ui.binding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.cart.CustomerFormConfig;

public class NoteFieldWatcher implements InverseBindingListener {
    public final ActivitySignUpBinding mOwner;

    public NoteFieldWatcher(ActivitySignUpBinding owner) {
                    mOwner = owner;
    }

    @Override
    public void onChange() {
        String textValue = TextViewBindingAdapter.getTextString(mOwner.confirmPasswordInput);
        CustomerFormConfig customerFormJavaLangObjectNull = mOwner.formState;

        if (customerFormJavaLangObjectNull != null) {
            customerFormJavaLangObjectNull.setNationalityLabel(textValue);
        }
    }
}
