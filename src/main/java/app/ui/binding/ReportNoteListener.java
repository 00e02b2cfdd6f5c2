/*
 * Writes the text of the sign-up form's loyalty input back into the owner's CustomerFormConfig
 * through setAddressLabel each time the text changes, as the reverse half of a two-way binding.
 */
package app.ui.binding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.cart.CustomerFormConfig;

public class ReportNoteListener  implements InverseBindingListener {
    public final ActivitySignUpBinding owner;
    public ReportNoteListener(ActivitySignUpBinding activitySignUpBinding) {
        this.owner = activitySignUpBinding;
    }
    @Override
    public void onChange() {
        // The input view is fetched through the static loyaltyInputOf accessor on the owning
        // binding, not through a field.
        String textString = TextViewBindingAdapter.getTextString(ActivitySignUpBinding.loyaltyInputOf(owner));
        CustomerFormConfig customerFormConfig = this.owner.formState;
        // With no form state set, the new text is dropped and nothing else happens.
        if (customerFormConfig != null) {
                // the property is non-null, so a missing text is rejected like its setter does
                if (textString == null) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(textString, "<set-?>");
                    throw null;
                }
                // The value goes through the setter, so any logic in setAddressLabel runs here as
                // well.
                customerFormConfig.setAddressLabel(textString);
            }
    }
}
