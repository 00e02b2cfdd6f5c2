package app.ui.binding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.cart.StringPair;

/**
 * Copies the edited message field text into config.second. It is skipped when no config is bound.
 */
public class MessageTextListener implements InverseBindingListener {
    public final FeedbackFormBinding owner;

    public MessageTextListener(FeedbackFormBinding owner) {
        this.owner = owner;
    }

    @Override
    public void onChange() {

        String ownerMessageFieldGetTextString =
                TextViewBindingAdapter.getTextString(FeedbackFormBinding.getMessageField(owner));
        StringPair config = this.owner.mConfig;
        if(config != null) {
            config.second = ownerMessageFieldGetTextString;
        }
    }
}
