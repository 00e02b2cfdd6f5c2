/*
 * Two-way binding callback that writes the medicine-name input's text into the bound schedule's
 * medicineName whenever that text changes.
 */
package app.ui.binding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.medicine.model.DoseSchedule;
import kotlin.jvm.internal.Intrinsics;

public class PaymentFieldListener implements InverseBindingListener {
    public final MedicineFormBinding binding;

    public PaymentFieldListener(MedicineFormBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        String text = TextViewBindingAdapter.getTextString(binding.mEditTextMedicineName);
        DoseSchedule schedule = binding.item;
        boolean present;
        if (schedule != null) {
            present = true;
        } else {
            present = false;
        }

        // Without a schedule the edit is dropped. With a schedule, null text throws a
        // NullPointerException instead of being stored, so medicineName is never set to null here.
        if (present) {
            if (text == null) {
                kotlin.jvm.internal.Intrinsics.throwJavaNpe("<set-?>");
                throw null;
            }

            schedule.medicineName = text;
        }

    }
}
