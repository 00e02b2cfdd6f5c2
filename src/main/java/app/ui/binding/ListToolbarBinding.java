/*
 * Abstract data-binding base for a screen with a toolbar over a RecyclerView. It holds both views
 * and two bindable variables, a selection flag and a ReviewListResponse model, which subclasses
 * set through the abstract setters.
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

import app.cart.ReviewListResponse;

public abstract class ListToolbarBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Boxed Boolean, so the flag can be null as well as true or false.
     */
    @Bindable
    public Boolean selectedFlag;

    @Bindable
    public ReviewListResponse listModel;

    public ListToolbarBinding(Object obj, View view, int i, RecyclerView recyclerView, Toolbar toolbar, TextView tvToolbarTitle) {
        super(obj, view, i);
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    public abstract void setSelectedFlag(@Nullable Boolean isSelected);
    public abstract void setListModel(@Nullable ReviewListResponse listModel);
}
