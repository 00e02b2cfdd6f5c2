/*
 * Declares an abstract binding for a list screen that holds two RecyclerViews and two
 * LinearLayouts, an empty state and a content layout. It has two bindable fields,
 * recyclerAdapterItem and visible. Only visible gets an abstract setter here, so each subclass
 * decides how that flag drives the views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.model.compare.CompareListData;

public abstract class RecyclerListBinding2 extends ViewDataBinding {
    @Bindable
    public CompareListData recyclerAdapterItem;
    @NonNull
    public final LinearLayout emptyState;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RecyclerView secondaryList;
    @Bindable
    public Boolean visible;

    public RecyclerListBinding2(Object obj, View view, int i, RecyclerView recyclerView2, LinearLayout linearLayout, LinearLayout linearLayout2, RecyclerView recyclerView3) {
        super(obj, view, i);
        // The argument order differs from the field order: the first RecyclerView becomes
        // recyclerView, the two layouts are the empty state and then the content, and the last
        // RecyclerView becomes secondaryList.
        this.recyclerView = recyclerView2;
        this.emptyState = linearLayout;
        this.contentLayout = linearLayout2;
        this.secondaryList = recyclerView3;
    }

    public abstract void setVisible(@Nullable Boolean bool);
}
