/*
 * Switches between two tabs of StoreFilterSheet or closes the sheet. Type 0 selects tab mode 1,
 * type 1 selects mode 2, and type 2 dismisses the sheet.
 */
package unnamed;

import android.view.View;

import app.deals.StoreFilterSheet;

public final class ToggleTabClickListener implements View.OnClickListener {
   public final int type;
   public final Object target;

   private void onFirstTabClick(View view) {
      // Clicking the tab that is already active does nothing, so switchTab runs only on a real
      // change, for example from mode 2 to mode 1.
      if (((StoreFilterSheet)this.target).getTabMode() != 1) {
         ((StoreFilterSheet)this.target).setTabMode(1);
         ((StoreFilterSheet)this.target).switchTab(((StoreFilterSheet)this.target).getTabMode());
      }

   }

   private void onSecondTabClick(View view) {
      if (((StoreFilterSheet)this.target).getTabMode() != 2) {
         ((StoreFilterSheet)this.target).setTabMode(2);
         ((StoreFilterSheet)this.target).switchTab(((StoreFilterSheet)this.target).getTabMode());
      }

   }

   private void onCloseClick(View view) {
      ((StoreFilterSheet)this.target).dismiss();
   }

   @Override
   public void onClick(View view) {
      switch (this.type) {
         case 0 -> this.onFirstTabClick(view);
         case 1 -> this.onSecondTabClick(view);
         case 2 -> this.onCloseClick(view);
         // Any type outside 0 to 2 throws a NullPointerException.
         default -> throw null;
      }
   }

   public ToggleTabClickListener(int id, Object target) {
      this.type = id;
      this.target = target;
   }
}
