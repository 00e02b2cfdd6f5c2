/*
 * Shows one store's details in four text views of ItemDetailsBindingBase, each value passed
 * through LocaleUtils.withPrefix with ": ". The constructor maps twelve views, passes eleven of
 * them to the superclass and calls invalidateAll. setItem marks bit 0x2, and executeBindings
 * rewrites all four texts whenever bit 0x2 or 0x4 is set. The superclass fields are named
 * titleText, priceText, quantityText and totalText, but here they receive the store's name,
 * location, phone and email.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.jalrivio.R;

import app.common.LocaleUtils;
import app.model.item.StoreLocatorResponseData;

public class StoreDetailsBinding extends ItemDetailsBindingBase{
    // Views
    @SuppressWarnings("SpellCheckingInspection")
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @SuppressWarnings("SpellCheckingInspection")
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final ConstraintLayout rootLayout;
    // Values

    public long dirtyFlags = -1;
    static {
        // Views with plain ids take slots 5 to 11. Slot 0 is the root, and slots 1 to 4 are found
        // through their binding tags.
        sViewsWithIds.put(R.id.mGuideline, 5);
        sViewsWithIds.put(R.id.imgClose, 6);
        sViewsWithIds.put(R.id.txtNameLabel, 7);
        sViewsWithIds.put(R.id.txtAddressLabel, 8);
        sViewsWithIds.put(R.id.txtWorkingTimeLabel, 9);
        sViewsWithIds.put(R.id.txtPhoneLabel, 10);
        sViewsWithIds.put(R.id.txtDirectionsLabel, 11);
    }

    // Methods
    public StoreDetailsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots, indexes 0 to 11, all consumed by the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    // The views are mapped once and shared by the superclass and this class
    private StoreDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order of these casts must match the superclass constructor's parameters. Since most
        // are TextView, a swap would compile but bind the wrong view.
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[6], (Guideline) bindings[5],
                (TextView) bindings[8], (TextView) bindings[2], (TextView) bindings[11], (TextView) bindings[7],
                (TextView) bindings[1], (TextView) bindings[10], (TextView) bindings[4], (TextView) bindings[9],
                (TextView) bindings[3]);

        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        // These four texts are the views that executeBindings writes.
        totalText.setTag(null);
        quantityText.setTag(null);
        titleText.setTag(null);
        priceText.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    
    @Override
    public void setItem(@Nullable StoreLocatorResponseData.Information item) {
        // Property id 2 matches the id that setVariable routes to this setter.
        this.mItem = item;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);

        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        StoreLocatorResponseData.Information item = this.mItem;

        // With a null item, the raw values stay null and are still passed to withPrefix, and its
        // result is what the views show.
        String itemTitle = null;
        String itemPrice = null;
        String itemQuantity = null;
        String itemTotal = null;

        // Mask 0x6 covers setItem (0x2) and invalidateAll (0x4).
        if((dirtyFlags & 0x6L) != 0L) {
            // read item
            String rawTitle = null;
            String rawPrice = null;
            String rawQuantity = null;
            String rawTotal = null;
            // Each raw value comes from a store field: title from name, price from location,
            // quantity from phone and total from email.
            if(item != null) {
                // read item.title
                rawTitle = item.name;
                // read item.price
                rawPrice = item.location;
                // read item.quantity
                rawQuantity = item.phone;
                // read item.total
                rawTotal = item.email;
            }

            // read LocaleUtils.withPrefix(": ", item.title)
            itemTitle = LocaleUtils.withPrefix(": ", rawTitle) ;
            // read LocaleUtils.withPrefix(": ", item.price)
            itemPrice = LocaleUtils.withPrefix(": ", rawPrice) ;
            // read LocaleUtils.withPrefix(": ", item.quantity)
            itemQuantity = LocaleUtils.withPrefix(": ", rawQuantity) ;
            // read LocaleUtils.withPrefix(": ", item.total)
            itemTotal = LocaleUtils.withPrefix(": ", rawTotal) ;
        }

        // All four texts are written together; e.g. the first pass after construction has flags
        // 0x4, and 0x4 & 0x6 is non-zero, so the texts are set even before setItem.
        if((dirtyFlags & 0x6L) != 0L) {
            // write values
            TextViewBindingAdapter.setText(this.titleText, itemTitle);
            TextViewBindingAdapter.setText(this.priceText, itemPrice);
            TextViewBindingAdapter.setText(this.quantityText, itemQuantity);
            TextViewBindingAdapter.setText(this.totalText, itemTotal);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is the invalidation bit and lies inside mask 0x6, so the next pass rewrites
            // every text.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 20 is accepted and returns true, so setting it on this layout does not fail; a value
        // that is not a Boolean makes the cast throw ClassCastException.
        if(20 == variableId) {
            // this layout does not use the flag, the value is only cast
            Boolean enabled = (Boolean) variable;
        }
        else if(2 == variableId) {
            setItem((StoreLocatorResponseData.Information) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable is registered and no field change arrives.
        return false;
    }
}
