/*
 * Abstract base for a text-input layout. It exposes a WishListCommentController and a text string
 * as bindable variables, set by subclasses through setViewModel and setText, and holds the input
 * field and its container for them.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.ui.actions.WishListCommentController;

public abstract class InputFieldBinding extends ViewDataBinding {
    @Bindable
    public  WishListCommentController viewModel;
    @Bindable
    public  String text;

    /**
     * Keeps the input and container views that a subclass supplies after mapping its views; the
     * superclass receives the root and local field count.
     */
    public InputFieldBinding(Object bindingComponent, View root, int localFieldCount, TextInputEditText input, TextInputLayout inputLayout, LinearLayoutCompat container) {
        super(bindingComponent, root, localFieldCount);
        this.input = input;
        this.container = container;
    }

    public abstract void setViewModel(@Nullable WishListCommentController viewModel);
    public abstract void setText(@Nullable String text);

    @NonNull
    public final TextInputEditText input;
    @NonNull
    public final LinearLayoutCompat container;
}
