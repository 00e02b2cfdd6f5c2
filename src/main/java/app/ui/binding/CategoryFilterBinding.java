/*
 * Binds a category filter layout: the filter field, category list and empty-state text go to
 * SearchBindingBase, while this class keeps only the root. The constructor maps four views,
 * finding indexes 1 to 3 through the resource ids in sViewsWithIds, and then calls invalidateAll.
 * A change reported for local field 0 is passed to onViewModelChange, which marks bit 0x1.
 * executeBindings only consumes the flags and writes nothing to the views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrivio.R;

import app.model.parcel.StoreConfig;

public class CategoryFilterBinding  extends SearchBindingBase{
    // Views
    @SuppressWarnings("SpellCheckingInspection")
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @SuppressWarnings("SpellCheckingInspection")
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final LinearLayout root;
    // Values

    public long dirtyFlags = -1;
    static {
        // Maps view ids to binding indexes, so bindings[1] is the EditText, [2] the RecyclerView
        // and [3] the AppCompatTextView, as the constructor's casts expect.
        sViewsWithIds.put(R.id.mFilterArea, 1);
        sViewsWithIds.put(R.id.nav_drawer_category_rv, 2);
        sViewsWithIds.put(R.id.norecordsFound, 3);
    }

    // Methods
    public CategoryFilterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at 0 plus the three views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    // The views are mapped once and shared by the superclass and this class
    private CategoryFilterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves slot 0 for an observable StoreConfig, which is the
        // slot that onFieldChange checks.
        super(bindingComponent, root, 1, (EditText) bindings[1], (RecyclerView) bindings[2],
                (AppCompatTextView) bindings[3]);

        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(@Nullable StoreConfig viewModel) {
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The flags are consumed under the lock even though no view in this layout depends on
        // them, so hasPendingBindings turns false after each pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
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
            // Leaves only 0x2, which keeps hasPendingBindings true until the next executeBindings.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is handled. onViewModelChange returns true for field id 0, so a rebind is
        // requested, and false for other ids.
        if(localFieldId == 0) {
            return onViewModelChange(
                    (StoreConfig) object, fieldId);
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 2 is passed to setViewModel with a cast to StoreConfig; other ids return
        // false.
        if(2 == variableId) {
            setViewModel((StoreConfig) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
    public final boolean onViewModelChange(StoreConfig viewModel, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            default:
                return false;
        }
    }

}
