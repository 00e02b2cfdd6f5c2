/*
 * Handles a dialog raised over StoreFilterSheet. Type 0 dismisses it and calls fetchCountryFilter
 * with the sheet's own selected country and language; type 1 dismisses it and then the sheet.
 */
package unnamed;

import android.content.DialogInterface;

import app.deals.StoreFilterSheet;
import kotlin.jvm.internal.Intrinsics;

public final class OrderDialogClickListener implements DialogInterface.OnClickListener {
   public final int type;
   public final Object target;

   private void onPositiveClick(DialogInterface dialog, int which) {
      if (dialog == null) {
         Intrinsics.checkNotNullParameter(dialog, "dialogInterface");
         throw null;
      } else {
         // Both arguments are read from the sheet at click time, so the request uses whatever the
         // sheet holds at that moment, not values captured when the listener was built.
         dialog.dismiss();
         ((StoreFilterSheet)this.target).fetchCountryFilter(((StoreFilterSheet)this.target).getSelectedCountry(), ((StoreFilterSheet)this.target).getLanguage());
      }
   }

   private void onNegativeClick(DialogInterface dialog, int which) {
      if (dialog == null) {
         Intrinsics.checkNotNullParameter(dialog, "dialogInterface");
         throw null;
      } else {
         dialog.dismiss();
         ((StoreFilterSheet)this.target).dismiss();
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

   public OrderDialogClickListener(int id, Object target) {
      this.type = id;
      this.target = target;
   }
}
