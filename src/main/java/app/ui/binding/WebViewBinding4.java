/*
 * Concrete data binding for a screen with a WebView, a progress bar and a toolbar. setViewModel
 * stores a LinkResponse, observes it and marks the binding dirty. executeBindings then toggles
 * visibility, so the progress bar shows while no link is bound and the WebView shows once one is.
 * dirtyFlags, guarded by a lock, records what changed between passes: bit 1 covers the link and
 * its whole-object changes, and bit 2 a full rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalrivio.R;

import app.model.dto.LinkResponse;

public class WebViewBinding4 extends WebViewBindingBase {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The toolbar and its title are located by resource id at indexes 3 and 4 rather than by
     * binding tag, which is why the constructor clears tags only on the other views.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags = -1L;
    @NonNull
    public final RelativeLayout container;

    static {
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.toolbar_title, 4);
    }

    public WebViewBinding4(@Nullable DataBindingComponent component, @NonNull View view) {
        // mapBindings fills a five-slot array: 0 the RelativeLayout kept as container, 1 WebView,
        // 2 ProgressBar, 3 Toolbar, 4 title TextView.
        this(component, view, ViewDataBinding.mapBindings(component, view, 5, sIncludes, sViewsWithIds));
    }

    // The views are mapped once and handed to the superclass and this class.
    private WebViewBinding4(@Nullable DataBindingComponent component, @NonNull View view, Object[] bindings) {
        super(component, view, 1, (WebView) bindings[1], (ProgressBar) bindings[2], (Toolbar) bindings[3],
                (TextView) bindings[4]);
        this.webView.setTag(null);
        RelativeLayout relativeLayout = (RelativeLayout) bindings[0];
        this.container = relativeLayout;
        relativeLayout.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable LinkResponse linkResponse) {
        // Slot 0 now observes this link, so its changes reach onFieldChange; 2 is the same id that
        // setVariable accepts.
        updateRegistration(0, linkResponse);
        this.link = linkResponse;
        synchronized (this) {
            this.dirtyFlags |= 1;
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
        LinkResponse linkResponse = this.link;
        int webViewVisibility = 0;
        int progressVisibility;
        // Visibility depends only on whether a link is bound. Null gives the progress bar VISIBLE
        // (0) and the WebView GONE (8); any link gives the reverse.
        if ((dirtyFlags & 3) != 0) {
            boolean loading = linkResponse == null;
            if (loading) {
                dirtyFlags = dirtyFlags | 8 | 32;
            } else {
                dirtyFlags = dirtyFlags | 4 | 16;
            }
            progressVisibility = loading ? 0 : 8;
            if (loading) {
                webViewVisibility = 8;
            }
        } else {
            progressVisibility = 0;
        }
        if ((dirtyFlags & 3) != 0) {
            this.webView.setVisibility(webViewVisibility);
            this.progressBar.setVisibility(progressVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 2 also clears a pending bit 1. The next pass still reads the current link,
            // because mask 3 includes bit 2.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        switch (i) {
            case 0:
                return onViewModelFieldChanged((LinkResponse) obj, i2);

            default:
                return false;
        }
    }

    /**
     * Only a whole-object change (id 0) marks bit 1. Other property ids return false and cause no
     * rebind, since the views depend only on whether the link is null.
     */
    public final boolean onViewModelFieldChanged(LinkResponse linkResponse, int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        if (2 != i) {
            return false;
        }
        setViewModel((LinkResponse) obj);
        return true;
    }
}
