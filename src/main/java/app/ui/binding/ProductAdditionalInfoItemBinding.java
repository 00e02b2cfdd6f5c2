package app.ui.binding;

import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import app.product.model.LabelValue;

/**
 * Base of RatingRowBinding: the views and variables of its layout, and the setters it implements.
 */
public abstract class ProductAdditionalInfoItemBinding extends ViewDataBinding {
    @Bindable
    protected LabelValue item;

    protected ProductAdditionalInfoItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setItem(@Nullable LabelValue item);
}

