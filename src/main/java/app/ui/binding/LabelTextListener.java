/*
 * Two-way binding callback that copies the medicine form's morning-time text view into the bound
 * dose schedule's morningDosedTime field on each edit; with no schedule bound, the text is
 * discarded.
 */
package app.ui.binding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class LabelTextListener implements InverseBindingListener {
    public final MedicineFormBinding owner;

    public LabelTextListener(MedicineFormBinding owner) {
        this.owner = owner;
    }

    @Override
    public void onChange() {

        String ownerLabelFieldGetTextString = TextViewBindingAdapter.getTextString(owner.mTextViewMorningTime);
        app.medicine.model.DoseSchedule ownerDoseSchedule = this.owner.getItem();
        if(ownerDoseSchedule != null) {
            ownerDoseSchedule.morningDosedTime = ownerLabelFieldGetTextString;
        }
    }
}
