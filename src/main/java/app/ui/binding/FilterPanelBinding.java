/*
 * Abstract binding base for a filter panel layout. It holds the panel's root LinearLayoutCompat
 * and two bindable variables, the WebsiteSwitcher options and the Store model, and leaves their
 * setters for a concrete subclass to implement so that a new value marks it dirty and triggers a
 * rebind.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.model.parcel.Store;
import app.ui.actions.WebsiteSwitcher;

public abstract class FilterPanelBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayoutCompat rootLayout;
    @Bindable
    public WebsiteSwitcher filterOptions;
    @Bindable
    public Store filterModel;

    public FilterPanelBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayoutCompat rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
    }

    public abstract void setFilterOptions(@Nullable WebsiteSwitcher filterOptions);

    public abstract void setFilterModel(@Nullable Store filterModel);
}
