/*
 * Abstract binding base holding one bindable tracking model; the concrete binding decides how
 * setToolbarModel stores it and applies it to views.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.cart.TrackingInfo;

public abstract class DetailBinding4 extends ViewDataBinding {
   @Bindable
   public TrackingInfo toolbarModel;

   public DetailBinding4(Object component, View root, int localFieldCount) {
      super(component, root, localFieldCount);
   }

   public abstract void setToolbarModel(@Nullable TrackingInfo toolbarModel);
}
