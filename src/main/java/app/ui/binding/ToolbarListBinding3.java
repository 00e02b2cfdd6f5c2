/*
 * An abstract binding for a layout with a toolbar and a list. It declares a loading flag, a
 * ProductReview and a ProductNavigator2 as @Bindable values, each with an abstract setter that a
 * concrete subclass implements, and keeps the RecyclerView and Toolbar it receives.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.cart.ProductReview;
import app.ui.actions.ProductNavigator2;

public abstract class ToolbarListBinding3 extends ViewDataBinding {

    @Bindable
    public Boolean mLoading;

    @Bindable
    public ProductReview mProductsModel;

    @Bindable
    public ProductNavigator2 mConfig;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final Toolbar toolbar;

    public abstract void setLoading(@Nullable Boolean loading);

    public abstract void setConfig(@Nullable ProductNavigator2 config);

    public abstract void setProductsModel(@Nullable ProductReview value);

    /**
     * The binding component, root view and observable field count go to ViewDataBinding; only
     * recyclerView and toolbar are stored here.
     */
    public ToolbarListBinding3(Object bindingComponent, View view, int i2, RecyclerView recyclerView, Toolbar toolbar, TextView textView) {
        super(bindingComponent, view, i2);
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }
}
