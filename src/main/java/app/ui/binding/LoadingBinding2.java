/*
 * Declares a wishlist item, a click handler and a sort order as bindable variables and keeps two
 * text views, with abstract setters left to a subclass. Of the five views the constructor
 * receives, it stores only the two text views; the root, button and shimmer layouts are not kept.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.cart.WishlistItem;
import app.ui.actions.WishListItemClickHandler;

public abstract class LoadingBinding2 extends ViewDataBinding {

    // variables
    @Bindable public WishlistItem mStatusItem;
    @Bindable public WishListItemClickHandler mUserItem;
    @Bindable public Integer mSortOrder;

    // views
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView changeCurrencyText;
    @NonNull
    public final android.widget.TextView chooseCurrencyText;

    /**
     * _localFieldCount is forwarded unchanged as the number of observable fields the subclass
     * registers.
     */
    public LoadingBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.RelativeLayout rootLayout
        , androidx.appcompat.widget.LinearLayoutCompat buttonLayout
        , com.facebook.shimmer.ShimmerFrameLayout shimmerLayout
        , androidx.appcompat.widget.AppCompatTextView changeCurrencyText
        , android.widget.TextView chooseCurrencyText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.changeCurrencyText = changeCurrencyText;
        this.chooseCurrencyText = chooseCurrencyText;
    }
    /**
     * The setter names and their parameter names differ from the field names; the implementing
     * subclass decides which field each setter fills.
     */
    public abstract void setItem(@Nullable WishlistItem StatusItem);

    public abstract void setHandler(@Nullable WishListItemClickHandler handler);

    public abstract void setQuantity(@Nullable Integer sortOrder);
}
