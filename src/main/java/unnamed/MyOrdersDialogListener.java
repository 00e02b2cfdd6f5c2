/*
 * Handles a dialog on MyOrdersActivity. Type 0 dismisses it, lowers the activity's next page by
 * one and calls loadMoreOrders. Type 1 dismisses it and finishes the activity only when the next
 * page equals 2.
 */
package unnamed;

import android.content.DialogInterface;

import com.jalrivio.activities.MyOrdersActivity;
import kotlin.jvm.internal.Intrinsics;

public final class MyOrdersDialogListener implements DialogInterface.OnClickListener {
   public final int type;
   public final Object target;

   private void onPositiveClick(DialogInterface dialog, int which) {
      if (dialog == null) {
         Intrinsics.checkNotNullParameter(dialog, "dialogInterface");
         throw null;
      } else {
         // The next page is lowered before loadMoreOrders runs, so a value of 5 is already 4 at
         // that call.
         dialog.dismiss();
         ((MyOrdersActivity)this.target).setNextPage(((MyOrdersActivity)this.target).getNextPage() - 1);
         ((MyOrdersActivity)this.target).loadMoreOrders();
      }
   }

   private void onNegativeClick(DialogInterface dialog, int which) {
      if (dialog == null) {
         Intrinsics.checkNotNullParameter(dialog, "dialogInterface");
         throw null;
      } else {
         dialog.dismiss();
         // Any other next page value leaves the activity open, so only a next page of 2 lets this
         // button close the screen.
         if (((MyOrdersActivity)this.target).getNextPage() == 2) {
            ((MyOrdersActivity)this.target).finish();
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

   public MyOrdersDialogListener(int id, Object target) {
      this.type = id;
      this.target = target;
   }
}
