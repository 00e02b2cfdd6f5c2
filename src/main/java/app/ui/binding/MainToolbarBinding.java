/*
 * Abstract base for a toolbar layout bound to an OrderDetailsHolder presenter, an Order and a
 * Boolean enabled flag, which subclasses set through the three abstract setters. The constructor
 * keeps the container, frame and toolbar views handed over by a subclass's view mapping.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import app.ui.actions.OrderDetailsHolder;
import app.cart.Order;

public abstract class MainToolbarBinding extends ViewDataBinding {
    @Bindable
    public  OrderDetailsHolder presenter;
    @Bindable
    public  Order item;
    /**
     * enabled is a boxed Boolean, so it stays null until it is set, and a subclass must handle
     * null when it reads it.
     */
    @Bindable
    public  Boolean enabled;

    public MainToolbarBinding(Object bindingComponent, View root, int localFieldCount, LinearLayoutCompat container, MaterialCardView cardView, FrameLayout frame, Toolbar toolbar, TextView toolbarTitle) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.frame = frame;

        this.toolbar = toolbar;
    }

    public abstract void setPresenter(@Nullable OrderDetailsHolder presenter);
    public abstract void setItem(@Nullable Order item);
    public abstract void setEnabled(@Nullable Boolean enabled);

    @NonNull
    public final LinearLayoutCompat container;
    @NonNull
    public final FrameLayout frame;
    @NonNull
    public final Toolbar toolbar;
}
