/*
 * Drives an empty-state screen from four variables, each set through setVariable or its own
 * setter. A setter stores the value, marks one dirty bit and requests a rebind. executeBindings
 * later takes and clears the bits under the lock and updates only the views those bits touch. The
 * button's click comes back through onClick, which forwards it to the close handler.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.airbnb.lottie.LottieAnimationView;
import com.jalrivio.R;

import app.ui.actions.DialogCloseHandler;
import app.ui.generated.callback.ClickHandler;

/**
 * Binds fragment_empty, the empty state: slot 1 shows title (set through setButtonText), slot 2
 * the subtitle, slot 3 is the action button, hidden while showAnimation (the caller's
 * hideContinueShoppingBtn flag) is true; its click goes to animation.onCancelClick. The animation
 * view comes by id. Dirty bits: 1 subtitle, 2 title, 4 showAnimation, 8 animation, 16 full rebind.
 */
public class FragmentEmptyBinding extends LottieButtonBinding implements ClickHandler.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the animation view is found by id, into slot 4. Slots 1 to 3 are matched by layout
     * tags, which the constructor then clears.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.animationView, 4);
    }

    @NonNull
    private final AppCompatTextView mboundView1;
    @NonNull
    private final AppCompatTextView mboundView2;
    @Nullable
    private final View.OnClickListener mCallback1;

    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 16 before
     * any pass runs.
     */
    private long mDirtyFlags = -1L;

    public FragmentEmptyBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the root and 1 to 4 are the views, in the order the private constructor
        // casts them.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentEmptyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (LottieAnimationView) bindings[4],
                (AppCompatButton) bindings[3]);
        this.mboundView1 = (AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        actionButton.setTag(null);
        setRootTag(root);
        // Source id 1 is created once here and attached on the first full rebind.
        mCallback1 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Each id matches the one its setter passes to notifyPropertyChanged. A value of the wrong
        // type fails at the cast, and any other id returns false.
        if (28 == variableId) {
            setSubtitle((String) variable);
        } else if (43 == variableId) {
            setButtonText((String) variable);
        } else if (6 == variableId) {
            setShowAnimation((Boolean) variable);
        } else if (1 == variableId) {
            setAnimation((DialogCloseHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSubtitle(@Nullable String subtitle) {
        this.subtitle = subtitle;
        // The bit is set under the same lock executeBindings takes, so several setter calls before
        // the next pass merge into one rebind.
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public void setButtonText(@Nullable String buttonText) {
        this.title = buttonText;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    public void setShowAnimation(@Nullable Boolean showAnimation) {
        this.showAnimation = showAnimation;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setAnimation(@Nullable DialogCloseHandler animation) {
        this.animation = animation;
        synchronized (this) {
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: setSubtitle and then setShowAnimation before a pass leave 5. 5 & 0x12 is 0, so
        // the title is kept; 5 & 0x11 sets the subtitle; 5 & 0x14 sets the visibility; 5 & 0x10
        // leaves the listener as it is.
        if ((dirtyFlags & 0x12L) != 0) {
            TextViewBindingAdapter.setText(mboundView1, title);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            TextViewBindingAdapter.setText(mboundView2, subtitle);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // safeUnbox turns a null showAnimation into false, so the button stays visible until
            // true is set.
            actionButton.setVisibility(ViewDataBinding.safeUnbox(showAnimation) ? View.GONE : View.VISIBLE);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // The callback never changes, so it is attached only on a full rebind.
            actionButton.setOnClickListener(mCallback1);
        }
    }

    /** The action button: leaves the empty screen through the close handler, if one is set. */
    @Override
    public void onClick(int sourceId, View callbackArg_0) {
        // The handler is read at click time, so one set after the last pass is still used.
        DialogCloseHandler handler = animation;
        if (handler != null) {
            handler.onCancelClick(callbackArg_0);
        }
    }
}
