package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.PagerAdapter
import app.model.parcel.Banner
import app.ui.binding.BadgeBinding
import app.util.AppUtils
import com.jalrivio.R
import com.jalrivio.activities.BaseActivity

/**
 * The banner pager of a category page. Every page is inflated anew in instantiateItem and dropped
 * in destroyItem.
 */
class BannerAdapter(private val activity: BaseActivity, private val items: ArrayList<Banner>) : PagerAdapter() {
    override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
        container.removeView(view as View)
    }

    override fun getCount(): Int {
        return items.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflate = LayoutInflater.from(activity).inflate(R.layout.item_category_banner_view_pager, container, false)
        val layoutBinding: BadgeBinding = DataBindingUtil.bind(inflate)!!
        layoutBinding.setCarouselItem(items[position])
        layoutBinding.executePendingBindings()
        container.addView(layoutBinding.root)
        // Mirror the banner when the app language is Arabic, as the home banners do.
        if (AppUtils.getLanguage(activity) == "ar") {
            layoutBinding.root.rotationY = 180.0f
        }
        return layoutBinding.root
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view === obj
    }
}
