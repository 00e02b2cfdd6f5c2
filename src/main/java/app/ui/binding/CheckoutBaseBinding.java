/*
 * Holds a RecyclerView, an AppCompatImageView and a Toolbar for a data-binding class. It also
 * declares one bindable FragmentContextHolder5 variable, which the subclass sets through
 * setFragmentHost.
 */
package app.ui.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import app.ui.actions.FragmentContextHolder5;

/**
 * Base of CheckoutBinding: the views and variables of its layout, and the setters it implements.
 */
public abstract class CheckoutBaseBinding extends ViewDataBinding {
    /**
     * This is null until the subclass's setFragmentHost assigns it. It is protected so its binding
     * code can read it.
     */
    @Bindable
    protected FragmentContextHolder5 fragmentHost;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView checkoutAddressRv;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView backButton;

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    /**
     * The three view parameters have unrelated types, so passing them in the wrong order fails to
     * compile.
     */
    protected CheckoutBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView checkoutAddressRv, androidx.appcompat.widget.AppCompatImageView backButton, androidx.appcompat.widget.Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkoutAddressRv = checkoutAddressRv;
        this.backButton = backButton;
        this.toolbar = toolbar;
    }

    /**
     * Null is accepted, so the subclass must allow a binding with no host.
     */
    public abstract void setFragmentHost(@Nullable FragmentContextHolder5 fragmentHost);
}

