/*
 * Two-way binding callback that, when the after-noon time text view changes, copies its text into
 * the afterNoonDosedTime field of the binding's current DoseSchedule item.
 */
package app.ui.binding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.medicine.model.DoseSchedule;

public class ContentTextListener implements InverseBindingListener {

    public final MedicineFormBinding owner;

    public ContentTextListener(MedicineFormBinding holder) {
        this.owner = holder;
    }

    @Override
    public void onChange() {
        // The text is written only when getItem returns a schedule; with no item the change is
        // dropped.
        boolean z = false;
        String content = TextViewBindingAdapter.getTextString(
                this.owner.mTextViewAfterNoonTime);
        DoseSchedule contentObserver = this.owner.getItem();
        if (contentObserver != null) {
            z = true;
        }
        if (z) {
            contentObserver.afterNoonDosedTime = content;
        }
    }
}
