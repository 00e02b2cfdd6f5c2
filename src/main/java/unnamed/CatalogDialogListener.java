/*
 * Serves the buttons of a dialog on CatalogActivity. Type 0 dismisses it, steps the activity's
 * page number back by one and reloads products; type 1 dismisses it and finishes the activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.jalrivio.activities.CatalogActivity;
import kotlin.jvm.internal.Intrinsics;

public final class CatalogDialogListener implements DialogInterface.OnClickListener {
   public final int type;
   public final Object target;

   private void onPositiveClick(DialogInterface dialog, int which) {
      if (dialog == null) {
         Intrinsics.checkNotNullParameter(dialog, "dialogInterface");
         throw null;
      } else {
         // The page number drops before loadProducts is called, so a value of 3 becomes 2 and then
         // the load runs. There is no lower bound, so 0 would become -1.
         dialog.dismiss();
         ((CatalogActivity)this.target).setPageNumber(((CatalogActivity)this.target).getPageNumber() - 1);
         ((CatalogActivity)this.target).loadProducts();
      }
   }

   private void onNegativeClick(DialogInterface dialog, int which) {
      if (dialog == null) {
         Intrinsics.checkNotNullParameter(dialog, "dialogInterface");
         throw null;
      } else {
         dialog.dismiss();
         ((CatalogActivity)this.target).finish();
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

   public CatalogDialogListener(int id, Object target) {
      this.type = id;
      this.target = target;
   }
}
