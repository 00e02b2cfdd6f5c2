/*
 * Declares the button bar's two bindable variables, a checkout and login navigator and a busy
 * flag, which the concrete binding stores and turns into view state through the abstract setters.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.ui.actions.CheckoutLoginNavigator;

public abstract class ButtonBarBindingBase extends ViewDataBinding {

  @Bindable
  public CheckoutLoginNavigator mClickHandler;
  @Bindable
  public boolean mBusy;


  public ButtonBarBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setClickHandler(@Nullable CheckoutLoginNavigator clickHandler);

  public abstract void setBusy(boolean busy);

}
