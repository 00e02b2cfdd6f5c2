/*
 * Keeps the account form's genderValue in step with the spinner selection, and colors the first
 * entry differently from the rest.
 */
package app.listeners

import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.jalrivio.R
import com.jalrivio.activities.AccountInfoActivity

class AccountInfoSpinnerListener(private val activity: AccountInfoActivity) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        // Position 0 gets the secondary text color and any other position the primary one. The
        // cast assumes every item view is a TextView.
        if (position == 0) (view as TextView).setTextColor(ContextCompat.getColor(activity, R.color.text_color_secondary)) else (view as TextView).setTextColor(ContextCompat.getColor(activity, R.color.text_color_primary))
        // The raw position is stored, including 0. Nothing is stored while formModel is null.
        activity.mContentViewBinding.formModel?.genderValue = position
    }

    override fun onNothingSelected(parent: AdapterView<*>) {}
}
