/*
 * Binding for a screen made of a toolbar, a title and a web view. It binds no expressions, so its
 * dirty-flag cycle only records and clears a single invalidation bit.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import com.jalrivio.R;

public class PaymentWebBinding extends WebViewBinding5 {
    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps the toolbar, title and web view ids to slots 1, 2 and 3, which mapBindings fills by
        // id; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.toolbar_title, 2);
        sViewsWithIds.put(R.id.payment_webview, 3);
    }

    public long mDirtyFlags;
    @NonNull
    public final LinearLayout mboundView0;

    public PaymentWebBinding(@Nullable DataBindingComponent component, @NonNull View view) {
        this(component, view, mapBindings(component, view, 4, sIncludes, sViewsWithIds));
    }

    private PaymentWebBinding(DataBindingComponent component, View view, Object[] bindings) {
        // Slot order matters here: 3 is the web view, 1 the toolbar and 2 the title text.
        super(component, view, 0, (WebView) bindings[3], (Toolbar) bindings[1], (TextView) bindings[2]);
        this.mDirtyFlags = -1L;
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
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
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        return true;
    }
}
