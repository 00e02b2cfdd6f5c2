/*
 * Inverse-binding callback for the sign-up form: on each change it reads the middle-name input's
 * text and stores it through setMiddleNameLabel on the binding's formState, doing nothing while
 * formState is null.
 */
package app.ui.binding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.cart.CustomerFormConfig;
import kotlin.jvm.internal.Intrinsics;

public class EditorTextListener implements InverseBindingListener {
    public final ActivitySignUpBinding owner;

    public EditorTextListener(ActivitySignUpBinding activity) {
        this.owner = activity;
    }

    @Override
    public void onChange() {
        String countryInput = TextViewBindingAdapter.getTextString(ActivitySignUpBinding.middleNameInputOf(this.owner));
        CustomerFormConfig mCounterFormInfo = this.owner.formState;
        if (mCounterFormInfo != null) {
            // the target property does not accept null
            if (countryInput == null) {
                // Passing null here makes Intrinsics raise a NullPointerException, so a null text
                // never reaches setMiddleNameLabel.
                Intrinsics.checkNotNullParameter(countryInput, "<set-?>");
                throw null;
            }
            mCounterFormInfo.setMiddleNameLabel(countryInput);
        }
    }
}
