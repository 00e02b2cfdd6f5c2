/*
 * Binds a visibility flag and a reminder launcher to a screen with a toolbar, a progress bar and a
 * reminder list. The flag shows or hides the progress bar. Two click targets either finish the
 * launcher's activity or open the dose reminder. Setters store their variable, set a dirty bit and
 * request a rebind; executeBindings snapshots the bits and touches only the views they affect. The
 * launcher is never drawn and is read only when a click arrives.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrivio.R;

import app.ui.actions.DosesReminderLauncher;
import app.ui.generated.callback.ClickHandler;
public class ProductPriceBinding extends ListBinding implements ClickHandler.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slots 4 to 10 hold the views found by id. Slots 0 to 3 are filled without ids: the root,
        // the progress bar and two views handed to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.mTextViewTitle, 5);
        sViewsWithIds.put(R.id.mConstraintBlankReminder, 6);
        sViewsWithIds.put(R.id.mImageViewDosesReminderBG, 7);
        sViewsWithIds.put(R.id.mTextViewDosesHint, 8);
        sViewsWithIds.put(R.id.mTextViewDosesHint1, 9);
        sViewsWithIds.put(R.id.mReminderrecycleView, 10);
    }
    // views
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RelativeLayout rootLayout;
    // listeners
    @Nullable
    public final View.OnClickListener firstClickListener;
    @Nullable
    public final View.OnClickListener secondClickListener;

    /**
     * Bits: 0x1 visibility, 0x2 launcher, 0x4 full invalidation.
     */
    public long dirtyFlags = -1L;

    public ProductPriceBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ProductPriceBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[6]
                , (AppCompatImageView) bindings[1]
                , (AppCompatImageView) bindings[7]
                , (RecyclerView) bindings[10]
                , (AppCompatTextView) bindings[8]
                , (AppCompatTextView) bindings[9]
                , (AppCompatTextView) bindings[5]
                , (AppCompatTextView) bindings[2]
                , (Toolbar) bindings[4]);
        // Clears the tags data binding used to locate the views this class binds.
        this.imageView.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar = (ProgressBar) bindings[3];
        this.progressBar.setTag(null);
        this.textView.setTag(null);
        this.setRootTag(root);
        // listeners
        this.firstClickListener = new ClickHandler(this, 1);
        this.secondClickListener = new ClickHandler(this, 2);
        // Sets 0x4 so the first pass attaches both click listeners and applies the progress bar
        // visibility.
        this.invalidateAll();
    }

    @Override
    public void setVisible(@Nullable Boolean visible) {
        this.mVisible = visible;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean visible = this.mVisible;
        DosesReminderLauncher header = this.mMode;
        int progressBarVisibility = 0;
        // 0x5 means the visibility bit or a full invalidation. safeUnbox turns null into false, so
        // null or false gives 8 (View.GONE) and true gives 0 (View.VISIBLE).
        if ((dirtyFlags & 0x5L) != 0) {
            boolean visibleValue = ViewDataBinding.safeUnbox(visible);
            if ((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= visibleValue ? 0x10L : 0x8L;
            }
            progressBarVisibility = visibleValue ? 0 : 8;
        }
        // Listeners are set only on a full invalidation. Their ids, 1 and 2, match the cases in
        // onClick.
        if ((dirtyFlags & 0x4L) != 0) {
            this.imageView.setOnClickListener(this.firstClickListener);
            this.textView.setOnClickListener(this.secondClickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.progressBar.setVisibility(progressBarVisibility);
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
            dirtyFlags = 0x4L;
        }
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean returnValue = true;
        // Ids 20 and 1 select the visibility flag and the launcher; any other id returns false.
        if (20 == variableId) {
            setVisible((Boolean) variable);
        } else if (1 == variableId) {
            setMode((DosesReminderLauncher) variable);
        } else {
            return false;
        }
        return returnValue;
    }

    @Override
    public void setMode(@Nullable DosesReminderLauncher header) {
        this.mMode = header;
        synchronized (this) {
            // The launcher bit is in no mask executeBindings checks, so setting a launcher changes
            // no view.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        DosesReminderLauncher header = this.mMode;
        switch (sourceId) {
            // Source 1, the image view's listener, finishes the launcher's activity; source 2, the
            // text view's, opens the dose reminder. Either one does nothing when no launcher is
            // set.
            case 1: {
                if (header != null) {
                    header.activity.finish();
                }
                break;
            }
            case 2: {
                if (header != null) {
                    header.openDoseReminder();
                }
                break;
            }
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
