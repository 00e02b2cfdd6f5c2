/*
 * Binds a layout made of a RelativeLayout root, a name text view and a RecyclerView, and it has no
 * variables. The views are found once by mapBindings and handed to the ItemCompareAttributeBinding
 * superclass. pendingFlags records whether a bind is outstanding: invalidateAll sets it to 0x1,
 * executeBindings clears it without writing to any view, and hasPendingBindings reports whether it
 * is non-zero.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jalrivio.R;

public class AttributeListBinding extends ItemCompareAttributeBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray sparseIndexes;
    static {
        // Views with no binding tag are found by id and put into a fixed slot of the bindings
        // array: the RecyclerView goes to slot 1 and the name text to slot 2, and slot 0 is the
        // root.
        sparseIndexes = new SparseIntArray();
        sparseIndexes.put(R.id.attribute_rv, 1);
        sparseIndexes.put(R.id.attribute_name, 2);
    }
    @NonNull
    public final android.widget.RelativeLayout rootLayout;
    /**
     * Starts as -1, with every bit set, and counts as pending until invalidateAll in the
     * constructor replaces it with 0x1.
     */
    public long pendingFlags = -1L;
    public AttributeListBinding(@Nullable androidx.databinding.DataBindingComponent phrase, @NonNull View home) {
        // The array has 3 slots, one for the root and one for each id in sparseIndexes.
        this(phrase, home, ViewDataBinding.mapBindings(phrase, home, 3, includes, sparseIndexes));
    }

    private AttributeListBinding(androidx.databinding.DataBindingComponent phrase, View home, Object[] bindings) {
        super(phrase, home, 0
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(home);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and reset under the same lock that invalidateAll takes, so a
            // request made during the bind stays pending.
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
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
                pendingFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variableValue) {
        // Returns true for any id, so no variable id is reported back as unknown.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
