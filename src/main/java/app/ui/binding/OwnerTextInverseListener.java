package app.ui.binding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.cart.CustomerFormConfig2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Copies the date-of-birth text from ProfileFormBinding into formModel.dobValue on every edit. When
 * no form model is attached, the edit is dropped.
 */
public class OwnerTextInverseListener implements InverseBindingListener {
    
    public final ProfileFormBinding owner;
    
    public OwnerTextInverseListener(ProfileFormBinding owner) {
        this.owner = owner;
    }
    
    @Override
    public void onChange() {
        String text = TextViewBindingAdapter.getTextString(ProfileFormBinding.getMiddleNameInput(this.owner));
        CustomerFormConfig2 dataModel = this.owner.formModel;
        
        if (dataModel != null) {
            if (text == null) {
                kotlin.jvm.internal.Intrinsics.throwJavaNpe("<set-?>");
                throw null;
            }
            dataModel.dobValue = text;
        }
    }
}
