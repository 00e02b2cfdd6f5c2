/*
 * Copies the profile form's extra-input text into the bound form model's lastName each time data
 * binding reports an edit. formModel is reread on every call, so nothing happens while it is null;
 * a null text throws a NullPointerException rather than being stored.
 */
package app.ui.binding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.cart.CustomerFormConfig2;

public class EditTextInverseListener2  implements InverseBindingListener {

    public final ProfileFormBinding instance;

    public EditTextInverseListener2(ProfileFormBinding instance) {
        this.instance =instance;
    }

    @Override
    public void onChange() {
        String callbackArg_0 = TextViewBindingAdapter.getTextString(ProfileFormBinding.getExtraInput(instance));

        CustomerFormConfig2 formModelValue = instance.formModel;

        if (formModelValue !=null) {
            if (callbackArg_0 == null) {
                kotlin.jvm.internal.Intrinsics.throwJavaNpe("<set-?>");
                throw null;
            }
            formModelValue.lastName=callbackArg_0;
        }
    }
}
