/*
 * Binds a credit-memo row. The title is built by LocaleUtils.concat from "#" and the memo's
 * increment id, and two clickable areas forward taps to the item's primary and secondary actions.
 * Setters record a dirty bit and ask for a rebind. executeBindings later takes and clears the bits
 * under the object's lock and touches only the views whose inputs changed. Taps come back through
 * ClickHandler to onClick with source id 1 or 2.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.cart.CreditMemo;
import app.common.LocaleUtils;
import app.ui.actions.NoOpCallbacks;
import app.ui.generated.callback.ClickHandler;
public class ClickableRowBinding extends ItemDetailBinding implements ClickHandler.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final LinearLayoutCompat mboundView0;
    @NonNull
    public final AppCompatTextView mboundView1;
    @NonNull
    public final RelativeLayout mboundView2;
    @NonNull
    public final RelativeLayout mboundView3;
    // listeners
    @Nullable
    public final View.OnClickListener mCallback1;
    @Nullable
    public final View.OnClickListener mCallback2;

    public ClickableRowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ClickableRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (RelativeLayout) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Source ids tell onClick which area was tapped: 1 belongs to mboundView2 and 2 to
        // mboundView3, as wired in executeBindings.
        mCallback1 = new ClickHandler(this, 1);
        mCallback2 = new ClickHandler(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit layout: 0x1 item, 0x2 view model, 0x4 full rebind. invalidateAll sets only
                // 0x4, which executeBindings treats as covering both the title and the listeners.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Variable id 1 is the click item and 2 is the credit memo. Any other id returns false and
        // leaves the state unchanged.
        boolean variableSet = true;
        if (1 == variableId) {
            setItem((NoOpCallbacks) variable);
        }
        else if (2 == variableId) {
            setViewModel((CreditMemo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable NoOpCallbacks Item) {
        this.mItem = Item;
        synchronized(this) {
            // Only bit 0x1 is set, and executeBindings checks no mask that contains it, so a new
            // item changes no view. Taps still reach the new item because onClick reads mItem when
            // the tap happens.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setViewModel(@Nullable CreditMemo ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NoOpCallbacks item = mItem;
        java.lang.String adapterTitle = null;
        CreditMemo viewModel = mViewModel;
        java.lang.String viewModelIncrementId = null;

        // Mask 0x6 means view model or full rebind. For example, after setViewModel alone the
        // flags are 0x2, so the title is rebuilt, while the listeners, gated by 0x4, stay as they
        // were set before.
        if ((dirtyFlags & 0x6L) != 0) {

                // A null memo leaves the id null, and it is still passed to concat together with
                // "#".
                if (viewModel != null) {
                    viewModelIncrementId = viewModel.incrementId;
                }

                adapterTitle = LocaleUtils.concat("#", viewModelIncrementId);
        }
        // The listeners depend on no variable, so they are attached only on a full rebind.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView2.setOnClickListener(mCallback1);
            this.mboundView3.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, adapterTitle);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    // callbacks
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        switch(sourceId) {
            // Source 2 is the tap on mboundView3 and leads to onPrimary.
            case 2: {
                // localize variables for thread safety
                boolean itemJavaLangObjectNull = false;
                // If no item is set, the tap is ignored.
                NoOpCallbacks item = mItem;

                itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {

                    item.onPrimary();
                }
                break;
            }
            // Source 1 is the tap on mboundView2 and leads to onSecondary, behind the same null
            // guard.
            case 1: {
                // localize variables for thread safety
                boolean itemJavaLangObjectNull = false;
                NoOpCallbacks item1 = mItem;

                itemJavaLangObjectNull = (item1) != (null);
                if (itemJavaLangObjectNull) {

                    item1.onSecondary();
                }
                break;
            }
        }
    }
}
