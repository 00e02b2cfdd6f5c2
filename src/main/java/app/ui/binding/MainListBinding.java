/*
 * Abstract base for a list screen. It exposes a header layout, a main and a secondary RecyclerView
 * and an empty-state text view. It also holds five bindable fields: three Booleans, a CatalogItem
 * and an AppContextHolder. Subclasses implement setters for four of those fields;
 * listFragmentBinding1 has no abstract setter here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import app.ui.actions.AppContextHolder;
import app.model.catalog.CatalogItem;

public abstract class MainListBinding extends ViewDataBinding {

    @Bindable
    public Boolean listFragment;
    @Bindable
    public Boolean listFragmentBinding;
    @Bindable
    public Boolean listFragmentBinding1;
    @Bindable
    public CatalogItem fragmentListBinding;
    @Bindable
    public AppContextHolder mainListBinding;
    @NonNull
    public final LinearLayoutCompat headerLayout;
    @NonNull
    public final RecyclerView mainList;
    @NonNull
    public final RecyclerView secondaryList;
    @NonNull
    public final AppCompatTextView emptyText;

    /**
     * Of the nine views passed in, only four are stored in fields. The app bar, coordinator, title
     * view, container and subtitle view arguments are not kept by this class.
     */
    public MainListBinding(Object bindingComponent, View root, int localFieldCount, AppBarLayout appBar, CoordinatorLayout coordinator, RecyclerView mainList, AppCompatTextView titleView, RelativeLayout container, LinearLayoutCompat headerLayout, RecyclerView secondaryList, AppCompatTextView subtitleView, AppCompatTextView emptyText) {
        super(bindingComponent, root, localFieldCount);
        this.mainList = mainList;
        this.headerLayout = headerLayout;
        this.secondaryList = secondaryList;
        this.emptyText = emptyText;
    }

    public abstract void setListFragment(@Nullable Boolean listFragment);

    public abstract void setListFragmentBinding(@Nullable Boolean listFragmentBinding);

    public abstract void setFragmentListBinding(@Nullable CatalogItem fragmentListBinding);

    public abstract void setMainListBinding(@Nullable AppContextHolder mainListBinding);
}
