/*
 * Declares an abstract data-binding holder for a cart summary layout. It keeps four view
 * references passed in at construction and two nullable bindable variables, and leaves the setters
 * for those variables to a concrete subclass.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import app.ui.actions.FragmentContextHolder2;

public abstract class CartSummaryBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat mEmptyLayout;
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat mTotalLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView mTotalText;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView mItemsRecycler;

    /**
     * Null until a subclass setter assigns them, or until a caller writes the public field
     * directly.
     */
    @Nullable
    @Bindable
    public Boolean mEnabled;
    @Nullable
    @Bindable
    public FragmentContextHolder2 mCartItem;

    /**
     * Passes the binding component, root and local field count to ViewDataBinding, then stores the
     * empty-state, total, text and list views so callers can reach them without looking them up.
     */
    public CartSummaryBinding(java.lang.Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatImageView addCartProduct, androidx.appcompat.widget.AppCompatImageView removeCartProduct, androidx.appcompat.widget.LinearLayoutCompat emptyLayout, androidx.appcompat.widget.LinearLayoutCompat totalLayout, androidx.appcompat.widget.AppCompatTextView mTotalText, androidx.recyclerview.widget.RecyclerView cartItem) {
        super(_bindingComponent, _root, _localFieldCount);

        mEmptyLayout = emptyLayout;
        mTotalLayout = totalLayout;
        this.mTotalText = mTotalText;
        mItemsRecycler = cartItem;
    }

    public abstract void setEnabled(@Nullable Boolean enabled);

    public abstract void setCartItem(@Nullable FragmentContextHolder2 cartItem);
}
