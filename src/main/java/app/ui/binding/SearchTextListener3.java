/*
 * Copies the text in the profile form's email input back into the bound form model's prefixValue
 * field. Data binding calls it whenever that input's text changes, so edits made in the view reach
 * the model.
 */
package app.ui.binding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.cart.CustomerFormConfig2;

public class SearchTextListener3 implements InverseBindingListener {

    public final ProfileFormBinding binding;

    public SearchTextListener3(ProfileFormBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        String textString = TextViewBindingAdapter.getTextString(ProfileFormBinding.getEmailInput(this.binding));
        CustomerFormConfig2 config = this.binding.formModel;
        if((config != null ? true : false)) {
            // A null text stops with a Kotlin null-pointer error instead of storing null in the
            // model.
            if(textString == null) {
                kotlin.jvm.internal.Intrinsics.throwJavaNpe("<set-?>");
                throw null;
            }

            config.prefixValue = textString;
        }
    }
}
