/*
 * Binds a filter label row: one String variable becomes the text of valueText, and the row's
 * clear-filter image is handed to the ImageBinding base. Setters record which input changed as a
 * bit in dirtyFlags and request a rebind. executeBindings later takes and clears those bits under
 * the instance lock and updates the view only if a relevant bit was set. Bit 0x1 means the string
 * changed and bit 0x2 means a full invalidation.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.jalrivio.R;

public class FilterLabelBinding extends ImageBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.clear_filter_iv, 2);
    }

    /**
     * Bit set of pending changes; the constructor's call to invalidateAll replaces this starting
     * value with 0x2.
     */
    public long dirtyFlags = -1L;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView valueText;

    public FilterLabelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 3 slots: 0 is the root layout, 1 the text view, and 2 the
        // image found through viewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    private FilterLabelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[2]
        );
        rootLayout = (LinearLayout) bindings[0];
        // Clearing the tags removes the markers the layout used to locate these views.
        rootLayout.setTag(null);
        valueText = (TextView) bindings[1];
        valueText.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copies and clears the flags in one locked step, so a setter that runs during binding
            // sets bits for the next pass instead of losing them.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String valueImageUrl = imageUrl;
        // Mask 0x3 covers both a new string (0x1) and a full invalidation (0x2); for example,
        // after setImageUrl the flags are 0x1 and the text is set.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(valueText, valueImageUrl);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 21 is the only variable this binding accepts; any other id returns false so the
        // caller knows the value was not applied.
        if (21 == variableId) {
            setImageUrl((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setImageUrl(@Nullable String ImageUrl) {
        imageUrl = ImageUrl;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable objects are registered (the local field count is 0), so there is never a
        // field change to react to.
        return false;
    }
}
