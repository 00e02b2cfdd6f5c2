package app.ui.actions

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import com.jalrivio.activities.MyReviewListActivity

/** "View all" of the dashboard's reviews: opens the full list of the customer's reviews. */
class MyReviewsNavigator(val fragment: Fragment) {

    fun openMyReviews(view: View) {
        fragment.startActivity(Intent(view.context, MyReviewListActivity::class.java))
    }
}
