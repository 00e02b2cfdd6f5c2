/*
 * Abstract base for a binding that has two bindable variables and no view fields: a Category
 * viewState and a CatalogNavigator3 actions target. Concrete bindings implement the two abstract
 * setters.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class DetailBindingBase extends ViewDataBinding {

    @Bindable
    public app.model.parcel.Category viewState;
    @Bindable
    public app.ui.actions.CatalogNavigator3 actions;

    public DetailBindingBase(Object _bindingComponent, View _root, int _localFieldCount
) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewState(@Nullable app.model.parcel.Category viewState);

    public abstract void setActions(@Nullable app.ui.actions.CatalogNavigator3 actions);
}
