/*
 * Binds a notifications bottom sheet to an empty-state flag and a FragmentHolder. Setters mark bit
 * 0x1 or 0x2 in dirtyFlags and request a rebind, and executeBindings applies only the work whose
 * bits are set; bit 0x4, set by invalidateAll from the constructor, triggers the one-time sizing
 * and click wiring. The close icon's ClickHandler calls back into onClick, which dismisses the
 * holder's fragment context.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrivio.R;

import app.ui.actions.FragmentHolder;
import app.ui.generated.callback.ClickHandler;
import app.util.AppUtils;
import app.util.BindingAdapters;

public class NotificationsSheetBinding extends NotificationsBinding
        implements ClickHandler.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // mapBindings puts the views with these ids at indices 3, 4 and 5 of its array, which is
        // why the array holds 6 entries and the super call reads those slots.
        sViewsWithIds.put(R.id.notifications_bottom_sheet, 3);
        sViewsWithIds.put(R.id.notification_list_rv, 4);
        sViewsWithIds.put(R.id.empty_layout, 5);
    }

    // views
    @NonNull
    public final RelativeLayout sheetRoot;
    @NonNull
    public final AppCompatImageView closeIcon;
    @NonNull
    public final ProgressBar loadingBar;

    // clicks
    @Nullable
    public final View.OnClickListener closeClickListener;

    // property variables
    public long dirtyFlags = -1;

    public NotificationsSheetBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private NotificationsSheetBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Indices 5, 4 and 3 go to the superclass in its parameter order: container, list, then
        // bottom sheet.
        super(bindingComponent, root, 0, (FrameLayout) bindings[5]
                , (RecyclerView) bindings[4]
                , (LinearLayoutCompat) bindings[3]);

        // binding the views
        this.sheetRoot = (RelativeLayout) bindings[0];
        sheetRoot.setTag(null);

        this.closeIcon = (AppCompatImageView) bindings[1];
        closeIcon.setTag(null);

        this.loadingBar = (ProgressBar) bindings[2];
        loadingBar.setTag(null);
        // The close listener created below passes source id 1 to onClick, which ignores it since
        // it is the only listener.
        setRootTag(root);


        // listeners
        this.closeClickListener = new ClickHandler(this,1);
        invalidateAll();
    }

    @Override
    public void setEmptyState(boolean isEmptyState) {
        this.isEmptyState = isEmptyState;

        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }


    @Override
    public void setNotifications(@Nullable FragmentHolder Notifications) {
        // Changing the holder updates no view: onClick reads the field at click time, so the new
        // holder takes effect on the next tap.
        this.notifications = Notifications;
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
            // Reading and zeroing in one locked block keeps a change made during this pass from
            // being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean isEmptyState = this.isEmptyState;
        boolean emptyCode = false;
        FragmentHolder notifications = this.notifications;
        int loadingComponent = 0;

        if ((dirtyFlags & 0x5L) != 0) {
            emptyCode = ViewDataBinding.safeUnbox(isEmptyState);
            if ((dirtyFlags & 0x5L) != 0) {
                if (emptyCode) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }

            // The bar is visible exactly when isEmptyState is true and GONE otherwise, so false
            // also frees its layout space.
            loadingComponent = emptyCode ? View.VISIBLE : View.GONE;
        }

        // Only a full refresh reaches this block, so the screen-height sizing and the close
        // listener are applied once per invalidateAll, not on each variable change.
        if ((dirtyFlags & 0x4L) != 0) {
            AppUtils.Companion companion = AppUtils.Companion;
            BindingAdapters.setLayoutHeight(sheetRoot, AppUtils.screenHeight);

            closeIcon.setOnClickListener(closeClickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            loadingBar.setVisibility(loadingComponent);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x4 passes the 0x5 test too, so the full refresh also sets the progress
            // bar.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (20 == variableId) {
            // A null value here fails when unboxed to boolean with NullPointerException.
            setEmptyState((Boolean) variable);
        } else if (1 == variableId) {
            setNotifications((FragmentHolder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        return false;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        FragmentHolder notifications = this.notifications;

        // A tap before a holder is set does nothing.
        boolean closeCode = (notifications != null);
        if (closeCode) {
            notifications.getMFragmentContext().dismiss();
        }
    }

}
