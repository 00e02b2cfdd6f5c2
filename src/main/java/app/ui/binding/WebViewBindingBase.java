package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import app.model.dto.LinkResponse;

/**
 * Base of WebViewBinding4: the views and variables of its layout, and the setters it implements.
 */
public abstract class WebViewBindingBase extends ViewDataBinding {
    @Bindable
    protected LinkResponse link;

    @NonNull
    public final WebView webView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView toolbarTitle;

    protected WebViewBindingBase(Object _bindingComponent, View _root, int _localFieldCount, WebView webView, ProgressBar progressBar, Toolbar toolbar, TextView toolbarTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.webView = webView;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
    }

    public abstract void setViewModel(@Nullable LinkResponse linkResponse);
}

