/*
 * Abstract data-binding base that holds one bindable RatingEntry named info. Setting it is left to
 * a subclass, and the constructor only forwards its arguments to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.cart.RatingEntry;

public abstract class ItemInfoBinding2 extends ViewDataBinding {
  @Bindable
  public RatingEntry info;

  public ItemInfoBinding2(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setInfo(@Nullable RatingEntry info);
}
