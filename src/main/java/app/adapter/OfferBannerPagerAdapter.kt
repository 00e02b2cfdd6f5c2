/*
 * Supplies ViewPager pages for a list of banners. Each page is inflated from
 * item_offer_banners_rv, bound to its Banner and tagged with its position. Each page also gets a
 * BannerClickListener that reads that tag back. The page root serves as the key object, which lets
 * isViewFromObject compare the two directly and destroyItem remove it. activity and banners stay
 * public because the click listener reads both.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.PagerAdapter
import app.model.parcel.Banner
import app.ui.binding.ZoomImageBinding3
import com.jalrivio.R
import com.jalrivio.activities.HomeActivity

class OfferBannerPagerAdapter(
    val activity: HomeActivity,
    val banners: ArrayList<Banner>
) : PagerAdapter() {

    override fun getCount(): Int {
        return banners.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // This identity test works because instantiateItem returns the page's root view itself as
        // the key.
        return view == `object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Inflated unattached and then added to the container by hand below, as PagerAdapter
        // requires.
        val binding: ZoomImageBinding3 = DataBindingUtil.bind<ZoomImageBinding3>(LayoutInflater.from(activity).inflate(R.layout.item_offer_banners_rv,container,false))!!
        binding.setDetailModel(banners[position])
        binding.executePendingBindings()
        // The Int position stored here is what BannerClickListener turns back into a list index,
        // e.g. page 2 gets tag 2 and opens banners[2].
        binding.zoomImage.tag = position
        binding.zoomImage.setOnClickListener(BannerClickListener(this))
        // The page must be in the container before it is returned, or the pager shows nothing for
        // it.
        container.addView(binding.root)
        return binding.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
        // The object is the root view returned by instantiateItem, so it can be removed directly.
        container.removeView(view as View)
    }
}
