/*
 * Shows one banner per pager page. executeBindings loads the banner's image into the image view,
 * and a click on the page asks the handler to navigate using the banner's type, name, id and
 * color. setHandler and setStore store into the parent binding's fields, mark a bit and request a
 * rebind. The click listener is attached once, on the full rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.model.parcel.Banner;
import app.ui.actions.CatalogNavigator2;
import app.ui.generated.callback.ClickHandler;
import app.util.BindingAdapters;

/**
 * Binds item_home_banner_view_pager, one page of the home banner pager: slot 1 shows the banner's
 * image, slot 2 (the page) opens what the banner points to. Dirty bits: 1 handler, 2 banner,
 * 4 full rebind.
 */
public class ItemHomeBannerViewPagerBinding extends StoreHeaderBinding implements ClickHandler.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view is looked up by id; both come from their layout tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @Nullable
    private final View.OnClickListener mCallback1;

    private long mDirtyFlags = -1L;

    public ItemHomeBannerViewPagerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root, 1 the image and 2 the clickable page.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemHomeBannerViewPagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (AppCompatImageView) bindings[1],
                (RelativeLayout) bindings[2]);
        mLogo.setTag(null);
        mHeader.setTag(null);
        setRootTag(root);
        // Created once; onClick ignores the source id because the page is the only clickable view.
        mCallback1 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 1 also names the handler in notifyPropertyChanged, and id 2 the banner. A value of
        // the wrong type fails at the cast.
        if (1 == variableId) {
            setHandler((CatalogNavigator2) variable);
        } else if (2 == variableId) {
            setStore((Banner) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHandler(@Nullable CatalogNavigator2 Handler) {
        this.mHandler = Handler;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // Bit 1 alone updates no view, since the handler is read at click time.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setStore(@Nullable Banner Store) {
        this.mSelectedStore = Store;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Banner banner = mSelectedStore;
        // 6: a new banner or a full rebind; the dominant color stands in while the image loads.
        if ((dirtyFlags & 6L) != 0) {
            String url = null;
            String dominantColor = null;
            // Without a banner, url and color both stay null and are still passed on.
            if (banner != null) {
                url = banner.url;
                dominantColor = banner.dominantColor;
            }
            BindingAdapters.loadImageWithPlaceholder(mLogo, url, dominantColor);
        }
        if ((dirtyFlags & 4L) != 0) {
            // The callback never changes, so attaching it on the full rebind is enough.
            mHeader.setOnClickListener(mCallback1);
        }
    }

    /** Opens the banner's category, product or brand. Nothing happens without handler or banner. */
    @Override
    public void onClick(int sourceId, View callbackArg_0) {
        // Both fields are read at click time, so the banner and handler current at the tap are
        // used, even before the next pass.
        CatalogNavigator2 handler = mHandler;
        Banner banner = mSelectedStore;
        if (handler != null && banner != null) {
            handler.navigate(banner.bannerType, banner.name, banner.id, banner.dominantColor);
        }
    }
}
