/*
 * Binds an address-book screen: it holds the views located by mapBindings, takes three variables
 * (a loading flag, an AddressBook and an AddressBookNavigator), and applies them to visibility,
 * text and click listeners. Each setter stores its value, ORs a bit into dirtyFlags and requests a
 * rebind. executeBindings later snapshots and clears those bits and updates only the view groups
 * whose bits changed. Bit 0x1 is the AddressBook, 0x2 the loading flag, 0x4 the navigator and 0x8
 * a full refresh; higher bits are raised only inside one pass to record which branch was taken.
 * The AddressBook is observed through registration slot 0, so its own change notifications also
 * raise bit 0x1, and six ClickHandler instances route clicks through onClick to the navigator.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.cart.AddressBook;
import app.cart.SelectOption;
import app.ui.generated.callback.ClickHandler;
import app.ui.actions.AddressBookNavigator;
import app.util.BindingAdapters;

import com.airbnb.lottie.LottieAnimationView;
import com.jalrivio.R;

import app.common.LocaleUtils;

import java.util.ArrayList;

public class HomeScreenBinding extends OrderBinding implements ClickHandler.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views without a binding tag are found by resource id; each value is that view's position
        // in the bindings array, which the public constructor sizes at 15.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 12);
        sViewsWithIds.put(R.id.toolbar_title, 13);
        sViewsWithIds.put(R.id.animation_view, 14);
    }

    @Nullable
    public final View.OnClickListener clickListenerOne;

    @Nullable
    public final View.OnClickListener clickListenerTwo;

    @Nullable
    public final View.OnClickListener clickListenerThree;

    @Nullable
    public final View.OnClickListener clickListenerFour;

    @Nullable
    public final View.OnClickListener clickListenerFive;

    @Nullable
    public final View.OnClickListener clickListenerSix;

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final LinearLayoutCompat filtersLayout;

    @NonNull
    public final ProgressBar loadingBar;

    @NonNull
    public final AppCompatButton retryButton;

    @NonNull
    public final NestedScrollView contentScroll;

    @NonNull
    public final AppCompatTextView primaryText;

    @NonNull
    public final AppCompatTextView secondaryText;

    @NonNull
    public final AppCompatTextView linkOneText;

    @NonNull
    public final AppCompatTextView linkTwoText;

    @NonNull
    public final AppCompatTextView footerText;

    /**
     * Starts at -1, with every bit set, so hasPendingBindings reports true even before
     * invalidateAll runs; every read and change happens under synchronized(this).
     */
    public long dirtyFlags = -1L;

    public HomeScreenBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {

        // mapBindings walks the inflated view tree once and returns the 15 views indexed as in
        // sViewsWithIds and the layout tags; the private constructor then casts each slot to its
        // type.
        this(bindingComponent, view,
                mapBindings(bindingComponent, view, 15, sIncludes, sViewsWithIds));
    }

    private HomeScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // The 1 passed up is the number of observable registration slots; setOrder uses slot 0 for
        // the AddressBook. The list, animation, empty view, toolbar and title views are handed to
        // the parent, which holds them as fields.
        super(bindingComponent, root, 1, (RecyclerView) bindings[9], (LottieAnimationView) bindings[14],
                (RelativeLayout) bindings[11], (Toolbar) bindings[12],
                (TextView) bindings[13]);
        // Each bound view's tag is cleared once the view sits in the bindings array, so no binding
        // data stays attached to it.
        this.list.setTag(null);
        this.emptyView.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.filtersLayout = (LinearLayoutCompat) bindings[1];
        this.filtersLayout.setTag(null);
        this.loadingBar = (ProgressBar) bindings[10];
        this.loadingBar.setTag(null);
        this.retryButton = (AppCompatButton) bindings[2];
        this.retryButton.setTag(null);
        this.contentScroll = (NestedScrollView) bindings[3];
        this.contentScroll.setTag(null);
        this.primaryText = (AppCompatTextView) bindings[4];
        this.primaryText.setTag(null);
        this.secondaryText = (AppCompatTextView) bindings[5];
        this.secondaryText.setTag(null);
        this.linkOneText = (AppCompatTextView) bindings[6];
        this.linkOneText.setTag(null);
        this.linkTwoText = (AppCompatTextView) bindings[7];
        this.linkTwoText.setTag(null);
        this.footerText = (AppCompatTextView) bindings[8];
        this.footerText.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListenerOne = new ClickHandler(this, 3);
        this.clickListenerTwo = new ClickHandler(this, 4);
        this.clickListenerThree = new ClickHandler(this, 1);
        this.clickListenerFour = new ClickHandler(this, 5);
        this.clickListenerFive = new ClickHandler(this, 6);
        this.clickListenerSix = new ClickHandler(this, 2);
        // Replaces the initial -1 with only the full-refresh bit 0x8 and schedules the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void setLoading(@Nullable Boolean loading) {

        // The value is stored before its bit is raised, so the next pass reads the new value; bit
        // 0x2 drives only the loading bar.
        this.loading = loading;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {

        synchronized (this) {
            // Any set bit, including the full-refresh bit, means the views lag behind the stored
            // variables.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {

        synchronized (this) {
            // This is an assignment, not an OR: 0x8 by itself makes executeBindings take every
            // branch, because each group mask it tests (0x9, 0xa, 0x8) contains 0x8.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        // Only slot 0 is ever registered, by setOrder, so every other slot id reports no change.
        switch (localFieldId) {
            case 0:
                return onFilterStateChanged((AddressBook) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {

        boolean isVariableSet = true;
        // Each id matches the one that setter passes to notifyPropertyChanged; an unknown id
        // returns false and changes no state.
        if (20 == variableId) {
            setLoading((Boolean) variable);
        } else if (2 == variableId) {
            setOrder((AddressBook) variable);
        } else if (1 == variableId) {
            setAccount((AddressBookNavigator) variable);
        } else {
            isVariableSet = false;
        }
        return isVariableSet;
    }

    @Override
    public void setOrder(@Nullable AddressBook order) {

        // updateRegistration moves the slot 0 observer to the new AddressBook, so its later
        // changes reach onFieldChange; a null AddressBook leaves the slot empty.
        updateRegistration(0, order);
        this.order = order;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setAccount(@Nullable AddressBookNavigator account) {

        this.account = account;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void executeBindings() {

        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock means a setter called during this pass raises
            // its bit for the next pass instead of losing it.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // The variables are read once into locals so every branch of this pass sees the same
        // values.
        Boolean loading = this.loading;
        AddressBook filterState = this.order;
        AddressBookNavigator account = this.account;

        int visLoading = 0;
        // Runs when loading changed or on full refresh; a null Boolean unboxes to false, so the
        // bar stays GONE until loading is set to true.
        if (((0xaL & dirtyFlags) != 0L)) {
            boolean isLoading = ViewDataBinding.safeUnbox(loading);
            dirtyFlags |= isLoading ? 0x2000000L : 0x1000000L;
            visLoading = isLoading ? View.VISIBLE : View.GONE;
        }

        boolean hasFilterState = false;
        boolean noFilterState = false;
        String optionShipping = null;
        String optionBilling = null;
        int visList = 0;
        int visFooter = 0;
        // All AddressBook-derived values are read here; with a null AddressBook every string stays
        // null and optionCount is 0.
        if (((0x9L & dirtyFlags) != 0L)) {
            SelectOption shippingAddress = filterState != null ? filterState.shippingAddress : null;
            SelectOption billingAddress = filterState != null ? filterState.billingAddress : null;
            ArrayList<SelectOption> addressOptions = filterState != null ? filterState.getAdditionalAddresses() : null;
            hasFilterState = filterState != null;
            noFilterState = filterState == null;
            dirtyFlags |= hasFilterState ? 0x800000L : 0x400000L;
            if (noFilterState) {
                dirtyFlags |= 0x200L | 0x80000L;
            } else {
                dirtyFlags |= 0x100L | 0x40000L;
            }
            optionShipping = shippingAddress != null ? shippingAddress.value : null;
            optionBilling = billingAddress != null ? billingAddress.value : null;
            // optionCount decides between list and footer: three additional addresses give list
            // VISIBLE and footer GONE, while none, or a null AddressBook, give list GONE and
            // footer VISIBLE.
            int optionCount = addressOptions != null ? addressOptions.size() : 0;
            dirtyFlags |= optionCount != 0 ? 0x200000L : 0x100000L;
            dirtyFlags |= optionCount == 0 ? 0x2000L : 0x1000L;
            visFooter = optionCount == 0 ? View.VISIBLE : View.GONE;
            visList = optionCount != 0 ? View.VISIBLE : View.GONE;
        }

        if (((0x8L & dirtyFlags) != 0L)) {
            if (LocaleUtils.isLanguage(this, "ar")) {
                dirtyFlags |= 0x80L | 0x20000L;
            } else {
                dirtyFlags |= 0x40L | 0x10000L;
            }
        }

        boolean hasAddress = false;
        boolean hideFilters = false;
        boolean hideContent = false;
        // The mask joins the bits raised only for a non-null AddressBook (0x800000, 0x100,
        // 0x40000), so this block runs only when one was read in this pass.
        if (((0x840100L & dirtyFlags) != 0L)) {
            int countAddress = filterState != null ? filterState.addressCount : 0;
            // Worked cases for a non-null AddressBook: addressCount 0 gives hasAddress false,
            // hideFilters false and hideContent true; addressCount 2 gives hasAddress true,
            // hideFilters true and hideContent false.
            hasAddress = (0x800000L & dirtyFlags) != 0L && countAddress > 0;
            hideFilters = (0x100L & dirtyFlags) != 0L && countAddress != 0;
            hideContent = (0x40000L & dirtyFlags) != 0L && countAddress == 0;
        }

        int visEmptyView = 0;
        int visFilters = 0;
        int visContent = 0;
        if (((0x9L & dirtyFlags) != 0L)) {
            // Without an address book the filters and content are hidden and the empty view is not shown
            if (noFilterState) {
                hideFilters = true;
            }
            if (noFilterState) {
                hideContent = true;
            }
            if (!hasFilterState) {
                hasAddress = false;
            }
            dirtyFlags |= hideFilters ? 0x20L : 0x10L;
            dirtyFlags |= hideContent ? 0x8000L : 0x4000L;
            dirtyFlags |= hasAddress ? 0x800L : 0x400L;
            // hasAddress drives the empty view, so with addressCount 2 the empty view is VISIBLE,
            // the filters are GONE and the content is VISIBLE.
            visFilters = hideFilters ? View.GONE : View.VISIBLE;
            visContent = hideContent ? View.GONE : View.VISIBLE;
            visEmptyView = hasAddress ? View.VISIBLE : View.GONE;
        }

        // Every view fed by the AddressBook updates together whenever bit 0x1 or 0x8 is set;
        // primaryText gets the billing option value and linkOneText the shipping one, both through
        // BindingAdapters.setHtmlText.
        if ((dirtyFlags & 0x9L) != 0) {
            this.list.setVisibility(visList);
            this.emptyView.setVisibility(visEmptyView);
            this.filtersLayout.setVisibility(visFilters);
            this.contentScroll.setVisibility(visContent);
            BindingAdapters.setHtmlText((TextView) this.primaryText, optionBilling);
            BindingAdapters.setHtmlText((TextView) this.linkOneText, optionShipping);
            this.footerText.setVisibility(visFooter);
        }
        // Listeners and end drawables depend on no variable, so they are set only on a full
        // refresh; when the language is "ar" the arrow drawable points left, otherwise right.
        if ((dirtyFlags & 0x8L) != 0) {
            this.emptyView.setOnClickListener(this.clickListenerFive);
            this.retryButton.setOnClickListener(this.clickListenerThree);
            TextViewBindingAdapter.setDrawableEnd(this.primaryText, LocaleUtils.isLanguage(this,
                    "ar") ? getDrawableFromResource(this.primaryText, R.drawable.ic_left_arrow_grey_wrapper)
                    : getDrawableFromResource(this.primaryText, R.drawable.ic_right_arrow_grey_wrapper));
            this.primaryText.setOnClickListener(this.clickListenerSix);
            this.secondaryText.setOnClickListener(this.clickListenerOne);
            TextViewBindingAdapter.setDrawableEnd(this.linkOneText, LocaleUtils.isLanguage(this,
                    "ar") ? getDrawableFromResource(this.linkOneText, R.drawable.ic_left_arrow_grey_wrapper)
                    : getDrawableFromResource(this.linkOneText, R.drawable.ic_right_arrow_grey_wrapper));
            this.linkOneText.setOnClickListener(this.clickListenerTwo);
            this.linkTwoText.setOnClickListener(this.clickListenerFour);
        }
        // The same mask guards the computation above, so the value applied here is always the one
        // derived from loading.
        if ((dirtyFlags & 0xaL) != 0) {
            this.loadingBar.setVisibility(visLoading);
        }
    }

    public final boolean onFilterStateChanged(AddressBook object, int fieldId) {

        switch (fieldId) {
            case 0:
                synchronized (this) {
                    // fieldId 0 is the only change that marks the AddressBook dirty; any other
                    // field id returns false.
                    this.dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId, View view) {

        final boolean hasPresenter;
        final AddressBook filterState;
        final boolean hasBillingAddress;
        final boolean addressBook;
        final boolean hasShippingAddress;

        // Ids 2 and 3 (primaryText, secondaryText) open the billing option, ids 4 and 5
        // (linkOneText, linkTwoText) open the shipping option, and ids 1 and 6 (retryButton,
        // emptyView) pass an empty string. Each case needs a non-null navigator, and the option
        // cases also need a non-null AddressBook and option; otherwise the click does nothing.
        switch (sourceId) {
            case 3:
                hasPresenter = this.account != null;
                // The AddressBook is read at click time, not captured at bind time, so the latest
                // value from setOrder is used.
                filterState = this.order;
                hasBillingAddress = filterState != null;
                addressBook = hasBillingAddress && filterState.billingAddress != null;
                if (hasPresenter && hasBillingAddress && addressBook) {
                    this.account.openEditAddress(filterState.billingAddress.optionId);
                }
                break;
            case 5:
                hasPresenter = this.account != null;
                filterState = this.order;
                hasBillingAddress = filterState != null;
                addressBook = hasBillingAddress && filterState.shippingAddress != null;
                if (hasPresenter && hasBillingAddress && addressBook) {
                    this.account.openEditAddress(filterState.shippingAddress.optionId);
                }
                break;
            case 1:
                hasShippingAddress = this.account != null;
                if (hasShippingAddress) {
                    this.account.openEditAddress("");
                }
                break;
            case 6:
                hasShippingAddress = this.account != null;
                if (hasShippingAddress) {
                    this.account.openEditAddress("");
                }
                break;
            case 2:
                hasPresenter = this.account != null;
                filterState = this.order;
                hasBillingAddress = filterState != null;
                addressBook = hasBillingAddress && filterState.billingAddress != null;
                if (hasPresenter && hasBillingAddress && addressBook) {
                    this.account.openEditAddress(filterState.billingAddress.optionId);
                }
                break;
            case 4:
                hasPresenter = this.account != null;
                filterState = this.order;
                hasBillingAddress = filterState != null;
                addressBook = hasBillingAddress && filterState.shippingAddress != null;
                if (hasPresenter && hasBillingAddress && addressBook) {
                    this.account.openEditAddress(filterState.shippingAddress.optionId);
                }
                break;
        }
    }
}
