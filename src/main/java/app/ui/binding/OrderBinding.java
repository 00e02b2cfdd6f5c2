/*
 * Declares the base of a data binding for a list screen with a toolbar, a RecyclerView, a Lottie
 * animation view and an empty view. It is driven by three bindable values: a loading flag, an
 * AddressBook order and an AddressBookNavigator account.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import app.cart.AddressBook;
import app.ui.actions.AddressBookNavigator;

public abstract class OrderBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView list;
    @NonNull
    public final LottieAnimationView animation;
    @NonNull
    public final RelativeLayout emptyView;
    @NonNull
    public final Toolbar toolbar;
    /**
     * loading is a boxed Boolean, so null is a third value besides true and false.
     */
    @Bindable
    public Boolean loading;
    @Bindable
    public AddressBook order;
    @Bindable
    public AddressBookNavigator account;
    public OrderBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView list, LottieAnimationView animation, RelativeLayout emptyView, Toolbar toolbar, TextView empty) {
        super(_bindingComponent, _root, _localFieldCount);
        this.list = list;
        this.animation = animation;
        this.emptyView = emptyView;
        this.toolbar = toolbar;
    }

    /**
     * Each abstract setter matches one bindable field and is left to a concrete subclass.
     */
    public abstract void setLoading(@Nullable Boolean loading);

    public abstract void setOrder(@Nullable AddressBook order);

    public abstract void setAccount(@Nullable AddressBookNavigator account);
}
