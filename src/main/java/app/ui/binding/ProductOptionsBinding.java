/*
 * Abstract data-binding base for a layout with one LinearLayoutCompat. It exposes two bindable
 * variables, a CurrencySwitcher as listModel and a Currency as filter, and leaves their setters
 * for a subclass.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.ui.actions.CurrencySwitcher;
import app.model.parcel.Currency;

public abstract class ProductOptionsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat optionsLayout;

  @Bindable
  public CurrencySwitcher listModel;

  @Bindable
  public Currency filter;

  /**
   * Keeps the options layout view passed in; both variables stay null until their setters run.
   */
  public ProductOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayoutCompat optionsLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.optionsLayout = optionsLayout;
  }

  public abstract void setListModel(@Nullable CurrencySwitcher listModel);

  public abstract void setFilter(@Nullable Currency filter);
}
