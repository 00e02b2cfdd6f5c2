/*
 * Binds a product row inside a shimmer frame. The image, thumbnail, title, subtitle, price, code
 * and stock views are filled from a ProductDetails productItem, and a ProductOptionsLauncher
 * presenter handles thumbnail clicks. Setters mark bits in pendingFlags and request a rebind.
 * executeBindings takes the flags, derives all texts and the two visibilities from productItem in
 * one pass, and writes the views only when a new item or a full invalidation is pending. A
 * thumbnail click goes through ClickHandler to onClick, which hands the item's options to the
 * presenter.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.jalrivio.R;

import java.util.ArrayList;

import app.cart.ItemOption;
import app.payment.model.ProductDetails;
import app.ui.actions.ProductOptionsLauncher;
import app.util.BindingAdapters;

public class ProductShimmerBinding extends app.ui.binding.ShimmerBindingBase implements app.ui.generated.callback.ClickHandler.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray sparseIndexes;
    static {
        sparseIndexes = new SparseIntArray();
        // Only the shimmer frame, in slot 8, is found by id. Slots 0 to 7 are found by their
        // binding tags.
        sparseIndexes.put(R.id.product_image, 8);
    }
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView productImage;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView thumbnailView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView subtitleText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView priceText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView codeText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView stockText;
    @Nullable
    public final android.view.View.OnClickListener clickListener;
    public long pendingFlags = -1L;
    public ProductShimmerBinding(@Nullable androidx.databinding.DataBindingComponent phrase, @NonNull View home) {
        // There are 9 slots: the root container at 0, the seven content views at 1 to 7, and the
        // shimmer frame at 8.
        this(phrase, home, ViewDataBinding.mapBindings(phrase, home, 9, includes, sparseIndexes));
    }

    private ProductShimmerBinding(androidx.databinding.DataBindingComponent phrase, View home, Object[] bindings) {
        super(phrase, home, 0
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[0]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[8]
        );
        // The container field is assigned by ShimmerBindingBase from slot 0. Only its tag is
        // cleared here.
        this.container.setTag(null);
        this.productImage = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.productImage.setTag(null);
        this.thumbnailView = (androidx.appcompat.widget.AppCompatImageView) bindings[2];
        this.thumbnailView.setTag(null);
        this.titleText = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.titleText.setTag(null);
        this.subtitleText = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        this.subtitleText.setTag(null);
        this.priceText = (androidx.appcompat.widget.AppCompatTextView) bindings[5];
        this.priceText.setTag(null);
        this.codeText = (androidx.appcompat.widget.AppCompatTextView) bindings[6];
        this.codeText.setTag(null);
        this.stockText = (androidx.appcompat.widget.AppCompatTextView) bindings[7];
        this.stockText.setTag(null);
        setRootTag(home);
        // listeners
        this.clickListener = new app.ui.generated.callback.ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variableValue) {
        boolean variableSet = true;
        // Id 1 sets the presenter and id 2 sets the productItem. Any other id returns false.
        if (1 == variableId) {
            setPresenter((app.ui.actions.ProductOptionsLauncher) variableValue);
        }
        else if (2 == variableId) {
            setProductItem((app.payment.model.ProductDetails) variableValue);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    public void setPresenter(@Nullable ProductOptionsLauncher _presenter) {
        this.presenter = _presenter;
        synchronized(this) {
            // Bit 0x1 marks the presenter as changed. No view depends on it, because the presenter
            // is read only when a click happens.
            pendingFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setProductItem(@Nullable ProductDetails _productItem) {
        this.productItem = _productItem;
        synchronized(this) {
            // Bit 0x2 marks the item as changed. It is half of the 0x6 mask that controls every
            // content write.
            pendingFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
        }
        final ProductOptionsLauncher presenter = this.presenter;
        final ProductDetails productItem = this.productItem;
        // The 0x6 mask covers a new item (0x2) or a full invalidation (0x4). For example,
        // setPresenter alone leaves 0x1, and 0x1 & 0x6 = 0, so every derivation and view write is
        // skipped.
        long productItemDirty = dirtyFlags & 0x6L;
        ArrayList<ItemOption> productItemOptions = null;
        java.lang.String productItemImage = null;
        java.lang.String productItemCode;
        java.lang.String productItemThumbnail;
        java.lang.String productItemTitle;
        java.lang.String productItemPrice;
        java.lang.String productItemStock;
        int priceVisibility;
        int thumbnailVisibility;
        java.lang.String productItemSubtitle;

        if (productItemDirty != 0) {
            boolean belowThreshold;
            if(productItem != null) {
                productItemOptions = productItem.options;
                productItemCode = productItem.code;
                productItemThumbnail = productItem.thumbnail;
                productItemTitle = productItem.title;
                productItemPrice = productItem.price;
                productItemStock = productItem.stock;
                productItemImage = productItem.imageUrl;
                productItemSubtitle = productItem.subtitle;
                // For example, quantity 3 with threshold 5 sets belowThreshold to true and the
                // price becomes VISIBLE. Quantity 0, or quantity 5 with threshold 5, gives false
                // and the price is GONE.
                double productItemQuantity = productItem.quantity;
                // the price is shown only for a set quantity below the threshold
                belowThreshold = productItemQuantity != 0.0 && productItemQuantity < productItem.threshold;
            }
            else {
                // With no item, all texts are null, so the views are cleared, and belowThreshold
                // is false, so the price is hidden.
                productItemPrice = null;
                productItemStock = null;
                productItemCode = null;
                productItemThumbnail = null;
                productItemTitle = null;
                productItemImage = null;
                productItemSubtitle = null;
                belowThreshold = false;
            }
            if (productItemDirty != 0) {
                dirtyFlags |= belowThreshold ? 0x10L : 0x8L;
            }
            // Null options count as 0. For example, a list of 2 options gives 2 > 0, which makes
            // the thumbnail VISIBLE, while an empty or null list makes it GONE.
            int productItemOptionsSize = productItemOptions != null ? productItemOptions.size() : 0;
            priceVisibility = belowThreshold ? View.VISIBLE : View.GONE;
            boolean hasOptions = productItemOptionsSize > 0;
            if ((dirtyFlags & 0x6L) != 0) {
                dirtyFlags |= hasOptions ? 0x40L : 0x20L;
            }
            thumbnailVisibility = hasOptions ? View.VISIBLE : View.GONE;
        }
        else {
            // These defaults are never applied. The write block below uses the same 0x6 mask that
            // led to this branch.
            productItemSubtitle = null;
            productItemPrice = null;
            productItemStock = null;
            productItemCode = null;
            productItemThumbnail = null;
            productItemTitle = null;
            thumbnailVisibility = 0;
            priceVisibility = 0;
        }

        if ((dirtyFlags & 0x6L) != 0) {
            // The image URL and the thumbnail string go to the BindingAdapters helper. Both are
            // null when no item is set.
            BindingAdapters.loadImageWithPlaceholder(this.productImage, productItemImage, productItemThumbnail);
            this.thumbnailView.setVisibility(thumbnailVisibility);
            TextViewBindingAdapter.setText(this.titleText, productItemTitle);
            TextViewBindingAdapter.setText(this.subtitleText, productItemSubtitle);
            TextViewBindingAdapter.setText(this.priceText, productItemPrice);
            this.priceText.setVisibility(priceVisibility);
            TextViewBindingAdapter.setText(this.codeText, productItemCode);
            TextViewBindingAdapter.setText(this.stockText, productItemStock);
        }

        if ((dirtyFlags & 0x4L) != 0) {
            // The click listener object does not change after construction, so it is attached only
            // under the full-invalidation bit 0x4.
            this.thumbnailView.setOnClickListener(clickListener);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 replaces any pending bits. Because 0x4 lies inside 0x6, it still
                // rewrites every text, both visibilities and the listener.
                pendingFlags = 0x4L;
        }
        requestRebind();
    }


    @Override
    public final void onClick(int _id, android.view.View _view) {
        ProductOptionsLauncher presenter = this.presenter;
        ProductDetails productItem = this.productItem;

        // Both the presenter and the item must be set. The options list is passed as stored, so it
        // may be null or empty.
        if (((presenter != null) ? true : false)&&((productItem != null) ? true : false)) {
            presenter.showProductOptions(productItem.options);
        }
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
