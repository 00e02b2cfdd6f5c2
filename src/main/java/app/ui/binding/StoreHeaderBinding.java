/*
 * Declares an abstract binding for a store header: a RelativeLayout with a logo image, plus two
 * nullable bindable variables, a CatalogNavigator2 handler and a Banner. Subclasses implement
 * setHandler and setStore to assign those variables and update the views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import app.model.parcel.Banner;
import app.ui.actions.CatalogNavigator2;

public abstract class StoreHeaderBinding extends androidx.databinding.ViewDataBinding {
    // variables
    @Nullable
    @Bindable
    public CatalogNavigator2 mHandler;
    @Nullable
    @Bindable
    public Banner mSelectedStore;

    // views
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView mLogo;
    @NonNull
    public final RelativeLayout mHeader;

    /**
     * Passes the binding component, root and local field count to ViewDataBinding, then keeps the
     * logo and header views in final fields.
     */
    public StoreHeaderBinding(java.lang.Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatImageView logo,
                                 RelativeLayout mHeader) {
        super(_bindingComponent, _root, _localFieldCount);

        mLogo = logo;
        this.mHeader = mHeader;
    }
    public abstract void setHandler(@Nullable CatalogNavigator2 Handler);
    public abstract void setStore(@Nullable Banner Store);
}
