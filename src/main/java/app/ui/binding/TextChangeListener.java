/*
 * Reads the current text of the view that ActivitySignUpBinding.prefixInputOf returns for the
 * bound layout and stores it through setPrefixLabel on the layout's formState whenever data
 * binding reports a text change.
 */
package app.ui.binding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.cart.CustomerFormConfig;

/**
 * Passes the edited text back to the form config of the bound layout.
 */
public class TextChangeListener implements InverseBindingListener {

    public final ActivitySignUpBinding holder;

    public TextChangeListener(ActivitySignUpBinding activitySignUpBinding) {
        this.holder = activitySignUpBinding;
    }

    @Override
    public void onChange() {
        String confirmPass = TextViewBindingAdapter.getTextString(ActivitySignUpBinding.prefixInputOf(holder));

        CustomerFormConfig formConfig = holder.formState;
        // With no form config bound the edit is dropped.
        boolean condition = (formConfig != null);
        if (condition) {
            formConfig.setPrefixLabel(confirmPass);
        }
    }
}
