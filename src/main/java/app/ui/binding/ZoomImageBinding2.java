package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalrivio.customviews.ZoomImageView;

import app.ui.actions.HomeNavigator;
import app.ui.generated.callback.ClickHandler;
import app.model.parcel.Brand;
import app.util.AppUtils;
import app.util.BindingAdapters;

/**
 * Binds a clickable brand image whose container height follows the screen width. Dirty bits are 1
 * for header, 2 for chartData and 4 for full invalidation.
 */
public class ZoomImageBinding2 extends ItemInfoBinding implements ClickHandler.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray sparseIndexes = null;
    public final LinearLayout containerLayout;
    @Nullable
    public final View.OnClickListener imageClickListener;
    public final ZoomImageView zoomImage;
    @Nullable
    public final View.OnClickListener containerClickListener;
    public long dirtyFlags;

    public ZoomImageBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Both views are found by tag: the container at index 0 and the image at index 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, ZoomImageBinding2.includedLayouts, ZoomImageBinding2.sparseIndexes));
    }

    private ZoomImageBinding2(DataBindingComponent bindingComponent, View root, Object[] variableInformation) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1L;
        this.containerLayout = (LinearLayout) variableInformation[0];
        this.containerLayout.setTag(null);
        this.zoomImage = (ZoomImageView) variableInformation[1];
        this.zoomImage.setTag(null);
        this.setRootTag(root);
        // Ids 2 and 1 tell onClick whether the image or the container was tapped. Both lead to the
        // same catalog call.
        this.imageClickListener = new ClickHandler(this, 2);
        this.containerClickListener = new ClickHandler(this, 1);
        this.invalidateAll();
    }

    @Override
    public void setHeader(@Nullable HomeNavigator handler) {
        this.header = handler;
        synchronized (this) {

            // No view reads the header, because onClick fetches it at click time, so this bit
            // triggers no view work.
            this.dirtyFlags |= 1;

        }

        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long bindFlags;
        long flags;
        synchronized (this) {

            flags = this.dirtyFlags;
            this.dirtyFlags = 0;

        }

        HomeNavigator header = this.header;
        Brand chartData = this.chartData;
        int height = 0;
        // Height and listeners are set only on full invalidation. The height therefore uses the
        // screen width at that moment and is not recomputed on later passes.
        long layoutFlags = flags & 4;
        if(layoutFlags != 0) {
            AppUtils.Companion companion = AppUtils.Companion;
            height = AppUtils.screenWidth - 150;
            // Integer math: a screen width of 1080 gives (1080 - 150) * 2 / 3 = 620.
            height = height * 2 / 3;
        }

        String brandImage = null;
        // Mask 6 is chartData (2) or full invalidation (4). With a null chartData, a null image is
        // loaded.
        long imageFlags = 6 & flags;

        if((imageFlags == 0L || chartData == null)){
            bindFlags = layoutFlags;

        } else {
            bindFlags = layoutFlags;
            brandImage = chartData.brandImage;
        }

        if(bindFlags != 0) {
            this.containerLayout.setOnClickListener(this.containerClickListener);
            BindingAdapters.Companion.setLayoutHeight(this.containerLayout, height);
            this.zoomImage.setOnClickListener(this.imageClickListener);
        }

        if(imageFlags != 0L) {
            BindingAdapters.Companion.loadImageWithPlaceholder(this.zoomImage, brandImage, null);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {

            return (this.dirtyFlags != 0) ? true : false;

        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {

            this.dirtyFlags = 4;

        }

        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int id, Object object, int index) {
        switch(id) {
            default: {
                return false;
            }
        }
    }

    @Override
    public boolean setVariable(int id, @Nullable Object object) {
        boolean handled = true;
        if(1 == id) {
            this.setHeader(((HomeNavigator)object));
        }
        else if(2 == id) {
            this.setChartData(((Brand)object));
        }
        else {
            handled = false;
        }

        return handled;
    }

    @Override
    public void setChartData(@Nullable Brand item) {
        this.chartData = item;
        synchronized (this) {

            this.dirtyFlags |= 2;

        }

        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public final void onClick(int id, View view) {
        Brand chartData;
        boolean ready = false;
        HomeNavigator header;
        switch(id) {
            case 1: {
                header = this.header;
                chartData = this.chartData;
                if((header != null ? true : false)) {
                    ready = true;
                }

                // The catalog opens only when both the header and the brand are bound.
                if((ready)) {
                    ready = chartData != null;

                    if((ready)) {
                        header.openCatalog(chartData.brandLabel, chartData.id);
                    }
                }

                break;
            }
            case 2: {
                header = this.header;
                chartData = this.chartData;
                if((header != null ? true : false)) {
                    ready = true;
                }

                if((ready)) {
                    ready = chartData != null;

                    if((ready)) {
                        header.openCatalog(chartData.brandLabel, chartData.id);
                    }
                }

                break;
            }
        }
    }
}
