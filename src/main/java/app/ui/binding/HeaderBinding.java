/*
 * Abstract binding base for a header row: it keeps the container and title view references plus
 * two bindable variables, a NamedValue item and an AccountNavigator state, for a subclass to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.ui.actions.AccountNavigator;
import app.cart.NamedValue;

public abstract class HeaderBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout container;
  @NonNull
  public final AppCompatTextView title;
  @Bindable
  public NamedValue mItemData;
  @Bindable
  public AccountNavigator mItemState;

  public HeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout container, AppCompatTextView item_text, AppCompatTextView title) {
    // The first three arguments go unchanged to ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.title = title;
  }

}
