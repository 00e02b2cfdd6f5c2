/*
 * Declares the order row's three action buttons and its two bindable variables, the order
 * navigator and the order summary. The concrete binding passes the buttons to this constructor
 * from its mapped views. It fills the variables through setHandler and setOrderInfo, which also
 * flag the change for the next binding pass.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.cart.OrderSummary;
import app.ui.actions.OrderNavigator;

public abstract class OrderDetailsBindingBase extends ViewDataBinding {

  
  @NonNull
  public final AppCompatTextView cancelButton;
  
  @NonNull
  public final AppCompatTextView detailsButton;
  
  @NonNull
  public final AppCompatTextView reorderButton;
  
  @Bindable
  public OrderNavigator mHandler;

  @Bindable
  public OrderSummary mOrderInfo;


  public OrderDetailsBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView cancelButton, AppCompatTextView detailsButton,
      AppCompatTextView reorderButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.detailsButton = detailsButton;
    this.reorderButton = reorderButton;
  }

  public abstract void setHandler(@Nullable OrderNavigator handler);

  public abstract void setOrderInfo(@Nullable OrderSummary orderInfo);

}
