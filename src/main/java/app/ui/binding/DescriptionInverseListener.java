package app.ui.binding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.cart.CustomerFormConfig2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Copies the tax text from ProfileFormBinding into formModel.taxValue after each edit. Nothing is
 * written when no form model is attached.
 */
public class DescriptionInverseListener implements InverseBindingListener {
    
    public final ProfileFormBinding owner;
    
    public DescriptionInverseListener(ProfileFormBinding owner) {
        this.owner = owner;
    }
    
    @Override
    public void onChange() {
        String text = TextViewBindingAdapter.getTextString(ProfileFormBinding.getLastNameInput(this.owner));
        CustomerFormConfig2 dataModel = this.owner.formModel;
        
        if (dataModel != null) {
            if (text == null) {
                kotlin.jvm.internal.Intrinsics.throwJavaNpe("<set-?>");
                throw null;
            }
            dataModel.taxValue = text;
        }
    }
}
