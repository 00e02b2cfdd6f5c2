/*
 * Copies the text of the owner's password edit into the tertiary field of the owner's
 * ObservableState profile whenever that text changes, as the reverse half of a two-way binding.
 */
package app.ui.binding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.cart.ObservableState;

public class ItemTextListener  implements InverseBindingListener {
    public final LoginFormBinding owner;
    public ItemTextListener(LoginFormBinding owner) {
        this.owner = owner;
    }
    @Override
    public void onChange() {
        String textString = TextViewBindingAdapter.getTextString(owner.getPasswordEdit());
        ObservableState state = owner.profile;
        // With no profile set, the new text is dropped. The value is then written directly to the
        // field, not through a setter.
        if (state != null) {
                // the property is non-null, so a missing text is rejected like its setter does
                if (textString == null) {
                    kotlin.jvm.internal.Intrinsics.throwJavaNpe("<set-?>");
                    throw null;
                }
                state.tertiary = textString;
            }
    }
}
