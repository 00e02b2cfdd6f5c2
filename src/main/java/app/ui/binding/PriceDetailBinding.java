/*
 * Shows an OrderLine's name and qty in two text views under a row layout. setPrice stores the
 * line, marks bit 0x1 and requests a rebind; invalidateAll marks bit 0x2, and executeBindings
 * rewrites both texts whenever either bit is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.cart.OrderLine;

public class PriceDetailBinding extends PriceBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    public final LinearLayoutCompat priceRow;
    @NonNull
    public final AppCompatTextView priceText;
    @NonNull
    public final AppCompatTextView currencyText;

    // property variables
    public long dirtyFlags = -1;

    public PriceDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);

        // The three views sit at indices 0 to 2 of the array mapBindings returns.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);

        // binding the views
        this.priceRow = (LinearLayoutCompat) bindings[0];
        priceRow.setTag(null);

        this.priceText = (AppCompatTextView) bindings[1];
        priceText.setTag(null);

        this.currencyText = (AppCompatTextView) bindings[2];
        currencyText.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void setPrice(@Nullable OrderLine Price) {
        this.price = Price;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        OrderLine PriceFromData = this.price;
        String priceTitle = null;
        // This local shadows the priceText view field, so the view must be reached through
        // this.priceText below.
        String priceText = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null line leaves both strings null, so the texts are cleared rather than kept from
            // an earlier line.
            if (PriceFromData != null) {
                priceText = PriceFromData.qty;
                priceTitle = PriceFromData.name;
            }

            // The name goes to the priceText view and the qty to currencyText; e.g. a line with
            // name "Tablets" and qty "2" shows Tablets then 2.
            TextViewBindingAdapter.setText(this.priceText, priceTitle);
            TextViewBindingAdapter.setText(this.currencyText, priceText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 alone is enough because the 0x3 test covers both bits.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 2 is accepted; any other id returns false and leaves the price unchanged.
        if (2 == variableId) {
            setPrice((OrderLine) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
