/*
 * Inverse-binding listener that copies the text of the owner's address input into the
 * currentPassword field of its form model on each text change, and skips the write while the form
 * model is null.
 */
package app.ui.binding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.cart.CustomerFormConfig2;

public class FieldTextListener implements InverseBindingListener {

    public final ProfileFormBinding mOwner;

    public FieldTextListener(ProfileFormBinding binder) {

        this.mOwner = binder;
    }

    @Override
    public void onChange() {

        String textString = TextViewBindingAdapter.getTextString(ProfileFormBinding.getAddressInput(mOwner));

        CustomerFormConfig2 TextField = mOwner.formModel;

        boolean flag = (TextField != null);

        if (flag) {

            TextField.currentPassword = textString;
        }
    }
}
