/*
 * Binds one brand tile: it loads the Brand's image into a ZoomImageView, shows the Brand's label,
 * and sends taps to a HomeNavigator to open the catalog. Setters store the navigator or the brand,
 * set a dirty bit (1 navigator, 2 brand, 4 full refresh) and request a rebind. executeBindings
 * consumes the bits: it attaches both click listeners only on a full refresh, and refreshes the
 * image and text when the brand bit or the full-refresh bit is set. onClick reads the navigator
 * and brand at tap time, so a navigator change needs no view update.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.card.MaterialCardView;
import com.jalrivio.customviews.ZoomImageView;

import app.model.parcel.Brand;
import app.ui.actions.HomeNavigator;
import app.ui.generated.callback.ClickHandler;
import app.util.BindingAdapters;

public class ImageItemBinding extends ImageDataBinding implements ClickHandler.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Null, so mapBindings finds all four views, slots 0 to 3, by their binding tags.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    /**
     * Id 1, set on cardView; opens the catalog with the brand label and the default brand label.
     */
    @Nullable
    public final View.OnClickListener clickListener;
    /**
     * Id 2, attached as a plain click listener on zoomImage; opens the catalog with the brand
     * label and id.
     */
    @Nullable
    public final View.OnClickListener longClickListener;

    @NonNull
    public final MaterialCardView cardView;
    @NonNull
    public final ZoomImageView zoomImage;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final LinearLayout rootLayout;

    public long dirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ImageItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private ImageItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Local field count 0: nothing is observed, which is why onFieldChange returns false.
        super(bindingComponent, view, 0);
        this.dirtyFlags = -1L;

        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        this.cardView = (MaterialCardView) bindings[1];
        this.cardView.setTag(null);

        this.zoomImage = (ZoomImageView) bindings[2];
        this.zoomImage.setTag(null);

        this.titleText = (AppCompatTextView) bindings[3];
        this.titleText.setTag(null);

        setRootTag(view);

        this.clickListener = new ClickHandler(this, 1);
        this.longClickListener = new ClickHandler(this, 2);

        // Starts with only bit 4 pending, which both masks in executeBindings include.
        invalidateAll();
    }

    /**
     * Bit 1 is in neither mask in executeBindings; the navigator is read only in onClick.
     */
    @Override
    public void setZoomHandler(@Nullable HomeNavigator homeNavigator) {
        this.zoomHandler = homeNavigator;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    /**
     * Id 1 takes a HomeNavigator and id 2 a Brand; other ids return false, and a value of the
     * wrong type fails its cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            setZoomHandler((HomeNavigator) variable);
        } else if (2 == variableId) {
            setImageData((Brand) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 2 makes the next pass reload the image and the title.
     */
    @Override
    public void setImageData(@Nullable Brand brand) {
        this.imageData = brand;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Both cases need the navigator and the brand to be set, otherwise the tap does nothing. Case
     * 1 passes brandLabel and defaultBrandLabel; case 2 passes brandLabel and id.
     */
    @Override
    public final void onClick(int clickId, View view) {
        boolean homeNavigatorBound = false;
        boolean imageDataBound = false;

        switch (clickId) {
            case 1 :
                HomeNavigator navigator = this.zoomHandler;
                Brand brand = this.imageData;
                if ((navigator != null ? 1 : 0) != 0 && (brand != null ? 1 : 0) != 0)  {
                    navigator.openCatalog(brand.brandLabel, brand.defaultBrandLabel);
                }
                break;
            case 2 :
                homeNavigatorBound = this.zoomHandler != null;
                if (this.imageData != null) {
                    imageDataBound = true;
                } else {
                    imageDataBound = false;
                }
                if (homeNavigatorBound && imageDataBound)  {
                    this.zoomHandler.openCatalog(this.imageData.brandLabel, this.imageData.id);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long j2;
        HomeNavigator homeNavigator;
        String imageUrl = null;
        String brandName = null;

        synchronized (this) {
            j2 = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        homeNavigator = this.zoomHandler;
        Brand brand = this.imageData;
        // Mask 6 means the brand bit or the full refresh. With a null brand both strings stay
        // null, so the loader gets a null URL and the title is set to null.
        if ((j2 & 6) != 0 &&  brand != null) {
            brandName = brand.brandLabel;
            imageUrl = brand.brandImage;
        }
        // Bit 4 only: the listeners are fixed objects, so they are attached once per full refresh.
        if ((j2 & 4) != 0) {
            this.cardView.setOnClickListener(this.clickListener);
            this.zoomImage.setOnClickListener(this.longClickListener);
        }
        if ((j2 & 6) != 0) {
            BindingAdapters.ViewAdapters.loadImageWithPlaceholder(this.zoomImage, imageUrl, null);
            TextViewBindingAdapter.setText(this.titleText, brandName);
        }
    }
}
