/*
 * Steps a quantity shown on a ProductDetailsActivity by one when a button is clicked. The clicked
 * view's tag finds its row in the binding's listLayout, and that row's qty_et text is parsed,
 * changed and written back. Mode 0 adds one, mode 1 subtracts one with a floor of 1, and other
 * modes throw NullPointerException.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.jalrivio.R;
import com.jalrivio.activities.ProductDetailsActivity;

public final class ProductQuantityClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public ProductQuantityClickListener(int mode,Object target) {
        this.mode = mode;
        this.target = target;
    }
    public final void onClick(View view) {
        if (mode != 0) {
            if (mode != 1) {
                throw new NullPointerException();
            }
            // The row is matched by the clicked view's tag, so each button must carry the same tag
            // as its row.
            AppCompatTextView editText=(AppCompatTextView) ((LinearLayoutCompat)((ProductDetailsActivity) target).getMContentViewBinding().listLayout.findViewWithTag(view.getTag())).findViewById(R.id.qty_et);
            // For example, the text 3 becomes 2 and the text 1 becomes 0, which is then reset.
            // Text that is not a whole number makes parseInt throw NumberFormatException.
            int qty = Integer.parseInt(editText.getText().toString()) - 1;
            // The quantity never goes below 1
            if (qty < 1) {
                editText.setText("1");
            } else {
                editText.setText(String.valueOf(qty));
            }
            return;
        }
        AppCompatTextView editText=(AppCompatTextView) ((LinearLayoutCompat)((ProductDetailsActivity) target).getMContentViewBinding().listLayout.findViewWithTag(view.getTag())).findViewById(R.id.qty_et);
        // Adding has no upper limit, so 3 becomes 4.
        editText.setText(String.valueOf(Integer.parseInt(editText.getText().toString()) + 1)) ;
    }
}
