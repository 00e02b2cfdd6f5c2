/*
 * Handles a dialog on MyprescriptionListActivity. Type 0 dismisses it, moves the activity's page
 * back by one and calls the static reloadPrescriptions; type 1 dismisses it and finishes the
 * activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.jalrivio.activities.MyprescriptionListActivity;
import kotlin.jvm.internal.Intrinsics;

public final class PrescriptionListDialogListener implements DialogInterface.OnClickListener {
   public final int type;
   public final Object target;

   private void onPositiveClick(DialogInterface dialog, int which) {
      if (dialog == null) {
         Intrinsics.checkNotNullParameter(dialog, "dialogInterface");
         throw null;
      } else {
         // The page drops before the reload, so a page of 2 is 1 when reloadPrescriptions runs.
         // Repeated presses keep lowering it past zero, since nothing bounds it.
         dialog.dismiss();
         ((MyprescriptionListActivity)this.target).setPage(((MyprescriptionListActivity)this.target).getPage() - 1);
         MyprescriptionListActivity.reloadPrescriptions((MyprescriptionListActivity)this.target);
      }
   }

   private void onNegativeClick(DialogInterface dialog, int which) {
      if (dialog == null) {
         Intrinsics.checkNotNullParameter(dialog, "dialogInterface");
         throw null;
      } else {
         dialog.dismiss();
         ((MyprescriptionListActivity)this.target).finish();
      }
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      // which is unused; unknown types throw.
      switch (this.type) {
         case 0 -> this.onPositiveClick(dialog, which);
         case 1 -> this.onNegativeClick(dialog, which);
         default -> throw null;
      }
   }

   public PrescriptionListDialogListener(int id, Object target) {
      this.type = id;
      this.target = target;
   }
}
