/*
 * Inverse-binding listener for two-way text binding. When the search input's text changes, it
 * reads the text as a string and writes it back through the binding's setMessageText, so the bound
 * value follows what the user types.
 */
package app.ui.binding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class TextChangeListener5 implements InverseBindingListener {
    public final SendMessageBinding handler;

    public TextChangeListener5(SendMessageBinding handler) {
        this.handler = handler;
    }

    @Override
    public void onChange() {
        final String enteredText = TextViewBindingAdapter.getTextString(this.handler.searchInput);
        final SendMessageBinding binding = this.handler;
        final String currentText = binding.query;
        if (binding != null) {
            binding.setMessageText(enteredText);
        }
    }
}
