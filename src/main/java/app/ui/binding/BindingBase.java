package app.ui.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.payment.model.Address;
import app.ui.actions.FragmentWrapper;

/**
 * Holds the bindable Address model and FragmentWrapper state. Subclasses implement both setters.
 */
public abstract class BindingBase extends ViewDataBinding {
  /** The ItemModel. */
  @Bindable
  public Address mItemModel;
  /** The ItemState. */
  @Bindable
  public FragmentWrapper mItemState;
  /**
   * It Binding Base constructor.
   *
   */
  public BindingBase(Object bindingComponent, View root, int localFieldCount) {
    // localFieldCount is the number of observable fields a subclass registers.
    super(bindingComponent, root, localFieldCount);
  }
    /**
     * Sets the Item Model.
     */
    public abstract void setItemModel(@Nullable Address Model);
    /**
     * Sets the Item State.
     */
    public abstract void setItemState(@Nullable FragmentWrapper State);
}
