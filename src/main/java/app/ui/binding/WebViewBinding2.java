/*
 * Binding for a layout whose root FrameLayout holds a WebView: it maps both views, hands the
 * WebView to the superclass and keeps the root itself. It binds no data, so a rebind only clears
 * its single dirty bit.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalrivio.R;

public class WebViewBinding2 extends WebViewBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        // The webview takes slot 1 of the two-entry array from mapBindings; slot 0 is cast to the
        // root FrameLayout.
        viewIds.put(R.id.webview, 1);
    }
    // views
    @NonNull
    public final FrameLayout mboundView0;

    // update flags
    public long mDirtyFlags = -1L;

    public WebViewBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewIds));
    }

    // bindings are mapped once and shared between the super call and the own views
    private WebViewBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (WebView) bindings[1]
        );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 flags with 0x1 and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns true for every variable id without storing anything.
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false tells ViewDataBinding that no field change needs a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // Only consumes the dirty bit; no view is updated.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

}
