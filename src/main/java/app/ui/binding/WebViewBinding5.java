/*
 * Abstract binding base that keeps final references to its layout's web view and toolbar so
 * subclasses and callers can reach them directly.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class WebViewBinding5 extends ViewDataBinding {
    @NonNull
    public final WebView webView;
    @NonNull
    public final Toolbar toolbar;

    public WebViewBinding5(Object component, View root, int localFieldCount, WebView webView,
                           Toolbar toolbar, TextView textView) {
        // localFieldCount goes straight to the base class.
        super(component, root, localFieldCount);
        this.webView = webView;
        this.toolbar = toolbar;
    }
}
