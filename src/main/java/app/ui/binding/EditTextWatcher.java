/*
 * Pushes the email field's text into the bound state's primary value whenever two-way binding
 * reports a change. Nothing is written while no state is bound.
 */
package app.ui.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import app.cart.ObservableState;

public class EditTextWatcher implements androidx.databinding.InverseBindingListener {

    public final LoginFormBinding binding;

    public EditTextWatcher(LoginFormBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        String localTmpPrimary = TextViewBindingAdapter.getTextString(binding.getEmailEdit());
        ObservableState oldObservableState = binding.profile;
        if (oldObservableState != null) {
            // A null text throws a NullPointerException instead of storing null.
            if (localTmpPrimary == null) {
                kotlin.jvm.internal.Intrinsics.throwJavaNpe("<set-?>");
                throw null;
            }
            oldObservableState.primary = localTmpPrimary;
        }
    }
}
