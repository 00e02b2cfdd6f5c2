/*
 * Abstract base for a product-list layout with a header image, five RecyclerViews and a footer
 * image. The subclass constructor hands these views in once and they are kept in final fields. The
 * base also holds four bindable values: a page-state redirector, a store config and two boxed
 * Booleans. Subclasses must implement the setters for all four.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.model.parcel.StoreConfig;
import app.ui.actions.HomeRedirector;

public abstract class ProductListBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView headerImage;

    @NonNull
    public final RecyclerView firstList;

    @NonNull
    public final RecyclerView secondList;

    @NonNull
    public final RecyclerView thirdList;

    @NonNull
    public final RecyclerView fourthList;

    @NonNull
    public final RecyclerView fifthList;

    @NonNull
    public final AppCompatImageView footerImage;

    /**
     * The four bindable fields are written by the subclass setters declared below. The Booleans
     * are boxed and may be null.
     */
    @Bindable
    public HomeRedirector mPageState;
    @Bindable
    public StoreConfig mListViewModel;
    @Bindable
    public Boolean mEnabled;
    @Bindable
    public Boolean mExpanded;

    /**
     * The view arguments are stored exactly as given, with no null or type checks in this base.
     */
    public ProductListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView headerImage
        , RecyclerView firstList
        , RecyclerView secondList
        , RecyclerView thirdList
        , RecyclerView fourthList
        , RecyclerView fifthList
        , AppCompatImageView footerImage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerImage = headerImage;
        this.firstList = firstList;
        this.secondList = secondList;
        this.thirdList = thirdList;
        this.fourthList = fourthList;
        this.fifthList = fifthList;
        this.footerImage = footerImage;
    }
    public abstract void setPageState(@Nullable HomeRedirector PageState);
    public abstract void setListViewModel(@Nullable StoreConfig ListViewModel);
    public abstract void setEnabled(@Nullable Boolean Enabled);
    public abstract void setExpanded(@Nullable Boolean Expanded);

}
