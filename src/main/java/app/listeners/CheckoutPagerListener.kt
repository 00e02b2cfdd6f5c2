package app.listeners

import android.graphics.PorterDuff
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.jalrivio.R
import com.jalrivio.activities.CheckoutActivity

/**
 * Highlights tabs up to the selected page as active and tints later tabs as disabled, so earlier
 * tabs stay highlighted as progress.
 */
class CheckoutPagerListener(val activity: CheckoutActivity): ViewPager.OnPageChangeListener {

    override fun onPageScrollStateChanged(position: Int) {}

    override fun onPageScrolled(
        position: Int, positionOffset: Float,
        positionOffsetPixels: Int
    ) {
    }

    override fun onPageSelected(position: Int) {

        // Any position other than 0 or 1 falls into the else branch and highlights all three tabs.
        when(position) {
            0 -> {
                activity.binding.firstTabImage.setImageResource(R.drawable.tab_first_bg)
                // Clearing the filter removes a disabled tint left from an earlier page; without
                // it the tab keeps its grey SRC_IN colour.
                activity.binding.firstTabImage.colorFilter = null
                activity.binding.firstTabText.setTextColor(ContextCompat.getColor(activity, R.color.white))
                activity.binding.secondTabText.setTextColor(ContextCompat.getColor(activity, R.color.color_tab_disable_text))
                // SRC_IN tints the image's opaque pixels with the disabled colour and keeps its
                // transparent areas.
                activity.binding.secondTabImage.setColorFilter(ContextCompat.getColor(activity.context, R.color.color_disable_tab), PorterDuff.Mode.SRC_IN)
                activity.binding.thirdTabText.setTextColor(ContextCompat.getColor(activity, R.color.color_tab_disable_text))
                activity.binding.thirdTabImage.setColorFilter(ContextCompat.getColor(activity.context, R.color.color_disable_tab), PorterDuff.Mode.SRC_IN)
            }

            1 -> {
                // Moving forward from page 0 must restore the second tab's drawable and remove its
                // tint.
                activity.binding.secondTabImage.setImageResource(R.drawable.tab_second_bg)
                activity.binding.secondTabImage.colorFilter = null
                activity.binding.secondTabText.setTextColor(ContextCompat.getColor(activity, R.color.white))
                activity.binding.firstTabImage.setImageResource(R.drawable.tab_first_bg)
                activity.binding.firstTabImage.colorFilter = null
                activity.binding.firstTabText.setTextColor(ContextCompat.getColor(activity, R.color.white))
                activity.binding.thirdTabText.setTextColor(ContextCompat.getColor(activity, R.color.color_tab_disable_text))
                activity.binding.thirdTabImage.setColorFilter(ContextCompat.getColor(activity.context, R.color.color_disable_tab), PorterDuff.Mode.SRC_IN)
            }
            else -> {
                // The last page reaches here, so all three tabs are shown as active.
                activity.binding.thirdTabImage.setImageResource(R.drawable.tab_third_bg)
                activity.binding.thirdTabImage.colorFilter = null
                activity.binding.thirdTabText.setTextColor(ContextCompat.getColor(activity, R.color.white))
                activity.binding.secondTabImage.setImageResource(R.drawable.tab_second_bg)
                activity.binding.secondTabImage.colorFilter = null
                activity.binding.secondTabText.setTextColor(ContextCompat.getColor(activity, R.color.white))
                activity.binding.firstTabImage.setImageResource(R.drawable.tab_first_bg)
                activity.binding.firstTabImage.colorFilter = null
                activity.binding.firstTabText.setTextColor(ContextCompat.getColor(activity, R.color.white))
            }
        }
    }
}
