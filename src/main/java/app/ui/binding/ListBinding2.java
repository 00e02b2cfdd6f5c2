/*
 * Abstract binding base for a screen with a RecyclerView list and a Toolbar. It has two bindable
 * variables: a TermListResponse view model and a Boolean showToolbar.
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

import app.model.dto.TermListResponse;

public abstract class ListBinding2 extends ViewDataBinding {

    @Bindable
    public TermListResponse viewModel;

    @NonNull
    public final RecyclerView list;

    @Bindable
    public Boolean showToolbar;
    @NonNull
    public final Toolbar toolbar;

    public ListBinding2(Object obj, View view, int i, RecyclerView recyclerView, Toolbar toolbar2, TextView textView) {
        super(obj, view, i);
        this.list = recyclerView;
        this.toolbar = toolbar2;
    }

    /**
     * showToolbar is the only variable given an abstract setter here, and null is accepted.
     */
    public abstract void setShowToolbar(@Nullable Boolean bool);
}
