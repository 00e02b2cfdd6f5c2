/*
 * Steps a count shown in an AppCompatTextView. Type 0 adds one to the parsed text; type 1
 * subtracts one but never writes a value below 0.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import kotlin.jvm.internal.Intrinsics;

public final class QuantityStepperListener implements View.OnClickListener {
   public final int type;
   public final Object target;

   private void onDecrementClick(View view) {
      AppCompatTextView editText = (AppCompatTextView)this.target;
      Intrinsics.checkNotNullExpressionValue(editText, "editText");
      // parseInt throws NumberFormatException if the text is not a plain integer. From "1" this
      // gives 0, and from "0" it gives -1, which is clamped to "0" below.
      int quantity = Integer.parseInt(editText.getText().toString()) - 1;
      if (quantity < 0) {
         editText.setText("0");
      } else {
         editText.setText(String.valueOf(quantity));
      }

   }

   private void onIncrementClick(View view) {
      AppCompatTextView editText = (AppCompatTextView)this.target;
      Intrinsics.checkNotNullExpressionValue(editText, "editText");
      // There is no upper bound: "5" becomes "6", and Integer.MAX_VALUE would wrap to a negative
      // number.
      int quantity = Integer.parseInt(editText.getText().toString()) + 1;
      editText.setText(String.valueOf(quantity));
   }

   @Override
   public void onClick(View view) {
      switch (this.type) {
         case 0 -> this.onIncrementClick(view);
         case 1 -> this.onDecrementClick(view);
         default -> throw null;
      }
   }

   public QuantityStepperListener(int id, Object target) {
      this.type = id;
      this.target = target;
   }
}
