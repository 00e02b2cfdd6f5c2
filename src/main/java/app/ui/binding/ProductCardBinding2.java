/*
 * Abstract binding for a product card that holds the card view and three bindable variables;
 * ProductGridBinding in this package implements their setters.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ProductCardBinding2 extends ViewDataBinding {
    // bind views
    @NonNull
    public final com.google.android.material.card.MaterialCardView cardView;
    // variables
    @Bindable
    public app.ui.actions.ProductActions mEstimate;
    /**
     * A boxed Integer, so the count can be null as well as any number.
     */
    @Bindable
    public java.lang.Integer mItemCount;
    @Bindable
    public app.product.model.ProductItem mVariant;
    public abstract void setEstimate(@Nullable app.ui.actions.ProductActions estimate);

    public abstract void setVariant(@Nullable app.product.model.ProductItem variant);

    public abstract void setItemCount(@Nullable java.lang.Integer itemCount);


    public ProductCardBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.card.MaterialCardView cardView
    ) {
        // Only the card view is kept; a subclass reaches the layout's other views through its own
        // fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
    }

}
