/*
 * Binds an OrderItem, a title string and an ActivityNavigator callback to a product card layout.
 * Each setter stores its value, marks a dirty bit under a lock on this and requests a rebind.
 * executeBindings later takes and clears those bits and updates only the views the bits cover.
 * Five ClickHandler listeners, created once in the constructor, report taps to onClick by source
 * id, and onClick reads the current callback, title and item at tap time to choose a navigator
 * call.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.cart.ItemOption;
import app.cart.OrderItem;
import app.cart.OrderQuantity;
import app.ui.actions.ActivityNavigator;
import app.ui.generated.callback.ClickHandler;
import app.util.BindingAdapters;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;
import com.jalrivio.R;

import java.util.ArrayList;

public class ProductCardBinding extends ProductCardBase implements ClickHandler.Listener {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    public static final IncludedLayouts sIncludes = null;
    /**
     * These are views located by id: product_image is placed at index 11 of the bindings array and
     * reaches the base class as a ShimmerFrameLayout.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.product_image, 11);
    }

    // views
    @NonNull
    public final MaterialCardView card;
    @NonNull
    public final LinearLayoutCompat infoRow;
    @NonNull
    public final AppCompatTextView titleView;
    @NonNull
    public final AppCompatImageView thumbnail;
    @NonNull
    public final AppCompatImageView expandButton;
    @NonNull
    public final AppCompatTextView nameView;
    @NonNull
    public final AppCompatTextView qtyView;
    @NonNull
    public final AppCompatTextView priceView;
    @NonNull
    public final AppCompatTextView skuView;
    @NonNull
    public final AppCompatTextView addButton;
    @NonNull
    public final LinearLayoutCompat detailsRow;
    // listeners
    @Nullable
    public final View.OnClickListener addClick;
    @Nullable
    public final View.OnClickListener rowClick;
    @Nullable
    public final View.OnClickListener editClick;
    @Nullable
    public final View.OnClickListener expandClick;
    @Nullable
    public final View.OnClickListener cardClick;

    /**
     * The bits mean 0x1 title, 0x2 page data, 0x4 callback and 0x8 a full refresh from
     * invalidateAll. The field starts at -1, with every bit set, until the constructor's
     * invalidateAll replaces it with 0x8.
     */
    public long dirtyFlags = -1L;

    /**
     * mapBindings walks the root view and returns an array of 12 slots, indices 0 to 11, which the
     * private constructor then casts to the expected view types.
     */
    public ProductCardBinding(
            @Nullable final DataBindingComponent bindingComponent,
            @NonNull final View view) {
        this(bindingComponent, view,
                ViewDataBinding.mapBindings(bindingComponent, view, 12, sIncludes, sViewsWithIds));
    }

    private ProductCardBinding(
            @Nullable final DataBindingComponent bindingComponent,
            @NonNull final View view,
            final Object[] bindings) {
        super(bindingComponent, view, 0,
                (ShimmerFrameLayout) bindings[11]);
        // Each slot is cast to a fixed view type and its tag is cleared; if the layout and these
        // indices disagree, construction fails with a ClassCastException.
        this.card = (MaterialCardView) bindings[0];
        this.card.setTag(null);
        this.infoRow = (LinearLayoutCompat) bindings[1];
        this.infoRow.setTag(null);
        this.titleView = (AppCompatTextView) bindings[10];
        this.titleView.setTag(null);
        this.thumbnail = (AppCompatImageView) bindings[2];
        this.thumbnail.setTag(null);
        this.expandButton = (AppCompatImageView) bindings[3];
        this.expandButton.setTag(null);
        this.nameView = (AppCompatTextView) bindings[4];
        this.nameView.setTag(null);
        this.qtyView = (AppCompatTextView) bindings[5];
        this.qtyView.setTag(null);
        this.priceView = (AppCompatTextView) bindings[6];
        this.priceView.setTag(null);
        this.skuView = (AppCompatTextView) bindings[7];
        this.skuView.setTag(null);
        this.addButton = (AppCompatTextView) bindings[8];
        this.addButton.setTag(null);
        this.detailsRow = (LinearLayoutCompat) bindings[9];
        this.detailsRow.setTag(null);
        setRootTag(view);
        // listeners
        this.addClick = new ClickHandler(this, 4);
        this.rowClick = new ClickHandler(this, 2);
        this.editClick = new ClickHandler(this, 5);
        this.expandClick = new ClickHandler(this, 3);
        this.cardClick = new ClickHandler(this, 1);
        // This call makes the first executeBindings attach the listeners and fill the views, even
        // if setPageData is never called.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the bits in one locked step means that a setter running during this
        // pass leaves its bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The fields are read once into locals, so the whole pass works from one set of values.
        final String title = this.mTitle;
        final OrderItem pageData = this.mPageData;
        final ActivityNavigator callback = this.mCallback;
        // The mask 0xa is 0x2 or 0x8: either the page data changed or a full refresh was
        // requested. These are the only cases in which the card's data views are recomputed.
        final long pageDataDirtyFlags = dirtyFlags & 0xaL;
        int pageDataOptionVisibility = 0;
        String pageDataImage;
        String pageDataPrice;
        String pageDataDominantColor;
        String pageDataSubTotal;
        String pageDataName;
        int pageDataCanReturnVisibility;
        String qtyText;

        if (pageDataDirtyFlags != 0) {
            ArrayList<ItemOption> pageDataOption;
            OrderQuantity pageDataQty;
            boolean pageDataCanReturn;
            // With a null item, the name, price, subtotal, colour and image all become null,
            // canReturn is false and the option list is empty, so both optional sections end up
            // GONE.
            if (pageData != null) {
                pageDataOption = pageData.option;
                pageDataQty = pageData.qty;
                pageDataImage = pageData.image;
                pageDataPrice = pageData.price;
                pageDataDominantColor = pageData.dominantColor;
                pageDataSubTotal = pageData.subTotal;
                pageDataCanReturn = pageData.canReturn;
                pageDataName = pageData.name;
            }
            else {
                pageDataName = null;
                pageDataSubTotal = null;
                pageDataCanReturn = false;
                pageDataPrice = null;
                pageDataDominantColor = null;
                pageDataOption = null;
                pageDataQty = null;
                pageDataImage = null;
            }
            if (pageDataDirtyFlags != 0) {
                if (pageDataCanReturn) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // A null option list counts as zero options, and a null quantity gives a null ordered
            // count.
            int pageDataOptionSize = (pageDataOption != null) ? pageDataOption.size() : 0;
            String pageDataQtyOrdered = (pageDataQty != null) ? pageDataQty.ordered : null;
            // For example, canReturn true shows detailsRow (VISIBLE), while false, including the
            // null-item case, removes it (GONE).
            pageDataCanReturnVisibility = pageDataCanReturn ? View.VISIBLE : View.GONE;
            boolean hasOptions = pageDataOptionSize > 0;
            // The ordered count is formatted into the product_qtys string resource; this happens
            // even when the count is null.
            qtyText = this.qtyView.getResources().getString(R.string.product_qtys, pageDataQtyOrdered);
            if ((dirtyFlags & 0xaL) != 0) {
                if (hasOptions) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            // The visibility starts at 0, which is View.VISIBLE, so the expand button shows for
            // one or more options and is GONE for none. For example, 2 options give VISIBLE and an
            // empty list gives GONE.
            if (!hasOptions) {
                pageDataOptionVisibility = View.GONE;
            }
        }
        else {
            // These assignments only satisfy Java's definite-assignment rule; without a 0xa bit
            // set, the view updates below are skipped.
            pageDataName = null;
            pageDataSubTotal = null;
            pageDataCanReturnVisibility = 0;
            qtyText = null;
            pageDataPrice = null;
            pageDataDominantColor = null;
            pageDataImage = null;
        }

        // The listeners never change after construction, so they are attached only on a 0x8 pass,
        // meaning the first pass or one after invalidateAll.
        if ((dirtyFlags & 0x8L) != 0) {
            this.card.setOnClickListener(this.cardClick);
            this.infoRow.setOnClickListener(this.rowClick);
            this.titleView.setOnClickListener(this.editClick);
            this.expandButton.setOnClickListener(this.expandClick);
            this.addButton.setOnClickListener(this.addClick);
        }

        if ((dirtyFlags & 0xaL) != 0) {
            // The image URL string and the dominant colour string go to the app's image adapter
            // together; both are null for a null item.
            BindingAdapters.ViewAdapters.loadImageWithPlaceholder(this.thumbnail, pageDataImage, pageDataDominantColor);
            this.expandButton.setVisibility(pageDataOptionVisibility);
            TextViewBindingAdapter.setText(this.nameView, pageDataName);
            TextViewBindingAdapter.setText(this.qtyView, qtyText);
            TextViewBindingAdapter.setText(this.priceView, pageDataPrice);
            TextViewBindingAdapter.setText(this.skuView, pageDataSubTotal);
            this.detailsRow.setVisibility(pageDataCanReturnVisibility);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean hasPendingBindings() {
        // Any bit still set, such as one from a setter after the last pass, means a rebind is
        // still owed.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so bits pending from setters are dropped.
                // Nothing is lost, because 0x8 alone refreshes the listeners and, through the 0xa
                // mask, every data view.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered here, so a field change never asks for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids 3, 2 and 1 select title, page data and callback; any other id returns false, telling
        // the caller the variable is not used here. A value of the wrong type throws a
        // ClassCastException at the cast.
        if (3 == variableId) {
            setTitle((String) variable);
        }
        else if (2 == variableId) {
            setPageData((OrderItem) variable);
        }
        else if (1 == variableId) {
            setCallback((ActivityNavigator) variable);
        }
        else {
            return false;
        }
            return true;
    }

    @Override
    public void setTitle(@Nullable String title) {
        // executeBindings does not show the title; onClick case 5 reads it at tap time, so a new
        // title takes effect on the next tap.
        this.mTitle = title;
        synchronized (this) {
        this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setPageData(@Nullable OrderItem pageData) {
        // Bit 0x2 lies inside the 0xa mask, so the next pass refreshes every data-driven view of
        // the card.
        this.mPageData = pageData;
        synchronized (this) {
        this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setCallback(@Nullable ActivityNavigator callback) {
        // Bit 0x4 is outside the masks that executeBindings tests; the new callback still takes
        // effect because onClick reads mCallback on each tap.
        this.mCallback = callback;
        synchronized (this) {
        this.dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg) {
        // Every case reads the fields at tap time and does nothing unless both the callback and
        // the item are non-null.
        switch (sourceId) {
            case 1: {
                final ActivityNavigator callback = this.mCallback;
                final OrderItem pageData = this.mPageData;
                final boolean callbackJavaLangObjectNull = (callback) != (null);
                final boolean pageDataJavaLangObjectNull = (pageData) != (null);
                final boolean callbackJavaLangObjectNullPageDataJavaLangObjectNull = (callbackJavaLangObjectNull) && (pageDataJavaLangObjectNull);

                if (callbackJavaLangObjectNullPageDataJavaLangObjectNull) {
                    callback.openProductDetails(pageData.productId, pageData.name);
                }
                break;
            }
            // Tapping the info row does the same as tapping the card: it opens product details
            // with the item's id and name.
            case 2: {
                final ActivityNavigator callback = this.mCallback;
                final OrderItem pageData = this.mPageData;
                final boolean callbackJavaLangObjectNull = (callback) != (null);
                final boolean pageDataJavaLangObjectNull = (pageData) != (null);
                final boolean callbackJavaLangObjectNullPageDataJavaLangObjectNull = (callbackJavaLangObjectNull) && (pageDataJavaLangObjectNull);

                if (callbackJavaLangObjectNullPageDataJavaLangObjectNull) {
                    callback.openProductDetails(pageData.productId, pageData.name);
                }
                break;
            }
            case 3: {
                final ActivityNavigator callback = this.mCallback;
                final OrderItem pageData = this.mPageData;
                final boolean callbackJavaLangObjectNull = (callback) != (null);
                final boolean pageDataJavaLangObjectNull = (pageData) != (null);
                final boolean callbackJavaLangObjectNullPageDataJavaLangObjectNull = (callbackJavaLangObjectNull) && (pageDataJavaLangObjectNull);

                if (callbackJavaLangObjectNullPageDataJavaLangObjectNull) {
                    // The option list is passed as stored and may be null.
                    callback.showProductOptions(pageData.option);
                }
                break;
            }
            case 4: {
                final ActivityNavigator callback = this.mCallback;
                final OrderItem pageData = this.mPageData;
                final boolean callbackJavaLangObjectNull = (callback) != (null);
                final boolean pageDataJavaLangObjectNull = (pageData) != (null);
                final boolean callbackJavaLangObjectNullPageDataJavaLangObjectNull = (callbackJavaLangObjectNull) && (pageDataJavaLangObjectNull);

                if (callbackJavaLangObjectNullPageDataJavaLangObjectNull) {
                    // This passes the item's id, name and image URL.
                    callback.showProductDialog(pageData.productId, pageData.name, pageData.image);
                }
                break;
            }
            case 5: {
                final ActivityNavigator callback = this.mCallback;
                final String title = this.mTitle;
                final OrderItem pageData = this.mPageData;

                final boolean callbackJavaLangObjectNull = (callback) != (null);
                final boolean pageDataJavaLangObjectNull = (pageData) != (null);
                final boolean callbackJavaLangObjectNullPageDataJavaLangObjectNull = (callbackJavaLangObjectNull) && (pageDataJavaLangObjectNull);

                // Case 5 also needs a non-null quantity; the RMA call then gets the order item id,
                // the current title and the ordered count, and a null qty means the tap is
                // ignored.
                if (callbackJavaLangObjectNullPageDataJavaLangObjectNull) {
                    final String pageDataOrderItemId = pageData.orderItemId;
                    final OrderQuantity pageDataQty = pageData.qty;
                    final boolean pageDataQtyJavaLangObjectNull = (pageDataQty) != (null);
                    if (pageDataQtyJavaLangObjectNull) {
                        callback.openRma(pageDataOrderItemId, title, pageDataQty.ordered);
                    }
                }
                break;
            }
        }
    }
}
