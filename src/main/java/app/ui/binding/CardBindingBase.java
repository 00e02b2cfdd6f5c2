/*
 * Abstract data-binding base for a layout rooted in a MaterialCardView, holding the card view and
 * three bindable variables (style, item, position) that a concrete subclass accepts through its
 * setters.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import app.ui.actions.AddressData;
import app.product.model.ProductItem;

public abstract class CardBindingBase extends ViewDataBinding {

    @NonNull
    public final MaterialCardView cardView;

    @Bindable
    public AddressData style;
    @Bindable
    public ProductItem item;
    @Bindable
    public Integer position;

    /**
     * The card view is fixed here and never reassigned; the three bindable fields stay null until
     * something assigns them.
     */
    public CardBindingBase(Object obj, View view, int i, MaterialCardView materialCardView) {
        super(obj, view, i);
        this.cardView = materialCardView;
    }

    public abstract void setStyle(@Nullable AddressData style);
    public abstract void setItem(@Nullable ProductItem item);
    public abstract void setPosition(@Nullable Integer position);
}
