/*
 * Recolours the checkout header whenever the pager settles on a page, showing progress through the
 * steps. Page 0 highlights only icSearch and itemTotalQuantity, page 1 also highlights ivBack and
 * tvSubtype, and any later page highlights all of them plus ivMenu and tvTitle. Items not yet
 * reached get a disabled tint or text colour. Only onPageSelected does any work, so the colours
 * change once a page is chosen, not while the user drags between pages.
 */
package app.listeners

import android.graphics.PorterDuff
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.jalrivio.R
import com.jalrivio.activities.CheckoutActivity

class CheckoutPagerListener(val activity: CheckoutActivity): ViewPager.OnPageChangeListener {

    override fun onPageScrollStateChanged(position: Int) {}

    override fun onPageScrolled(
        position: Int, positionOffset: Float,
        positionOffsetPixels: Int
    ) {
    }

    override fun onPageSelected(position: Int) {

        when(position) {
            // ivBack and ivMenu keep whatever image they already had and are tinted over it with
            // SRC_IN, so going back from page 1 shows tab_second_bg in the disabled colour.
            0 -> {
                activity.mContentViewBinding.icSearch.setImageResource(R.drawable.tab_first_bg)
                activity.mContentViewBinding.icSearch.colorFilter = null
                activity.mContentViewBinding.itemTotalQuantity.setTextColor(ContextCompat.getColor(activity, R.color.white))
                activity.mContentViewBinding.tvSubtype.setTextColor(ContextCompat.getColor(activity, R.color.color_tab_disable_text))
                activity.mContentViewBinding.ivBack.setColorFilter(ContextCompat.getColor(activity.mContext, R.color.color_disable_tab), PorterDuff.Mode.SRC_IN)
                activity.mContentViewBinding.tvTitle.setTextColor(ContextCompat.getColor(activity, R.color.color_tab_disable_text))
                activity.mContentViewBinding.ivMenu.setColorFilter(ContextCompat.getColor(activity.mContext, R.color.color_disable_tab), PorterDuff.Mode.SRC_IN)
            }

            1 -> {
                activity.mContentViewBinding.ivBack.setImageResource(R.drawable.tab_second_bg)
                // Clearing the filter removes the disabled tint that page 0 put on ivBack; without
                // it the new image would still show in the disabled colour.
                activity.mContentViewBinding.ivBack.colorFilter = null
                activity.mContentViewBinding.tvSubtype.setTextColor(ContextCompat.getColor(activity, R.color.white))
                activity.mContentViewBinding.icSearch.setImageResource(R.drawable.tab_first_bg)
                activity.mContentViewBinding.icSearch.colorFilter = null
                activity.mContentViewBinding.itemTotalQuantity.setTextColor(ContextCompat.getColor(activity, R.color.white))
                activity.mContentViewBinding.tvTitle.setTextColor(ContextCompat.getColor(activity, R.color.color_tab_disable_text))
                activity.mContentViewBinding.ivMenu.setColorFilter(ContextCompat.getColor(activity.mContext, R.color.color_disable_tab), PorterDuff.Mode.SRC_IN)
            }
            else -> {
                // Any position from 2 upward lands here, so every image is set and untinted and
                // every text is white.
                activity.mContentViewBinding.ivMenu.setImageResource(R.drawable.tab_third_bg)
                activity.mContentViewBinding.ivMenu.colorFilter = null
                activity.mContentViewBinding.tvTitle.setTextColor(ContextCompat.getColor(activity, R.color.white))
                activity.mContentViewBinding.ivBack.setImageResource(R.drawable.tab_second_bg)
                activity.mContentViewBinding.ivBack.colorFilter = null
                activity.mContentViewBinding.tvSubtype.setTextColor(ContextCompat.getColor(activity, R.color.white))
                activity.mContentViewBinding.icSearch.setImageResource(R.drawable.tab_first_bg)
                activity.mContentViewBinding.icSearch.colorFilter = null
                activity.mContentViewBinding.itemTotalQuantity.setTextColor(ContextCompat.getColor(activity, R.color.white))
            }
        }
    }
}
