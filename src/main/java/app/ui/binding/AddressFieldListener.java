/*
 * Writes the nickname input's current text into the bound contact form's message field whenever
 * the view reports a user edit.
 */
package app.ui.binding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.product.model.ContactFormModel;

public class AddressFieldListener implements InverseBindingListener {
    public final CreateReviewBinding binding;

    public AddressFieldListener(CreateReviewBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        String text = TextViewBindingAdapter.getTextString(binding.getNicknameInput());
        ContactFormModel reviewData = binding.mContactForm;
        // No contact form bound yet means the edit is dropped rather than stored.
        if (reviewData != null) {
            reviewData.message = text;
        }
    }
}
