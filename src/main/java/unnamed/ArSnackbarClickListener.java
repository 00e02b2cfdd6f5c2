/*
 * Handles clicks on a Snackbar action in ArActivity. Type 0 calls the activity's static resetAr
 * and then dismisses the activity's snackbar; type 1 only dismisses it.
 */
package unnamed;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.jalrivio.arcore.activities.ArActivity;

public final class ArSnackbarClickListener implements View.OnClickListener {
   public final int type;
   public final Object target;

   private void onDismissClick(View it) {
      // getSnackbar can return null, so dismissal is skipped when no snackbar is held.
      Snackbar snackbar = ((ArActivity)this.target).getSnackbar();
      if (snackbar != null) {
         snackbar.dismiss();
      }

   }

   private void onResetClick(View it) {
      ArActivity.resetAr((ArActivity)this.target);
      Snackbar snackbar = ((ArActivity)this.target).getSnackbar();
      if (snackbar != null) {
         snackbar.dismiss();
      }

   }

   @Override
   public void onClick(View view) {
      // Any other type throws a NullPointerException.
      switch (this.type) {
         case 0 -> this.onResetClick(view);
         case 1 -> this.onDismissClick(view);
         default -> throw null;
      }
   }

   public ArSnackbarClickListener(int id, Object target) {
      this.type = id;
      this.target = target;
   }
}
