package app.search

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.jalrivio.activities.BaseActivity

class SearchHideAnimationListener(val search: MaterialSearchView) : AnimatorListenerAdapter() {
    /**
     * Layouts are hidden only after the animation ends so they stay visible while it plays. The
     * action bar is then restored.
     */
    override fun onAnimationEnd(animator: Animator) {
        super.onAnimationEnd(animator)
        search.isExpanded = false
        search.mBinding.searchLayout.visibility = View.GONE
        search.mBinding.materialSearchLayout.visibility = View.GONE
        ((search.mContext as BaseActivity).supportActionBar)?.show()
    }
}
