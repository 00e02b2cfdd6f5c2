/*
 * Base binding that declares one bindable variable, a quantity-selection handler, and leaves
 * storing it and flagging the rebind to the subclass's setViewModel.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.ui.actions.QtySelectionHandler;

public abstract class ViewModelBindingBase extends ViewDataBinding {

  @Bindable
  public QtySelectionHandler mViewModel;

  public ViewModelBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable QtySelectionHandler viewModel);

}
