/*
 * Abstract data-binding base for a layout holding a single WebView and one bindable
 * MessageResponse; subclasses store the response through setWebData, and the WebView is passed in
 * once and kept final.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.model.dto.MessageResponse;

public abstract class WebViewBinding3 extends ViewDataBinding {

    @NonNull
    public final WebView mWebView;

    @Bindable
    public MessageResponse mWebData;

    public WebViewBinding3(Object _bindingComponent, View _root, int _localFieldCount, WebView webView) {

        super(_bindingComponent, _root, _localFieldCount);

        this.mWebView = webView;
    }

    public abstract void setWebData(@Nullable MessageResponse data);
}
