/*
 * Binds a LabelValue to a container with two text views, showing the label as title and the value
 * as subtitle, and hides the container when the label is an empty string. setProfile marks bit 1
 * and invalidateAll marks bit 2; executeBindings updates all three views when either bit is
 * pending. No field is observed, so edits to the same LabelValue object show only after it is set
 * again.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.cart.LabelValue;

public class SummaryBinding extends ProfileBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray sparseIntArray = null;
    /**
     * Bit 1 means a new profile was set; bit 2 means a full invalidate. Starts at -1 until the
     * constructor's invalidateAll replaces it with 2.
     */
    public long dirtyFlags;
    @NonNull
    public final LinearLayoutCompat container;
    @NonNull
    public final AppCompatTextView titleView;
    @NonNull
    public final AppCompatTextView subtitleView;

    public SummaryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View rootView) {
        super(bindingComponent, rootView, 0);
        this.dirtyFlags = -1L;
        // Three views are mapped: index 0 the container, 1 the title and 2 the subtitle, with no
        // included layouts or id-only views.
        Object[] viewComponents = ViewDataBinding.mapBindings(bindingComponent, rootView, 3, includedLayouts, sparseIntArray);
        this.container = (LinearLayoutCompat) viewComponents[0];
        this.container.setTag(null);
        this.titleView = (AppCompatTextView) viewComponents[1];
        this.titleView.setTag(null);
        this.subtitleView = (AppCompatTextView) viewComponents[2];
        this.subtitleView.setTag(null);
        this.setRootTag(rootView);
        this.invalidateAll();
    }

    @Override
    public void setProfile(@Nullable LabelValue profile) {
        // Property id 2 is the same id that setVariable accepts.
        this.mProfile = profile;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyMask;
        // Bits are taken and cleared under the lock, so a setter that runs during the pass is kept
        // for the next one.
        synchronized (this) {
            dirtyMask = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        LabelValue priceData = this.mProfile;
        int containerVisibility = 0;
        String subtitleText = null;
        boolean isTitleEmpty = false;
        String summaryTitle = null;
        if ((dirtyMask & 3L) != 0L) {
            if (priceData != null) {
                summaryTitle = priceData.label;
                subtitleText = priceData.value;
            }
            // Only an empty, non-null label hides the container. For example, label "" gives GONE
            // (8), while a null label or null profile gives VISIBLE (0).
            isTitleEmpty = summaryTitle != null ? summaryTitle.isEmpty() : false;
            if ((dirtyMask & 3L) != 0L) {
                dirtyMask |= (isTitleEmpty ? 8L : 4L);
            }
            if (isTitleEmpty) {
                containerVisibility = 8;
            }
        }
        if ((dirtyMask & 3L) != 0L) {
            this.container.setVisibility(containerVisibility);
            TextViewBindingAdapter.setText(this.titleView, summaryTitle);
            TextViewBindingAdapter.setText(this.subtitleView, subtitleText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 2 rather than ORing it, since mask 3 already covers every view update.
            dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    /**
     * Always false because no field of the profile is observed.
     */
    @Override
    public boolean onFieldChange(int index, Object sender, int flags) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean handled = true;
        if (2 == variableId) {
            this.setProfile((LabelValue) value);
        } else {
            handled = false;
        }
        return handled;
    }
}
