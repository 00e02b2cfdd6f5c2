/*
 * Shows full-screen images in a ViewPager whose pages FullScreenPageHolder builds from
 * largeImages, with a row of thumbnails built from smallImages. The two lists are matched by index
 * only. The page count comes from the large list and the thumbnail count from the small one.
 * Tapping a thumbnail sets the pager's current item, and each page change dims every thumbnail
 * except the current one.
 */
package com.jalrivio.activities

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.listeners.FullScreenCloseClickListener
import app.ui.binding.GalleryLayoutBinding
import app.util.loadImage
import com.jalrivio.R
import com.jalrivio.customviews.ZoomImageView

/**
 * The product's images full screen, one a page, starting at extra position; the thumbnails
 * below (smallImageGalleryData) jump to a page.
 */
class FullScreenImageScrollActivity : BaseActivity() {

    lateinit var mContentViewBinding: GalleryLayoutBinding
    private var largeImages = ArrayList<String>()
    private var smallImages = ArrayList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContentViewBinding = DataBindingUtil.setContentView(this, R.layout.activity_full_screen_image_scroll)
        // A missing extra gives an empty list, and so a pager with no pages.
        largeImages = intent.getStringArrayListExtra("largeImageGalleryData") ?: ArrayList()
        smallImages = intent.getStringArrayListExtra("smallImageGalleryData") ?: ArrayList()
        mContentViewBinding.viewPager.adapter = FullScreenPageHolder(this)
        // Set after the adapter, so there are pages to select; ViewPager clamps a position beyond
        // the last page. The page-change listener is added after this, so the starting page is
        // never reported and showThumbnails marks it directly.
        mContentViewBinding.viewPager.currentItem = intent.getIntExtra("position", 0)
        mContentViewBinding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                markThumbnail(position)
            }
        })
        showThumbnails()
    }

    private fun showThumbnails() {
        // Every thumbnail is a square of this size. The 4-pixel margins below are raw pixels, not
        // density-scaled.
        val size = resources.getDimensionPixelSize(R.dimen.spacing_huge)
        mContentViewBinding.thumbnailContainer.removeAllViews()
        for ((index, url) in smallImages.withIndex()) {
            val thumb = ImageView(this)
            thumb.layoutParams = LinearLayout.LayoutParams(size, size).apply { setMargins(4, 4, 4, 4) }
            thumb.scaleType = ImageView.ScaleType.CENTER_CROP
            thumb.loadImage(url, null)
            // Each click lambda captures its own index, so thumbnail i jumps to page i.
            thumb.setOnClickListener { mContentViewBinding.viewPager.currentItem = index }
            mContentViewBinding.thumbnailContainer.addView(thumb)
        }
        // Marks the starting page, since the listener missed it.
        markThumbnail(mContentViewBinding.viewPager.currentItem)
    }

    private fun markThumbnail(position: Int) {
        for (i in 0 until mContentViewBinding.thumbnailContainer.childCount) {
            // The current thumbnail is fully opaque and the others are at half. If there are more
            // pages than thumbnails, a later page leaves every thumbnail at half.
            mContentViewBinding.thumbnailContainer.getChildAt(i).alpha = if (i == position) 1f else 0.5f
        }
    }

    /** One page per large image, with a close button. */
    inner class FullScreenPageHolder(val activity: FullScreenImageScrollActivity) : PagerAdapter() {

        override fun getCount(): Int = largeImages.size

        /**
         * The page view itself is the key returned from instantiateItem, so identity is enough.
         */
        override fun isViewFromObject(view: View, item: Any): Boolean = view === item

        /**
         * Builds each page on demand. ViewPager keeps only the pages near the current one and
         * hands the rest to destroyItem.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val page = FrameLayout(activity)
            val image = ZoomImageView(activity)
            image.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            image.loadImage(largeImages[position], null)
            page.addView(image)
            val close = ImageButton(activity)
            close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel)
            // A background colour of 0 is fully transparent, leaving only the icon over the image.
            close.setBackgroundColor(0)
            close.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END)
            // Inside this inner class, this is the adapter rather than the activity, so the
            // listener gets FullScreenPageHolder.
            close.setOnClickListener(FullScreenCloseClickListener(this))
            page.addView(close)
            container.addView(page)
            return page
        }

        override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
            // Removes the same FrameLayout that instantiateItem added and returned.
            container.removeView(item as View)
        }
    }
}
