/*
 * Binds one text value to the single TextView held by LabelBinding. setText stores the value in
 * mText, marks bit 0x1 and requests a rebind; invalidateAll marks 0x2, and executeBindings writes
 * the text whenever either bit is set, so the first pass after construction applies it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class TitleBinding3 extends LabelBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;


    // property variables
    public long dirtyFlags = -1;


    public TitleBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The view at index 0 of the mapped array is passed straight into the super call, because
        // Java allows no statement before it.
        super(bindingComponent, root, 0, (TextView) mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds)[0]);

        // bind the views
        textView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setText(@Nullable String Text) {
        this.mText = Text;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String text = this.mText;
        if ((dirtyFlags & 0x3L) != 0) {
            // A null text is passed through and leaves the view empty.
            TextViewBindingAdapter.setText(textView, text);
        }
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
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 alone satisfies the 0x3 test, so the text is rewritten on the next pass.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 2 maps to setText; other ids return false, and a non-String value makes the cast
        // throw.
        if (2 == variableId) {
            setText((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
