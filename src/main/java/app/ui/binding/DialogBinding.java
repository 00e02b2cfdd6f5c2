/*
 * Binds a dialog layout whose image view dismisses the dialog when tapped and whose container is
 * sized to the screen height. The constructor maps three views, wraps itself in a ClickHandler
 * with source id 1 and calls invalidateAll. The next executeBindings then attaches that listener
 * and applies the height. setDialog and setVariable store the FragmentContextHolder4 that onClick
 * reads at tap time, not at bind time.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrivio.R;

import app.ui.generated.callback.ClickHandler;
import app.ui.actions.FragmentContextHolder4;
import app.util.AppUtils;
import app.util.BindingAdapters.ViewAdapters;

public class DialogBinding extends DialogBaseBinding implements ClickHandler.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Maps the websites_rv view id to binding slot 2, so mapBindings places that RecyclerView at
     * bindings[2] for the base constructor.
     */
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.websites_rv, 2);
    }

    @NonNull
    public final AppCompatImageView imageView;

    public long dirtyFlags = -1L;

    @Nullable
    public final View.OnClickListener clickListener;


    public DialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for a three-slot array of views found under the root, then hands it to
        // the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
    }

    private DialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayoutCompat) bindings[0], (RecyclerView) bindings[2]);
        this.imageView = (AppCompatImageView) bindings[1];
        // Clears the tags mapBindings used to find these views once they are captured.
        this.imageView.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        this.clickListener = new ClickHandler(this, 1);
        // Replaces the initial all-bits value of dirtyFlags with 2 and schedules the first bind.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setDialog(@Nullable FragmentContextHolder4 dialog) {
        this.dialog = dialog;
        synchronized (this) {
            // Sets bit 1 under the same lock used by executeBindings, hasPendingBindings and
            // invalidateAll.
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Takes and clears the flags in one locked step, so a setter called during binding
            // sets bits for the next pass instead of having them erased.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        FragmentContextHolder4 viewModel = this.dialog;
        // Bit 2 is set only by invalidateAll, so the listener and the height are applied once per
        // full rebind.
        if ((dirtyFlags & 2L) != 0L) {
            this.imageView.setOnClickListener(this.clickListener);
            LinearLayoutCompat container = this.container;
            AppUtils.Companion companion = AppUtils.Companion;
            ViewAdapters.setLayoutHeight(container, AppUtils.screenHeight);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (1 == variableId) {
            setDialog((FragmentContextHolder4) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        final FragmentContextHolder4 viewModel = this.dialog;
        final boolean viewModelNonNull = ((viewModel) != null);
        if (viewModelNonNull) {
            viewModel.fragmentContext.dismiss();
        }
    }
}
