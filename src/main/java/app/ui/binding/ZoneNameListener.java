package app.ui.binding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.cart.StringPair;

/**
 * Copies the edited email field text into config.first. It is skipped when no config is bound.
 */
public class ZoneNameListener implements InverseBindingListener {
    public final FeedbackFormBinding owner;

    public ZoneNameListener(FeedbackFormBinding owner) {
        this.owner = owner;
    }

    @Override
    public void onChange() {

        String ownerEmailFieldGetTextString =
                TextViewBindingAdapter.getTextString(FeedbackFormBinding.getEmailField(owner));
        StringPair config = this.owner.mConfig;
        if(config != null) {
            config.first = ownerEmailFieldGetTextString;
        }
    }
}
