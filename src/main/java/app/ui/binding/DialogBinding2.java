/*
 * Abstract base for a dialog layout with a confirm button and cancel, message and title texts,
 * plus two bindable variables: an OrderResult model and a CurrencyHandler. Subclasses implement
 * the two setters and the rebinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.ui.actions.CurrencyHandler;
import app.payment.model.OrderResult;

public abstract class DialogBinding2 extends ViewDataBinding {

  @NonNull
  public final AppCompatButton confirmButton;
  @NonNull
  public final AppCompatTextView cancelText;
  @NonNull
  public final AppCompatTextView messageText;
  @NonNull
  public final AppCompatTextView titleText;
  // variables
  @Bindable
  public OrderResult mModel;
  @Bindable
  public CurrencyHandler mHandler;

  /**
   * The caller resolves the views and passes them in; _localFieldCount is forwarded so the base
   * class can track that many observed fields.
   */
  public DialogBinding2(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton confirmButton, AppCompatTextView cancelText, AppCompatTextView messageText, AppCompatTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.cancelText = cancelText;
    this.messageText = messageText;
    this.titleText = titleText;
  }

  public abstract void setModel(@Nullable OrderResult model);

  public abstract void setHandler(@Nullable CurrencyHandler handler);

}
