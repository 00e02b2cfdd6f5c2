/*
 * An abstract binding for a layout with one RecyclerView. It declares an enabled flag and a
 * ReviewListResponse as @Bindable values, and leaves setEnabled for a concrete subclass to
 * implement.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.product.model.ReviewListResponse;

public abstract class ProductsRecyclerBinding extends ViewDataBinding {

    @Bindable
    public Boolean mEnabled;

    @Bindable
    public ReviewListResponse mReviewListResponse;

    @NonNull
    public final RecyclerView recyclerView;

    public abstract void setEnabled(@Nullable Boolean enabled);

    /**
     * i2 is the observable field count passed on to ViewDataBinding.
     */
    public ProductsRecyclerBinding(Object obj, View view, int i2, RecyclerView recyclerView) {
        super(obj, view, i2);
        this.recyclerView = recyclerView;
    }
}
