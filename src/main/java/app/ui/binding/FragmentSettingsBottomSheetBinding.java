/*
 * Declares the views and bindable state of a settings sheet and leaves the write side to a
 * subclass. Each view arrives through the constructor and is fixed. The three setters are
 * abstract, while the getters return the last stored value, null until set. Concrete bindings
 * decide how storing a value marks views for rebinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.model.parcel.AbandonedCartSettings;
import app.ui.actions.RecentHistoryManager;

/**
 * Base for the settings sheet (fragment_settings_bottom_sheet): one switch per notification and
 * history preference, the two "clear" actions and the build time. Subclasses implement the three
 * setters.
 */
public abstract class FragmentSettingsBottomSheetBinding extends ViewDataBinding {
    /**
     * In the concrete binding, this switch's state decides whether the orders, offers and
     * abandoned-cart switches can be used.
     */
    @NonNull
    public final SwitchCompat notificationSwitch;
    @NonNull
    public final SwitchCompat ordersSwitch;
    @NonNull
    public final SwitchCompat offersSwitch;
    @NonNull
    public final SwitchCompat abandonedCartSwitch;
    @NonNull
    public final SwitchCompat searchHistorySwitch;
    /**
     * A plain text view that acts as the button for clearing the search history.
     */
    @NonNull
    public final AppCompatTextView clearSearchHistoryText;
    @NonNull
    public final SwitchCompat recentlyViewedSwitch;
    @NonNull
    public final AppCompatTextView clearRecentlyViewedText;
    @NonNull
    public final AppCompatTextView lastModifiedText;

    /** The switch states; its allNotification change enables or disables the other switches. */
    @Bindable
    protected AbandonedCartSettings mAbandonedCartListener;
    /** Clears the search history or the recently viewed products. */
    @Bindable
    protected RecentHistoryManager mRecentHistoryListener;
    /** When the installed app was last modified, shown at the bottom. */
    @Bindable
    protected String mLastModified;

    /**
     * localFieldCount goes to ViewDataBinding as the number of local fields the subclass registers
     * for change events. The nine views are stored unchanged.
     */
    public FragmentSettingsBottomSheetBinding(Object bindingComponent, View root, int localFieldCount,
            SwitchCompat notificationSwitch, SwitchCompat ordersSwitch, SwitchCompat offersSwitch,
            SwitchCompat abandonedCartSwitch, SwitchCompat searchHistorySwitch,
            AppCompatTextView clearSearchHistoryText, SwitchCompat recentlyViewedSwitch,
            AppCompatTextView clearRecentlyViewedText, AppCompatTextView lastModifiedText) {
        super(bindingComponent, root, localFieldCount);
        this.notificationSwitch = notificationSwitch;
        this.ordersSwitch = ordersSwitch;
        this.offersSwitch = offersSwitch;
        this.abandonedCartSwitch = abandonedCartSwitch;
        this.searchHistorySwitch = searchHistorySwitch;
        this.clearSearchHistoryText = clearSearchHistoryText;
        this.recentlyViewedSwitch = recentlyViewedSwitch;
        this.clearRecentlyViewedText = clearRecentlyViewedText;
        this.lastModifiedText = lastModifiedText;
    }

    public abstract void setAbandonedCartListener(@Nullable AbandonedCartSettings abandonedCartListener);

    /**
     * Returns the field directly, so a value set but not yet rebound is already visible here.
     */
    @Nullable
    public AbandonedCartSettings getAbandonedCartListener() {
        return mAbandonedCartListener;
    }

    /**
     * Takes the object whose clear actions the two clear texts trigger; null is allowed.
     */
    public abstract void setRecentHistoryListener(@Nullable RecentHistoryManager recentHistoryListener);

    @Nullable
    public RecentHistoryManager getRecentHistoryListener() {
        return mRecentHistoryListener;
    }

    public abstract void setLastModified(@Nullable String lastModified);

    @Nullable
    public String getLastModified() {
        return mLastModified;
    }
}
