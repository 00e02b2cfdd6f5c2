/*
 * Binds one address row: a radio button checked from the Address's defaultValue flag, a label
 * showing the address label as HTML, and three clickable views that forward to an AddressActions
 * handler. Setters store the variable, set a bit in dirtyFlags and request a rebind;
 * executeBindings later snapshots and clears the flags and refreshes only the views whose bits are
 * set. The Address is observed in slot 0, so its own property changes set bits through
 * onOptionChanged, and clicks are routed by ClickHandler id into onClick.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import com.google.android.material.card.MaterialCardView;

import app.payment.model.Address;
import app.ui.actions.AddressActions;
import app.ui.generated.callback.ClickHandler;
import app.util.BindingAdapters;

public class OptionRowBinding extends RadioStateBinding implements ClickHandler.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    public static final SparseIntArray viewsWithIds = null;

    @Nullable
    public final View.OnClickListener containerClick;

    @Nullable
    public final View.OnClickListener radioClick;

    @Nullable
    public final View.OnClickListener rowClick;

    @NonNull
    public final LinearLayoutCompat container;

    @NonNull
    public final AppCompatTextView label;
    
    @NonNull
    public final MaterialCardView card;
    
    @NonNull
    public final RelativeLayout rowLayout;
    
    /**
     * Dirty bits: 1 new selection or whole-Address change, 2 state, 4 Address property 46, 8 full
     * invalidation; -1 until the constructor's invalidateAll.
     */
    public long dirtyFlags;

    public OptionRowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View rootView) {
        this(bindingComponent, rootView,
                ViewDataBinding.mapBindings(bindingComponent, rootView, 6, includes, viewsWithIds));
    }

    private OptionRowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View rootView,
            Object[] views) {
        // The 1 is the count of observed local fields, matching slot 0 used for the Address; views
        // 3 and 5 become the superclass's radio button and root.
        super(bindingComponent, rootView, 1,
                (RadioButton) views[3], 
                (RelativeLayout) views[5]);
        
        this.dirtyFlags = -1;
        radioButton.setTag(null);
        root.setTag(null);
        this.card = (MaterialCardView) views[0];
        this.card.setTag(null);
        this.container = (LinearLayoutCompat) views[1];
        this.container.setTag(null);
        this.label = (AppCompatTextView) views[2];
        this.label.setTag(null);
        this.rowLayout = (RelativeLayout) views[4];
        this.rowLayout.setTag(null);
        setRootTag(rootView);
        // Each ClickHandler carries the id onClick switches on: 3 for the root, 1 for the
        // container, 2 for the row layout, as wired in executeBindings.
        this.radioClick = new ClickHandler(this, 3);
        this.containerClick = new ClickHandler(this, 1);
        this.rowClick = new ClickHandler(this, 2);
        invalidateAll();
    }

    @Override
    public void setState(@Nullable AddressActions state) {
        this.mState = state;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        String fieldValue = null;
        long sourceDirtyFlags;
        synchronized (this) {
            // Snapshotting and clearing under the lock lets setters called during binding mark
            // work for the next pass instead of losing it.
            sourceDirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AddressActions stateFieldValue = this.mState;
        Address addressOrSelection = this.mSelection;
        boolean isDefaultChecked = false;
        // Mask 13 covers bits 1, 4 and 8: the label depends on the selection, its property 46 and
        // full invalidation.
        if ((sourceDirtyFlags & 13) != 0) {
            // Mask 9 is bits 1 and 8, so the checked state is recomputed only for a new selection
            // or a full bind, not for property 46 alone.
            long dirtyFlags3 = sourceDirtyFlags & 9;
            if (dirtyFlags3 != 0) {
                String addressDefaultValue = null;
                if (addressOrSelection != null) {
                    // Example: defaultValue true gives "1", which equals "1", so the radio is
                    // checked; false or a null selection leaves it unchecked.
                    addressDefaultValue = addressOrSelection.defaultValue ? "1" : "0";
                }
                boolean addressDefaultValueEquals = addressDefaultValue != null ? addressDefaultValue.equals("1") : false;
                if (dirtyFlags3 != 0) {
                    sourceDirtyFlags |= (addressDefaultValueEquals ? 32 : 16);
                }
                isDefaultChecked = addressDefaultValueEquals;
            }
            if (addressOrSelection != null) {
                fieldValue = addressOrSelection.label;
            }
        }
        if ((sourceDirtyFlags & 9) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.radioButton, isDefaultChecked);
        }
        // Click listeners are attached only on a full bind, since the handlers read state and
        // selection themselves when clicked.
        if ((sourceDirtyFlags & 8) != 0) {
            this.root.setOnClickListener(this.radioClick);
            this.container.setOnClickListener(this.containerClick);
            this.rowLayout.setOnClickListener(this.rowClick);
        }
        if ((sourceDirtyFlags & 13) != 0) {
            BindingAdapters.setHtmlText(this.label, fieldValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) return true;
            
            else return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than OR-ed: bit 8 alone selects every block in executeBindings
            // because masks 13, 9 and 8 all include it.
            this.dirtyFlags = 8;
        }
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onOptionChanged((Address) object, fieldId);
            default:
                return false;
        }
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        
        boolean variableSet = true;
        // Id 1 routes to setState and 2 to setSelection; false tells the caller this layout has no
        // such variable.
        if (1 == variableId) {
            setState((AddressActions) variable);
        } else if (2 == variableId) {
            setSelection((Address) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    public void setSelection(@Nullable Address selection) {
        // Moves the observation in slot 0 to the new Address so its later property changes reach
        // onFieldChange.
        updateRegistration(0, selection);
        this.mSelection = selection;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public final boolean onOptionChanged(Address selection, int fieldId) {
        // Field id 0 means the whole object changed and is treated like a new selection; 46 sets
        // only the label bit 4; true asks the framework for a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            
            return true;
        }
        if (fieldId == 46) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            
            return true;
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg0) {
        AddressActions stateResolveAddressSelection;
        Address adrs;
        // Ids 1 and 3 open the editor and id 2 asks for removal confirmation; a null state ignores
        // the click, while a null selection is still passed on.
        switch (sourceId) {
            case 1: {
                stateResolveAddressSelection = this.mState;
                adrs = this.mSelection;
                if (stateResolveAddressSelection != null) {
                    stateResolveAddressSelection.openAddressEditor(adrs);
                    break;
                }
                break;
            }
            case 2: {
                stateResolveAddressSelection = this.mState;
                adrs = this.mSelection;
                if (stateResolveAddressSelection != null) {
                    stateResolveAddressSelection.confirmRemoveAddress(adrs);
                    break;
                }
                break;
            }
            case 3: {
                stateResolveAddressSelection = this.mState;
                adrs = this.mSelection;
                if (stateResolveAddressSelection != null) {
                    stateResolveAddressSelection.openAddressEditor(adrs);
                    break;
                }
                break;
            }
        }
    }
}
