/*
 * Abstract base for a shimmer product row. It keeps the root container view and two bindable
 * variables, productItem and presenter. Concrete bindings implement the abstract setters to store
 * the value, mark it dirty and request a rebind. The ShimmerFrameLayout argument is accepted but
 * not kept in a field.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ShimmerBindingBase extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat container;
    @Bindable
    public app.payment.model.ProductDetails productItem;
    @Bindable
    public app.ui.actions.ProductOptionsLauncher presenter;

    public ShimmerBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.LinearLayoutCompat container, com.facebook.shimmer.ShimmerFrameLayout shimmerContainer
) {
        super(_bindingComponent, _root, _localFieldCount);
        // The container is assigned here, so concrete bindings can clear its tag right after
        // calling this constructor.
        this.container = container;
    }

    public abstract void setProductItem(@Nullable app.payment.model.ProductDetails productItem);

    public abstract void setPresenter(@Nullable app.ui.actions.ProductOptionsLauncher presenter);
}
