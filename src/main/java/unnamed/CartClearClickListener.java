/*
 * Handles a dialog button tied to ShippingInfoFragment. Type 0 dismisses the dialog and calls
 * submitBillingAddressCallback on the fragment. Type 1 dismisses it and, when the binding holds a
 * ShippingOptions, empties its shipping methods and passes that model to applyShippingMethods
 * before calling onShippingMethodsLoaded.
 */
package unnamed;

import android.content.DialogInterface;

import app.deals.ShippingInfoFragment;
import app.payment.model.ShippingOptions;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class CartClearClickListener implements DialogInterface.OnClickListener {
   public final int type;
   public final Object target;

   private void onPositiveClick(DialogInterface dialog, int which) {
      if (dialog == null) {
         Intrinsics.checkNotNullParameter(dialog, "dialogInterface");
         throw null;
      } else {
         dialog.dismiss();
         ((ShippingInfoFragment)this.target).submitBillingAddressCallback();
      }
   }

   private void onNegativeClick(DialogInterface dialog, int which) {
      if (dialog == null) {
         Intrinsics.checkNotNullParameter(dialog, "dialogInterface");
         throw null;
      } else {
         dialog.dismiss();
         // Nothing beyond the dismiss happens when mSettingsModel is null.
         if (((ShippingInfoFragment)this.target).getMContentViewBinding().mSettingsModel != null) {
            // The field is read again rather than reused, so a second null check follows; throwNpe
            // is reached only if this later read finds null.
            ShippingOptions shippingOptions = ((ShippingInfoFragment)this.target).getMContentViewBinding().mSettingsModel;
            if (shippingOptions != null) {
               // Methods are emptied before applyShippingMethods and onShippingMethodsLoaded run,
               // so both see a model with no shipping methods.
               shippingOptions.setShippingMethods(new ArrayList());
               ((ShippingInfoFragment)this.target).applyShippingMethods(((ShippingInfoFragment)this.target).getMContentViewBinding().mSettingsModel);
               ((ShippingInfoFragment)this.target).onShippingMethodsLoaded();
            } else {
               Intrinsics.throwNpe();
            }
         }

      }
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      switch (this.type) {
         case 0 -> this.onPositiveClick(dialog, which);
         case 1 -> this.onNegativeClick(dialog, which);
         default -> throw null;
      }
   }

   public CartClearClickListener(int id, Object target) {
      this.type = id;
      this.target = target;
   }
}
