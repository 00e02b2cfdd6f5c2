/*
 * Declares the abstract binding for a layout whose only kept view is a WebView, passed in by
 * concrete subclasses through the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class WebViewBinding extends ViewDataBinding {

    @NonNull
    public final WebView webView;

    public WebViewBinding(Object _bindingComponent, View _root,
                          int localFieldCount, WebView webView) {
        super(_bindingComponent, _root, localFieldCount);
        this.webView = webView;
    }
}
