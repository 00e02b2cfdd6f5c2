/*
 * Abstract base that holds the views of a drawer screen as final fields: the drawer, menu button,
 * title, tabs, toolbar and pager. It also has two bindable values, viewModel and loading.
 * Constructors of concrete bindings pass in views that were already looked up. The contentView,
 * menu and overlay arguments are accepted but not stored. Only setLoading is declared abstract.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

public abstract class HomeDrawerBinding extends ViewDataBinding {

    @NonNull
    public final androidx.drawerlayout.widget.DrawerLayout drawer;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView menuButton;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView title;
    @NonNull
    public final TabLayout tabs;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final ViewPager pager;
    /**
     * No setter is declared for this value in this class, unlike loading.
     */
    @Bindable
    public app.model.parcel.StoreConfig viewModel;
    @Bindable
    public Boolean loading;

    public HomeDrawerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.drawerlayout.widget.DrawerLayout drawer, View contentView
        , androidx.appcompat.widget.AppCompatImageView menuButton, androidx.appcompat.widget.AppCompatTextView title
        , NavigationView menu, android.widget.FrameLayout overlay, TabLayout tabs
        , androidx.appcompat.widget.Toolbar toolbar, ViewPager pager
) {
        // ViewDataBinding is set up first, and the final view fields are assigned once it returns.
        super(_bindingComponent, _root, _localFieldCount);
        this.drawer = drawer;
        this.menuButton = menuButton;
        this.title = title;
        this.tabs = tabs;
        this.toolbar = toolbar;
        this.pager = pager;
    }

    public abstract void setLoading(@Nullable Boolean loading);
}
