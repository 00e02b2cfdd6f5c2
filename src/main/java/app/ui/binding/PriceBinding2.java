/*
 * Shows a search term as tappable text whose size grows with the term's ratio, and forwards taps
 * on the row to a SearchNavigator. Setters set a dirty bit (0x1 navigator, 0x2 term, 0x4 full
 * invalidation) and request a rebind. executeBindings pushes the text and size into the view,
 * while onClick reads the navigator and the term at tap time.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ui.actions.SearchNavigator;
import app.ui.generated.callback.ClickHandler;
import app.model.dto.SearchTerm;

public class PriceBinding2 extends BasePriceBinding implements ClickHandler.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    public final LinearLayoutCompat container;
    @Nullable
    public final View.OnClickListener clickListener;
    /**
     * Starts with every bit set. The constructor's invalidateAll replaces it with 0x4.
     */
    public long dirtyFlags = -1L;

    public PriceBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects two views: slot 0 is the LinearLayoutCompat row and slot 1 is the
        // text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private PriceBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0
                ,(TextView) bindings[1]);
        this.container = (LinearLayoutCompat) bindings[0];
        this.container.setTag(null);
        this.priceText.setTag(null);
        setRootTag(root);
        // One ClickHandler with source id 1 serves the row. It is attached during the first full
        // bind.
        this.clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 1 and 2 select the navigator and the term. Other ids return false.
        if (1 == variableId) {
            setClickHandler((SearchNavigator) variable);
        }
        else if (2 == variableId) {
            setPriceModel((SearchTerm) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickHandler(@Nullable SearchNavigator ClickHandler) {
        this.clickHandler = ClickHandler;
        synchronized (this) {
            // Bit 0x1 is in no mask used by executeBindings, because no view shows the navigator.
            // The new navigator takes effect only when onClick next reads the field.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setPriceModel(@Nullable SearchTerm PriceModel) {
        this.priceModel = PriceModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String priceModelTerm = null;
        SearchNavigator clickHandler = this.clickHandler;
        float priceModelTextSize = 0.0f;
        SearchTerm priceModel = this.priceModel;

        // Mask 6 covers a new term or a full bind. A null term leaves the text null and the size
        // 0.
        if ((dirtyFlags & 6) != 0) {

                if (priceModel != null) {
                    priceModelTerm = priceModel.term;
                    // The size is the ratio divided by 2.5, with a floor of 25. A ratio of 50
                    // gives 20, which is raised to 25; a ratio of 100 gives 40.
                    priceModelTextSize = priceModel.ratio / 2.5F;
                    // the text is never smaller than 25
                    if (priceModelTextSize < 25) {
                        priceModelTextSize = 25.0F;
                    }
                }
        }
        if ((dirtyFlags & 4) != 0) {
            // The listener never changes, so it is attached only on a full bind.
            this.container.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 6) != 0) {
            TextViewBindingAdapter.setText(this.priceText, priceModelTerm);
            TextViewBindingAdapter.setTextSize(this.priceText, priceModelTextSize);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        final SearchNavigator clickHandler = this.clickHandler;
        final SearchTerm priceModel = this.priceModel;

        // A tap before both the navigator and the term are set is ignored. Otherwise the tapped
        // view and the term are passed on.
        if (clickHandler != null && priceModel != null) {
            clickHandler.openSearchResults(callbackArg_0, priceModel.term);
        }
    }
}
