/*
 * Abstract binding for a search results layout that keeps the results list and a bindable search
 * filter variable whose setter a subclass implements.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class SearchResultsBinding extends ViewDataBinding {
    // bind views
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView resultList;
    // variables
    @Bindable
    public app.ui.actions.TrackingFragmentHolder mSearchFilter;
    public abstract void setSearchFilter(@Nullable app.ui.actions.TrackingFragmentHolder searchFilter);


    public SearchResultsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView resultList
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // The list is stored as passed, with no null check, so callers must supply the inflated
        // view.
        this.resultList = resultList;
    }

}
