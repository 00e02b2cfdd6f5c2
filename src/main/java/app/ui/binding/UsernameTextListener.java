package app.ui.binding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Reverse path of the two-way text binding: copies the input's text into the binding's text
 * variable after each edit.
 */
public class UsernameTextListener implements InverseBindingListener {
    public final UsernameFieldBinding owner;

    public UsernameTextListener(UsernameFieldBinding owner) {
        this.owner = owner;
    }

    @Override
    public void onChange() {
        String inputText = TextViewBindingAdapter.getTextString(owner.input);
        owner.setText(inputText);
    }
}
