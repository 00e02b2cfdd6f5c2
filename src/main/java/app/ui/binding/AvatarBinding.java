/*
 * Holds the image view of an avatar item layout and two bindable variables, a NamedValue model and
 * an AccountNavigator presenter, for a concrete subclass to bind. The constructor stores the view,
 * and values reach the view only through the two abstract setters.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.ui.actions.AccountNavigator;
import app.cart.NamedValue;

public abstract class AvatarBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView avatarImage;

    /**
     * Public and mutable, but only a change made through setItemModel goes through the subclass's
     * binding code.
     */
    @Bindable
    public NamedValue itemModel;
    @Bindable
    public AccountNavigator itemPresenter;

    /**
     * The first three arguments go to the ViewDataBinding base; _localFieldCount is the number of
     * observable objects the subclass will register.
     */
    public AvatarBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatImageView avatarImage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
    }

    public abstract void setItemPresenter(@Nullable
                                          AccountNavigator itemPresenter);

    public abstract void setItemModel(@Nullable
                                      NamedValue itemModel);
}
