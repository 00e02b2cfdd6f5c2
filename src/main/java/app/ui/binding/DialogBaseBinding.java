/*
 * Keeps a dialog layout's container and websites RecyclerView as final fields, set once in the
 * constructor. It also declares the bindable dialog variable, whose setter a subclass supplies.
 */
package app.ui.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.ui.actions.FragmentContextHolder4;

/**
 * Base of DialogBinding: the views and variables of its layout, and the setters it implements.
 */
public abstract class DialogBaseBinding extends ViewDataBinding {
    @Bindable
    protected FragmentContextHolder4 dialog;

    @NonNull
    public final LinearLayoutCompat container;

    @NonNull
    public final RecyclerView websitesRv;

    protected DialogBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayoutCompat container, RecyclerView websitesRv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.websitesRv = websitesRv;
    }

    /**
     * Abstract, so each concrete binding decides how storing the dialog marks its views for
     * rebinding; the annotation allows null.
     */
    public abstract void setDialog(@Nullable FragmentContextHolder4 dialog);
}

