/*
 * Abstract binding base with two bindable variables, a DrawerDialogNavigator called cart and a
 * NamedId called item. It binds no views itself, and a subclass implements both setters, each of
 * which accepts null.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.cart.NamedId;
import app.ui.actions.DrawerDialogNavigator;

public abstract class ItemBaseBinding extends ViewDataBinding {

    @Bindable
    public DrawerDialogNavigator cart;

    @Bindable
    public NamedId item;

    public ItemBaseBinding(Object obj, View view, int i) {
        super(obj, view, i);
    }

    public abstract void setCart(@Nullable DrawerDialogNavigator cartController);

    public abstract void setItem(@Nullable NamedId namedId);
}
