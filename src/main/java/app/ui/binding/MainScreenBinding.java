/*
 * Abstract binding base for the main screen layout. It keeps final references to the views of the
 * app bar, toolbar, tabs and view pager, which the subclass constructor passes in. It also holds
 * four bindable variables: a loading flag, a title, an enabled flag and a
 * DashboardPermissionHelper state. Their setters are abstract, so a concrete subclass decides
 * which dirty bits each change sets and which views it rebinds.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import app.ui.actions.DashboardPermissionHelper;

public abstract class MainScreenBinding extends ViewDataBinding {
    @NonNull
    public final CoordinatorLayout coordinator;
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final ImageView expandIcon;
    @NonNull
    public final AppCompatTextView titleView;
    @NonNull
    public final AppCompatTextView subtitleView;
    @NonNull
    public final AppCompatTextView counterView;
    @NonNull
    public final AppCompatImageView backButton;
    @NonNull
    public final AppCompatImageView menuButton;
    @NonNull
    public final AppCompatImageView shareButton;
    @NonNull
    public final TabLayout tabs;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final ViewPager pager;
    /**
     * Boxed, so the value is null until it is first set; the same holds for enabled below.
     */
    @Bindable
    public Boolean loading;
    @Bindable
    public String title;
    @Bindable
    public Boolean enabled;
    /**
     * Permission-related state object; this base class only holds it for the subclass's bindings.
     */
    @Bindable
    public DashboardPermissionHelper state;

    public MainScreenBinding(Object _bindingComponent, View _root, int _localFieldCount
            , CoordinatorLayout coordinator, AppBarLayout appBar, ImageView expandIcon
            , CollapsingToolbarLayout toolbarLayout, AppCompatTextView titleView
            , AppCompatTextView subtitleView, AppCompatTextView counterView
            , AppCompatImageView backButton, AppCompatImageView menuButton, AppCompatImageView shareButton
            , TabLayout tabs, Toolbar toolbar, TextView textView, ViewPager pager) {
        // _localFieldCount is the number of observable objects the subclass may register for
        // change tracking.
        super(_bindingComponent, _root, _localFieldCount);
        this.coordinator = coordinator;
        this.appBar = appBar;
        this.expandIcon = expandIcon;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.counterView = counterView;
        this.backButton = backButton;
        this.menuButton = menuButton;
        this.shareButton = shareButton;
        this.tabs = tabs;
        this.toolbar = toolbar;
        this.pager = pager;
    }

    /**
     * Each setter is implemented by the concrete layout variant, which stores the value in the
     * matching field and schedules the rebind.
     */
    public abstract void setState(@Nullable DashboardPermissionHelper state);

    public abstract void setEnabled(@Nullable Boolean enabled);

    public abstract void setTitle(@Nullable String title);

    public abstract void setLoading(@Nullable Boolean loading);
}
