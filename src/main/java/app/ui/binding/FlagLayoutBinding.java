/*
 * Abstract data-binding base for a layout whose root is a RelativeLayout, with one bindable
 * Boolean, enabled, that subclasses set through setEnabled.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FlagLayoutBinding extends ViewDataBinding {
    
    @NonNull
    public final RelativeLayout root;
    
    @Bindable
    public Boolean enabled;
    
    public FlagLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout root) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
    }
    
    /**
     * enabled is a boxed Boolean, so null is accepted as well as true and false.
     */
    public abstract void setEnabled(@Nullable Boolean enabled);
}
