/*
 * Abstract base that holds a bindable cart item and the TableLayout passed in by a concrete
 * subclass, which implements setData to store the item and schedule a rebind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.cart.CartItem;

public abstract class TableBinding extends ViewDataBinding {

    @Bindable
    public CartItem data;
    @NonNull
    public final TableLayout tableLayout;

    public TableBinding(Object bindingComponent, View root, int localFieldCount, TableLayout tableLayout) {
        super(bindingComponent, root, localFieldCount);
        this.tableLayout = tableLayout;
    }

    public abstract void setData(@Nullable CartItem data);

}
