/*
 * Abstract data-binding base for a toolbar layout, holding the Toolbar view plus a bindable
 * store-locator view model and a loading flag. Subclasses implement setLoading to store the flag
 * and trigger rebinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.model.item.StoreLocatorResponseData;

/**
 *
 * Abstract class for binding toolbar
 *
 */

public abstract class ToolbarBinding2 extends ViewDataBinding {

    @NonNull
    public final Toolbar toolbar;
    @Bindable
    public StoreLocatorResponseData viewModel;
    @Bindable
    public Boolean loading;

    /**
     * Receives a title TextView as well, but keeps only the toolbar reference in this class.
     */
    public ToolbarBinding2( Object bindingComponent, View root,
                              int localFieldCount, Toolbar toolbar, TextView title) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
    }

    public abstract void setLoading(@Nullable Boolean loading);
}
