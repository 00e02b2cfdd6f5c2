package app.ui.binding;

import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import app.ui.actions.QuantityUpdater;

/**
 * Base of KeypadBinding: the views and variables of its layout, and the setters it implements.
 */
public abstract class KeypadBindingBase extends ViewDataBinding {
    @Bindable
    protected QuantityUpdater mHandler;

    protected KeypadBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setHandler(@Nullable QuantityUpdater Handler);
}

