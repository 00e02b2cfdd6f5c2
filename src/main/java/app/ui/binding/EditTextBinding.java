/*
 * Abstract data-binding base for a layout with one EditText and three bindable values: an email
 * request model, a forgot-password presenter and a loading flag. Subclasses implement the three
 * setters, which store the value and trigger rebinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.ui.actions.ForgotPasswordHolder;
import app.cart.EmailRequest;

/**
 *
 * Abstract class for binding edit text
 *
 */

public abstract class EditTextBinding extends ViewDataBinding {

    @NonNull
    public final EditText editText;
    @Bindable
    public EmailRequest model;
    @Bindable
    public ForgotPasswordHolder presenter;
    @Bindable
    public Boolean loading;

    /**
     * Keeps the input view that the caller passes in; localFieldCount is passed straight to
     * ViewDataBinding.
     */
    public EditTextBinding( Object bindingComponent, View root, int localFieldCount,EditText input) {
        super(bindingComponent, root, localFieldCount);
        this.editText = input;
    }

    public abstract void setPresenter(@Nullable ForgotPasswordHolder Presenter);

    public abstract void setModel(@Nullable EmailRequest Model);

    public abstract void setLoading(@Nullable Boolean Loading);
}
