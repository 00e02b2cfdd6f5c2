/*
 * Opens a catalog screen when a banner image is tapped. The position stored in the view's tag is
 * parsed back into an index into the adapter's banner list. OfferBannerPagerAdapter sets that tag
 * before attaching this listener. Banners that pass both brand checks and all other banners both
 * open CatalogActivity, with different extras.
 */
package app.adapter

import android.content.Intent
import android.view.View
import com.jalrivio.activities.CatalogActivity

class BannerClickListener(private val adapter: OfferBannerPagerAdapter) : View.OnClickListener {
    override fun onClick(v: View) {
        val position = v.tag.toString()
        if (position.isNotEmpty()) {
            // Both checks must hold: bannerType equal to "brand" and isBrand true. A banner whose
            // type is "brand" but whose isBrand is false takes the category branch.
            if (adapter.banners[Integer.parseInt(position)].bannerType == "brand"
                && adapter.banners[Integer.parseInt(position)].isBrand)
            {
                // start products page by its brand id
                val intent = Intent(adapter.activity, CatalogActivity::class.java)
                intent.putExtra("brand", "brand")
                intent.putExtra("catalogTitle",adapter.banners[Integer.parseInt(position)].name)
                // The tag index is parsed again for each lookup, so title and id both come from
                // the same banner, e.g. tag "3" reads banners[3].
                intent.putExtra("catalogId",adapter.banners[Integer.parseInt(position)].id)
                adapter.activity.startActivity(intent)
            }
            else {
                // start products page by its category id
                val intent = Intent(adapter.activity, CatalogActivity::class.java)
                intent.putExtra("catalogType", "category")
                intent.putExtra("catalogTitle",adapter.banners[Integer.parseInt(position)].name)
                // The title and id extras use the same keys in both branches; only the marker
                // extra differs.
                intent.putExtra("catalogId",adapter.banners[Integer.parseInt(position)].id)
                adapter.activity.startActivity(intent)
            }
        }
    }

}
