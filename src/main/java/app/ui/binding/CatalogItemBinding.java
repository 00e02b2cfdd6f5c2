/*
 * Abstract data binding holding one bindable LabelledValue, named state, that subclasses must
 * accept through setState.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.cart.LabelledValue;

public abstract class CatalogItemBinding extends ViewDataBinding {
  @Bindable
  public LabelledValue state;

  public CatalogItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Null is allowed, so an implementation must handle an absent value.
   */
  public abstract void setState(@Nullable LabelledValue state);
}
