/*
 * Two-way binding callback: when the watched text view changes, its text is copied into the
 * newPassword field of the owner's formModel. Nothing is written while formModel is null.
 */
package app.ui.binding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.cart.CustomerFormConfig2;
import kotlin.jvm.internal.Intrinsics;

public class DescriptionTextListener implements InverseBindingListener {
    public final ProfileFormBinding owner;

    public DescriptionTextListener(ProfileFormBinding owner2) {
        this.owner = owner2;
    }

    @Override
    public void onChange() {
        String descriptionText = TextViewBindingAdapter.getTextString(ProfileFormBinding.getCityInput(this.owner));
        CustomerFormConfig2 customerConfig = this.owner.formModel;
        if (customerConfig != null) {
            // the description property does not accept null
            if (descriptionText == null) {
                // A null string raises a Kotlin NullPointerException naming the setter parameter.
                // The throw after it is never reached.
                kotlin.jvm.internal.Intrinsics.throwJavaNpe("<set-?>");
                throw null;
            }
            customerConfig.newPassword = descriptionText;
        }
    }
}
