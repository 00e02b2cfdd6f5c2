/*
 * Inverse binding listener that, when the binding reports a text change, copies the discount code
 * input's text into the couponCode field of the binding's CartState item.
 */
package app.ui.binding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.model.cart.CartState;

public class TextChangeListener2 implements InverseBindingListener {
    public final CartFragmentBindingImpl binding;

    public TextChangeListener2(CartFragmentBindingImpl binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        // Writes the edited discount code back into the bound cart state
        String discountCodeInputGetInputTextStringInverse = TextViewBindingAdapter.getTextString(CartFragmentBindingImpl.getDiscountCodeInput(binding));
        CartState viewModelInputState = binding.item;
        boolean viewModelInputStateJavaLangObjectNull = (viewModelInputState) != null;
        // With no item bound the typed text is dropped, since there is no state to hold it.
        if (viewModelInputStateJavaLangObjectNull) {
            viewModelInputState.couponCode = discountCodeInputGetInputTextStringInverse;
        }

    }
}
