/*
 * Binds an invoice and a presenter to a row layout. The label shows the invoice's increment id run
 * through LocaleUtils.withPrefix with "#", and taps on the action layout go to the presenter with
 * that id. Each setter sets a dirty bit and requests a rebind. executeBindings takes a copy of the
 * bits and clears them under the object lock, then updates only the views whose inputs are marked.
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

import app.common.LocaleUtils;
import app.ui.actions.IncrementDialogPresenter;
import app.ui.generated.callback.ClickHandler;
import app.cart.Invoice;

public class CardBinding2 extends ProfileBinding3 implements ClickHandler.Listener {

    @Nullable
    public static final IncludedLayouts mIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final LinearLayoutCompat rowLayout;
    @NonNull
    public final AppCompatTextView labelText;
    @Nullable
    public final View.OnClickListener actionClickListener;
    // Bit 0x1: settings, 0x2: profile, 0x4: full rebind.
    public long mDirtyFlags = -1L;
    @NonNull
    public final RelativeLayout actionLayout;

    public CardBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a three-slot array from the tagged views under root. The private
        // constructor reads it by position, 0 to 2. With no include table and no id table, each
        // slot is found through its binding tag.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, mIncludes, sViewsWithIds));
    }

    private CardBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable object is registered, which is why onFieldChange
        // has nothing to handle.
        super(bindingComponent, root, 0);
        this.rowLayout = (LinearLayoutCompat) bindings[0];
        this.rowLayout.setTag(null);
        this.labelText = (AppCompatTextView) bindings[1];
        this.labelText.setTag(null);
        this.actionLayout = (RelativeLayout) bindings[2];
        this.actionLayout.setTag(null);
        this.setRootTag(root);
        // onClick ignores the source id, so the id 1 given here only needs to be unique within
        // this binding.
        this.actionClickListener = new ClickHandler(this, 1);
        // Replaces the initial -1 with only the full-rebind bit, so the first pass sets both the
        // label text and the click listener.
        this.invalidateAll();
    }

    public void setCardPresenter(@Nullable IncrementDialogPresenter presenter) {
        this.presenter = presenter;
        synchronized (this) {
            // The presenter bit alone updates no view in executeBindings, because the presenter is
            // read only when a tap arrives.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock keeps a concurrent setter's bit for the next
            // pass instead of losing it between the read and the reset.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        IncrementDialogPresenter presenter = this.presenter;

        Invoice tagItem = invoice;

        String incrementId = null;
        // Mask 0x6 covers an invoice change or a full rebind. With no invoice the id stays null
        // and is still passed to withPrefix.
        if ((dirtyFlags & 0x6) != 0) {
            if (tagItem != null) {
                incrementId = tagItem.incrementId;
            }
            incrementId = LocaleUtils.withPrefix("#", incrementId);
        }
        if ((dirtyFlags & 0x6) != 0)
            TextViewBindingAdapter.setText(this.labelText, incrementId);
        // The listener object never changes, so it is attached only on a full rebind.
        if ((dirtyFlags & 0x4) != 0)
            this.actionLayout.setOnClickListener(this.actionClickListener);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 1 is the presenter and 2 the invoice; any other id leaves state untouched and returns
        // false.
        if (1 == variableId) {
            setCardPresenter((IncrementDialogPresenter) variable);
        } else if (2 == variableId) {
            setTagItem((Invoice) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setTagItem(@Nullable Invoice profile) {
        this.invoice = profile;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg0) {
        IncrementDialogPresenter listener = presenter;

        Invoice presenter = invoice;

        boolean listenerSet = listener != null;

        boolean tagPresent = presenter != null;
        // A tap is dropped unless both presenter and invoice are set. The id is read at tap time,
        // so it reflects the latest invoice even before a rebind.
        if (listenerSet && tagPresent) {
            listener.showIncrementDialog(presenter.incrementId);
        }
    }
}
