/*
 * Writes the text of the sign-up form's mobile input back into the owner's CustomerFormConfig
 * through setEmailLabel each time the text changes, as the reverse half of a two-way binding.
 */
package app.ui.binding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.cart.CustomerFormConfig;

public class ReportTextListener  implements InverseBindingListener {
    public final ActivitySignUpBinding owner;
    public ReportTextListener(ActivitySignUpBinding activitySignUpBinding) {
        this.owner = activitySignUpBinding;
    }
    @Override
    public void onChange() {
        // The input view is fetched through the static mobileInputOf accessor on the owning
        // binding.
        String textString = TextViewBindingAdapter.getTextString(ActivitySignUpBinding.mobileInputOf(owner));
        CustomerFormConfig customerFormConfig = this.owner.formState;
        // With no form state set, the new text is dropped and nothing else happens.
        if (customerFormConfig != null) {
                // the property is non-null, so a missing text is rejected like its setter does
                if (textString == null) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(textString, "<set-?>");
                    throw null;
                }
                // The value goes through the setter, so any logic in setEmailLabel runs here as
                // well.
                customerFormConfig.setEmailLabel(textString);
            }
    }
}
