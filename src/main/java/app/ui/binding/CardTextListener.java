/*
 * Inverse-binding listener that copies the current text of the owner's summary input into the
 * summary field of its contact form whenever the text changes; nothing is written while the form
 * is null.
 */
package app.ui.binding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.product.model.ContactFormModel;

public class CardTextListener implements InverseBindingListener {

    public final CreateReviewBinding mOwner;

    public CardTextListener(CreateReviewBinding ContactFormInfo) {

        this.mOwner = ContactFormInfo;
    }

    @Override
    public void onChange() {

        String RequestTextString = TextViewBindingAdapter.getTextString(mOwner.getSummaryInput());

        ContactFormModel contactFormInfo = mOwner.mContactForm;

        boolean flag = (contactFormInfo != null);

        if (flag) {

            contactFormInfo.summary = (RequestTextString);
        }
    }
}
