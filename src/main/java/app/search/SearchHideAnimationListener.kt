/*
 * Finishes hiding the search view when its hide animation ends. It marks the view collapsed,
 * removes the scroll and coordinator layouts, and shows the hosting activity's action bar again.
 */
package app.search

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.jalrivio.activities.BaseActivity

class SearchHideAnimationListener(val search: MaterialSearchView) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animator: Animator) {
        super.onAnimationEnd(animator)
        search.expanded = false
        search.mBinding.scrollView.visibility = View.GONE
        search.mBinding.coordinatorLayout.visibility = View.GONE
        ((search.mContext as BaseActivity).supportActionBar)?.show()
    }
}
