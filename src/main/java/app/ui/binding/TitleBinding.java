/*
 * Abstract base for a binding that has a single bindable String title and no view fields. Concrete
 * bindings implement setTitle to store the value.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class TitleBinding extends ViewDataBinding {

    @Bindable
    public String title;

    public TitleBinding(Object _bindingComponent, View _root, int _localFieldCount
) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setTitle(@Nullable String title);
}
