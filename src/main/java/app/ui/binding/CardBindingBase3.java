package app.ui.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.model.parcel.Category;
import app.ui.actions.CategoryNavigator3;

/**
 * Holds the bindable Category model and CategoryNavigator3 state. Subclasses implement both
 * setters.
 */
public abstract class CardBindingBase3 extends ViewDataBinding {
  /** The ProductModel. */
  @Bindable
  public Category mProductModel;
  /** The ProductState. */
  @Bindable
  public CategoryNavigator3 mProductState;
  /**
   * It Card Binding Base constructor.
   *
   */
  public CardBindingBase3(Object bindingComponent, View root, int localFieldCount) {
    // localFieldCount is the number of observable fields a subclass registers.
    super(bindingComponent, root, localFieldCount);
  }
    /**
     * Sets the Product Model.
     */
    public abstract void setProductModel(@Nullable Category Model);
    /**
     * Sets the Product State.
     */
    public abstract void setProductState(@Nullable CategoryNavigator3 State);
}
