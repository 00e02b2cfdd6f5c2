/*
 * Declares an abstract data binding with no view fields. It holds three bindable variables, a
 * store Information object, a StoreItemSelector and a boxed Integer duration, and a concrete
 * subclass assigns each through its own setter.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.model.item.StoreLocatorResponseData;
import app.ui.actions.StoreItemSelector;

public abstract class PickerBinding extends ViewDataBinding {

    @Bindable
    public StoreLocatorResponseData.Information mData;
    @Bindable
    public StoreItemSelector mSelector;
    /**
     * The duration is boxed, so it may be null before setDuration runs.
     */
    @Bindable
    public Integer mDuration;

public PickerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
super(_bindingComponent, _root, _localFieldCount);
}
public abstract void setSelector(@Nullable StoreItemSelector selector);
public abstract void setData(@Nullable StoreLocatorResponseData.Information data);
public abstract void setDuration(@Nullable Integer duration);
}
