/*
 * Forwards every click on the view it is attached to into the owning dialog's onActionClicked.
 */
package app.deals

import android.view.View

class ActionClickListener(val owner: FilterOptionsDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        owner.onActionClicked()
    }
}
