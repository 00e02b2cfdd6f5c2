package app.ui.binding;

import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import app.ui.model.product.ProductAdditionalInfo;

/**
 * Base of RatingRowBinding: the views and variables of its layout, and the setters it implements.
 */
public abstract class ProductAdditionalInfoItemBinding extends ViewDataBinding {
    @Bindable
    protected ProductAdditionalInfo item;

    protected ProductAdditionalInfoItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setItem(@Nullable ProductAdditionalInfo item);
}

