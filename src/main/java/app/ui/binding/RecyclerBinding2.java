/*
 * Abstract binding base for a layout with a single RecyclerView; it exposes a bindable enabled
 * flag and a bindable order for the concrete binding to read.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.cart.Order;

public abstract class RecyclerBinding2 extends ViewDataBinding {
   @Bindable
   public Boolean enabled;
   @Bindable
   public Order itemsModel;
   @NonNull
   public final RecyclerView recyclerView;

   public RecyclerBinding2(Object component, View root, int localFieldCount, RecyclerView recyclerView) {
      super(component, root, localFieldCount);
      this.recyclerView = recyclerView;
   }

}
