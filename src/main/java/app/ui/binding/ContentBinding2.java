/*
 * Abstract binding base with no view references, holding three bindable variables for the concrete
 * binding to read: an account action holder, an address and a page index.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.payment.model.Address;
import app.ui.actions.AccountInfoHolder;

public abstract class ContentBinding2 extends ViewDataBinding {
   @Bindable
   public AccountInfoHolder contentActions;
   @Bindable
   public Address addressModel;
   @Bindable
   public Integer pageIndex;

   public ContentBinding2(Object component, View root, int localFieldCount) {
      super(component, root, localFieldCount);
   }

}
