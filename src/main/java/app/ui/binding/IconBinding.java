/*
 * Abstract base for a layout holding one icon image. It exposes a ReviewItem and a
 * ProductNavigatorImpl as bindable variables, which subclasses set through setItem and
 * setPresenter.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.ui.actions.ProductNavigatorImpl;
import app.cart.ReviewItem;

public abstract class IconBinding extends ViewDataBinding {
    @Bindable
    public  ReviewItem item;
    @Bindable
    public  ProductNavigatorImpl presenter;

    /**
     * Passes the root and local field count to ViewDataBinding and keeps the icon view supplied by
     * a subclass's view mapping.
     */
    public IconBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageView icon) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
    }

    public abstract void setItem(@Nullable ReviewItem item);
    public abstract void setPresenter(@Nullable ProductNavigatorImpl presenter);

    @NonNull
    public final AppCompatImageView icon;
}
