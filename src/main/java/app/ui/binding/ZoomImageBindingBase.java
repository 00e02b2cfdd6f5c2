package app.ui.binding;

import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import app.prescription.model.Attachment;
import app.ui.actions.NameValidator;

/**
 * Base of ZoomImageBinding: the views and variables of its layout, and the setters it implements.
 */
public abstract class ZoomImageBindingBase extends ViewDataBinding {
    @Bindable
    protected NameValidator handler;

    @Bindable
    protected Attachment item;

    protected ZoomImageBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setHandler(@Nullable NameValidator handler);

    public abstract void setItem(@Nullable Attachment item);
}

