/*
 * Handles a dialog on MyWishListActivity. Type 0 dismisses it, moves the activity's page back by
 * one and calls reloadWishlist; type 1 dismisses it and finishes the activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.jalrivio.activities.MyWishListActivity;
import kotlin.jvm.internal.Intrinsics;

public final class WishListDialogListener implements DialogInterface.OnClickListener {
   public final int type;
   public final Object target;

   private void onPositiveClick(DialogInterface dialog, int which) {
      if (dialog == null) {
         Intrinsics.checkNotNullParameter(dialog, "dialogInterface");
         throw null;
      } else {
         // The page is lowered before reloadWishlist runs, so a page of 3 is 2 at the reload.
         // Repeated presses keep lowering it, with no floor.
         dialog.dismiss();
         ((MyWishListActivity)this.target).setPage(((MyWishListActivity)this.target).getPage() - 1);
         ((MyWishListActivity)this.target).reloadWishlist();
      }
   }

   private void onNegativeClick(DialogInterface dialog, int which) {
      if (dialog == null) {
         Intrinsics.checkNotNullParameter(dialog, "dialogInterface");
         throw null;
      } else {
         dialog.dismiss();
         ((MyWishListActivity)this.target).finish();
      }
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      // which is ignored; other types throw.
      switch (this.type) {
         case 0 -> this.onPositiveClick(dialog, which);
         case 1 -> this.onNegativeClick(dialog, which);
         default -> throw null;
      }
   }

   public WishListDialogListener(int id, Object target) {
      this.type = id;
      this.target = target;
   }
}
