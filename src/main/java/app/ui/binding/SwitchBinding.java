/*
 * Abstract base for a switch-style layout. It holds an icon, a container and a content view from
 * the subclass constructor, plus a bindable presenter and a boxed Boolean active flag. Subclasses
 * implement setState and setActive to fill the two bindable fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.ui.actions.LoginDialogPresenter;

public abstract class SwitchBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final LinearLayoutCompat container;

    @NonNull
    public final RelativeLayout contentView;

    /**
     * Both bindable fields are public and stay null until something assigns them.
     */
    @Bindable
    public LoginDialogPresenter mState;
    @Bindable
    public Boolean mActive;

    public SwitchBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView iconView
        , LinearLayoutCompat container
        , RelativeLayout contentView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.container = container;
        this.contentView = contentView;
    }
    public abstract void setState(@Nullable LoginDialogPresenter State);
    public abstract void setActive(@Nullable Boolean Active);

}
