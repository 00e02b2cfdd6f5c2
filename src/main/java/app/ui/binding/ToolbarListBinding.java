/*
 * Abstract binding base for a screen with a toolbar and a RecyclerView list, with bindable tracker
 * and selected fields; the constructor stores list and toolbar for subclasses.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.cart.Downloads;

public abstract class ToolbarListBinding extends ViewDataBinding {

    @Bindable
    public Downloads tracker;
    @Bindable
    public Boolean selected;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final Toolbar toolbar;

    public ToolbarListBinding(Object component, View root, int index, RecyclerView list, Toolbar toolbar, TextView mText) {
        super(component,root,index);
        this.list=list;
        this.toolbar=toolbar;
    }
    /**
     * Subclasses decide how a new selected value is stored and rebound.
     */
    public abstract void setSelected(@Nullable Boolean selected);
}
