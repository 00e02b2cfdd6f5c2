/*
 * Binds a MediaItem to a single image view. setCardData stores the item, sets dirty bit 1 and
 * requests a rebind. executeBindings later loads the item's small image, using its dominant color
 * as the placeholder. setVariable routes property id 2 to setCardData, and invalidateAll forces a
 * full pass by setting bit 2. Views come from mapBindings by position: the root at slot 0 and the
 * image at slot 1.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.product.model.MediaItem;
import app.util.BindingAdapters;

public class CardDataBinding extends ImageContentBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray sparseIndexes = null;
    public final RelativeLayout rootLayout;
    public long dirtyFlags;

    public CardDataBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root layout and the image view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, CardDataBinding.includedLayouts, CardDataBinding.sparseIndexes));
    }

    private CardDataBinding(DataBindingComponent bindingComponent, View root, Object[] variableInformation) {
        super(bindingComponent, root, 0, (ImageView) variableInformation[1]);
        this.dirtyFlags = -1L;
        this.rootLayout = (RelativeLayout) variableInformation[0];
        this.rootLayout.setTag(null);
        this.imageView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void setCardData(@Nullable MediaItem item) {
        this.cardData = item;
        synchronized (this) {

            this.dirtyFlags |= 1;

        }

        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {

            flags = this.dirtyFlags;
            this.dirtyFlags = 0;

        }

        MediaItem cardData = this.cardData;
        // Mask 3 covers bit 1 from setCardData and bit 2 from invalidateAll, so either one reloads
        // the image.
        long imageFlags = 3 & flags;
        String smallImage = null;
        String dominantColor = null;
        // A null item still loads, but with a null url and a null color. For example,
        // setCardData(null) leaves both strings null, and loadImageWithPlaceholder receives
        // (imageView, null, null).
        long hasImage = imageFlags == 0L || cardData == null ? 0L : 1L;

        if(hasImage != 0L) {
            smallImage = cardData.smallImage;
            dominantColor = cardData.dominantColor;
        }

        if(imageFlags != 0L) {
            BindingAdapters.loadImageWithPlaceholder(this.imageView, smallImage, dominantColor);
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

            // Bit 2 takes effect only through mask 3 in executeBindings. It makes the next pass
            // reload the image even when no item has been set.
            this.dirtyFlags = 2;

        }

        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int id, Object object, int index) {
        return false;
    }

    @Override
    public boolean setVariable(int id, @Nullable Object object) {
        boolean handled;
        if(2 == id) {
            this.setCardData(((MediaItem)object));
            handled = true;
        }
        else {
            handled = false;
        }

        return handled;
    }
}
