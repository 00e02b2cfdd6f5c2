/*
 * Binds a login dialog's social sign-in layout to an active flag and a LoginDialogPresenter.
 * setActive and setState mark bits 0x1 and 0x2 in dirtyFlags and request a rebind; invalidateAll
 * sets 0x4, a full refresh that picks the logo for the current locale and attaches four
 * ClickHandler listeners. Each listener reports its source id to onClick, which looks up mState at
 * tap time and forwards to the presenter or its activity. The progress bar follows the active
 * flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalrivio.R;

import app.common.LocaleUtils;
import app.ui.actions.LoginDialogPresenter;
import app.ui.generated.callback.ClickHandler;
import app.util.BindingAdapters;

public class SocialLoginBinding extends SwitchBinding implements ClickHandler.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // mapBindings puts the divider and container at indices 7 and 8; indices 0 to 6 hold the
        // remaining views, giving an array of 9.
        sViewsWithIds.put(R.id.social_login_divider, 7);
        sViewsWithIds.put(R.id.social_login_container, 8);
    }

    // views
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final Button googleButton;
    @NonNull
    public final Button facebookButton;
    @NonNull
    public final AppCompatImageView googleIcon;
    @NonNull
    public final AppCompatImageView facebookIcon;
    @NonNull
    public final ProgressBar progressBar;

    // listeners
    @Nullable
    public final View.OnClickListener googleClickListener;
    @Nullable
    public final View.OnClickListener facebookClickListener;
    @Nullable
    public final View.OnClickListener signInClickListener;
    @Nullable
    public final View.OnClickListener cancelClickListener;

    // property variables
    public long dirtyFlags = -1;

    /**
     * Java requires super to come first, so the array is built here and passed to the private
     * constructor, letting the super call read views from it.
     */
    public SocialLoginBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private SocialLoginBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Index 1 becomes the superclass's iconView, which is why its tag is cleared below without
        // a local field here.
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[1]
                , (LinearLayoutCompat) bindings[8]
                , (RelativeLayout) bindings[7]);

        // binding the views
        iconView.setTag(null);

        this.rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);

        this.googleButton = (Button) bindings[2];
        googleButton.setTag(null);

        this.facebookButton = (Button) bindings[3];
        facebookButton.setTag(null);

        this.googleIcon = (AppCompatImageView) bindings[4];
        googleIcon.setTag(null);

        this.facebookIcon = (AppCompatImageView) bindings[5];
        facebookIcon.setTag(null);

        this.progressBar = (ProgressBar) bindings[6];
        progressBar.setTag(null);

        // The four listeners below carry source ids that must match the cases in onClick: 1 and 2
        // for the two buttons, 3 and 4 for the two icons as wired in executeBindings.
        setRootTag(root);
        // listeners
        googleClickListener = new ClickHandler(this, 3);
        facebookClickListener = new ClickHandler(this, 4);
        signInClickListener = new ClickHandler(this, 1);
        cancelClickListener = new ClickHandler(this, 2);
        invalidateAll();
    }

    @Override
    public void setActive(@Nullable Boolean Active) {
        this.mActive = Active;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged tells observers of this binding that the property with id 20
        // changed before the rebind is scheduled.
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public void setState(@Nullable LoginDialogPresenter State) {
        // No view reads mState during binding, so a new presenter affects only later taps.
        this.mState = State;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean active = this.mActive;
        boolean visibility = false;
        int activeCode = 0;
        LoginDialogPresenter state = this.mState;

        long dirtyLocale;

        if ((dirtyFlags & 0x5L) != 0) {
            // safeUnbox turns a null flag into false, so the progress bar stays GONE until
            // setActive(true).
            visibility = ViewDataBinding.safeUnbox(active);
            if ((dirtyFlags & 0x5L) != 0) {
                if (visibility) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            activeCode = visibility ? View.VISIBLE : View.GONE;
        }
        // for language
        dirtyLocale = 0x4L & dirtyFlags;
        if (dirtyLocale != 0) {
            if (dirtyLocale != 0) {
                if (LocaleUtils.isRtl(this, "ar")) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
        }

        // Runs only on a full refresh, so the logo and listeners are set once per invalidateAll; a
        // locale change needs another invalidateAll to swap the logo.
        if ((dirtyFlags & 0x4L) != 0) {
            int logo;
            // isRtl with "ar" chooses the Arabic large logo; any other result uses the English
            // one.
            if (LocaleUtils.isRtl(this, "ar")) {
                logo = R.drawable.ic_logo_in_arabic_large;
                BindingAdapters.setSrcCompat(iconView, ViewDataBinding.
                        getDrawableFromResource(iconView, logo));
            } else {
                logo = R.drawable.ic_logo_in_english_large;
                BindingAdapters.setSrcCompat(iconView, ViewDataBinding.
                        getDrawableFromResource(iconView, logo));
            }

            // googleButton triggers id 1 (showPrimaryDialog) and facebookButton id 2
            // (showSecondaryDialog); the two icons start the Google and Facebook sign-ins.
            googleButton.setOnClickListener(signInClickListener);
            facebookButton.setOnClickListener(cancelClickListener);
            googleIcon.setOnClickListener(googleClickListener);
            facebookIcon.setOnClickListener(facebookClickListener);
        }

        if ((dirtyFlags & 0x5L) != 0) {
            progressBar.setVisibility(activeCode);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, including the -1 start value before the constructor's
            // invalidateAll.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 alone also passes the 0x5 test, so a full refresh applies the progress bar too.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (20 == variableId) {
            // A null value is allowed here: Active is a Boolean and is unboxed safely later.
            setActive((Boolean) variable);
        } else if (1 == variableId) {
            setState((LoginDialogPresenter) variable);
        } else {
            variableSet = false;
        }
        // Returning false for unknown ids lets callers know this layout has no such variable.
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1:
                // Each case reads mState afresh and ignores the tap while no presenter is set.
                LoginDialogPresenter showPrimary = mState;

                boolean dialogCode1 = (showPrimary != null);
                if (dialogCode1) {
                    showPrimary.showPrimaryDialog();
                }
                break;
            case 2:
                LoginDialogPresenter showSecondary = mState;

                boolean dialogCode2 = (showSecondary != null);
                if (dialogCode2) {
                    showSecondary.showSecondaryDialog();
                }
                break;
            case 3:
                LoginDialogPresenter googleLogin = mState;

                boolean googleCode = (googleLogin != null);
                if (googleCode) {
                    googleLogin.activity.startGoogleSignIn();
                }
                break;
            case 4:
                LoginDialogPresenter facebookLogin = mState;

                boolean facebookCode = (facebookLogin != null);
                if (facebookCode) {
                    facebookLogin.activity.loginWithFacebook();
                }
                break;
            // Any other source id is ignored.
            default:
                break;
        }
    }

}
