/*
 * Binds a loading screen to a MessageResponse. While no response is set, the progress bar shows
 * and the content layout is hidden; once one is set, its title and content fill the title view and
 * the inherited WebView, and the progress bar hides. setWebData and observed changes set bit 1 of
 * dirtyFlags and invalidateAll sets bit 2. requestRebind then leads to executeBindings, which acts
 * when either bit is present.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.model.dto.MessageResponse;
import app.util.BindingAdapters.ViewAdapters;

public class LoadingStatusBinding extends WebViewBinding3 {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    public static final SparseIntArray viewIdsMap = null;

    /**
     * The constructor's invalidateAll replaces this initial all-ones value with 2.
     */
    public long dirtyFlags = -1L;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RelativeLayout rootLayout;

    public LoadingStatusBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 5, includedLayouts, viewIdsMap));
    }

    // Receives the views collected by mapBindings
    private LoadingStatusBinding(@Nullable DataBindingComponent component, @NonNull View root, Object[] bindings) {
        // Gives one observed field slot, used by setWebData's registration under id 0; index 3 of
        // the mapped views becomes the inherited WebView.
        super(component, root, 1, (WebView) bindings[3]);
        this.mWebView.setTag((Object) null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag((Object) null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag((Object) null);
        this.progressBar = (ProgressBar) bindings[4];
        this.progressBar.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        MessageResponse model = this.mWebData;
        String title = null;
        // Visibility values follow the View constants: 0 is VISIBLE and 8 is GONE.
        int contentVisibility = 0;
        String description = null;
        int progress = 0;

        // Mask 3 covers a new response (1) and a full invalidation (2), so the first bind after
        // construction runs even with no response.
        if ((flags & 3L) != 0L) {
            if (model != null) {
                title = model.title;
                description = model.getContent();
            }

            boolean isEmpty;
            if (model == null) {
                isEmpty = true;
            } else {
                isEmpty = false;
            }

            if ((flags & 3L) != 0L) {
                if (isEmpty) {
                    flags |= 8L;
                    flags |= 32L;
                } else {
                    flags |= 4L;
                    flags |= 16L;
                }
            }
            // Example: invalidateAll with no response gives flags 2 and isEmpty true, so content
            // is GONE (8) and progress is VISIBLE (0). After setWebData with a response, content
            // is VISIBLE and progress is GONE.
            if (isEmpty) {
                contentVisibility = 8;
            }

            if (isEmpty) {
                progress = 0;
            } else {
                progress = 8;
            }
        }

        if ((flags & 3L) != 0L) {
            // With no response, title and description stay null, so the web view and title receive
            // null.
            ViewAdapters.setWebViewData(this.mWebView, description);
            this.contentLayout.setVisibility(contentVisibility);
            TextViewBindingAdapter.setText(this.titleView, title);
            this.progressBar.setVisibility(progress);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the registered MessageResponse, is handled, and onItemChanged marks bit 1
        // only for field id 0.
        return localFieldId != 0 ? false : this.onItemChanged((MessageResponse) object, fieldId);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        // Only variable id 2 belongs to this layout; any other id returns false.
        if (2 == variableId) {
            this.setWebData((MessageResponse) value);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setWebData(@Nullable MessageResponse webData) {
        // Registering slot 0 first makes later observable changes of this response call
        // onFieldChange.
        this.updateRegistration(0, webData);
        this.mWebData = webData;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    public final boolean onItemChanged(MessageResponse messageResponse, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        } else {
            return false;
        }
    }
}
