/*
 * Abstract data-binding base for an app-bar screen with a search input, a title view, a list and a
 * toolbar, plus one bindable Boolean that subclasses set through setVisible. The concrete subclass
 * passes every view in through the constructor, and the views kept here are final once built.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarBinding extends ViewDataBinding {

    @NonNull
    public final EditText mSearchInput;

    @NonNull
    public final AppCompatTextView mTitleView;

    @NonNull
    public final RecyclerView mList;

    @NonNull
    public final Toolbar mToolbar;

    @Bindable
    public Boolean mVisible;

    /**
     * Java requires the superclass call first; it hands the binding component, root and local
     * field count to ViewDataBinding before any view field is assigned.
     */
    public AppBarBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBarLayout, CoordinatorLayout contentContainer, EditText searchInput, AppCompatTextView titleView, RelativeLayout tabParent, RecyclerView list, Toolbar toolbar, TextView toolbarTitle) {

        super(_bindingComponent, _root, _localFieldCount);

        this.mSearchInput = searchInput;

        this.mTitleView = titleView;

        this.mList = list;

        this.mToolbar = toolbar;
    }

    public abstract void setVisible(@Nullable Boolean loading);
}
