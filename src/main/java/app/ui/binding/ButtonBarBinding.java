/*
 * Binds a bar of three buttons inside a container. The constructor takes the views from the
 * inflated root, makes one ClickHandler per button and starts a full rebind. setClickHandler and
 * setBusy store the new value in the base class, set a dirty bit and ask for a rebind.
 * executeBindings then reads and clears the bits under the object's lock and updates only the
 * views those bits cover. Clicks return through onClick with the handler's source id, which
 * chooses the navigator method to call on the current click handler.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.actions.CheckoutLoginNavigator;
import app.ui.generated.callback.ClickHandler;
public class ButtonBarBinding extends ButtonBarBindingBase implements ClickHandler.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final LinearLayoutCompat buttonContainer;
    @NonNull
    public final AppCompatButton firstButton;
    @NonNull
    public final AppCompatButton secondButton;
    @NonNull
    public final AppCompatButton thirdButton;
    @Nullable
    public final View.OnClickListener thirdClickListener;
    @Nullable
    public final View.OnClickListener firstClickListener;
    @Nullable
    public final View.OnClickListener secondClickListener;
    /**
     * Bit 1 marks the click handler, bit 2 the busy flag and bit 4 a full rebind. The
     * constructor's call to invalidateAll replaces the starting value -1, which has every bit set,
     * with 4.
     */
    public long mDirtyFlags = -1L;


    public ButtonBarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings returns 4 views indexed by binding position: index 0 is the container and 1
        // to 3 are the buttons, matching the casts below.
        Object[] objects = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        buttonContainer = (LinearLayoutCompat) objects[0];
        buttonContainer.setTag((Object) null);
        firstButton = (AppCompatButton) objects[1];
        firstButton.setTag((Object) null);
        secondButton = (AppCompatButton) objects[2];
        secondButton.setTag((Object) null);
        thirdButton = (AppCompatButton) objects[3];
        thirdButton.setTag((Object) null);
        setRootTag(root);

        // The integer given to each ClickHandler is the source id that onClick switches on: 1
        // opens login, 2 opens checkout and 3 opens registration.
        thirdClickListener = new ClickHandler(this, 3);
        firstClickListener = new ClickHandler(this, 1);
        secondClickListener = new ClickHandler(this, 2);
        // Bit 4 makes the first executeBindings attach the listeners, and because 4 lies inside
        // mask 6 it also applies the busy visibility.
        invalidateAll();
    }

    @Override
    public void setClickHandler(@Nullable CheckoutLoginNavigator clickHandler) {
        this.mClickHandler = clickHandler;
        synchronized (this) {
            // executeBindings tests only masks 6 and 4, so bit 1 changes no view; the handler is
            // read when a click arrives.
            mDirtyFlags |= 1L;
        }

        // Property id 1 is the same id that setVariable routes to this setter.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The flags are copied and zeroed under the lock, so a setter that runs at the same time
        // either lands in this pass or leaves its bit for the next one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        CheckoutLoginNavigator clickHandler = this.mClickHandler;
        boolean busy = this.mBusy;
        int second = 0;
        // Mask 6 covers the busy bit and the full-rebind bit. Example: after setBusy(true) the
        // flags are 2, 2 & 6 is nonzero, so second becomes View.VISIBLE; with busy false it
        // becomes View.GONE.
        if ((dirtyFlags & 6L) != 0L) {
            boolean x = busy;
            if ((dirtyFlags & 6L) != 0L) {
                if (x) {
                    dirtyFlags |= 16L;
                } else {
                    dirtyFlags |= 8L;
                }
            }

            second = x ? View.VISIBLE : View.GONE;
        }

        // The listeners are final and never replaced, so they are attached only on a full rebind.
        if ((dirtyFlags & 4L) != 0L) {
            firstButton.setOnClickListener(this.firstClickListener);
            secondButton.setOnClickListener(this.secondClickListener);
            thirdButton.setOnClickListener(this.thirdClickListener);
        }

        if ((dirtyFlags & 6L) != 0L) {
            secondButton.setVisibility(second);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, including the 4 left by invalidateAll.
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }

        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // The layout accepts only variable ids 1 and 38; any other id returns false so the caller
        // knows the variable was not taken.
        if (1 == variableId) {
            this.setClickHandler((CheckoutLoginNavigator) variable);
        } else if (38 == variableId) {
            this.setBusy((Boolean) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field is registered that could report a
        // change here.
        return false;
    }

    @Override
    public void setBusy(boolean busy) {
        this.mBusy = busy;
        synchronized (this) {
            // Bit 2 lies inside mask 6, so the next executeBindings recomputes the second button's
            // visibility.
            mDirtyFlags |= 2L;
        }

        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        int second;
        boolean onesHandler;
        CheckoutLoginNavigator onsHandler;
        // Each case reads mClickHandler at click time, so a handler set after binding is used
        // without a rebind; when it is null the click does nothing.
        switch (sourceId) {
            case 1:
                onsHandler = this.mClickHandler;
                onesHandler = false;
                if (onsHandler != null) {
                    onesHandler = true;
                }

                second = onesHandler ? 1 : 0;
                if (second != 0) {
                    onsHandler.openLogin();
                }
                break;
            case 2:
                onsHandler = this.mClickHandler;
                onesHandler = false;
                if (onsHandler != null) {
                    onesHandler = true;
                }

                second = onesHandler ? 1 : 0;
                if (second != 0) {
                    onsHandler.openCheckout();
                }
                break;
            case 3:
                onsHandler = this.mClickHandler;
                onesHandler = false;
                if (onsHandler != null) {
                    onesHandler = true;
                }

                second = onesHandler ? 1 : 0;
                if (second != 0) {
                    onsHandler.openRegister();
                }
                break;
            default:
                break;
        }

    }
}
