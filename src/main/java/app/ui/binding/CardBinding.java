/*
 * Binds a banner card: a root card sized from the screen width, and a zoomable image loaded from
 * the banner's url with its dominant color as a placeholder. Setters set bits in mDirtyFlags (1
 * for actions, 2 for the banner, 4 for a full invalidation) and request a rebind; executeBindings
 * applies only the views those bits touch. A tap on either the card or the image sends the
 * banner's type, name, id and color to the navigator.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.card.MaterialCardView;
import com.jalrivio.customviews.ZoomImageView;

import app.ui.generated.callback.ClickHandler;
import app.model.parcel.Banner;
import app.ui.actions.CatalogNavigator2;
import app.util.AppUtils;
import app.util.BindingAdapters;

public class CardBinding extends ZoomImageBinding3 implements ClickHandler.Listener {
    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public long mDirtyFlags;
    @NonNull
    public final MaterialCardView mboundView0;
    @Nullable
    public final View.OnClickListener mCallback37;
    @Nullable
    public final View.OnClickListener mCallback38;

    public CardBinding(@Nullable DataBindingComponent component, @NonNull View view) {
        // Two view slots: 0 is the card root and 1 the zoom image, which is passed on to the base
        // class.
        this(component, view, mapBindings(component, view, 2, sIncludes, sViewsWithIds));
    }

    private CardBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0, (ZoomImageView) bindings[1]);
        this.mDirtyFlags = -1L;
        this.zoomImage.setTag((Object) null);
        this.mboundView0 = (MaterialCardView) bindings[0];
        this.mboundView0.setTag((Object) null);
        this.setRootTag(view);
        // Source id 2 belongs to the image and 1 to the card; onClick switches on these ids.
        this.mCallback37 = new ClickHandler(this, 2);
        this.mCallback38 = new ClickHandler(this, 1);
        this.invalidateAll();
    }

    public void setActions(@Nullable CatalogNavigator2 actions) {
        this.actions = actions;
        synchronized (this) {
            // Bit 1 lies outside masks 4 and 6, so a new navigator changes no view; it is read
            // only when a click arrives.
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        CatalogNavigator2 navigator = this.actions;
        int cardWidth = 0;
        Banner banner = this.detailModel;
        // Bit 4 is set only by invalidateAll, so the listeners and the width are applied on the
        // first pass and after any later full invalidation.
        long layoutFlags = dirtyFlags & 4L;
        if (layoutFlags != 0L) {
            AppUtils.Companion companion = AppUtils.Companion;
            // Multiplying before dividing keeps integer precision; for example, a screen width of
            // 1080 gives (1080 - 220) * 2 / 3 = 1720 / 3 = 573.
            cardWidth = (AppUtils.screenWidth - 220) * 2 / 3;
        }

        String url = null;
        String dominantColor = null;
        // 6 is 2|4, so a new banner or a full invalidation reloads the image; with a null banner,
        // url and color stay null and are still passed to the loader.
        long modelFlags = dirtyFlags & 6L;
        if (modelFlags != 0L && banner != null) {
            url = banner.url;
            dominantColor = banner.dominantColor;
        }

        if (layoutFlags != 0L) {
            this.zoomImage.setOnClickListener(this.mCallback37);
            this.mboundView0.setOnClickListener(this.mCallback38);
            BindingAdapters.setLayoutWidth(this.mboundView0, cardWidth);
        }

        if (modelFlags != 0L) {
            BindingAdapters.loadImageWithPlaceholder(this.zoomImage, url, dominantColor);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces pending bits with 4, which both masks 4 and 6 include, so a single pass
            // refreshes everything.
            this.mDirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable object is registered, so no field change is ever handled.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean handled = true;
        if (1 != variableId) {
            if (2 == variableId) {
                this.setDetailModel((Banner) value);
            } else {
                handled = false;
            }
        } else {
            this.setActions((CatalogNavigator2) value);
        }

        return handled;
    }

    @Override
    public void setDetailModel(@Nullable Banner detailModel) {
        this.detailModel = detailModel;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View view) {
        boolean absent = false;
        boolean present;
        CatalogNavigator2 navigator;
        Banner banner;
        switch (sourceId) {
            case 1:
                navigator = this.actions;
                banner = this.detailModel;
                present = absent;
                if (navigator != null) {
                    present = true;
                }

                if (present && banner != null) {
                    navigator.navigate(banner.bannerType, banner.name, banner.id, banner.dominantColor);
                    return;
                }
                break;
            case 2:
                navigator = this.actions;
                banner = this.detailModel;
                present = absent;
                if (navigator != null) {
                    present = true;
                }

                if (present && banner != null) {
                    navigator.navigate(banner.bannerType, banner.name, banner.id, banner.dominantColor);
                }
        }

    }
}
