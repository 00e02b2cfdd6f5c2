/*
 * Copies a product card checkbox's checked state into the bound ProductItem's extraFlag each time
 * the checkbox changes. If no item is bound, the change is dropped.
 */
package app.ui.binding;

import androidx.databinding.InverseBindingListener;

import app.product.model.ProductItem;

public class SwitchCheckListener implements InverseBindingListener {
    public final ProductCardBinding3 viewBinding;

    public SwitchCheckListener(ProductCardBinding3 productCardBinding3) {
        this.viewBinding = productCardBinding3;
    }

    @Override
    public void onChange() {
        boolean isChecked = this.viewBinding.checkBox.isChecked();
        ProductItem productItem = this.viewBinding.detail;
        if (productItem != null) {
            // Only the in-memory item is updated; nothing here triggers a rebind.
            productItem.extraFlag = isChecked;
        }
    }
}
