/*
 * Two-way binding callback that copies the text of the owner's comment input into the comment
 * field of its mContactForm whenever the view's text changes. With no form set, the text is
 * dropped.
 */
package app.ui.binding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.product.model.ContactFormModel;
import kotlin.jvm.internal.Intrinsics;

public class SearchTextListener2 implements InverseBindingListener {
    public final CreateReviewBinding owner;

    public SearchTextListener2(CreateReviewBinding owner2) {
        this.owner = owner2;
    }

    @Override
    public void onChange() {
        String commentText = TextViewBindingAdapter.getTextString(this.owner.getCommentInput());
        ContactFormModel reviewData = this.owner.mContactForm;
        if (reviewData != null) {
            // the comment property does not accept null
            if (commentText == null) {
                // A null text raises a Kotlin NullPointerException naming the setter parameter, so
                // the non-null comment field never takes null.
                kotlin.jvm.internal.Intrinsics.throwJavaNpe("<set-?>");
                throw null;
            }
            reviewData.comment = commentText;
        }
    }
}
