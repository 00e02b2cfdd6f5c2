/*
 * Declares two bindable variables, a Brand item and a CatalogNavigator for actions, but no view
 * references; a concrete subclass implements both setters and binds its own views.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.model.parcel.Brand;
import app.ui.actions.CatalogNavigator;

public abstract class ProductItemBinding4 extends ViewDataBinding {
  @Bindable
  public Brand mItem;

  @Bindable
  public CatalogNavigator mActions;

  public ProductItemBinding4(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable Brand item);

  public abstract void setActions(@Nullable CatalogNavigator actions);
}
