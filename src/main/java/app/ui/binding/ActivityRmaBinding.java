/*
 * Runs the return request form. The loading flag drives the progress bar. The comment field is
 * two-way bound to searchState.comment, a registered observable whose set() marks the binding
 * dirty. Clicks on the add photo link and the submit button pass through ClickHandler ids into
 * onClick, which calls into searchState. Setters and the observable set dirty bits, and
 * executeBindings clears them under a lock and updates only the views whose mask matches.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.jalrivio.R;

import app.ui.actions.RmaViewModel;
import app.ui.generated.callback.ClickHandler;

/**
 * Binds activity_rma, the return request form. Slot 1 is the progress bar (loading), 2 the add
 * photo link, 3 the submit button and 4 the comment field, two-way bound to searchState.comment;
 * slots 5 to 10 come by id. Dirty bits: 1 the comment field's value, 2 searchState, 4 loading,
 * 8 full rebind.
 */
public class ActivityRmaBinding extends SearchBaseBinding implements ClickHandler.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.toolbar_title, 6);
        sViewsWithIds.put(R.id.filterContainer, 7);
        sViewsWithIds.put(R.id.sortSpinner, 8);
        sViewsWithIds.put(R.id.categorySpinner, 9);
        sViewsWithIds.put(R.id.locationSpinner, 10);
    }

    @NonNull
    private final ProgressBar mboundView1;
    @NonNull
    private final AppCompatTextView mboundView2;
    @NonNull
    private final AppCompatButton mboundView3;
    @Nullable
    private final View.OnClickListener mCallbackAddPhoto;
    @Nullable
    private final View.OnClickListener mCallbackSubmit;

    /**
     * The -1 is replaced by 8 in invalidateAll at the end of the constructor, so the first bind
     * installs the listeners and reads every variable.
     */
    private long mDirtyFlags = -1L;

    /** Writes the edited comment back into searchState.comment; dropped while no state is set. */
    private final InverseBindingListener searchInputTextListener = new TextChangeListener3(this);

    public ActivityRmaBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots, indices 0 to 10. Slots 1 to 4 are tagged views, 5 to 10 come from
        // sViewsWithIds, and index 0 is not read here.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ActivityRmaBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field: searchState.comment.
        super(bindingComponent, root, 1,
                (AppCompatEditText) bindings[4],
                (LinearLayout) bindings[7],
                (AppCompatSpinner) bindings[8],
                (AppCompatSpinner) bindings[9],
                (AppCompatSpinner) bindings[10],
                (Toolbar) bindings[5],
                (TextView) bindings[6]);
        this.mboundView1 = (ProgressBar) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (AppCompatButton) bindings[3];
        this.mboundView3.setTag(null);
        searchInput.setTag(null);
        setRootTag(root);
        // The ids 1 and 2 must match the branches in onClick. Creating the handlers once lets each
        // full rebind reattach the same objects.
        mCallbackAddPhoto = new ClickHandler(this, 1);
        mCallbackSubmit = new ClickHandler(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 is in all four masks of executeBindings, so overwriting other bits here loses
            // no update.
            mDirtyFlags = 8L;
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
        // Ids 2 and 20 are the ones the setters report through notifyPropertyChanged. Any other id
        // returns false.
        if (2 == variableId) {
            setSearchState((RmaViewModel) variable);
        } else if (20 == variableId) {
            setLoading((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSearchState(@Nullable RmaViewModel searchState) {
        this.mSearchState = searchState;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLoading(@Nullable Boolean loading) {
        this.mLoading = loading;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a whole-value change of local field 0 counts. For example, comment.set("broken")
        // sets bit 1, 1 & 0xb is nonzero, and the next pass writes the new text into the field.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and zeroing under the lock keeps a change that arrives mid-bind for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RmaViewModel searchState = mSearchState;
        Boolean loading = mLoading;
        String comment = null;
        // 0xb: the comment's value, a new searchState or a full rebind.
        if ((dirtyFlags & 0xbL) != 0) {
            ObservableField<String> commentField = searchState != null ? searchState.comment : null;
            // This moves the listener from any old comment field to the current one, or drops it
            // when searchState or its comment is null. Later set() calls then reach onFieldChange
            // as local field 0.
            updateRegistration(0, commentField);
            if (commentField != null) {
                comment = commentField.get();
            }
        }
        // 0xc is loading (4) or a full rebind (8). A null loading flag unboxes to false and hides
        // the bar.
        if ((dirtyFlags & 0xcL) != 0) {
            mboundView1.setVisibility(ViewDataBinding.safeUnbox(loading) ? View.VISIBLE : View.GONE);
        }
        // Only a full rebind reaches this, so listeners and the text watcher are installed on the
        // first bind and after invalidateAll, not on each change.
        if ((dirtyFlags & 0x8L) != 0) {
            mboundView2.setOnClickListener(mCallbackAddPhoto);
            mboundView3.setOnClickListener(mCallbackSubmit);
            TextViewBindingAdapter.setTextWatcher(searchInput, null, null, null, searchInputTextListener);
        }
        // This uses the value read under the same mask. When searchState or its comment is null,
        // the field is given null text.
        if ((dirtyFlags & 0xbL) != 0) {
            TextViewBindingAdapter.setText(searchInput, comment);
        }
    }

    /**
     * 1 opens the photo picker, 2 checks the form and sends the request. Nothing happens while no
     * searchState is set.
     */
    @Override
    public void onClick(int sourceId, View callbackArg_0) {
        RmaViewModel searchState = mSearchState;
        if (searchState == null) {
            return;
        }
        // Id 1 comes from mCallbackAddPhoto and id 2 from mCallbackSubmit. Any other id falls
        // through and does nothing.
        if (sourceId == 1) {
            searchState.getActivity().showPhotoSelectionSheet();
        } else if (sourceId == 2) {
            searchState.submit();
        }
    }
}
