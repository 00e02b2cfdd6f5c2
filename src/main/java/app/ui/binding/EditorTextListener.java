package app.ui.binding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.cart.CustomerFormConfig;
import f.b.b.g_2;

public class EditorTextListener implements InverseBindingListener {
    public final DetailForm owner;

    public EditorTextListener(DetailForm activity) {
        this.owner = activity;
    }

    /**
     * Pushes the edited country text back into the form config's middleNameLabel. With no config
     * the edit is dropped.
     */
    @Override
    public void onChange() {
        String countryInput = TextViewBindingAdapter.getTextString(DetailForm.getEtCountry(this.owner));
        CustomerFormConfig mCounterFormInfo = this.owner.config;
        if (mCounterFormInfo != null) {
            // the target property does not accept null
            if (countryInput == null) {
                g_2.a("<set-?>");
                throw null;
            }
            mCounterFormInfo.middleNameLabel = countryInput;
        }
    }
}
