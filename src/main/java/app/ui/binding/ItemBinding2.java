/*
 * Declares the abstract data-binding holder for a layout with a container, an icon and a
 * RecyclerView, plus a bindable Country item that subclasses push through setItem.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.model.parcel.Country;

public abstract class ItemBinding2 extends ViewDataBinding {
    @Bindable
    public Country item;
    @NonNull
    public final LinearLayoutCompat container;
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final RecyclerView recyclerView;

    public abstract void setItem(@Nullable Country country);

    /**
     * Stores the views already found in the inflated layout; the super call sizes the observer
     * slots from localFieldCount.
     */
    public ItemBinding2(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView2, LinearLayoutCompat container2, AppCompatImageView icon2) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView2;
        this.container = container2;
        this.icon = icon2;
    }
}
