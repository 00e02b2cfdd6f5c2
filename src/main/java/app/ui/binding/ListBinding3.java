/*
 * Base binding for a layout that holds one RecyclerView, with two bindable variables: an Order
 * named profile and a loading flag. Only setLoading is declared abstract here, and subclasses
 * implement how the flag reaches the views.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.cart.Order;

public abstract class ListBinding3 extends ViewDataBinding {

    @Bindable
    public Order profile;
    @Bindable
    public Boolean loading;
    @NonNull
    public final RecyclerView recyclerView;

    public ListBinding3(Object bindingComponent, View root, int localFieldCount
            ,RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setLoading(@Nullable Boolean Loading);

}
