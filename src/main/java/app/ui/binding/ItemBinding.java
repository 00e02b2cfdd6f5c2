/*
 * Declares an attachment model and a handler as bindable variables, with abstract setters that a
 * subclass implements. The class holds no view fields, and its constructor only forwards the
 * component, root and observable-field count.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.prescription.model.Attachment;
import app.ui.actions.NameValidator;

public abstract class ItemBinding extends ViewDataBinding {

    // variables
    @Bindable public Attachment mItemModel;
    @Bindable public NameValidator mClickHandler;

    public ItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setItem(@Nullable Attachment item);

    public abstract void setHandler(@Nullable NameValidator handler);
}
