/*
 * Keeps one product card of a horizontal carousel in step with its variables. Each setter stores
 * its value, sets its dirty bit under the lock and asks for a rebind. executeBindings later takes
 * and clears the bits, and updates only the views whose bits were set. The click listener is
 * attached once, on the full-rebind pass. onClick reads the current style and item at tap time, so
 * replacing either later needs no new listener.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.card.MaterialCardView;

import app.product.model.ProductItem;
import app.ui.actions.AddressData;
import app.ui.generated.callback.ClickHandler;
import app.util.BindingAdapters;

/**
 * Binds item_horizontal_scroller_product_view, a product card of a horizontal carousel: slot 1
 * shows the thumbnail, 2 the name and 3 the price; tapping the card (slot 0) opens the product
 * through style, the carousel's click handler. Dirty bits: 1 style, 2 item, 4 position, 8 full
 * rebind.
 */
public class ItemHorizontalScrollerProductViewBinding extends CardBindingBase implements ClickHandler.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final AppCompatImageView mboundView1;
    @NonNull
    private final AppCompatTextView mboundView2;
    @NonNull
    private final AppCompatTextView mboundView3;
    /**
     * Built once in the constructor and attached only on a full rebind. onClick receives the id 1
     * given to it there.
     */
    @Nullable
    private final View.OnClickListener mCallback1;

    /**
     * Starts with every bit set. The constructor's invalidateAll then replaces this with 8 alone.
     */
    private long mDirtyFlags = -1L;

    public ItemHorizontalScrollerProductViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns an array of 4 slots, 0 to 3. sIncludes and sViewsWithIds are null
        // because no view is found by id or included layout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemHorizontalScrollerProductViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (MaterialCardView) bindings[0]);
        // Clears the tag the view was located by. The same is done for each bound view below.
        cardView.setTag(null);
        this.mboundView1 = (AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        // Links this binding to root so it can later be looked up from that view.
        setRootTag(root);
        mCallback1 = new ClickHandler(this, 1);
        // Marks a full rebind, so the first pass fills every view and attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any pending bits are replaced by 8. Both checks in
            // executeBindings match 8, because 8 & 0xa and 8 & 8 are both nonzero.
            mDirtyFlags = 8L;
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
        // For a known id, a value of the wrong type throws ClassCastException at the cast. An
        // unknown id changes nothing and returns false.
        boolean variableSet = true;
        if (1 == variableId) {
            setStyle((AddressData) variable);
        } else if (2 == variableId) {
            setItem((ProductItem) variable);
        } else if (33 == variableId) {
            // 33 is the same id that setPosition reports through notifyPropertyChanged.
            setPosition((Integer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setStyle(@Nullable AddressData style) {
        this.style = style;
        synchronized (this) {
            // Setters OR in their bit, so several calls before the next pass fold into one
            // executeBindings run.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setItem(@Nullable ProductItem item) {
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setPosition(@Nullable Integer position) {
        this.position = position;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reads and clears the flags under the lock. A setter that runs during this pass keeps its
        // bit for the next pass instead of losing it.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ProductItem product = item;
        // 0xa: a new item or a full rebind. A null item clears the card.
        if ((dirtyFlags & 0xaL) != 0) {
            String thumbNail = null;
            String dominantColor = null;
            String name = null;
            String price = null;
            // Example: setItem(null) after a bind leaves dirty 2, and 2 & 0xa is nonzero. The
            // loader then gets a null thumbnail and color, and both texts are set to null.
            if (product != null) {
                thumbNail = product.thumbNail;
                dominantColor = product.dominantColor;
                name = product.name;
                price = product.formattedFinalPrice;
            }
            BindingAdapters.loadImageWithPlaceholder(mboundView1, thumbNail, dominantColor);
            TextViewBindingAdapter.setText(mboundView2, name);
            TextViewBindingAdapter.setText(mboundView3, price);
        }
        // The listener reads the variables at tap time, so it never needs reattaching when they
        // change.
        if ((dirtyFlags & 8L) != 0) {
            cardView.setOnClickListener(mCallback1);
        }
    }

    /** The card: opens the product page. Nothing happens without handler or item. */
    @Override
    public void onClick(int sourceId, View callbackArg_0) {
        // Copied into locals once, so the null check and the call use the same objects.
        AddressData handler = style;
        ProductItem product = item;
        if (handler != null && product != null) {
            handler.openProductPage(product.entityId, product.name, product.thumbNail, product.dominantColor);
        }
    }
}
