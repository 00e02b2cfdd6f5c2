/*
 * Binds a checkout shipping screen to its data and handles two click actions. Setters store a
 * Boolean flag, a Store, a CheckoutData, ShippingOptions and an AddressEditLauncher. Each setter
 * ORs a bit into dirtyFlags and asks for a rebind. Observed Address, CheckoutData, ObservableField
 * and ShippingOptions objects report changes through onFieldChange, which marks bits the same way.
 * executeBindings takes those bits, recomputes only the texts and visibilities they affect, and
 * applies them to the views. A click on changeLink runs a chain of checks on the fragment's own
 * CheckoutData, then hands the chosen address to fragment listeners and loads shipping methods.
 */
package app.ui.binding;

import android.content.Context;
import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.jalrivio.R;

import java.util.ArrayList;

import app.ui.actions.AddressEditLauncher;
import app.ui.generated.callback.ClickHandler;
import app.deals.ShippingInfoFragment;
import app.callback.ItemCallback;
import app.callback.ResponseCallback;
import app.payment.model.Address;
import app.model.item.Store;
import app.payment.model.Address;
import app.payment.model.CheckoutData;
import app.payment.model.ShippingMethodGroup;
import app.payment.model.ShippingOptions;
import app.util.AppConfig;
import app.util.AppUtils;
import app.util.DebugLog;
import app.util.DeviceUtils;
import app.util.ToastUtils;
import kotlin.jvm.internal.Intrinsics;

/**
 * Fields such as mChecked, mCardModel and the views passed to super are declared in
 * SettingsBinding3. This class fills them, tracks which ones changed, and implements
 * ClickHandler.Listener so that both click handlers call back into onClick.
 */
public class CheckoutShippingBinding extends SettingsBinding3 implements ClickHandler.Listener {

    /**
     * Null because this layout has no included sub-layouts for mapBindings to resolve.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // For views that mapBindings finds by id, gives the slot they take in its 26-slot array.
        // The constructor casts slots 21 to 25 to RelativeLayout, NestedScrollView,
        // LinearLayoutCompat, the animation view and a card, matching these ids.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 21);
        sViewsWithIds.put(R.id.scroll_view, 22);
        sViewsWithIds.put(R.id.mLinearEmptyContainer, 23);
        sViewsWithIds.put(R.id.animation_view, 24);
        sViewsWithIds.put(R.id.mCardStoreData, 25);
    }

    @NonNull
    public final LinearLayoutCompat methodContainer;
    @NonNull
    public final AppCompatTextView nameText;
    @NonNull
    public final AppCompatTextView addressText;
    @NonNull
    public final AppCompatTextView phoneText;
    @NonNull
    public final AppCompatTextView cityText;
    @NonNull
    public final AppCompatTextView stateText;
    @NonNull
    public final AppCompatTextView zipText;
    @NonNull
    public final AppCompatTextView storeText;
    @NonNull
    public final AppCompatTextView changeLink;
    @NonNull
    public final ProgressBar loadingProgress;
    @NonNull
    public final AppCompatTextView emptyStateText;
    @NonNull
    public final View divider;
    @NonNull
    public final AppCompatTextView addAddressText;
    @NonNull
    public final AppCompatTextView continueButton;
    @NonNull
    public final LinearLayoutCompat shippingMethodContainer;
    @Nullable
    public final View.OnClickListener onContinueClick;
    @Nullable
    public final View.OnClickListener onSubmitClick;
    /**
     * Pending-change bits. Setters and field callbacks set 0x1 (shipping address, all fields), 0x2
     * (card model), 0x4 (store-pickup flag), 0x8 (settings model), 0x10 (checked), 0x20 (options
     * model), 0x40 (settings state) and 0x80 (shipping address field 46); invalidateAll sets
     * 0x100. executeBindings ORs higher bits in during one pass to record which branch an
     * expression took. Starting at -1 marks everything until the constructor's invalidateAll runs.
     */
    public long dirtyFlags = -1L;

    /**
     * Lets mapBindings gather the 26 views under root into one array, then hands that array to the
     * private constructor, which casts each slot.
     */
    public CheckoutShippingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }

    private CheckoutShippingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] views) {
        // The 4 is the number of local observable slots; ids 0 to 3 are later passed to
        // updateRegistration and come back as localFieldId in onFieldChange.
        super(bindingComponent, root, 4, (LottieAnimationView) views[24], (RelativeLayout) views[21], (MaterialCardView) views[2],
                (MaterialCardView) views[25], (CoordinatorLayout) views[0],
                (LinearLayoutCompat) views[23], (RecyclerView) views[10],
                (AppCompatTextView) views[8], (MaterialCardView) views[17],
                (NestedScrollView) views[22], (RadioGroup) views[6]);
        // Clearing the tags that mapBindings used to locate views leaves them free for other code.
        this.cardView.setTag(null);
        this.coordinatorLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.textView.setTag(null);
        this.methodContainer = (LinearLayoutCompat) views[1];
        this.methodContainer.setTag(null);
        this.nameText = (AppCompatTextView) views[11];
        this.nameText.setTag(null);
        this.addressText = (AppCompatTextView) views[12];
        this.addressText.setTag(null);
        this.phoneText = (AppCompatTextView) views[13];
        this.phoneText.setTag(null);
        this.cityText = (AppCompatTextView) views[14];
        this.cityText.setTag(null);
        this.stateText = (AppCompatTextView) views[15];
        this.stateText.setTag(null);
        this.zipText = (AppCompatTextView) views[16];
        this.zipText.setTag(null);
        this.storeText = (AppCompatTextView) views[18];
        this.storeText.setTag(null);
        this.changeLink = (AppCompatTextView) views[19];
        this.changeLink.setTag(null);
        this.loadingProgress = (ProgressBar) views[20];
        this.loadingProgress.setTag(null);
        this.emptyStateText = (AppCompatTextView) views[3];
        this.emptyStateText.setTag(null);
        this.divider = (View) views[4];
        this.divider.setTag(null);
        this.addAddressText = (AppCompatTextView) views[5];
        this.addAddressText.setTag(null);
        this.continueButton = (AppCompatTextView) views[7];
        this.continueButton.setTag(null);
        this.shippingMethodContainer = (LinearLayoutCompat) views[9];
        this.shippingMethodContainer.setTag(null);
        this.thirdCardView.setTag(null);
        this.radioGroup.setTag(null);
        // Attaches this binding to root so the library can find it from the view later.
        setRootTag(root);
        // listeners
        this.onContinueClick = new ClickHandler(this, 1);
        this.onSubmitClick = new ClickHandler(this, 2);
        // Replaces the initial -1 with 0x100 and schedules the first full bind.
        invalidateAll();
    }

    @Override
    public void setChecked(@Nullable Boolean Checked) {
        // The value is read only in executeBindings, under the 0x110 mask, to show or hide
        // loadingProgress. The id 20 passed below matches the id setVariable routes here.
        this.mChecked = Checked;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    /**
     * Snapshots and clears dirtyFlags under the lock, so a setter that runs during the pass marks
     * a fresh pass rather than being lost. It then computes values in stages, where later stages
     * read bits the earlier ones ORed in, and finally touches only the views whose masks overlap
     * the bits that are set.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Boolean checked = this.mChecked;
        Store optionsModel = this.mOptionsModel;
        CheckoutData cardModel = this.mCardModel;
        ShippingOptions settingsModel = this.mSettingsModel;
        AddressEditLauncher settingsState = this.mSettingsState;
        // each bit of dirtyFlags marks an expression that must be recomputed
        long checkedDirty = 0x110L & dirtyFlags;
        // 0x110 means the checked flag changed or a full bind is pending.
        int progressVisibility;
        if (checkedDirty != 0L) {
            boolean checkedValue = ViewDataBinding.safeUnbox(checked);
            if (checkedDirty != 0L) {
                dirtyFlags |= checkedValue ? 4398046511104L : 2199023255552L;
            }
            // safeUnbox turns a null Boolean into false, so null hides the progress bar just as
            // false does.
            progressVisibility = checkedValue ? View.VISIBLE : View.GONE;
        } else {
            // This fallback is never applied, because loadingProgress is only updated under the
            // same 0x110 mask.
            progressVisibility = 0;
        }
        // 0x120 means the Store changed or a full bind is pending; every store text below is
        // computed only then.
        long optionsDirty = 0x120L & dirtyFlags;
        String storePostCode;
        boolean emailEmpty;
        boolean phoneEmpty;
        String storeCityState;
        String storeAddress;
        String storeName;
        String storePhone;
        String storeEmail;
        if (optionsDirty != 0L) {
            String addressDetail;
            String city;
            String address;
            String state;
            // A null Store leaves every text null, and the views are then cleared through
            // TextViewBindingAdapter.setText.
            if (optionsModel != null) {
                addressDetail = optionsModel.addressDetail;
                state = optionsModel.state;
                city = optionsModel.city;
                address = optionsModel.address;
                storeName = optionsModel.name;
                storeEmail = optionsModel.email;
                storePhone = optionsModel.phone;
                storePostCode = optionsModel.postCode;
            } else {
                addressDetail = null;
                storePhone = null;
                state = null;
                storeEmail = null;
                city = null;
                address = null;
                storePostCode = null;
                storeName = null;
            }
            // The parts are joined with a single comma and no space: city "Springfield" and state
            // "IL" give "Springfield,IL".
            String cityWithComma = city + ",";
            // The parts are joined with no separator: "12 Main St" and "Apt 4" give "12 Main StApt
            // 4".
            storeAddress = address + addressDetail;
            // True only for a non-null empty string, so a null email is passed to the view as null
            // instead of being replaced by the label_na text.
            emailEmpty = storeEmail != null && storeEmail.equals("");
            if (optionsDirty != 0L) {
                dirtyFlags |= emailEmpty ? 268435456L : 134217728L;
            }
            phoneEmpty = storePhone != null && storePhone.equals("");
            if ((dirtyFlags & 0x120L) != 0L) {
                dirtyFlags |= phoneEmpty ? 16384L : 8192L;
            }
            storeCityState = cityWithComma + state;
        } else {
            phoneEmpty = false;
            emailEmpty = false;
            storeName = null;
            storePhone = null;
            storeAddress = null;
            storeCityState = null;
            storeEmail = null;
            storePostCode = null;
        }
        int pickupVisibility;
        String titleString;
        boolean cardModelNull;
        int methodContainerVisibility;
        // 0x187 covers every bit that can change the pickup title and visibilities or the null
        // checks on the card model.
        if ((dirtyFlags & 0x187L) != 0L) {
            long pickupDirty = dirtyFlags & 0x106L;
            if (pickupDirty != 0L) {
                ObservableField<Boolean> storePickup = cardModel != null ? cardModel.storePickup : null;
                // Observes the pickup flag under local id 2, so a later set on it reaches
                // onStorePickupChanged and marks 0x4.
                updateRegistration(2, storePickup);
                // A null CheckoutData, a null field or a null value all count as false, which
                // means not pickup.
                boolean storePickupValue = ViewDataBinding.safeUnbox(storePickup != null ? storePickup.get() : null);
                if (pickupDirty != 0L) {
                    dirtyFlags |= storePickupValue ? (0x1000000L | 70368744177664L) : (0x800000L | 35184372088832L);
                }
                // For pickup, recyclerView and continueButton are hidden and the title becomes
                // pick_store. Otherwise both views show and the title is label_deliverto.
                pickupVisibility = storePickupValue ? View.GONE : View.VISIBLE;
                Resources resources = textView.getResources();
                titleString = resources.getString(storePickupValue ? R.string.pick_store : R.string.label_deliverto);
            } else {
                pickupVisibility = 0;
                titleString = null;
            }
            if ((dirtyFlags & 0x183L) != 0L) {
                cardModelNull = cardModel == null;
                if ((dirtyFlags & 0x102L) != 0L) {
                    // When cardModel is non-null, bit 0x800 is set, which lets the block below
                    // read cardModel.addresses.
                    dirtyFlags |= cardModelNull ? (0x1000L | 67108864L) : (0x800L | 33554432L);
                }
                if ((dirtyFlags & 0x183L) != 0L) {
                    // When cardModel is non-null, bit 0x800000000000 is set, which lets the block
                    // below read and observe shippingAddress.
                    dirtyFlags |= cardModelNull ? 281474976710656L : 140737488355328L;
                }
                // A null card model hides methodContainer. The other value, 0, equals
                // View.VISIBLE.
                methodContainerVisibility = ((dirtyFlags & 0x102L) != 0L && cardModelNull) ? View.GONE : 0;
            } else {
                cardModelNull = false;
                methodContainerVisibility = 0;
            }
        } else {
            titleString = null;
            cardModelNull = false;
            methodContainerVisibility = 0;
            pickupVisibility = 0;
        }
        long settingsDirty = dirtyFlags & 0x18bL;
        String settingsTitle;
        boolean settingsModelNull;
        int settingsVisibility;
        if (settingsDirty != 0L) {
            // The settings model's getCartTotal text becomes the text of storeText.
            settingsTitle = ((dirtyFlags & 0x108L) != 0L && settingsModel != null) ? settingsModel.getCartTotal() : null;
            settingsModelNull = settingsModel == null;
            if (settingsDirty != 0L) {
                // 0x8000 is set when settingsModel is non-null, and it lets noMethodGroups be
                // computed from the list size below.
                dirtyFlags |= settingsModelNull ? 65536L : 32768L;
            }
            if ((dirtyFlags & 0x108L) != 0L) {
                // 0x200000 is set when settingsModel is non-null and gates hasMethodGroups below.
                dirtyFlags |= settingsModelNull ? (0x400000L | 68719476736L) : (0x200000L | 34359738368L);
            }
            // emptyStateText and divider are shown only while a settings model is present.
            settingsVisibility = (dirtyFlags & 0x108L) != 0L ? (settingsModelNull ? View.GONE : View.VISIBLE) : 0;
        } else {
            settingsModelNull = false;
            settingsTitle = null;
            settingsVisibility = 0;
        }
        boolean hasMethodGroups;
        boolean noMethodGroups;
        // With a non-null model holding 3 groups, hasMethodGroups is true and noMethodGroups is
        // false. With 0 groups or a null list, the size is 0 and the results are reversed.
        if ((dirtyFlags & 0x208000L) != 0L) {
            ArrayList<ShippingMethodGroup> methodGroups = settingsModel != null ? settingsModel.getShippingMethods() : null;
            int size = methodGroups != null ? methodGroups.size() : 0;
            hasMethodGroups = (dirtyFlags & 0x200000L) != 0L && size != 0;
            noMethodGroups = (dirtyFlags & 0x8000L) != 0L && size == 0;
        } else {
            noMethodGroups = false;
            hasMethodGroups = false;
        }
        String phoneDisplay;
        String emailDisplay;
        if ((dirtyFlags & 0x120L) != 0L) {
            // An empty phone or email is replaced by the label_na string. Any view's resources
            // would work here; stateText and zipText only supply them.
            phoneDisplay = phoneEmpty ? stateText.getResources().getString(R.string.label_na) : storePhone;
            emailDisplay = emailEmpty ? zipText.getResources().getString(R.string.label_na) : storeEmail;
        } else {
            phoneDisplay = null;
            emailDisplay = null;
        }
        boolean addressesNull;
        boolean shippingAddressNull;
        ArrayList<Address> addresses;
        Address shippingAddress;
        // Each part runs only when the branch bits set above show that cardModel is non-null.
        if ((dirtyFlags & 0x800000000800L) != 0L) {
            if ((dirtyFlags & 0x800L) != 0L) {
                addresses = cardModel != null ? cardModel.addresses : null;
                addressesNull = addresses == null;
            } else {
                addressesNull = false;
                addresses = null;
            }
            if ((dirtyFlags & 0x800000000000L) != 0L) {
                shippingAddress = cardModel != null ? cardModel.shippingAddress : null;
                // Observes the shipping address under local id 0, so its property changes reach
                // onShippingAddressChanged.
                updateRegistration(0, shippingAddress);
                shippingAddressNull = shippingAddress == null;
            } else {
                shippingAddress = null;
                shippingAddressNull = false;
            }
        } else {
            shippingAddressNull = false;
            addressesNull = false;
            shippingAddress = null;
            addresses = null;
        }
        long methodDirty = dirtyFlags & 0x102L;
        if (methodDirty != 0L) {
            // A null card model counts as null addresses, which later forces the address list
            // container to GONE.
            if (cardModelNull) {
                addressesNull = true;
            }
            if (methodDirty != 0L) {
                // 0x20000000 is set when addresses exist, which lets the later isEmpty check run.
                dirtyFlags |= addressesNull ? 1073741824L : 536870912L;
            }
        } else {
            addressesNull = false;
        }
        int radioGroupVisibility;
        if ((dirtyFlags & 0x18bL) != 0L) {
            // A null settings model is treated like an empty method list, so radioGroup and
            // cardView are both hidden.
            if (settingsModelNull) {
                noMethodGroups = true;
            }
            if ((dirtyFlags & 0x108L) != 0L) {
                dirtyFlags |= noMethodGroups ? 4294967296L : 2147483648L;
            }
            if ((dirtyFlags & 0x18bL) != 0L) {
                // 0x8000000000 is set when method groups exist, which lets the shipping address be
                // re-read and checked below.
                dirtyFlags |= noMethodGroups ? 1099511627776L : 549755813888L;
            }
            radioGroupVisibility = (dirtyFlags & 0x108L) != 0L ? (noMethodGroups ? View.GONE : View.VISIBLE) : 0;
        } else {
            noMethodGroups = false;
            radioGroupVisibility = 0;
        }
        long groupsDirty = dirtyFlags & 0x108L;
        int addAddressVisibility;
        if (groupsDirty != 0L) {
            // Forcing true for a null settings model hides addAddressText. That view is visible
            // only when a model is present and its method list is empty. With 2 groups it is GONE;
            // with 0 groups it is VISIBLE.
            if (settingsModelNull) {
                hasMethodGroups = true;
            }
            if (groupsDirty != 0L) {
                dirtyFlags |= hasMethodGroups ? 17592186044416L : 8796093022208L;
            }
            addAddressVisibility = hasMethodGroups ? View.GONE : View.VISIBLE;
        } else {
            addAddressVisibility = 0;
        }
        long addressDirty = dirtyFlags & 0x183L;
        boolean cardModelOrAddressNull;
        if (addressDirty != 0L) {
            cardModelOrAddressNull = cardModelNull || shippingAddressNull;
            if (addressDirty != 0L) {
                // 0x200 is set only when both the card model and its shipping address are
                // non-null, which lets the address details be read.
                dirtyFlags |= cardModelOrAddressNull ? 1024L : 512L;
            }
        } else {
            cardModelOrAddressNull = false;
        }
        boolean addressesEmpty;
        String addressDetails;
        boolean addressDetailsEmpty;
        // Fields are re-read from cardModel because the locals above stay null whenever their own
        // gating bits were not set.
        if ((dirtyFlags & 0x8020000200L) != 0L) {
            if ((dirtyFlags & 0x20000000L) != 0L) {
                if (cardModel != null) {
                    addresses = cardModel.addresses;
                }
                addressesEmpty = addresses != null && addresses.isEmpty();
            } else {
                addressesEmpty = false;
            }
            if ((dirtyFlags & 0x8000000200L) != 0L) {
                if (cardModel != null) {
                    shippingAddress = cardModel.shippingAddress;
                }
                // Re-registers local id 0 with the current address, so the observed object follows
                // whichever address the card model now holds.
                updateRegistration(0, shippingAddress);
                if ((dirtyFlags & 0x200L) != 0L) {
                    addressDetails = shippingAddress != null ? shippingAddress.details : null;
                    // Empty means a non-null "" string. Null details leave this false.
                    addressDetailsEmpty = addressDetails != null && addressDetails.isEmpty();
                } else {
                    addressDetails = null;
                    addressDetailsEmpty = false;
                }
                if ((dirtyFlags & 0x8000000000L) != 0L) {
                    shippingAddressNull = shippingAddress == null;
                }
            } else {
                addressDetailsEmpty = false;
                addressDetails = null;
            }
        } else {
            addressDetailsEmpty = false;
            addressDetails = null;
            addressesEmpty = false;
        }
        long titleDirty = dirtyFlags & 0x183L;
        int titleVisibility;
        if (titleDirty != 0L) {
            // The title text and thirdCardView are hidden when the card model or its shipping
            // address is null, or when the details are "". For example, details of "Gate code 12"
            // keep both visible.
            boolean hideTitle = cardModelOrAddressNull || addressDetailsEmpty;
            if (titleDirty != 0L) {
                dirtyFlags |= hideTitle ? 274877906944L : 137438953472L;
            }
            titleVisibility = hideTitle ? View.GONE : View.VISIBLE;
        } else {
            titleVisibility = 0;
        }
        long listDirty = dirtyFlags & 0x102L;
        int shippingMethodVisibility;
        if (listDirty != 0L) {
            // A null card model or null addresses count as empty, so shippingMethodContainer shows
            // only when the card model holds a non-empty address list.
            if (addressesNull) {
                addressesEmpty = true;
            }
            if (listDirty != 0L) {
                dirtyFlags |= addressesEmpty ? 1048576L : 524288L;
            }
            shippingMethodVisibility = addressesEmpty ? View.GONE : View.VISIBLE;
        } else {
            shippingMethodVisibility = 0;
        }
        long cardDirty = dirtyFlags & 0x18bL;
        if (cardDirty != 0L) {
            // No method groups (or no settings model) counts as a missing shipping address, so
            // cardView is hidden.
            if (noMethodGroups) {
                shippingAddressNull = true;
            }
            if (cardDirty != 0L) {
                dirtyFlags |= shippingAddressNull ? 17179869184L : 8589934592L;
            }
        } else {
            shippingAddressNull = false;
        }
        int firstCardVisibility;
        // This bit is set only when the address was not treated as missing. Here the details are
        // read again so that an empty string can still hide the card.
        if ((dirtyFlags & 0x200000000L) != 0L) {
            if (cardModel != null) {
                shippingAddress = cardModel.shippingAddress;
            }
            // 0 is View.VISIBLE. The card stays visible unless the check below sets GONE.
            firstCardVisibility = 0;
            updateRegistration(0, shippingAddress);
            if (shippingAddress != null) {
                addressDetails = shippingAddress.details;
            }
            if (addressDetails != null) {
                addressDetailsEmpty = addressDetails.isEmpty();
            }
        } else {
            firstCardVisibility = 0;
        }
        long firstCardDirty = dirtyFlags & 0x18bL;
        if (firstCardDirty != 0L) {
            // The card is hidden when it has no settings model, no method groups, no shipping
            // address or "" details.
            if (shippingAddressNull) {
                addressDetailsEmpty = true;
            }
            if (firstCardDirty != 0L) {
                dirtyFlags |= addressDetailsEmpty ? 262144L : 131072L;
            }
            if (addressDetailsEmpty) {
                firstCardVisibility = View.GONE;
            }
        }
        // From here on each view is touched only when one of the bits it depends on is set, so
        // unrelated changes cause no view updates.
        if ((dirtyFlags & 0x18bL) != 0L) {
            this.cardView.setVisibility(firstCardVisibility);
        }
        if ((dirtyFlags & 0x106L) != 0L) {
            this.recyclerView.setVisibility(pickupVisibility);
            // The same pickupVisibility drives both the list and the continue button.
            TextViewBindingAdapter.setText(this.textView, titleString);
            this.continueButton.setVisibility(pickupVisibility);
        }
        if ((dirtyFlags & 0x183L) != 0L) {
            this.textView.setVisibility(titleVisibility);
            this.thirdCardView.setVisibility(titleVisibility);
        }
        if ((dirtyFlags & 0x102L) != 0L) {
            this.methodContainer.setVisibility(methodContainerVisibility);
            this.shippingMethodContainer.setVisibility(shippingMethodVisibility);
        }
        // Texts do not follow the view names: phoneText gets "city,state", cityText the post code,
        // stateText the phone and zipText the email.
        if ((dirtyFlags & 0x120L) != 0L) {
            TextViewBindingAdapter.setText(this.nameText, storeName);
            TextViewBindingAdapter.setText(this.addressText, storeAddress);
            TextViewBindingAdapter.setText(this.phoneText, storeCityState);
            TextViewBindingAdapter.setText(this.cityText, storePostCode);
            TextViewBindingAdapter.setText(this.stateText, phoneDisplay);
            TextViewBindingAdapter.setText(this.zipText, emailDisplay);
        }
        if ((dirtyFlags & 0x108L) != 0L) {
            TextViewBindingAdapter.setText(this.storeText, settingsTitle);
            this.emptyStateText.setVisibility(settingsVisibility);
            this.divider.setVisibility(settingsVisibility);
            this.addAddressText.setVisibility(addAddressVisibility);
            this.radioGroup.setVisibility(radioGroupVisibility);
        }
        // The click handlers never change, so they are attached only on a full bind.
        if ((dirtyFlags & 0x100L) != 0L) {
            this.changeLink.setOnClickListener(onSubmitClick);
            this.continueButton.setOnClickListener(onContinueClick);
        }
        if ((dirtyFlags & 0x110L) != 0L) {
            this.loadingProgress.setVisibility(progressVisibility);
        }
    }

    /**
     * True while any change bit is still waiting for executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Assigns rather than ORs. Dropping the other bits is harmless because 0x100 is part of every
     * mask that executeBindings tests.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onShippingAddressChanged((Address) object, fieldId);
            case 1:
                return this.onCheckoutDataChanged((CheckoutData) object, fieldId);
            case 2:
                return this.onStorePickupChanged((ObservableField<Boolean>) object, fieldId);
            case 3:
                return this.onAddressSelectionChanged((ShippingOptions) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variableValue) {
        boolean variableSet = true;
        if (20 == variableId) {
            this.setChecked((Boolean) variableValue);
        } else if (51 == variableId) {
            this.setOptionsModel((Store) variableValue);
        } else if (2 == variableId) {
            this.setCardModel((CheckoutData) variableValue);
        } else if (37 == variableId) {
            this.setSettingsModel((ShippingOptions) variableValue);
        } else if (1 == variableId) {
            this.setSettingsState((AddressEditLauncher) variableValue);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setOptionsModel(@Nullable Store optionsModel) {
        this.mOptionsModel = optionsModel;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    public void setCardModel(@Nullable CheckoutData cardModel) {
        this.updateRegistration(1, cardModel);
        this.mCardModel = cardModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setSettingsModel(@Nullable ShippingOptions settingsModel) {
        this.updateRegistration(3, settingsModel);
        this.mSettingsModel = settingsModel;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    public void setSettingsState(@Nullable AddressEditLauncher settingsState) {
        this.mSettingsState = settingsState;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Field id 0 marks the whole object as changed (0x1). Id 46 marks only 0x80, which lies within
     * the 0x187, 0x183 and 0x18b masks but not within 0x106 or 0x102, so the pickup and list
     * visibilities are not recomputed.
     */
    public final boolean onShippingAddressChanged(Address ShippingAddress, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 46) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Only a change of the whole object, field id 0, is acted on. Other field ids return false,
     * and no rebind follows.
     */
    public final boolean onCheckoutDataChanged(CheckoutData CheckoutData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * The pickup flag reports only field id 0, which marks 0x4 so that the 0x106 block reruns.
     */
    public final boolean onStorePickupChanged(ObservableField<Boolean> StorePickup, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks the same 0x8 bit as setSettingsModel, so method-group visibilities are recomputed.
     */
    public final boolean onAddressSelectionChanged(ShippingOptions AddressSelection, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    // 1: open the address editor, 2: validate the selection and continue
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // Source 1 comes from continueButton and source 2 from changeLink, matching where
        // executeBindings attaches each handler.
        switch (sourceId) {
            case 1: {
                AddressEditLauncher settingsState = this.mSettingsState;
                if (settingsState != null) {
                    settingsState.launchAddressEditor();
                }
                break;
            }
            case 2: {
                // The checks run in a fixed order: address selected, method chosen, pickup store
                // chosen. The first one that fails shows a toast and scrolls, and nothing after it
                // runs.
                AddressEditLauncher settingsState = this.mSettingsState;
                if (settingsState == null) {
                    break;
                }
                // Reads the CheckoutData held by the fragment's own content binding, not
                // mCardModel of this binding. If it is null, a NullPointerException is thrown.
                CheckoutData data = settingsState.getFragment().getMContentViewBinding().mCardModel;
                if (data == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                // areEqual is null-safe. An address id of "0" is rejected with the
                // shipping_address_select_error message.
                if (Intrinsics.areEqual((Object) data.shippingAddress.addressId, (Object) "0")) {
                    ToastUtils.Companion toaster = ToastUtils.Companion;
                    Context context = settingsState.getFragment().getContext();
                    if (context == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    Intrinsics.checkExpressionValueIsNotNull(context, "mFragmentContext.context!!");
                    String string = settingsState.getFragment().getString(R.string.shipping_address_select_error);
                    Intrinsics.checkExpressionValueIsNotNull((Object) string, "mFragmentContext.getStri\u2026ing_address_select_error)");
                    toaster.show(context, string);
                    NestedScrollView scrollView = settingsState.getFragment().getMContentViewBinding().scrollView;
                    // scrollFrame is the same NestedScrollView typed as FrameLayout, so the scroll
                    // target is the view's own top offset within its parent.
                    FrameLayout scrollFrame = settingsState.getFragment().getMContentViewBinding().scrollView;
                    Intrinsics.checkExpressionValueIsNotNull(scrollFrame, "mFragmentContext.mContentViewBinding.scrollView");
                    scrollView.smoothScrollTo(0, scrollFrame.getTop());
                    break;
                }
                CheckoutData selectedData = settingsState.getFragment().getMContentViewBinding().mCardModel;
                if (selectedData == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                // A null, empty or whitespace-only shipping method goes to the else branch, which
                // shows shipping_method_select_error.
                if (!kotlin.text.StringsKt.isBlank(selectedData.shippingMethod)) {
                    CheckoutData methodData = settingsState.getFragment().getMContentViewBinding().mCardModel;
                    if (methodData == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    String shippingMethod = methodData.shippingMethod;
                    AppConfig appConfig = AppConfig.INSTANCE;
                    // Only the pickup method needs a selected store. Any other method goes
                    // straight on to the listener calls.
                    if (shippingMethod.equals(AppConfig.getPickupStore())) {
                        ShippingInfoFragment pickupFragment = settingsState.getFragment();
                        if (pickupFragment.selectedStore == null) {
                            ToastUtils.Companion toaster = ToastUtils.Companion;
                            Context context = pickupFragment.getContext();
                            if (context == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            Intrinsics.checkExpressionValueIsNotNull(context, "mFragmentContext.context!!");
                            String string = settingsState.getFragment().getString(R.string.label_select_pickup_store);
                            Intrinsics.checkExpressionValueIsNotNull((Object) string,
                                    "mFragmentContext.getStri\u2026abel_select_pickup_store)");
                            toaster.show(context, string);
                            AppUtils.Companion appUtils = AppUtils.Companion;
                            Context shakeContext = settingsState.getFragment().getContext();
                            if (shakeContext == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            Intrinsics.checkExpressionValueIsNotNull(shakeContext, "mFragmentContext.context!!");
                            RadioGroup radioGroup = settingsState.getFragment().getMContentViewBinding().radioGroup;
                            Intrinsics.checkExpressionValueIsNotNull(radioGroup, "mFragmentContext.mConten\u2026wBinding.shippingMethodRg");
                            appUtils.shakeView(shakeContext, radioGroup);
                            NestedScrollView scrollView = settingsState.getFragment().getMContentViewBinding().scrollView;
                            FrameLayout scrollFrame = settingsState.getFragment().getMContentViewBinding().scrollView;
                            Intrinsics.checkExpressionValueIsNotNull(scrollFrame, "mFragmentContext.mContentViewBinding.scrollView");
                            scrollView.smoothScrollTo(0, scrollFrame.getTop());
                            return;
                        }
                    }
                    FragmentActivity activity = settingsState.getFragment().getActivity();
                    if (activity == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    Intrinsics.checkExpressionValueIsNotNull(activity, "mFragmentContext.activity!!");
                    // Without a network, the shipping method listener first receives the current
                    // shipping address. The steps below still run afterwards.
                    if (!DeviceUtils.Companion.isNetworkAvailable(activity)) {
                        ResponseCallback shippingMethodListener = settingsState.getFragment().getShippingMethodListener();
                        CheckoutData addressData = settingsState.getFragment().getMContentViewBinding().mCardModel;
                        if (addressData == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        shippingMethodListener.onResponse(addressData.shippingAddress);
                    }
                    ShippingInfoFragment fragment = settingsState.getFragment();
                    // A null listener throws UninitializedPropertyAccessException before any later
                    // step runs.
                    ItemCallback addressModelListener = fragment.getCheckOutAddressModelListener();
                    if (addressModelListener == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("checkOutAddressModelListener");
                        throw null;
                    }
                    CheckoutData listenerData = fragment.getMContentViewBinding().mCardModel;
                    if (listenerData == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    Intrinsics.checkExpressionValueIsNotNull(listenerData, "mFragmentContext.mContentViewBinding.data!!");
                    addressModelListener.onItem(listenerData);
                    new Address();
                    int index = 0;
                    // Finds the first fragment address whose id equals the selected address id and
                    // passes it to the shipping method listener. With no match, the listener is
                    // not called here.
                    int size = settingsState.getFragment().getAddresses().size();
                    while (index < size) {
                        CheckoutData currentData = settingsState.getFragment().getMContentViewBinding().mCardModel;
                        if (currentData == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        if (!currentData.shippingAddress.addressId.equals(settingsState.getFragment().getAddresses().get(index).addressId)) {
                            index++;
                            continue;
                        }
                        Object item = settingsState.getFragment().getAddresses().get(index);
                        Intrinsics.checkExpressionValueIsNotNull(item, "mFragmentContext.newAddressDataList[i]");
                        Address addressItem = (Address) item;
                        settingsState.getFragment().getShippingMethodListener().onResponse(addressItem);
                        break;
                    }
                    // Logs a line such as " Shipping Method : X | Pos ID : 7 | Name : Y". A null
                    // selected store prints null for both fields.
                    DebugLog debugLog = DebugLog.INSTANCE;
                    StringBuilder builder = new StringBuilder(" Shipping Method : ");
                    CheckoutData logData = settingsState.getFragment().getMContentViewBinding().mCardModel;
                    if (logData == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    builder.append(logData.shippingMethod).append(" | Pos ID : ");
                    Store store = settingsState.getFragment().selectedStore;
                    builder.append(store != null ? store.posId : null).append(" | Name : ");
                    Store namedStore = settingsState.getFragment().selectedStore;
                    DebugLog.INSTANCE.log(builder.append(namedStore != null ? namedStore.name : null).toString());
                    // Runs last, after both listeners have received the selection.
                    settingsState.getFragment().loadShippingMethods();
                    return;
                } else {
                    // Reached when the shipping method is blank. The radio group is shaken and the
                    // screen scrolled so the missing choice is visible.
                    ToastUtils.Companion toaster = ToastUtils.Companion;
                    Context context = settingsState.getFragment().getContext();
                    if (context == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    Intrinsics.checkExpressionValueIsNotNull(context, "mFragmentContext.context!!");
                    String string = settingsState.getFragment().getString(R.string.shipping_method_select_error);
                    Intrinsics.checkExpressionValueIsNotNull((Object) string, "mFragmentContext.getStri\u2026ping_method_select_error)");
                    toaster.show(context, string);
                    AppUtils.Companion appUtils = AppUtils.Companion;
                    Context shakeContext = settingsState.getFragment().getContext();
                    if (shakeContext == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    Intrinsics.checkExpressionValueIsNotNull(shakeContext, "mFragmentContext.context!!");
                    RadioGroup radioGroup = settingsState.getFragment().getMContentViewBinding().radioGroup;
                    Intrinsics.checkExpressionValueIsNotNull(radioGroup, "mFragmentContext.mConten\u2026wBinding.shippingMethodRg");
                    appUtils.shakeView(shakeContext, radioGroup);
                    NestedScrollView scrollView = settingsState.getFragment().getMContentViewBinding().scrollView;
                    FrameLayout scrollFrame = settingsState.getFragment().getMContentViewBinding().scrollView;
                    Intrinsics.checkExpressionValueIsNotNull(scrollFrame, "mFragmentContext.mContentViewBinding.scrollView");
                    scrollView.smoothScrollTo(0, scrollFrame.getTop());
                    break;
                }
            }
            default:
                break;
        }
    }
}
