/*
 * Binds a clickable row, a LinearLayoutCompat container holding a title text, to three variables:
 * handler, position and product. Each setter stores its value, ORs its own bit into pendingFlags,
 * notifies the property id and requests a rebind. executeBindings then takes and clears the flags
 * and writes only what those bits cover: the title from product.name, and the container's click
 * listener on a full invalidation. A click goes through ClickHandler to onClick, which passes
 * position and product to the handler.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.model.item.StoreLocatorResponseData;
import app.ui.actions.StoreMarkerSelector;

public class ItemActionBinding extends app.ui.binding.ProductVariantBinding implements app.ui.generated.callback.ClickHandler.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray sparseIndexes = null;
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat container;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleView;
    @Nullable
    public final android.view.View.OnClickListener clickListener;
    public long pendingFlags = -1L;
    public ItemActionBinding(@Nullable androidx.databinding.DataBindingComponent phrase, @NonNull View home) {
        // There are 2 slots, the root container at 0 and the title at 1. Both are found by their
        // binding tags, so no id table is passed.
        this(phrase, home, ViewDataBinding.mapBindings(phrase, home, 2, includes, sparseIndexes));
    }

    private ItemActionBinding(androidx.databinding.DataBindingComponent phrase, View home, Object[] bindings) {
        super(phrase, home, 0
        );
        this.container = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.container.setTag(null);
        this.titleView = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.titleView.setTag(null);
        setRootTag(home);
        // listeners
        this.clickListener = new app.ui.generated.callback.ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variableValue) {
        boolean variableSet = true;
        // Ids 1, 25 and 2 select handler, position and product. Any other id makes the method
        // return false, so the caller can tell that the variable was not taken.
        if (1 == variableId) {
            setHandler((app.ui.actions.StoreMarkerSelector) variableValue);
        }
        else if (25 == variableId) {
            setPosition((java.lang.Integer) variableValue);
        }
        else if (2 == variableId) {
            setProduct((StoreLocatorResponseData.Information) variableValue);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    public void setHandler(@Nullable StoreMarkerSelector _handler) {
        this.handler = _handler;
        synchronized(this) {
            // Bit 0x1 marks the handler as changed. No view is written for it, because the handler
            // is read only when a click happens.
            pendingFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setPosition(@Nullable Integer _position) {
        this.position = _position;
        synchronized(this) {
            // Bit 0x2 marks the position as changed. Like the handler, the position is used only
            // at click time.
            pendingFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setProduct(@Nullable StoreLocatorResponseData.Information _product) {
        this.product = _product;
        synchronized(this) {
            // Bit 0x4 marks the product as changed. Together with the full-invalidation bit 0x8 it
            // forms the 0xc mask that refreshes the title.
            pendingFlags |= 0x4L;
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
        final StoreMarkerSelector handler = this.handler;
        final java.lang.Integer position = this.position;
        final StoreLocatorResponseData.Information product = this.product;
        java.lang.String productName = null;

        // The 0xc mask covers a new product (0x4) or a full invalidation (0x8). For example,
        // setProduct alone leaves 0x4, and 0x4 & 0xc = 0x4, so the name is read again. setPosition
        // alone leaves 0x2, which gives 0, so the title is left as it is.
        if ((dirtyFlags & 0xcL) != 0) {
            if(product != null) {
                // A null product leaves productName null, and that null is written to the title
                // below, clearing it.
                productName = product.name;
            }
        }

        if ((dirtyFlags & 0x8L) != 0) {
            // The listener object is created once in the constructor, so it is attached only under
            // the full-invalidation bit.
            this.container.setOnClickListener(clickListener);
        }

        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, productName);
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
                // Assigning 0x8, rather than ORing it in, drops any other pending bits. This does
                // not lose work, because 0x8 alone rebinds both the title and the listener.
                pendingFlags = 0x8L;
        }
        requestRebind();
    }


    @Override
    public final void onClick(int _id, android.view.View _view) {
        // The fields are copied to locals, so the null check and the call use the same handler
        // even if a setter runs in between.
        StoreMarkerSelector handler = this.handler;
        java.lang.Integer position = this.position;
        StoreLocatorResponseData.Information product = this.product;

        // With no handler set, the click does nothing. Position and product are forwarded even
        // when they are null.
        if ((handler != null) ? true : false) {
            handler.onStoreItemClicked(position, product);
        }
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
