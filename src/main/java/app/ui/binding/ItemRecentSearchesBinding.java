/*
 * Shows one earlier search term and runs that search again when the row is tapped. Setting the
 * term or the handler records a dirty bit and asks for a rebind. executeBindings rewrites the text
 * when the term changed, and attaches the row's listener only on a full rebind. onClick reads the
 * current term and handler at tap time.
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

import app.ui.actions.SearchHandler;
import app.ui.generated.callback.ClickHandler;

/**
 * Binds item_recent_searches, one earlier search term: slot 1 shows it; tapping the row (slot 0)
 * searches for it again. Dirty bits: 1 text, 2 handler, 4 full rebind.
 */
public class ItemRecentSearchesBinding extends TitleBinding4 implements ClickHandler.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayoutCompat mboundView0;
    @NonNull
    private final AppCompatTextView mboundView1;
    /**
     * Built once here and attached on the first full rebind. Its id 1 is passed to onClick.
     */
    @Nullable
    private final View.OnClickListener mCallback1;

    /**
     * Starts with every bit set. The constructor's invalidateAll then replaces this with 4.
     */
    private long mDirtyFlags = -1L;

    public ItemRecentSearchesBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 for the row and 1 for the term.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ItemRecentSearchesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        mCallback1 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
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
        boolean variableSet = true;
        // 43 and 1 are the ids the setters report. They are not the dirty bits, which are 1 for
        // the text and 2 for the handler. A value of the wrong type throws ClassCastException.
        if (43 == variableId) {
            setTitleText((String) variable);
        } else if (1 == variableId) {
            setTitleHandler((SearchHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTitleText(@Nullable String titleText) {
        this.titleText = titleText;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    public void setTitleHandler(@Nullable SearchHandler titleHandler) {
        this.titleHandler = titleHandler;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reads and clears the flags under the lock, so a setter during this pass is handled on
        // the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 5 is bits 1 and 4: new text or a full rebind. A new handler alone (bit 2) redraws
        // nothing, since onClick reads the handler at tap time.
        if ((dirtyFlags & 5L) != 0) {
            TextViewBindingAdapter.setText(mboundView1, titleText);
        }
        if ((dirtyFlags & 4L) != 0) {
            // Only on a full rebind, because the listener needs no change when the variables do.
            mboundView0.setOnClickListener(mCallback1);
        }
    }

    /** Searches for this term again. Nothing happens without handler or term. */
    @Override
    public void onClick(int sourceId, View callbackArg_0) {
        // Copied into locals so the null check and the call use the same values.
        SearchHandler handler = titleHandler;
        String term = titleText;
        // An empty term is not null, so it is still passed to search.
        if (handler != null && term != null) {
            handler.search(term);
        }
    }
}
