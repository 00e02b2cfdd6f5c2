package app.ui.binding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.cart.CustomerFormConfig2;

/**
 *
 * Inverse binding listener that copies the input text into the form config
 *
 */

public class TextBindingListener implements InverseBindingListener {

    public final ProfileFormBinding owner;

    public TextBindingListener(ProfileFormBinding owner){
        this.owner = owner;
    }

    @Override
    public void onChange() {

        // Reads the suffix input's text. With no formConfig bound the text is dropped; otherwise
        // it replaces config.mobile.
        String phoneString = TextViewBindingAdapter.getTextString(ProfileFormBinding.getSuffixInput(owner));
        // get form config ref
        CustomerFormConfig2 config = owner.formModel;
        if(config != null){
            // update from input string
            config.mobile = phoneString;
        }
    }
}
