/*
 * Click handler that asks the fragment's activity, which must be a BaseActivity, to retry.
 */
package app.deals

import android.view.View
import com.jalrivio.activities.BaseActivity

class HomeRetryClickListener(private val fragment: HomeFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        (fragment.activity as BaseActivity).retry()
    }
}
