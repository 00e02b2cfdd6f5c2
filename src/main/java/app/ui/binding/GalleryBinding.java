/*
 * Abstract base for a gallery layout binding that holds the pager, the horizontal thumbnail scroll
 * view and the thumbnail row. It declares no variables, so a subclass only has to supply these
 * three views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.jalrivio.customviews.ExtendedViewPager;

public abstract class GalleryBinding extends ViewDataBinding {

    @NonNull
    public final ExtendedViewPager viewPager;

    @NonNull
    public final HorizontalScrollView thumbnailScroll;

    @NonNull
    public final LinearLayoutCompat thumbnailContainer;

    /**
     * The views arrive in layout order and are stored under new field names: the pager, then the
     * scroll view, then the row.
     */
    public GalleryBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ExtendedViewPager view_pager
            , HorizontalScrollView small_image_btn_hsv
            , LinearLayoutCompat small_image_container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewPager = view_pager;
        this.thumbnailScroll = small_image_btn_hsv;
        this.thumbnailContainer = small_image_container;
    }
}
