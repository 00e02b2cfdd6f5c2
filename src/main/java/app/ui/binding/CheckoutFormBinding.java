/*
 * Abstract base for a login-style form binding that keeps the email and phone input layouts, the
 * error text, a divider and the container. It holds three bindable variables: a busy flag, a form
 * handler and an observable state, whose setters the concrete binding implements.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textfield.TextInputLayout;

import app.ui.actions.LoginFormHandler;
import app.cart.ObservableState;

public abstract class CheckoutFormBinding extends ViewDataBinding {

    @NonNull
    public final TextInputLayout emailLayout;
    @NonNull
    public final AppCompatTextView errorText;

    @NonNull
    public final View divider;

    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final TextInputLayout phoneLayout;

    /**
     * Boxed, so it may be null as well as true or false.
     */
    @Bindable
    public Boolean isBusy;

    @Bindable
    public LoginFormHandler address;

    @Bindable
    public ObservableState profile;

    /**
     * Of the nine views passed in, titleLabel, btnLogin, socialView and loadingBar are accepted
     * but not stored on this class.
     */
    public CheckoutFormBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextInputLayout emailLayout
            , LottieAnimationView titleLabel
            , TextView btnLogin
            , AppCompatTextView errorText
            , View divider
            , RelativeLayout container
            , TextInputLayout phoneLayout
            , LinearLayoutCompat socialView
            , RelativeLayout loadingBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emailLayout = emailLayout;
        this.errorText = errorText;
        this.divider = divider;
        this.container = container;
        this.phoneLayout = phoneLayout;
    }

    public abstract void setBusy(@Nullable Boolean isBusy);

    public abstract void setAddress(@Nullable LoginFormHandler address);

    public abstract void setProfile(@Nullable ObservableState profile);
}
