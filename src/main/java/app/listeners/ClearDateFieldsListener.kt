/*
 * Click handler that empties the EditTexts tagged dateFrom and dateTo in the layout; a missing
 * view throws.
 */
package app.listeners

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout

class ClearDateFieldsListener(private val layout: LinearLayout) : View.OnClickListener {
    override fun onClick(view: View?) {
        (layout.findViewWithTag<View>("dateFrom") as EditText).setText("")
        (layout.findViewWithTag<View>("dateTo") as EditText).setText("")
    }
}
