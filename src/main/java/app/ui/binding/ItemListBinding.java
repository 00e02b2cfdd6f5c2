/*
 * Declares the base type for a layout that holds a header container and a RecyclerView, with a
 * bindable ContextHolder whose setter each subclass implements.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.actions.ContextHolder;

public abstract class ItemListBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayoutCompat headerContainer;

    @NonNull
    public final RecyclerView itemList;

    @Bindable
    public ContextHolder listState;

    /**
     * Stores the two views passed in by a subclass; the remaining arguments go straight to
     * ViewDataBinding.
     */
    public ItemListBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayoutCompat headerContainer, RecyclerView itemList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerContainer = headerContainer;
        this.itemList = itemList;
    }

    public abstract void setListState(@Nullable ContextHolder listState);

}
