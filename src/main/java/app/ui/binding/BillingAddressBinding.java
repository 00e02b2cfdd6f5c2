/*
 * Binds one selectable Address row: a root layout whose border and check image follow
 * address.selected, and a text view showing address.label. Setters and Address change callbacks
 * set bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the lock and updates only the views the bits cover. Bit 1 means a new model or a
 * whole-object change, 2 a new item state, 8 and 16 changes to Address fields 13 and 46, and 32 a
 * full invalidation. Tapping the row hands the address to the hosting fragment and pops the back
 * stack.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.jalrivio.R;

import app.ui.generated.callback.ClickHandler;
import app.deals.PaymentInfoFragment;
import app.deals.ShippingInfoFragment;
import app.payment.model.Address;
import app.ui.actions.FragmentWrapper;
import app.util.BindingAdapters;
import kotlin.jvm.internal.Intrinsics;

public class BillingAddressBinding extends BindingBase implements ClickHandler.Listener {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Pending-change bits; after construction every read and write happens under this object's
     * lock.
     */
    public long mDirtyFlags;
    @NonNull
    public final LinearLayoutCompat mboundView0;
    @NonNull
    public final AppCompatImageView imageBilling;
    /**
     * Click listener with source id 1 that routes taps on the root to onClick; it is attached only
     * when bit 32 is processed.
     */
    @Nullable
    public final View.OnClickListener mCallback35;
    @NonNull
    public final AppCompatTextView textBillingAddress;

    public BillingAddressBinding(@Nullable DataBindingComponent component, @NonNull View view) {
        super(component, view, 1);
        this.mDirtyFlags = -1L;
        // Three view slots: 0 is the root, 1 the label text and 2 the check image; no id lookups
        // or included layouts apply because both tables are null.
        Object[] bindings = mapBindings(component, view, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag((Object) null);
        this.textBillingAddress = (AppCompatTextView) bindings[1];
        this.textBillingAddress.setTag((Object) null);
        this.imageBilling = (AppCompatImageView) bindings[2];
        this.imageBilling.setTag((Object) null);
        this.setRootTag(view);
        this.mCallback35 = new ClickHandler(this, 1);
        // Sets bit 32, so the first pass attaches the click listener and, because 32 is part of
        // masks 41 and 49, also paints the background, the image and the label.
        this.invalidateAll();
    }

    @Override
    public void setItemState(@Nullable FragmentWrapper itemState) {
        this.mItemState = itemState;
        synchronized (this) {
            // Bit 2 lies outside masks 57, 41, 32 and 49, so a new state changes no view; onClick
            // reads it when a tap arrives.
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Clearing under the lock means a change that arrives while views are being updated
            // sets fresh bits for the next pass instead of being lost.
            this.mDirtyFlags = 0L;
        }

        FragmentWrapper state = this.mItemState;
        Address address = this.mItemModel;
        int imageVisibility = 0;
        Drawable background = null;
        String label = null;
        // 57 is 1|8|16|32, meaning any change that can affect the background, the image or the
        // label.
        if ((57L & dirtyFlags) != 0L) {
            long selectionFlags = dirtyFlags & 41L;
            int drawableRes;
            // 41 is 1|8|32: the model was replaced, field 13 changed, or everything was
            // invalidated; only then is the selection look recomputed.
            if (selectionFlags != 0L) {
                boolean selected = false;
                if (address != null) {
                    selected = address.selected;
                }

                if (selectionFlags != 0L) {
                    // The extra bits 128/512 or 64/256 record which branch was taken; they are
                    // folded into dirtyFlags, but the later tests use only masks 41, 32 and 49.
                    if (selected) {
                        selectionFlags = dirtyFlags | 128L | 512L;
                    } else {
                        selectionFlags = dirtyFlags | 64L | 256L;
                    }
                }

                Drawable drawable;
                // Example: selected true gives the black-bordered drawable and leaves
                // imageVisibility at 0 (View.VISIBLE). False gives the gray-bordered drawable and
                // 4 (View.INVISIBLE), which hides the image but keeps its space. A null address
                // counts as not selected.
                if (selected) {
                    LinearLayoutCompat root = this.mboundView0;
                    drawableRes = R.drawable.shape_rect_white_bg_black_border_1_dp;
                    drawable = getDrawableFromResource(root, drawableRes);
                } else {
                    LinearLayoutCompat root = this.mboundView0;
                    drawableRes = R.drawable.shape_rectangular_white_bg_gray_border_1dp;
                    drawable = getDrawableFromResource(root, drawableRes);
                }

                dirtyFlags = selectionFlags;
                background = drawable;
                if (!selected) {
                    imageVisibility = 4;
                }
            }

            // 49 is 1|16|32: the label is reread on a new model, a field-46 change or a full
            // invalidation; a null address leaves it null.
            if ((49L & dirtyFlags) != 0L && address != null) {
                label = address.label;
            }
        }

        // Background and image visibility are applied together, so both always reflect the same
        // selected value.
        if ((41L & dirtyFlags) != 0L) {
            View root = this.mboundView0;
            root.setBackground(background);

            this.imageBilling.setVisibility(imageVisibility);
        }

        if ((32L & dirtyFlags) != 0L) {
            this.mboundView0.setOnClickListener(this.mCallback35);
        }

        // The label, possibly null, goes through the project's setText adapter.
        if ((49L & dirtyFlags) != 0L) {
            BindingAdapters.setText(this.textBillingAddress, label);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, replacing any pending bits with 32, which every mask
            // includes.
            this.mDirtyFlags = 32L;
        }

        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onBillingAddressChanged((Address) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Turns an Address property id into a dirty bit: 0 (whole object) sets 1, 13 sets 8 and 46
     * sets 16. Returning true asks for a rebind; any other id is ignored and returns false.
     */
    public final boolean onBillingAddressChanged(Address address, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        } else if (fieldId == 13) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
                return true;
            }
        } else if (fieldId == 46) {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean handled = true;
        if (1 != variableId) {
            if (33 == variableId) {
                Integer index = (Integer) value;
            } else if (2 == variableId) {
                this.setItemModel((Address) value);
            } else {
                handled = false;
            }
        } else {
            this.setItemState((FragmentWrapper) value);
        }

        return handled;
    }

    @Override
    public void setItemModel(@Nullable Address itemModel) {
        // Registers the new address as observed field 0, replacing the previous one, so its
        // property changes reach onFieldChange.
        this.updateRegistration(0, itemModel);
        this.mItemModel = itemModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        // Property ids 1 and 2 match the variable ids used in setVariable.
        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View view) {
        FragmentWrapper state = this.mItemState;
        Address address = this.mItemModel;
        boolean hasState;
        if (state != null) {
            hasState = true;
        } else {
            hasState = false;
        }

        if (hasState) {
            if (address == null) {
                kotlin.jvm.internal.Intrinsics.throwJavaNpe("billingShippingAddress");
                throw null;
            }

            Fragment fragment = state.fragment;
            if (fragment instanceof ShippingInfoFragment) {
                ((ShippingInfoFragment) fragment).selectBillingAddress(address);
            } else if (fragment instanceof PaymentInfoFragment) {
                ((PaymentInfoFragment) fragment).setBillingAddress(address);
            }

            Fragment hostFragment = state.fragment;
            // A null fragment skips both instanceof branches above but fails here, before anything
            // is popped.
            if (hostFragment == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            FragmentActivity activity = hostFragment.getActivity();
            if (activity == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            Intrinsics.checkExpressionValueIsNotNull(activity, "mFragmentContext!!.activity!!");
            // Pops the top entry of the activity's back stack once the address has been handed
            // over.
            activity.getSupportFragmentManager().popBackStack();
        }

    }
}
