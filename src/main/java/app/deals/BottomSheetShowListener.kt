/*
 * Dialog show listener that sets a bottom sheet's peek height to the full screen height, so the
 * sheet first appears fully expanded rather than partly collapsed.
 */
package app.deals

import android.content.DialogInterface
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jalrivio.R
import app.util.AppUtils

object BottomSheetShowListener : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface?) {
        // Only usable with BottomSheetDialog; any other dialog fails this cast.
        val dialog = di as BottomSheetDialog
        val bottomSheetInternal = dialog.findViewById<View>(R.id.design_bottom_sheet)
        val behavior = BottomSheetBehavior.from(bottomSheetInternal!!)
        val height = AppUtils.getScreenHeight()
        behavior.peekHeight = height
    }
}
