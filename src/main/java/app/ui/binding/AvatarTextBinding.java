/*
 * Abstract binding base for a layout with a text view and a circular image view. It holds a
 * Category and a FragmentCategoryNavigator as bindable variables, which concrete subclasses must
 * set through the two abstract setters.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import app.ui.actions.FragmentCategoryNavigator;
import app.model.parcel.Category;

public abstract class AvatarTextBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView titleView;
    @NonNull
    public final CircleImageView avatarView;
    @Bindable
    public Category detailsVm;
    @Bindable
    public FragmentCategoryNavigator cartVm;

    /**
     * The views arrive already resolved by the subclass, and _localFieldCount tells
     * ViewDataBinding how many observable objects that subclass registers.
     */
    public AvatarTextBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView titleView,
                             CircleImageView avatarView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.avatarView = avatarView;
    }

    public abstract void setDetailsVm(@Nullable Category detailsVm);

    public abstract void setCartVm(@Nullable FragmentCategoryNavigator cartVm);
}
