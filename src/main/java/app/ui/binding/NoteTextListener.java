/*
 * Copies the current text of the sign-up screen's suffix input into its formState through
 * setSuffixLabel each time that input changes, and does nothing while formState is null.
 */
package app.ui.binding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.cart.CustomerFormConfig;

public class NoteTextListener implements InverseBindingListener {
    public final ActivitySignUpBinding screen;
    public NoteTextListener(final ActivitySignUpBinding mActivity) {
        this.screen = mActivity;
    }
    @Override
    public void onChange() {
        String name = TextViewBindingAdapter.getTextString(ActivitySignUpBinding.suffixInputOf(screen));
        CustomerFormConfig formConfig = screen.formState;
        if(null != formConfig){
            formConfig.setSuffixLabel(name);
        }
    }
}
