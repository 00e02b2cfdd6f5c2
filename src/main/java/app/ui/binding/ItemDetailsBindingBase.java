/*
 * Base binding for an item-details layout bound to a StoreLocatorResponseData.Information value. A
 * subclass passes in its views, and the constructor stores an icon and five text views from them.
 * It declares the bindable mItem and leaves setItem for subclasses to implement.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.model.item.StoreLocatorResponseData;

public abstract class ItemDetailsBindingBase extends ViewDataBinding {

  
  @NonNull
  public final AppCompatImageView icon;
  @NonNull
  public final TextView priceText;
  @NonNull
  public final TextView quantityText;
  @NonNull
  public final TextView subtitleText;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final TextView totalText;
  
  /**
   * mItem may be null, as the setter's annotation allows.
   */
  @Bindable
  public StoreLocatorResponseData.Information mItem;


  /**
   * The parameters are matched by position, so a subclass must pass its views in exactly this
   * order.
   */
  public ItemDetailsBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView icon, Guideline mItemDetailsGuideLine, TextView mItemDetailsPriceLabel,
      TextView titleText, TextView subtitleText, TextView mItemDetailsQuantityLabel,
      TextView priceText, TextView mItemDetailsTotalLabel, TextView quantityText,
      TextView textViewName, TextView totalText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.priceText = priceText;
    this.quantityText = quantityText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.totalText = totalText;
  }

  public abstract void setItem(@Nullable StoreLocatorResponseData.Information item);

}
