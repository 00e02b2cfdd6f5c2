package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Base of FrameBinding: the views and variables of its layout, and the setters it implements.
 */
public abstract class FrameBindingBase extends ViewDataBinding {
    @NonNull
    public final FrameLayout frameLayout;

    protected FrameBindingBase(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout frameLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameLayout = frameLayout;
    }
}

