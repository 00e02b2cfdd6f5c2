/*
 * Handles a button on a dialog opened from CartBottomSheet. Type 0 dismisses the dialog and runs
 * AppUtils.logout with the sheet's Context; type 1 dismisses the dialog and then the sheet.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import app.deals.CartBottomSheet;
import app.util.AppUtils;
import kotlin.jvm.internal.Intrinsics;

public final class CartLogoutDialogListener implements DialogInterface.OnClickListener {
   public final int type;
   public final Object target;

   private void onPositiveClick(DialogInterface dialog, int which) {
      // checkNotNullParameter throws for a null dialog before anything is dismissed.
      if (dialog == null) {
         Intrinsics.checkNotNullParameter(dialog, "dialogInterface");
         throw null;
      } else {
         dialog.dismiss();
         AppUtils.Companion appUtils = AppUtils.Companion;
         // getContext may return null; in that case throwNpe raises a NullPointerException instead
         // of logging out.
         Context context = ((CartBottomSheet)this.target).getContext();
         if (context != null) {
            Intrinsics.checkNotNullExpressionValue(context, "context!!");
            appUtils.logout(context);
         } else {
            Intrinsics.throwNpe();
         }
      }
   }

   private void onNegativeClick(DialogInterface dialog, int which) {
      if (dialog == null) {
         Intrinsics.checkNotNullParameter(dialog, "dialogInterface");
         throw null;
      } else {
         dialog.dismiss();
         ((CartBottomSheet)this.target).dismiss();
      }
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      // The which argument is ignored; a type other than 0 or 1 throws a NullPointerException.
      switch (this.type) {
         case 0 -> this.onPositiveClick(dialog, which);
         case 1 -> this.onNegativeClick(dialog, which);
         default -> throw null;
      }
   }

   public CartLogoutDialogListener(int id, Object target) {
      this.type = id;
      this.target = target;
   }
}
