/*
 * Declares an abstract binding for a screen with a toolbar above a RecyclerView, exposing both
 * views and two nullable bindable variables. Subclasses implement setSelected, the only setter
 * declared here.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

public abstract class ToolbarRecyclerBinding extends androidx.databinding.ViewDataBinding {
    // variables
    @Nullable
    @Bindable
    public app.cart.OrderListResponse mToolbarTitle;
    @Nullable
    @Bindable
    public Boolean mSelected;

    // views
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    public ToolbarRecyclerBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , androidx.appcompat.widget.Toolbar toolbar
        , android.widget.TextView toolbarTitle
        ) {
        // Hands the binding component, root and local field count to ViewDataBinding before
        // storing the list and toolbar references.
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }
    public abstract void setSelected(@Nullable Boolean selected);
}
