/*
 * Two-way binding callback that copies the medicine form's night-time text view into the bound
 * dose schedule's eveningDosedReminder field when the view reports an edit; nothing is stored when
 * no schedule is bound.
 */
package app.ui.binding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class LabelNoteListener implements InverseBindingListener {
    public final MedicineFormBinding owner;

    public LabelNoteListener(MedicineFormBinding owner) {
        this.owner = owner;
    }

    @Override
    public void onChange() {

        String ownerNoteFieldGetTextString = TextViewBindingAdapter.getTextString(owner.mTextViewNightTime);
        app.medicine.model.DoseSchedule ownerDoseSchedule = this.owner.getItem();
        if(ownerDoseSchedule != null) {
            ownerDoseSchedule.eveningDosedReminder = ownerNoteFieldGetTextString;
        }
    }
}
