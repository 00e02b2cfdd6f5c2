/*
 * An abstract base binding for the catalog products screen. It declares five @Bindable values: a
 * config holder, the product CatalogItem and three Boolean flags, each with an abstract setter
 * that a concrete subclass implements to store the value and schedule rebinding. The constructor
 * passes the binding component, root view and observable field count to ViewDataBinding, and keeps
 * five of the supplied views as final fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import app.model.catalog.CatalogItem;
import app.ui.actions.CatalogHolder;

public abstract class CatalogProductsBinding extends ViewDataBinding {

    @Bindable
    public CatalogHolder mCatalogConfig;

    @Bindable
    public CatalogItem mProductsViewModel;

    @Bindable
    public Boolean mFilterEnabled;

    @Bindable
    public Boolean mSortEnabled;

    @Bindable
    public Boolean mHasProducts;

    @NonNull
    public final RecyclerView productListContainer;

    @NonNull
    public final LinearLayoutCompat productsOptionsLayout;

    @NonNull
    public final RecyclerView productsRv;

    @NonNull
    public final AppCompatTextView viewModeToggle;

    @NonNull
    public final Toolbar toolbar;

    public abstract void setCatalogConfig(@Nullable CatalogHolder catalogConfig);

    public abstract void setProductsViewModel(@Nullable CatalogItem catalogConfig);

    public abstract void setFilterEnabled(@Nullable Boolean catalogConfig);

    public abstract void setSortEnabled(@Nullable Boolean catalogConfig);

    public abstract void setHasProducts(@Nullable Boolean catalogConfig);

    /**
     * i2 is the local field count for ViewDataBinding. Argument order matters: the first
     * RecyclerView becomes productListContainer and the second becomes productsRv.
     */
    public CatalogProductsBinding(Object obj, View view, int i2, AppBarLayout appBarLayout, CoordinatorLayout coordinatorLayout, RecyclerView recyclerView, AppCompatTextView tv1, RelativeLayout relativeLayout,
                                     LinearLayoutCompat linearLayoutCompat, RecyclerView recyclerView2, AppCompatTextView tv2, AppCompatTextView appCompatTextView, Toolbar toolbar, TextView textView) {
        super(obj, view, i2);
        this.productListContainer = recyclerView;
        this.productsOptionsLayout = linearLayoutCompat;
        this.productsRv = recyclerView2;
        this.viewModeToggle = appCompatTextView;
        this.toolbar = toolbar;
    }
}
