/*
 * Handles spinner selections in HelpDialogFragment. It writes the nationality code at the selected
 * position into formState.passwordLabel and logs it. It then restyles the selected view's text:
 * the colour depends on the position, and every selection gets the small text size.
 */
package app.deals

import android.util.TypedValue
import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.util.DebugLog
import com.jalrivio.R

/**
 * mNationalityCodeList must have an entry for each spinner position, because it is indexed
 * directly by position.
 */
class NationalitySelectionListener(val fragment: HelpDialogFragment, val mNationalityCodeList: ArrayList<String>) : AdapterView.OnItemSelectedListener {

    override fun onNothingSelected(parent: AdapterView<*>) {

    }

    override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        // If formState is null, the safe call skips this write, but logging and styling still run.
        fragment.mContentViewBinding.formState?.passwordLabel = mNationalityCodeList[position]
        DebugLog.log(
            " Selected Nationality Code : " + mNationalityCodeList[position]
        )
        // Position 0 gets the secondary colour; any other position, for example 3, gets the
        // primary colour.
        if (position == 0) {
            (view as TextView).setTextColor(
                ContextCompat.getColor(
                    fragment.activity!!,
                    R.color.text_color_secondary
                )
            )
        } else {
            (view as TextView).setTextColor(
                ContextCompat.getColor(
                    fragment.activity!!,
                    R.color.text_color_primary
                )
            )
        }
        (view as TextView).setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            fragment.resources.getDimension(R.dimen.text_size_small)
        )
    }
}
