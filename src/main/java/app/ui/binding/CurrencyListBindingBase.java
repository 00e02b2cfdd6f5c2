/*
 * Holds a RecyclerView and a LinearLayoutCompat for a data-binding class. It also declares one
 * bindable FragmentHolder2 variable, mHandler, which the subclass sets through setHandler.
 */
package app.ui.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.ui.actions.FragmentHolder2;

/**
 * Base of CurrencyListBinding: the views and variables of its layout, and the setters it implements.
 */
public abstract class CurrencyListBindingBase extends ViewDataBinding {
    /**
     * This is null until setHandler's implementation assigns it.
     */
    @Bindable
    protected FragmentHolder2 mHandler;

    @NonNull
    public final RecyclerView currenciesRv;

    @NonNull
    public final LinearLayoutCompat rootLayout;

    /**
     * The rootLayout field is separate from the _root View that goes to ViewDataBinding, and
     * nothing here requires them to be the same view.
     */
    protected CurrencyListBindingBase(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView currenciesRv, LinearLayoutCompat rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.currenciesRv = currenciesRv;
        this.rootLayout = rootLayout;
    }

    public abstract void setHandler(@Nullable FragmentHolder2 Handler);
}

