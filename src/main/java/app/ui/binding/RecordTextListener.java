/*
 * Inverse-binding callback that, on each change, copies the text of the feedback form's message
 * field into the second slot of the binding's StringPair config, ignoring the change while the
 * config is null.
 */
package app.ui.binding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.cart.StringPair;
import kotlin.jvm.internal.Intrinsics;

public class RecordTextListener implements InverseBindingListener {

    public final FeedbackFormBinding owner;

    public RecordTextListener(FeedbackFormBinding holder) {
        this.owner = holder;
    }

    @Override
    public void onChange() {
        boolean z = false;
        String record = TextViewBindingAdapter.getTextString(
                FeedbackFormBinding.getMessageField(this.owner));
        StringPair recordObserver = this.owner.mConfig;
        if (recordObserver != null) {
            z = true;
        }
        if (z) {
            // the target property does not accept null
            if (record == null) {
                // throwJavaNpe raises a NullPointerException, so a null text stops here and second
                // is never set to null.
                kotlin.jvm.internal.Intrinsics.throwJavaNpe("<set-?>");
                throw null;
            }
            recordObserver.second = record;
        }
    }
}
