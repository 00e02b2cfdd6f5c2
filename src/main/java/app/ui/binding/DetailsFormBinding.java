/*
 * Abstract base for a form binding that holds two views and three @Bindable variables, and leaves
 * the three setters to a concrete subclass, which decides how each value reaches the views.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class DetailsFormBinding extends ViewDataBinding {

    @Bindable
    public java.lang.Boolean mEnabled;
    @Bindable
    public app.cart.StringPair mConfig;
    @Bindable
    public app.ui.actions.WishListSharingPresenter mDetails;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout inputLayout;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    public DetailsFormBinding(Object bindingComponent, View root, int localFieldCount, com.google.android.material.textfield.TextInputLayout inputLayout, com.google.android.material.textfield.TextInputLayout prefixField, androidx.appcompat.widget.Toolbar toolbar, android.widget.TextView updateView) {
        super(bindingComponent, root, localFieldCount);
        this.inputLayout = inputLayout;
        this.toolbar = toolbar;
    }

    public abstract void setDetails(@Nullable app.ui.actions.WishListSharingPresenter details);

    public abstract void setConfig(@Nullable app.cart.StringPair config);

    public abstract void setEnabled(@Nullable java.lang.Boolean enabled);

}
