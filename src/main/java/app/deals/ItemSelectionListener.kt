/*
 * Reacts to a spinner selection in the help dialog by storing the chosen position as the form
 * state's prefixCount and restyling the selected view's text.
 */
package app.deals

import android.util.TypedValue
import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.jalrivio.R

internal class ItemSelectionListener(private val helpDialogFragment: HelpDialogFragment) : AdapterView.OnItemSelectedListener {

  override fun onItemSelected(parent: AdapterView<*>,view: View,position: Int,id: Long) {
    // formState and the fragment's activity must both be set before a selection arrives, or the !!
    // assertions throw.
    helpDialogFragment.mContentViewBinding.formState!!.prefixCount=position
    // Position 0 gets the secondary text colour and every other position the primary one; both
    // then get the small text size in pixels.
    if (position == 0) {
      (view as TextView).setTextColor(ContextCompat.getColor(helpDialogFragment.activity!!
          , R.color.text_color_secondary))
    } else {
      (view as TextView).setTextColor(ContextCompat.getColor(helpDialogFragment.activity!!
          , R.color.text_color_primary))
    }
    (view as TextView).setTextSize(TypedValue.COMPLEX_UNIT_PX, helpDialogFragment.resources
        .getDimension(R.dimen.text_size_small))
  }

  override fun onNothingSelected(parent: AdapterView<*>) {

  }
}
