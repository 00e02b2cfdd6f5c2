/*
 * Inverse-binding listener for a profile form. When the postal input's text changes, it copies
 * that text into the bound form model's confirmPassword field, and does nothing while no model is
 * set.
 */
package app.ui.binding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.cart.CustomerFormConfig2;
import kotlin.jvm.internal.Intrinsics;

public class EditTextInverseListener implements InverseBindingListener {

    public final ProfileFormBinding binding;

    public EditTextInverseListener(ProfileFormBinding binding){
        this.binding = binding;
    }

    @Override
    public void onChange() {
        String captureString = TextViewBindingAdapter.getTextString(ProfileFormBinding.getPostalInput(binding));
        CustomerFormConfig2 shippingAddress = binding.formModel;
        if (shippingAddress != null) {

            // A null text aborts with a NullPointerException instead of storing null.
            if (captureString == null) {
                kotlin.jvm.internal.Intrinsics.throwJavaNpe("<set-?>");
                throw null;
            }

            shippingAddress.confirmPassword = captureString;
        }

    }
}
