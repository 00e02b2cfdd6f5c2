/*
 * Pages through Banner entries in a ViewPager, inflating item_home_banner_view_pager for each page
 * and binding the banner plus a CatalogNavigator2 handler. The page's root view is its key:
 * instantiateItem returns it, isViewFromObject matches it by identity and destroyItem casts it
 * back to a View and removes it.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.PagerAdapter

import app.model.parcel.Banner
import app.ui.actions.CatalogNavigator2
import app.ui.binding.StoreHeaderBinding
import app.util.AppUtils

import com.jalrivio.R
import com.jalrivio.activities.BaseActivity

import java.util.ArrayList

class HomeBannerPagerAdapter(private val activity: BaseActivity, private val items: ArrayList<Banner>) : PagerAdapter() {
    override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
        container.removeView(view as View)
    }

    override fun getCount(): Int {
        return items.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val layoutBinding: StoreHeaderBinding
        // Inflated unattached because the page is added to the container explicitly below, which
        // PagerAdapter requires of instantiateItem.
        val inflate = LayoutInflater.from(activity).inflate(R.layout.item_home_banner_view_pager, container, false)
        // Throws if the inflated layout yields no binding, since the page cannot be filled without
        // one.
        layoutBinding = DataBindingUtil.bind(inflate)!!
        layoutBinding.setStore(items[position])
        layoutBinding.setHandler(CatalogNavigator2(activity))
        layoutBinding.executePendingBindings()
        container.addView(layoutBinding.root)
        // Mirror the banner when the app language is Arabic
        if(AppUtils.getLanguage(activity) == "ar") {
            // Turning the header 180 degrees around its vertical axis draws it mirrored left to
            // right.
            layoutBinding.mHeader.setRotationY(180.0f)
        }
        return layoutBinding.root
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view === obj
    }
}
