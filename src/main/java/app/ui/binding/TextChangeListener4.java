/*
 * Copies the first-name input's current text into the bound CustomerFormConfig2's firstName on
 * each text change. If no form model is bound, the text is ignored. The input is read through the
 * static getFirstNameInput accessor on ProfileFormBinding.
 */
package app.ui.binding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.cart.CustomerFormConfig2;

public class TextChangeListener4 implements InverseBindingListener {
    public final ProfileFormBinding binding;

    public TextChangeListener4(ProfileFormBinding profileFormBinding) {
        this.binding = profileFormBinding;
    }

    @Override
    public void onChange() {
        String textString = TextViewBindingAdapter.getTextString(ProfileFormBinding.getFirstNameInput(this.binding));
        CustomerFormConfig2 customerFormConfig2 = this.binding.formModel;
        if (customerFormConfig2 != null) {
            // A null text throws a NullPointerException and leaves firstName unchanged; an empty
            // string is stored as is.
            if (textString == null) {
                kotlin.jvm.internal.Intrinsics.throwJavaNpe("<set-?>");
                throw null;
            }
            customerFormConfig2.firstName = textString;
        }
    }
}
