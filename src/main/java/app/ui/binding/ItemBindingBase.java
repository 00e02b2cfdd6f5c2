/*
 * Abstract data-binding base with one bindable FragmentContextHolder variable, item, which a
 * subclass accepts through setItem; it declares no views.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.ui.actions.FragmentContextHolder;

public abstract class ItemBindingBase extends ViewDataBinding {

    @Bindable
    public FragmentContextHolder item;

    public ItemBindingBase(Object obj, View view, int i) {
        super(obj, view, i);
    }

    public abstract void setItem(@Nullable FragmentContextHolder item);
}
