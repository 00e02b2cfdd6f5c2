/*
 * Keeps the settings sheet's switches in two-way step with an observable settings object and
 * routes the two clear texts to the history manager. Setters and onFieldChange mark dirty bits,
 * and executeBindings reads the settings once and applies only the groups whose bits are set.
 * Switch toggles flow back through the inverse listeners, which are attached on the first full
 * rebind. The observed settings then notify onFieldChange, which marks bits for the next pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.model.parcel.AbandonedCartSettings;
import app.ui.actions.RecentHistoryManager;
import app.ui.generated.callback.ClickHandler;

/**
 * Binds fragment_settings_bottom_sheet. Slots 1 to 9 are the tagged views; every switch writes its
 * state back into the settings through its inverse listener. Dirty bits: 1 settings (replaced or
 * changed as a whole), 2 history manager, 4 last-modified text, 8 the settings' allNotification
 * field, 16 full rebind.
 */
public class FragmentSettingsBottomSheetBinding2 extends FragmentSettingsBottomSheetBinding implements ClickHandler.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view is found by id; all nine come through their layout tags, and the constructor clears
     * each tag after matching.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Begins with every bit set; the constructor's invalidateAll overwrites it with 16.
     */
    public long mDirtyFlags = -1L;

    @Nullable
    private final View.OnClickListener mClearSearchHistoryClick;
    @Nullable
    private final View.OnClickListener mClearRecentlyViewedClick;

    /**
     * Each listener is created once per binding and attached only on a full rebind. A switch
     * toggle reaches the settings through these, not through executeBindings.
     */
    private final InverseBindingListener notificationSwitchListener = new NotificationSwitchListener(this);
    private final InverseBindingListener ordersSwitchListener = new OrdersSwitchListener(this);
    private final InverseBindingListener offersSwitchListener = new SwitchCheckedListener(this);
    private final InverseBindingListener abandonedCartSwitchListener = new CheckedChangeListener6(this);
    private final InverseBindingListener searchHistorySwitchListener = new SearchHistoryListener(this);
    private final InverseBindingListener recentlyViewedSwitchListener = new NicknameCheckedListener(this);

    public FragmentSettingsBottomSheetBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: 0 is the root and 1 to 9 are the views, in the order the private constructor
        // casts them.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private FragmentSettingsBottomSheetBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field: the settings, so their allNotification change reaches
        // onFieldChange.
        super(bindingComponent, root, 1,
                (SwitchCompat) bindings[1],
                (SwitchCompat) bindings[2],
                (SwitchCompat) bindings[3],
                (SwitchCompat) bindings[4],
                (SwitchCompat) bindings[5],
                (AppCompatTextView) bindings[6],
                (SwitchCompat) bindings[7],
                (AppCompatTextView) bindings[8],
                (AppCompatTextView) bindings[9]);
        notificationSwitch.setTag(null);
        ordersSwitch.setTag(null);
        offersSwitch.setTag(null);
        abandonedCartSwitch.setTag(null);
        searchHistorySwitch.setTag(null);
        clearSearchHistoryText.setTag(null);
        recentlyViewedSwitch.setTag(null);
        clearRecentlyViewedText.setTag(null);
        lastModifiedText.setTag(null);
        setRootTag(root);
        // onClick switches on source ids 1 and 2. Both callbacks are attached on the first full
        // rebind.
        mClearSearchHistoryClick = new ClickHandler(this, 1);
        mClearRecentlyViewedClick = new ClickHandler(this, 2);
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
        // Ids match those the setters pass to notifyPropertyChanged. An object of the wrong type
        // fails at the cast, and any other id returns false.
        if (2 == variableId) {
            setAbandonedCartListener((AbandonedCartSettings) variable);
        } else if (1 == variableId) {
            setRecentHistoryListener((RecentHistoryManager) variable);
        } else if (16 == variableId) {
            setLastModified((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAbandonedCartListener(@Nullable AbandonedCartSettings abandonedCartListener) {
        // Registration comes first. updateRegistration drops the observer on the previous settings
        // and listens to the new ones as local field 0, so their later property changes reach
        // onFieldChange. With null, nothing is observed.
        updateRegistration(0, abandonedCartListener);
        this.mAbandonedCartListener = abandonedCartListener;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setRecentHistoryListener(@Nullable RecentHistoryManager recentHistoryListener) {
        this.mRecentHistoryListener = recentHistoryListener;
        // Bit 2 matches none of executeBindings' masks because the manager touches no view;
        // onClick reads it when a click happens.
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLastModified(@Nullable String lastModified) {
        this.mLastModified = lastModified;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the settings, is registered, so any other id is not this binding's.
        if (localFieldId != 0) {
            return false;
        }
        // Field 0 is the whole settings object; 49 (allNotification) only re-enables the
        // dependent switches.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        } else if (fieldId == 49) {
            synchronized (this) {
                mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AbandonedCartSettings settings = mAbandonedCartListener;
        String lastModified = mLastModified;
        // All six start false, so with null settings a rebind unchecks every switch and disables
        // the three dependent ones.
        boolean notificationsEnabled = false;
        boolean ordersEnabled = false;
        boolean offersEnabled = false;
        boolean abandonedCartEnabled = false;
        boolean searchHistoryEnabled = false;
        boolean recentlyViewedEnabled = false;
        // 0x19: the settings, their allNotification field or a full rebind.
        if ((dirtyFlags & 0x19L) != 0 && settings != null) {
            notificationsEnabled = settings.getNotificationsEnabled();
            ordersEnabled = settings.getOrdersEnabled();
            offersEnabled = settings.getOffersEnabled();
            abandonedCartEnabled = settings.abandonedCartEnabled;
            searchHistoryEnabled = settings.getSearchHistoryEnabled();
            recentlyViewedEnabled = settings.getRecentlyViewedEnabled();
        }
        // 0x11 leaves out bit 8, so an allNotification change alone rewrites no checked state.
        if ((dirtyFlags & 0x11L) != 0) {
            CompoundButtonBindingAdapter.setChecked(notificationSwitch, notificationsEnabled);
            CompoundButtonBindingAdapter.setChecked(ordersSwitch, ordersEnabled);
            CompoundButtonBindingAdapter.setChecked(offersSwitch, offersEnabled);
            CompoundButtonBindingAdapter.setChecked(abandonedCartSwitch, abandonedCartEnabled);
            CompoundButtonBindingAdapter.setChecked(searchHistorySwitch, searchHistoryEnabled);
            CompoundButtonBindingAdapter.setChecked(recentlyViewedSwitch, recentlyViewedEnabled);
        }
        // Example: allNotification changes and onFieldChange sets 8. 8 & 0x19 reads the settings,
        // 8 & 0x11 is 0 so the checked states stay, and here 8 & 0x19 sets the three switches'
        // enabled state to the new notificationsEnabled.
        if ((dirtyFlags & 0x19L) != 0) {
            // The per-kind notification switches work only while notifications are on.
            ordersSwitch.setEnabled(notificationsEnabled);
            offersSwitch.setEnabled(notificationsEnabled);
            abandonedCartSwitch.setEnabled(notificationsEnabled);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // The null argument means no plain change listener; only the inverse listener is
            // installed.
            CompoundButtonBindingAdapter.setListeners(notificationSwitch, null, notificationSwitchListener);
            CompoundButtonBindingAdapter.setListeners(ordersSwitch, null, ordersSwitchListener);
            CompoundButtonBindingAdapter.setListeners(offersSwitch, null, offersSwitchListener);
            CompoundButtonBindingAdapter.setListeners(abandonedCartSwitch, null, abandonedCartSwitchListener);
            CompoundButtonBindingAdapter.setListeners(searchHistorySwitch, null, searchHistorySwitchListener);
            CompoundButtonBindingAdapter.setListeners(recentlyViewedSwitch, null, recentlyViewedSwitchListener);
            clearSearchHistoryText.setOnClickListener(mClearSearchHistoryClick);
            clearRecentlyViewedText.setOnClickListener(mClearRecentlyViewedClick);
        }
        // 0x14 covers a new last-modified string or a full rebind; a null string is passed to
        // setText as it is.
        if ((dirtyFlags & 0x14L) != 0) {
            TextViewBindingAdapter.setText(lastModifiedText, lastModified);
        }
    }

    /**
     * 1 clears the search history, 2 the recently viewed products. Nothing happens while no
     * history manager is set.
     */
    @Override
    public void onClick(int sourceId, View callbackArg_0) {
        // The manager is read when the click happens, so one set since the last pass is used.
        RecentHistoryManager manager = mRecentHistoryListener;
        if (manager == null) {
            return;
        }
        // Any other source id does nothing.
        if (sourceId == 1) {
            manager.clearSearchHistory();
        } else if (sourceId == 2) {
            manager.clearRecentlyViewed();
        }
    }
}
