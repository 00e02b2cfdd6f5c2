/*
 * Declares the view references and bindable variables for a layout with a tab strip, a view pager,
 * a nested scroll view holding three recycler lists, and a toolbar, leaving concrete subclasses to
 * implement the setters. The constructor passes its first three arguments to ViewDataBinding and
 * keeps only the views it exposes as public fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.ui.actions.CatalogLauncher;
import app.model.explore.ExploreData;

public abstract class ContentBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.tabs.TabLayout tabLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView listView;
    @NonNull
    public final androidx.core.widget.NestedScrollView scrollView;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView gridView;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @Bindable
    public ExploreData user;
    @Bindable
    public CatalogLauncher presenter;
    @Bindable
    public Boolean connected;
    @NonNull
    public final androidx.viewpager.widget.ViewPager viewPager;

    /**
     * The views arrive as constructor arguments in layout order; the new-comics list is stored as
     * recyclerView and the trending list as gridView.
     */
    public ContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
                          LinearLayout appBar, androidx.viewpager.widget.ViewPager viewPager,
                          com.google.android.material.tabs.TabLayout tabLayout,
                          androidx.recyclerview.widget.RecyclerView listView,
                          androidx.core.widget.NestedScrollView scrollView,
                          LinearLayout featuredLayout, androidx.recyclerview.widget.RecyclerView newComicsListView,
                          androidx.recyclerview.widget.RecyclerView trendingComicsListView,
                          androidx.appcompat.widget.Toolbar toolbar,
                          TextView toolbarText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
        this.listView = listView;
        this.scrollView = scrollView;
        this.recyclerView = newComicsListView;
        this.gridView = trendingComicsListView;
        this.toolbar = toolbar;
    }

    /**
     * The viewModel setter takes the same CatalogLauncher type as the presenter field.
     */
    public abstract void setViewModel(@Nullable CatalogLauncher viewModel);

    public abstract void setUser(@Nullable ExploreData user);

    public abstract void setConnected(@Nullable Boolean connected);

}
