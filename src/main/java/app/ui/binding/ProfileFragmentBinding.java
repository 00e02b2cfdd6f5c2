/*
 * Binds a profile screen (collapsing app bar, title, subtitle and counter texts, two progress
 * bars, an email text, four buttons, tabs and a pager) to four variables: loading, state, title
 * and enabled. The setters mark bits in dirtyFlags (0x1 loading, 0x2 state, 0x4 title, 0x8
 * enabled), 0x10 requests a full rebind, and executeBindings takes the bits under a lock and
 * updates only the views that depend on them. Four ClickHandler listeners send taps to onClick,
 * which calls into the DashboardPermissionHelper held in state, or does nothing while state is
 * null.
 */
package app.ui.binding;

import android.content.Intent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.jalrivio.R;
import com.jalrivio.activities.AccountInfoActivity;

import app.ui.actions.DashboardPermissionHelper;
import app.ui.generated.callback.ClickHandler;
import app.util.BindingAdapters;
import app.util.DeviceUtils;
import app.util.AppUtils;

public class ProfileFragmentBinding extends MainScreenBinding implements ClickHandler.Listener {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.collapsing_toolbar, 11);
        sViewsWithIds.put(R.id.banner_image, 12);
        sViewsWithIds.put(R.id.toolbar, 13);
        sViewsWithIds.put(R.id.toolbar_title, 14);
        sViewsWithIds.put(R.id.tabs, 15);
        sViewsWithIds.put(R.id.view_pager, 16);
    }

    @Nullable
    public final View.OnClickListener refreshListener;
    @Nullable
    public final View.OnClickListener backListener;
    @Nullable
    public final View.OnClickListener logoutListener;
    @Nullable
    public final View.OnClickListener accountInfoListener;
    public long dirtyFlags = -1;
    @NonNull
    public final ProgressBar loadingProgress;
    @NonNull
    public final ProgressBar syncProgress;
    @NonNull
    public final AppCompatTextView emailText;

    public ProfileFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 17 slots, indexes 0 to 16, which the private constructor unpacks by
        // position.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private ProfileFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order matters: the superclass takes slots 0, 1, 12, 11, 7, 6, 9, 10, 4, 3, 15, 13,
        // 14 and 16, and this class keeps slots 2, 5 and 8.
        super(bindingComponent, root, 0,
                (CoordinatorLayout) bindings[0],
                (AppBarLayout) bindings[1],
                (ImageView) bindings[12],
                (CollapsingToolbarLayout) bindings[11],
                (AppCompatTextView) bindings[7],
                (AppCompatTextView) bindings[6],
                (AppCompatTextView) bindings[9],
                (AppCompatImageView) bindings[10],
                (AppCompatImageView) bindings[4],
                (AppCompatImageView) bindings[3],
                (TabLayout) bindings[15],
                (Toolbar) bindings[13],
                (TextView) bindings[14],
                (ViewPager) bindings[16]);

        this.coordinator.setTag(null);
        this.appBar.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.counterView.setTag(null);
        this.backButton.setTag(null);
        this.menuButton.setTag(null);
        this.loadingProgress = ((ProgressBar) bindings[2]);
        this.loadingProgress.setTag(null);
        this.syncProgress = ((ProgressBar) bindings[5]);
        this.syncProgress.setTag(null);
        this.emailText = ((AppCompatTextView) bindings[8]);
        this.emailText.setTag(null);
        this.shareButton.setTag(null);
        setRootTag(root);
        // Each id picks a branch in onClick: 1 calls showPromoDialog, 2 calls reloadAfterLogin, 3
        // opens AccountInfoActivity, and 4 calls checkLoginAndProceed.
        this.logoutListener = new ClickHandler(this, 2);
        this.backListener = new ClickHandler(this, 4);
        this.accountInfoListener = new ClickHandler(this, 3);
        this.refreshListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void setState(@Nullable DashboardPermissionHelper state) {
        this.state = state;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        // Bit 0x2 marks the state as changed, and no view depends on it because onClick reads
        // state only when a tap happens.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLoading(@Nullable Boolean loading) {
        this.loading = loading;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // loading drives syncProgress, enabled drives loadingProgress, and title is shown in
        // counterView.
        Boolean loadingSync = this.loading;
        DashboardPermissionHelper presenter = this.state;
        String settings = this.title;
        Boolean loadingProfile = this.enabled;

        int loadingProfileVisibility = 0;
        int syncProgressVisibility;
        // Mask 0x11 is the loading bit or a full rebind; for example, true gives VISIBLE, while
        // null or false unbox to false and give GONE.
        if ((dirtyFlags & 0x11L) != 0) {
            boolean safeLoadingSync = ViewDataBinding.safeUnbox(loadingSync);
            if ((dirtyFlags & 0x11L) != 0) {
                dirtyFlags |= safeLoadingSync ? 0x100L : 0x80L;
            }
            syncProgressVisibility = (safeLoadingSync) ? View.VISIBLE : View.GONE;
        } else {
            syncProgressVisibility = 0;
        }

        // Mask 0x18 is the enabled bit or a full rebind; false or null hide loadingProgress, and
        // true leaves the value 0, which is View.VISIBLE.
        if ((dirtyFlags & 0x18L) != 0) {
            boolean safeloadingProfile = ViewDataBinding.safeUnbox(loadingProfile);
            if ((dirtyFlags & 0x18L) != 0) {
                dirtyFlags |= safeloadingProfile ? 0x40L : 0x20L;
            }
            if (!safeloadingProfile) {
                loadingProfileVisibility = View.GONE;
            }
        }

        if ((dirtyFlags & 0x10L) != 0) {
            // The app bar height is two-thirds of the screen width in integer math: a width of
            // 1080 gives 2160 / 3 = 720, and 1000 gives 666. Multiplying before dividing keeps the
            // rounding to the single final step.
            BindingAdapters.ViewAdapters.setLayoutHeight(appBar, AppUtils.screenWidth * 2 / 3);
            // Title and subtitle are read from the root's context only on a full rebind, so they
            // are not refreshed by later variable changes.
            TextViewBindingAdapter.setText(titleView, DeviceUtils.AppUtils.getTitle(getRoot().getContext()));
            TextViewBindingAdapter.setText(subtitleView, DeviceUtils.AppUtils.getSubtitle(getRoot().getContext()));
            backButton.setOnClickListener(backListener);
            menuButton.setOnClickListener(logoutListener);
            emailText.setOnClickListener(accountInfoListener);
            shareButton.setOnClickListener(refreshListener);
        }

        // Mask 0x14 is the title bit or a full rebind; a null title clears counterView.
        if ((dirtyFlags & 0x14L) != 0) {
            TextViewBindingAdapter.setText(counterView, settings);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.loadingProgress.setVisibility(loadingProfileVisibility);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            this.syncProgress.setVisibility(syncProgressVisibility);
        }
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        // 0x10 requests a full rebind; the lower bits track the single variables
        synchronized (this) {
            // Resetting to 0x10 alone makes the next executeBindings take every branch, because
            // each mask includes that bit.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 14, 1, 12 and 42 match the ids these setters pass to notifyPropertyChanged; any
        // other id returns false.
        if (14 == variableId) {
            setLoading((Boolean) variable);
        } else if (1 == variableId) {
            setState((DashboardPermissionHelper) variable);
        } else if (12 == variableId) {
            setTitle((String) variable);
        } else if (42 == variableId) {
            setEnabled((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTitle(@Nullable String title) {
        this.title = title;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setEnabled(@Nullable Boolean enabled) {
        this.enabled = enabled;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no field change needs a rebind.
        return false;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg) {
        DashboardPermissionHelper presenter;
        boolean isPresenterNotNull;
        switch (sourceId) {
            case 1:
                presenter = this.state;
                isPresenterNotNull = presenter != null;
                if (isPresenterNotNull) {
                    presenter.showPromoDialog();
                }
                break;
            case 2:
                presenter = this.state;
                isPresenterNotNull = presenter != null;
                if (isPresenterNotNull) {
                    presenter.reloadAfterLogin();
                }
                break;
            case 3:
                presenter = this.state;
                isPresenterNotNull = presenter != null;
                if (isPresenterNotNull) {
                    // Starts AccountInfoActivity from the presenter's activity with request code
                    // 1015, so the result returns to that activity's onActivityResult.
                    FragmentActivity activity = presenter.context;
                    Intent i = new Intent(activity, AccountInfoActivity.class);
                    activity.startActivityForResult(i, 1015);
                }
                break;
            case 4:
                presenter = this.state;
                isPresenterNotNull = presenter != null;
                if (isPresenterNotNull) {
                    presenter.checkLoginAndProceed();
                }
                break;
        }
    }


}
