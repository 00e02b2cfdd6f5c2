/*
 * Copies the prefix input's text into the bound form state's prefix label when two-way binding
 * reports that the view changed. When no form state is bound, the text is dropped.
 */
package app.ui.binding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.cart.CustomerFormConfig;

public class FormTextWatcher implements InverseBindingListener {

    public final ActivitySignUpBinding binding;

    public FormTextWatcher(ActivitySignUpBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        String localTmpValue = TextViewBindingAdapter.getTextString(ActivitySignUpBinding.prefixInputOf(binding));
        CustomerFormConfig formConfig = binding.formState;
        if (formConfig != null) {
            // The Kotlin null check throws on null text, so setPrefixLabel never receives null.
            if (localTmpValue == null) {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(localTmpValue, "<set-?>");
                throw null;
            }
            formConfig.setPrefixLabel(localTmpValue);
        }
    }
}
