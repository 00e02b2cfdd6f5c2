/*
 * On click, casts the context to BaseActivity and asks DialogHelper to dismiss that activity's
 * dialog.
 */
package app.util

import android.content.Context
import android.view.View
import com.jalrivio.activities.BaseActivity

internal class NavigateHomeListener(private val context: Context) : View.OnClickListener {

    override fun onClick(view: View?) {
        val activity = context as BaseActivity
        DialogHelper.dismissDialog(activity)
    }
}
