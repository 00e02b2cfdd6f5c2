/*
 * Binds a loading layout so that a progress bar shows only while the enabled variable is true, and
 * an image view is made visible on a full refresh. The setter and invalidateAll record work as
 * bits in dirtyFlags under the object lock and request a rebind. executeBindings then takes and
 * clears those bits in one step and updates only the views whose bits were set. Bit 1 marks a new
 * enabled value and bit 2 a full refresh.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LoadingBinding3 extends FlagLayoutBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @NonNull
    public final AppCompatImageView imageView;
    @NonNull
    public final ProgressBar progressBar;
    @Nullable
    public static final SparseIntArray viewIds = null;
    /**
     * Pending-change bits; they are read and written only inside synchronized blocks, so a setter
     * on another thread cannot lose a bit while executeBindings clears them.
     */
    public long dirtyFlags;

    public LoadingBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIds));
    }

    private LoadingBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RelativeLayout) bindings[0]);
        // Starts with every bit set; invalidateAll at the end of the constructor overwrites this
        // with the full-refresh bit alone.
        this.dirtyFlags = -1;
        this.root.setTag(null);
        this.imageView = (AppCompatImageView) bindings[1];
        this.imageView.setTag(null);
        this.progressBar = (ProgressBar) bindings[2];
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // app.ui.binding.FlagLayoutBinding
    public void setEnabled(@Nullable Boolean enabled) {
        this.enabled = enabled;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long dirtyFlags2;
        int progressBarVisibility = 0;
        synchronized (this) {
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean isEnabled = this.enabled;
        // Either a new value (bit 1) or a full refresh (bit 2) recomputes the bar; a null enabled
        // unboxes to false, so null hides the bar with GONE (8).
        if ((dirtyFlags2 & 3) != 0) {
            boolean safeUnbox = ViewDataBinding.safeUnbox(isEnabled);
            if ((dirtyFlags2 & 3) != 0) {
                if (safeUnbox) {
                    dirtyFlags2 |= 32;
                } else {
                    dirtyFlags2 |= 16;
                }
            }
            if (!safeUnbox) {
                progressBarVisibility = 8;
            }
        }
        if ((dirtyFlags2 & 2) != 0) {
            dirtyFlags2 |= 4;
        }
        if ((dirtyFlags2 & 2) != 0) {
            this.imageView.setVisibility(0);
        }
        // After setEnabled(true) the taken flags are 1, so 3 & 1 is nonzero and the bar becomes
        // VISIBLE (0), while the image is left alone because bit 2 is clear.
        if ((3 & dirtyFlags2) != 0) {
            this.progressBar.setVisibility(progressBarVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (20 != variableId) {
            return false;
        }
        setEnabled((Boolean) variable);
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
