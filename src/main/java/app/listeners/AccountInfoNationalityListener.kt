/*
 * Keeps the form model's nationality in step with a spinner by mapping the selected position to a
 * code from a parallel list. It also restyles the selected item's view: position 0 gets the
 * secondary text color, every other position the primary color, and all positions get the medium
 * text size.
 */
package app.listeners

import android.util.TypedValue
import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.util.DebugLog
import com.jalrivio.R
import com.jalrivio.activities.AccountInfoActivity

/**
 * nationalityCodes must line up index for index with the spinner's entries, or the lookup throws.
 */
class AccountInfoNationalityListener(
    private val activity: AccountInfoActivity,
    private val nationalityCodes: ArrayList<String>
) :
    AdapterView.OnItemSelectedListener {

    /**
     * arg1 is cast to TextView, so the spinner's item layout must be a TextView or the cast
     * throws.
     */
    override fun onItemSelected(arg0: AdapterView<*>, arg1: View, arg2: Int, arg3: Long) {

        //change nationality code
        activity.mContentViewBinding.formModel?.nationality = nationalityCodes[arg2]
        DebugLog.e(" Selected Nationality Code : " + nationalityCodes[arg2])

        if (arg2 == 0) {
            (arg1 as TextView).setTextColor(
                ContextCompat.getColor(
                    activity,
                    R.color.text_color_secondary
                )
            )
        } else {
            (arg1 as TextView).setTextColor(
                ContextCompat.getColor(
                    activity,
                    R.color.text_color_primary
                )
            )
        }

        (arg1 as TextView).setTextSize(
            TypedValue.COMPLEX_UNIT_PX, activity.resources.getDimension(
                R.dimen.text_size_medium
            )
        )
    }

    override fun onNothingSelected(arg0: AdapterView<*>) {
    }
}
