/*
 * Base class for an app-bar layout binding. A concrete subclass inflates the views, passes them to
 * the constructor and implements the setter that moves the bound view model into the views. Only
 * the content row and the toolbar are kept as fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import app.ui.actions.PrescriptionLauncher;

public abstract class AppBarBinding2 extends ViewDataBinding {

    @NonNull
    public final LinearLayout appBarContent;
    @Bindable
    public PrescriptionLauncher viewModel;
    @NonNull
    public final Toolbar toolbar;
    @Bindable
    public Boolean expanded;

    /**
     * localFieldCount is the number of observable slots that ViewDataBinding reserves for
     * updateRegistration. appBar, mainContent, categoryLogo, categoryText and content are accepted
     * but not stored here.
     */
    public AppBarBinding2(Object bindingComponent, View root, int localFieldCount
            ,AppBarLayout appBar
            ,CoordinatorLayout mainContent
            ,AppCompatImageView categoryLogo
            ,LinearLayout appBarContent
            ,AppCompatTextView categoryText
            ,RelativeLayout content
            ,Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.appBarContent = appBarContent;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(@Nullable PrescriptionLauncher ViewModel);

}
