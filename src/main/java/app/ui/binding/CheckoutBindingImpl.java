/*
 * Binds the checkout summary layout to seven variables: shipping store, order manager, subtitle,
 * payment option, title, summary model and an expanded flag. Each setter stores its value, sets a
 * bit in dirtyFlags and requests a rebind. executeBindings later takes and clears those bits,
 * derives visibilities, labels and texts, and updates only the views whose inputs changed. The
 * payment option, the summary model and the summary's selected address are observed, so their
 * property changes come back through onFieldChange as further bits. Six ClickHandler instances
 * send view clicks to onClick, which passes them to the CheckoutManager when one is set.
 */
package app.ui.binding;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.jalrivio.R;

import java.util.ArrayList;

import app.common.LocaleUtils;
import app.ui.actions.CheckoutManager;
import app.ui.generated.callback.ClickHandler;
import app.payment.model.Address;
import app.payment.model.CheckoutData;
import app.payment.model.CheckoutData2;
import app.model.item.Store;
import app.util.BindingAdapters;
import kotlin.jvm.internal.Intrinsics;

/**
 * The superclass constructor receives thirteen views from the bindings array, and this class
 * assigns its own twenty-five. It implements ClickHandler.Listener so the handlers created in the
 * constructor can call back into onClick with their source id.
 */
public class CheckoutBindingImpl extends OrderSummaryBinding implements ClickHandler.Listener {

    /**
     * There are no included layouts, so mapBindings only fills slots from this layout's own views.
     */
    @Nullable
    public static final IncludedLayouts includedLayouts = null;
    /**
     * Maps six view ids to slots 33 to 38 of the bindings array so mapBindings can place them by
     * id; the other slots are filled from the layout's binding tags.
     */
    @Nullable
    public static final SparseIntArray viewIndexById = new SparseIntArray();

    static {
        // The slot numbers here must match the indices the private constructor casts: 33 is the
        // NestedScrollView, 34 the attachment card, 35 the image LinearLayout, 36 and 38 the
        // RecyclerViews, 37 the price details LinearLayoutCompat.
        viewIndexById.put(R.id.main_scroller, 33);
        viewIndexById.put(R.id.mCardViewAttachment, 34);
        viewIndexById.put(R.id.mLinearImageContainer, 35);
        viewIndexById.put(R.id.products_review_rv, 36);
        viewIndexById.put(R.id.price_details, 37);
        viewIndexById.put(R.id.price_details_rv, 38);
    }

    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final LinearLayoutCompat headerLayout;
    @NonNull
    public final AppCompatTextView titleText2;
    @NonNull
    public final View divider;
    @NonNull
    public final AppCompatTextView subtitleText2;
    @NonNull
    public final View separator;
    @NonNull
    public final LinearLayoutCompat detailsRow;
    @NonNull
    public final AppCompatTextView labelText;
    @NonNull
    public final AppCompatTextView valueText;
    @NonNull
    public final LinearLayoutCompat priceRow;
    @NonNull
    public final AppCompatTextView totalText2;
    @NonNull
    public final AppCompatTextView nameText;
    @NonNull
    public final AppCompatTextView noteText;
    @NonNull
    public final AppCompatTextView statusText;
    @NonNull
    public final AppCompatTextView hintText;
    @NonNull
    public final AppCompatTextView infoText;
    @NonNull
    public final MaterialCardView attachmentCard;
    @NonNull
    public final AppCompatTextView attachmentText;
    @NonNull
    public final AppCompatTextView reviewText;
    @NonNull
    public final AppCompatTextView footerText;
    @NonNull
    public final AppCompatTextView actionText;
    @NonNull
    public final LinearLayoutCompat actionRow;
    @NonNull
    public final AppCompatTextView priceArrowText;
    @NonNull
    public final AppCompatImageView arrowIcon;
    @NonNull
    public final View bottomDivider;
    @NonNull
    public final LinearLayoutCompat bottomRow;
    @Nullable
    public final View.OnClickListener onPrimaryClick;
    @Nullable
    public final View.OnClickListener onSecondaryClick;
    @Nullable
    public final View.OnClickListener onAddClick;
    @Nullable
    public final View.OnClickListener onEditClick;
    @Nullable
    public final View.OnClickListener onExpandClick;
    @Nullable
    public final View.OnClickListener onToggleClick;
    /**
     * Passed to CompoundButtonBindingAdapter.setListeners as switchView's inverse-binding listener
     * during the full-invalidation pass, with no plain checked-change listener.
     */
    public InverseBindingListener checkedListener = new CheckedChangeListener4(this);

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x400. Every
     * view-updating block at the end of executeBindings includes 0x400 in its mask, so the first
     * pass fills every view. Setters OR in 0x1 payment option, 0x4 summary model, 0x8 shipping
     * model, 0x10 order manager, 0x20 subtitle, 0x40 title, 0x80 expanded; onFieldChange adds 0x2,
     * 0x100 and 0x200.
     */
    public long dirtyFlags = -1L;

    /**
     * mapBindings walks designView and fills an array of 39 slots, indices 0 to 38, which the
     * private constructor then casts to their view types.
     */
    public CheckoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View designView) {
        this(bindingComponent, designView, mapBindings(bindingComponent, designView, 39, includedLayouts, viewIndexById));
    }
    /**
     * The 3 passed to super is the number of observed local fields, ids 0, 1 and 2, which
     * onFieldChange switches on.
     */
    private CheckoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
                , (AppCompatTextView) bindings[10]
                , (AppCompatTextView) bindings[9]
                , (MaterialCardView) bindings[34]
                , (AppCompatImageView) bindings[16]
                , (LinearLayout) bindings[35]
                , (AppCompatTextView) bindings[13]
                , (NestedScrollView) bindings[33]
                , (MaterialCardView) bindings[30]
                , (LinearLayoutCompat) bindings[37]
                , (AppCompatTextView) bindings[29]
                , (RecyclerView) bindings[38]
                , (RecyclerView) bindings[36]
                , (SwitchCompat) bindings[3]
                );
        // Clearing each tag removes the markers mapBindings used to find the views, so they hold
        // no stale tag after binding starts.
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.iconView.setTag(null);
        this.priceText.setTag(null);
        // Slot 0 is the root RelativeLayout; the later casts must use the same slot numbers the
        // layout and viewIndexById assign.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.headerLayout = (LinearLayoutCompat) bindings[1];
        this.headerLayout.setTag(null);
        this.titleText2 = (AppCompatTextView) bindings[11];
        this.titleText2.setTag(null);
        this.divider = (View) bindings[12];
        this.divider.setTag(null);
        this.subtitleText2 = (AppCompatTextView) bindings[14];
        this.subtitleText2.setTag(null);
        this.separator = (View) bindings[15];
        this.separator.setTag(null);
        this.detailsRow = (LinearLayoutCompat) bindings[17];
        this.detailsRow.setTag(null);
        this.labelText = (AppCompatTextView) bindings[18];
        this.labelText.setTag(null);
        this.valueText = (AppCompatTextView) bindings[19];
        this.valueText.setTag(null);
        this.priceRow = (LinearLayoutCompat) bindings[2];
        this.priceRow.setTag(null);
        this.totalText2 = (AppCompatTextView) bindings[20];
        this.totalText2.setTag(null);
        this.nameText = (AppCompatTextView) bindings[21];
        this.nameText.setTag(null);
        this.noteText = (AppCompatTextView) bindings[22];
        this.noteText.setTag(null);
        this.statusText = (AppCompatTextView) bindings[23];
        this.statusText.setTag(null);
        this.hintText = (AppCompatTextView) bindings[24];
        this.hintText.setTag(null);
        this.infoText = (AppCompatTextView) bindings[25];
        this.infoText.setTag(null);
        this.attachmentCard = (MaterialCardView) bindings[26];
        this.attachmentCard.setTag(null);
        this.attachmentText = (AppCompatTextView) bindings[27];
        this.attachmentText.setTag(null);
        this.reviewText = (AppCompatTextView) bindings[28];
        this.reviewText.setTag(null);
        this.footerText = (AppCompatTextView) bindings[31];
        this.footerText.setTag(null);
        this.actionText = (AppCompatTextView) bindings[32];
        this.actionText.setTag(null);
        this.actionRow = (LinearLayoutCompat) bindings[4];
        this.actionRow.setTag(null);
        this.priceArrowText = (AppCompatTextView) bindings[5];
        this.priceArrowText.setTag(null);
        this.arrowIcon = (AppCompatImageView) bindings[6];
        this.arrowIcon.setTag(null);
        this.bottomDivider = (View) bindings[7];
        this.bottomDivider.setTag(null);
        this.bottomRow = (LinearLayoutCompat) bindings[8];
        this.bottomRow.setTag(null);
        this.paymentCard.setTag(null);
        this.totalText.setTag(null);
        this.switchView.setTag(null);
        // Links the root view to this binding before the listeners are built and the first rebind
        // is requested.
        setRootTag(root);
        // listeners
        this.onPrimaryClick = new ClickHandler(this, 5);
        // Each ClickHandler carries the source id that onClick switches on: 5 and 6 go to
        // totalText and actionText, 3 and 4 to titleText and iconView, 1 and 2 to actionRow and
        // subtitleText. They must exist before invalidateAll, because the 0x400 pass attaches them
        // to the views.
        this.onSecondaryClick = new ClickHandler(this, 6);
        this.onAddClick = new ClickHandler(this, 3);
        this.onEditClick = new ClickHandler(this, 4);
        this.onExpandClick = new ClickHandler(this, 1);
        this.onToggleClick = new ClickHandler(this, 2);
        // Sets dirtyFlags to 0x400 and requests a rebind, so every view is filled on the first
        // pass.
        invalidateAll();
    }

    /**
     * Sets bit 0x8, which with 0x400 forms the 0x408 mask of the shipping block. The Store is not
     * registered for observation, so edits inside it show only after this setter runs again. The
     * id 51 passed to notifyPropertyChanged is the same one setVariable maps to this setter.
     */
    @Override
    public void setShippingModel(@Nullable Store shippingModel) {
        this.mShippingModel = shippingModel;
        synchronized(this) {
            dirtyFlags |= 8;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    /**
     * Sets bit 0x20. The subtitle views test 0x420, and the divider tests 0x421 because it also
     * depends on the payment option bit 0x1.
     */
    @Override
    public void setSubtitle(@Nullable String subtitle) {
        this.mSubtitle = subtitle;
        synchronized(this) {
            dirtyFlags |= 32;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    /**
     * Works in two phases. First it derives every value whose input bits are set. Then the final
     * blocks push those values to views, each under the same mask that computed them.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Taking the bits and clearing the field under one lock means a setter running during this
        // pass sets bits for the next pass instead of having them wiped here.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // All variables are read once into locals; the rest of the method works only on these
        // copies.
        Store shippingModel = this.mShippingModel;
        CheckoutManager orderDetails = this.mOrderDetails;
        String subtitle = this.mSubtitle;
        CheckoutData2 paymentOption = this.mPaymentOption;
        String title = this.mTitle;
        CheckoutData summaryModel = this.mSummaryModel;
        boolean expanded = this.mExpanded;

        // shipping model dependent values
        long shippingModelFlags = 0x408L & dirtyFlags;
        boolean emailEmpty;
        boolean phoneEmpty;
        String countryCode;
        String cityAndState;
        int noAddressVisibility;
        String addressLines;
        String name;
        int addressVisibility;
        String phone;
        String email;
        // Runs when the shipping model was set or on full invalidation. A null Store leaves every
        // address field null, so the labels receive null text.
        if (shippingModelFlags != 0L) {
            String city;
            String addressLine2;
            String addressLine1;
            String state;
            if (shippingModel != null) {
                state = shippingModel.state;
                city = shippingModel.city;
                addressLine1 = shippingModel.addressLine1;
                phone = shippingModel.mainPhone;
                countryCode = shippingModel.countryCode;
                addressLine2 = shippingModel.addressLine2;
                name = shippingModel.name;
                email = shippingModel.email;
            } else {
                addressLine2 = null;
                addressLine1 = null;
                countryCode = null;
                name = null;
                email = null;
                city = null;
                state = null;
                phone = null;
            }
            // The bits ORed into dirtyFlags in this and later sections record which branch each
            // condition took. Only some are tested again further down, where they gate re-reading
            // an operand.
            boolean shippingModelMissing = shippingModel == null;
            boolean hasShippingModel = shippingModel != null;
            if (shippingModelFlags != 0L) {
                dirtyFlags |= shippingModelMissing ? 4194304L : 2097152L;
            }
            if ((0x408L & dirtyFlags) != 0L) {
                dirtyFlags |= hasShippingModel ? 4096L : 2048L;
            }
            // cityAndState is built in two steps: city is concatenated with "," here, and the
            // result is concatenated with state at the end of this block. addressLines joins the
            // two address lines.
            String cityWithComma = LocaleUtils.concat(city, ",");
            addressLines = LocaleUtils.concat(addressLine1, addressLine2);
            // Example: a null Store gives noAddressVisibility 0 and addressVisibility 8, so
            // priceRow is VISIBLE and detailsRow is GONE. A non-null Store gives the reverse.
            noAddressVisibility = shippingModelMissing ? 0 : 8;
            addressVisibility = hasShippingModel ? 0 : 8;
            // phoneEmpty is true only for a non-null "" phone. A null phone stays false and
            // reaches statusText as null rather than the label_na text; email follows the same
            // rule.
            if (phone != null) {
                phoneEmpty = phone.equals("");
            } else {
                phoneEmpty = false;
            }
            if ((dirtyFlags & 0x408L) != 0L) {
                dirtyFlags |= phoneEmpty ? 68719476736L : 34359738368L;
            }
            if (email != null) {
                emailEmpty = email.equals("");
            } else {
                emailEmpty = false;
            }
            if ((dirtyFlags & 0x408L) != 0L) {
                dirtyFlags |= emailEmpty ? 274877906944L : 137438953472L;
            }
            cityAndState = LocaleUtils.concat(cityWithComma, state);
        } else {
            addressLines = null;
            cityAndState = null;
            noAddressVisibility = 0;
            emailEmpty = false;
            phone = null;
            countryCode = null;
            name = null;
            addressVisibility = 0;
            email = null;
            phoneEmpty = false;
        }

        // subtitle dependent values
        boolean subtitleEmpty;
        int subtitleVisibility;
        // Runs on subtitle, payment option or full invalidation, because the divider needs
        // subtitleEmpty even when only the payment option changed. subtitleVisibility itself is
        // computed only under 0x420.
        if ((dirtyFlags & 0x421L) != 0L) {
            if (subtitle != null) {
                subtitleEmpty = subtitle.isEmpty();
            } else {
                subtitleEmpty = false;
            }
            if ((dirtyFlags & 0x420L) != 0L) {
                dirtyFlags |= subtitleEmpty ? 4294967296L : 2147483648L;
            }
            if ((dirtyFlags & 0x421L) != 0L) {
                // When the subtitle is empty, this sets bit 0x400000000000, the gate that later
                // re-reads shippingMethod for the divider decision.
                dirtyFlags |= subtitleEmpty ? 70368744177664L : 35184372088832L;
            }
            if ((dirtyFlags & 0x420L) != 0L) {
                // Example: subtitle "" gives 8, hiding priceText, titleText2 and subtitleText2;
                // subtitle null gives subtitleEmpty false and keeps them VISIBLE.
                subtitleVisibility = subtitleEmpty ? 8 : 0;
            } else {
                subtitleVisibility = 0;
            }
        } else {
            subtitleEmpty = false;
            subtitleVisibility = 0;
        }

        // payment option dependent values
        long paymentOptionFlags = dirtyFlags & 0x401L;
        long shippingMethodEmptyFlag = 1125899906842624L;
        boolean shippingMethodEmpty;
        String cartTotal;
        int paymentOptionMissingVisibility;
        int shippingMethodVisibility;
        int paymentOptionVisibility;
        String shippingMethod;
        // Runs on payment option change (0x1) or full invalidation; a null payment option leaves
        // cartTotal and shippingMethod null.
        if (paymentOptionFlags != 0L) {
            boolean hasPaymentOption = paymentOption != null;
            boolean paymentOptionMissing = paymentOption == null;
            if (paymentOptionFlags != 0L) {
                dirtyFlags |= hasPaymentOption ? 281474976710656L : 140737488355328L;
            }
            if ((dirtyFlags & 0x401L) != 0L) {
                dirtyFlags |= paymentOptionMissing ? 262144L : 131072L;
            }
            if (paymentOption != null) {
                shippingMethod = paymentOption.shippingMethod;
                cartTotal = paymentOption.cartTotal;
            } else {
                cartTotal = null;
                shippingMethod = null;
            }
            // With a payment option, paymentCard and headerLayout both get 0 (VISIBLE); without
            // one, both get 8 (GONE), because the missing-option value is inverted.
            paymentOptionVisibility = hasPaymentOption ? 0 : 8;
            paymentOptionMissingVisibility = paymentOptionMissing ? 8 : 0;
            // Only a non-null empty shippingMethod hides hintText, infoText and switchView; a null
            // one keeps them VISIBLE.
            if (shippingMethod != null) {
                shippingMethodEmpty = shippingMethod.isEmpty();
            } else {
                shippingMethodEmpty = false;
            }
            if ((dirtyFlags & 0x401L) != 0L) {
                dirtyFlags |= shippingMethodEmpty ? 1125899906842624L : 562949953421312L;
            }
            shippingMethodVisibility = shippingMethodEmpty ? 8 : 0;
        } else {
            shippingMethod = null;
            shippingMethodEmpty = false;
            paymentOptionMissingVisibility = 0;
            shippingMethodVisibility = 0;
            cartTotal = null;
            paymentOptionVisibility = 0;
        }

        // On full invalidation, records a branch bit from the "ar" language check; the arrow
        // drawable itself is picked again in the 0x400 apply block.
        long initialFlags = dirtyFlags & 0x400L;
        if (initialFlags != 0L && initialFlags != 0L) {
            dirtyFlags |= LocaleUtils.isLanguage(this, "ar") ? 72057594037927936L : 36028797018963968L;
        }

        // summary model dependent values
        long defaultAddressFlag = 17179869184L;
        boolean noAddress;
        boolean summaryModelMissing;
        Drawable addressDrawable;
        String addressLabel;
        int addressesVisibility;
        app.cart.Address selectedAddress;
        String addressId;
        boolean defaultAddress;
        int defaultAddressVisibility;
        // 0x706 covers summary model (0x4), selected address (0x2), selected address property
        // (0x100), summary property (0x200) and full invalidation. The nested masks narrow each
        // value to the bits it depends on.
        if ((dirtyFlags & 0x706L) != 0L) {
            if ((dirtyFlags & 0x406L) != 0L) {
                // hasAddress is true only when the summary model is non-null and not
                // isAddingNewAddress; a null model gives false.
                boolean hasAddress = ViewDataBinding.safeUnbox(Boolean.valueOf(summaryModel != null ? !summaryModel.isAddingNewAddress : false));
                if ((dirtyFlags & 0x404L) != 0L) {
                    long withLabelFlag;
                    long drawableFlag;
                    // Both branch bits are ORed into dirtyFlags in one assignment.
                    if (hasAddress) {
                        withLabelFlag = dirtyFlags | 0x4000000L;
                        drawableFlag = 4503599627370496L;
                    } else {
                        withLabelFlag = dirtyFlags | 0x2000000L;
                        drawableFlag = 2251799813685248L;
                    }
                    dirtyFlags = withLabelFlag | drawableFlag;
                }
                // Example: hasAddress true gives the edit_address label with ic_edit_wrapper as
                // titleText's start drawable; false gives new_address with ic_add_wrapper. Both
                // are resolved through titleText's resources.
                if ((dirtyFlags & 0x404L) != 0L) {
                    Resources resources;
                    int labelId;
                    if (hasAddress) {
                        resources = titleText.getResources();
                        labelId = R.string.edit_address;
                    } else {
                        resources = titleText.getResources();
                        labelId = R.string.new_address;
                    }
                    addressLabel = resources.getString(labelId);
                    if (hasAddress) {
                        addressDrawable = ViewDataBinding.getDrawableFromResource(titleText, R.drawable.ic_edit_wrapper);
                    } else {
                        addressDrawable = ViewDataBinding.getDrawableFromResource(titleText, R.drawable.ic_add_wrapper);
                    }
                } else {
                    addressDrawable = null;
                    addressLabel = null;
                }
                // When noAddress is false, bit 0x80000 (524288) is set; it gates the addressType
                // check further down.
                noAddress = !hasAddress;
                if ((dirtyFlags & 0x406L) != 0L) {
                    dirtyFlags |= noAddress ? 1048576L : 524288L;
                }
            } else {
                addressDrawable = null;
                noAddress = false;
                addressLabel = null;
            }
            // Under 0x604 (summary model, its property bit 0x200 or full invalidation),
            // defaultAddress is the inverse of editable. It later hides bottomDivider and
            // bottomRow and sets switchView's checked state; a null model gives false.
            long defaultAddressFlags = dirtyFlags & 0x604L;
            if (defaultAddressFlags != 0L) {
                if (summaryModel != null) {
                    defaultAddress = !summaryModel.editable;
                } else {
                    defaultAddress = false;
                }
                if (defaultAddressFlags != 0L) {
                    dirtyFlags |= defaultAddress ? 17179869184L : 8589934592L;
                }
                defaultAddressVisibility = defaultAddress ? 8 : 0;
            } else {
                defaultAddress = false;
                defaultAddressVisibility = 0;
            }
            long addressesFlags = dirtyFlags & 0x404L;
            if (addressesFlags != 0L) {
                ArrayList<Address> addresses;
                if (summaryModel != null) {
                    addresses = summaryModel.addresses;
                } else {
                    addresses = null;
                }
                // A null list counts as size 0. Example: an empty or null addresses list gives 8,
                // so subtitleText is GONE.
                boolean hasAddresses = (addresses != null ? addresses.size() : 0) > 0;
                if (addressesFlags != 0L) {
                    dirtyFlags |= hasAddresses ? 268435456L : 134217728L;
                }
                addressesVisibility = !hasAddresses ? 8 : 0;
            } else {
                addressesVisibility = 0;
            }
            // The selected address is registered as observed local field 1, so its changes come
            // back through onItemChanged with bits 0x2 or 0x100, both inside this 0x506 mask.
            if ((dirtyFlags & 0x506L) != 0L) {
                if (summaryModel != null) {
                    selectedAddress = summaryModel.selectedAddress;
                } else {
                    selectedAddress = null;
                }
                updateRegistration(1, selectedAddress);
                if (selectedAddress != null) {
                    // addressId holds the formatted address, which is later rendered as HTML into
                    // priceArrowText.
                    addressId = selectedAddress.getFormattedAddress();
                } else {
                    addressId = null;
                }
            } else {
                selectedAddress = null;
                addressId = null;
            }
            // When the summary model is non-null, bit 0x8000000000 (549755813888) is set; it is
            // one of the two gates of the selected-address check further down.
            summaryModelMissing = summaryModel == null;
            if ((dirtyFlags & 0x706L) != 0L) {
                dirtyFlags |= summaryModelMissing ? 1099511627776L : 549755813888L;
            }
        } else {
            defaultAddress = false;
            addressId = null;
            noAddress = false;
            summaryModelMissing = false;
            addressLabel = null;
            defaultAddressVisibility = 0;
            selectedAddress = null;
            addressDrawable = null;
            addressesVisibility = 0;
        }

        // expanded dependent values
        long expandedFlags = dirtyFlags & 0x480L;
        int collapsedVisibility;
        int expandedVisibility;
        // Example: expanded true shows attachmentCard and reviewText and hides attachmentText;
        // false does the reverse.
        if (expandedFlags != 0L) {
            if (expandedFlags != 0L) {
                long cardFlag;
                long textFlag;
                if (expanded) {
                    cardFlag = dirtyFlags | 0x4000L;
                    textFlag = 1073741824L;
                } else {
                    cardFlag = dirtyFlags | 0x2000L;
                    textFlag = 536870912L;
                }
                dirtyFlags = cardFlag | textFlag;
            }
            collapsedVisibility = expanded ? 8 : 0;
            expandedVisibility = expanded ? 0 : 8;
        } else {
            expandedVisibility = 0;
            collapsedVisibility = 0;
        }

        // empty phone and e-mail are shown as "not available"
        if ((dirtyFlags & 0x408L) != 0L) {
            if (phoneEmpty) {
                phone = statusText.getResources().getString(R.string.label_na);
            }
            if (emailEmpty) {
                email = noteText.getResources().getString(R.string.label_na);
            }
        } else {
            phone = null;
            email = null;
        }

        // This gate is set only when the subtitle is empty. shippingMethod is then re-read so the
        // divider test below has it even when the payment section did not run.
        if ((dirtyFlags & 0x400000000000L) != 0L) {
            if (paymentOption != null) {
                shippingMethod = paymentOption.shippingMethod;
            }
            if (shippingMethod != null) {
                shippingMethodEmpty = shippingMethod.isEmpty();
            }
            if ((dirtyFlags & 0x401L) != 0L) {
                dirtyFlags |= !shippingMethodEmpty ? 562949953421312L : shippingMethodEmptyFlag;
            }
        }

        boolean noSelectedAddress;
        boolean newAddress;
        // The two gate bits are 0x8000000000 (summary model non-null) and 0x80000 (hasAddress).
        // The selected address is fetched and registered again here.
        if ((dirtyFlags & 0x8000080000L) != 0L) {
            if (summaryModel != null) {
                selectedAddress = summaryModel.selectedAddress;
            }
            updateRegistration(1, selectedAddress);
            // noSelectedAddress is true here only when a summary model exists and its
            // selectedAddress is null.
            noSelectedAddress = (dirtyFlags & 0x8000000000L) != 0L && selectedAddress == null;
            if ((dirtyFlags & 0x80000L) != 0L) {
                String addressType;
                if (selectedAddress != null) {
                    // addressType is "new" only when a selected address exists and the model is
                    // adding a new address; newAddress compares it with "new".
                    addressType = summaryModel != null && summaryModel.isAddingNewAddress ? "new" : "";
                } else {
                    addressType = null;
                }
                if (addressType != null) {
                    newAddress = addressType.equals("new");
                } else {
                    newAddress = false;
                }
            } else {
                newAddress = false;
            }
        } else {
            newAddress = false;
            noSelectedAddress = false;
        }

        long addButtonFlags = dirtyFlags & 0x406L;
        int addButtonVisibility;
        if (addButtonFlags != 0L) {
            // noAddress forces newAddress true. Example: a null summary model gives hasAddress
            // false, so noAddress is true and titleText becomes VISIBLE.
            if (noAddress) {
                newAddress = true;
            }
            if (addButtonFlags != 0L) {
                dirtyFlags |= newAddress ? 4398046511104L : 2199023255552L;
            }
            addButtonVisibility = !newAddress ? 8 : 0;
        } else {
            addButtonVisibility = 0;
        }

        long selectedAddressFlags = dirtyFlags & 0x706L;
        if (selectedAddressFlags != 0L) {
            // A null summary model also counts as no selected address, so noSelectedAddress is
            // true when the model or its selectedAddress is null.
            if (summaryModelMissing) {
                noSelectedAddress = true;
            }
            if (selectedAddressFlags != 0L) {
                dirtyFlags |= noSelectedAddress ? 18014398509481984L : 9007199254740992L;
            }
        } else {
            noSelectedAddress = false;
        }

        long dividerFlags = dirtyFlags & 0x421L;
        int dividerVisibility;
        if (dividerFlags != 0L) {
            // The divider is hidden only when both subtitle and shipping method are empty.
            // Example: subtitle "x" forces shippingMethodEmpty false, so divider and separator
            // stay VISIBLE.
            if (!subtitleEmpty) {
                shippingMethodEmpty = false;
            }
            if (dividerFlags != 0L) {
                dirtyFlags |= shippingMethodEmpty ? 17592186044416L : 8796093022208L;
            }
            dividerVisibility = shippingMethodEmpty ? 8 : 0;
        } else {
            dividerVisibility = 0;
        }

        boolean addressMissing;
        // The gate 0x20000000000000 is set when noSelectedAddress is false. The formatted address
        // is then read, and empty text counts as missing; null text does not.
        if ((dirtyFlags & 0x20000000000000L) != 0L) {
            if (summaryModel != null) {
                selectedAddress = summaryModel.selectedAddress;
            }
            updateRegistration(1, selectedAddress);
            if (selectedAddress != null) {
                addressId = selectedAddress.getFormattedAddress();
            }
            if (addressId != null) {
                addressMissing = addressId.isEmpty();
            } else {
                addressMissing = false;
            }
        } else {
            addressMissing = false;
        }
        long addressMissingFlags = dirtyFlags & 0x706L;
        if (addressMissingFlags != 0L) {
            // addressMissing becomes true when there is no selected address or its formatted text
            // is empty.
            if (noSelectedAddress) {
                addressMissing = true;
            }
            if (addressMissingFlags != 0L) {
                dirtyFlags |= addressMissing ? 65536L : 32768L;
            }
        } else {
            addressMissing = false;
        }

        // The gate 0x8000 is set when addressMissing is false. defaultAddress is then re-read so
        // the action row test can use it.
        if ((dirtyFlags & 0x8000L) != 0L) {
            if (summaryModel != null) {
                defaultAddress = !summaryModel.editable;
            }
            if ((dirtyFlags & 0x604L) != 0L) {
                dirtyFlags |= !defaultAddress ? 8589934592L : defaultAddressFlag;
            }
        }

        long actionRowFlags = dirtyFlags & 0x706L;
        int actionRowVisibility;
        if (actionRowFlags != 0L) {
            boolean hideActionRow;
            // The action row is hidden when the address is missing or defaultAddress is true.
            // Example: editable false gives defaultAddress true, so actionRow is GONE even with a
            // valid address.
            if (addressMissing) {
                hideActionRow = true;
            } else {
                hideActionRow = defaultAddress;
            }
            if (actionRowFlags != 0L) {
                dirtyFlags |= hideActionRow ? 16777216L : 8388608L;
            }
            actionRowVisibility = hideActionRow ? 8 : 0;
        } else {
            actionRowVisibility = 0;
        }

        // apply bindings
        if ((dirtyFlags & 0x404L) != 0L) {
            TextViewBindingAdapter.setDrawableStart(this.titleText, addressDrawable);
            TextViewBindingAdapter.setText(this.titleText, addressLabel);
            this.subtitleText.setVisibility(addressesVisibility);
        }
        // Runs only on full invalidation: listeners are attached once, and the arrow points left
        // when LocaleUtils.isLanguage reports "ar", right otherwise. This block is not re-run when
        // later language changes happen without an invalidateAll.
        if ((dirtyFlags & 0x400L) != 0L) {
            this.titleText.setOnClickListener(this.onAddClick);
            this.subtitleText.setOnClickListener(this.onToggleClick);
            this.iconView.setOnClickListener(this.onEditClick);
            this.actionText.setOnClickListener(this.onSecondaryClick);
            this.actionRow.setOnClickListener(this.onExpandClick);
            AppCompatImageView arrowView = this.arrowIcon;
            AppCompatImageView drawableView;
            int arrowId;
            if (LocaleUtils.isLanguage(this, "ar")) {
                drawableView = this.arrowIcon;
                arrowId = R.drawable.ic_left_arrow_grey;
            } else {
                drawableView = this.arrowIcon;
                arrowId = R.drawable.ic_right_arrow_grey;
            }
            BindingAdapters.setSrcCompat(arrowView, ViewDataBinding.getDrawableFromResource(drawableView, arrowId));
            this.totalText.setOnClickListener(this.onPrimaryClick);
            CompoundButtonBindingAdapter.setListeners(this.switchView, null, checkedListener);
        }
        // titleText's visibility comes from newAddress, which was derived from noAddress and
        // addressType.
        if ((dirtyFlags & 0x406L) != 0L) {
            this.titleText.setVisibility(addButtonVisibility);
        }
        // The subtitle is rendered as HTML into priceText, and the same visibility is applied to
        // the three subtitle-related views.
        if ((dirtyFlags & 0x420L) != 0L) {
            this.priceText.setVisibility(subtitleVisibility);
            BindingAdapters.setHtmlText(this.priceText, subtitle);
            this.titleText2.setVisibility(subtitleVisibility);
            this.subtitleText2.setVisibility(subtitleVisibility);
        }
        // headerLayout and paymentCard follow the presence of the payment option. hintText,
        // infoText and switchView follow an empty shipping method. footerText shows cartTotal.
        if ((dirtyFlags & 0x401L) != 0L) {
            this.headerLayout.setVisibility(paymentOptionMissingVisibility);
            this.hintText.setVisibility(shippingMethodVisibility);
            this.infoText.setVisibility(shippingMethodVisibility);
            BindingAdapters.setHtmlText(this.infoText, shippingMethod);
            TextViewBindingAdapter.setText(this.footerText, cartTotal);
            this.paymentCard.setVisibility(paymentOptionVisibility);
            this.switchView.setVisibility(shippingMethodVisibility);
        }
        if ((dirtyFlags & 0x421L) != 0L) {
            this.divider.setVisibility(dividerVisibility);
            this.separator.setVisibility(dividerVisibility);
        }
        // Shipping values go to their labels: name, address lines, city and state, country code,
        // email and phone. detailsRow and priceRow swap visibility depending on whether a Store is
        // set.
        if ((dirtyFlags & 0x408L) != 0L) {
            this.detailsRow.setVisibility(addressVisibility);
            TextViewBindingAdapter.setText(this.labelText, name);
            TextViewBindingAdapter.setText(this.valueText, addressLines);
            this.priceRow.setVisibility(noAddressVisibility);
            TextViewBindingAdapter.setText(this.totalText2, cityAndState);
            TextViewBindingAdapter.setText(this.nameText, countryCode);
            TextViewBindingAdapter.setText(this.noteText, email);
            TextViewBindingAdapter.setText(this.statusText, phone);
        }
        if ((dirtyFlags & 0x480L) != 0L) {
            this.attachmentCard.setVisibility(expandedVisibility);
            this.attachmentText.setVisibility(collapsedVisibility);
            this.reviewText.setVisibility(expandedVisibility);
        }
        // The title reaches only reviewText, under its own bit 0x40 or full invalidation.
        if ((dirtyFlags & 0x440L) != 0L) {
            TextViewBindingAdapter.setText(this.reviewText, title);
        }
        // actionRow's visibility depends on both the selected address and defaultAddress, so it
        // uses the wide 0x706 mask.
        if ((dirtyFlags & 0x706L) != 0L) {
            this.actionRow.setVisibility(actionRowVisibility);
        }
        if ((dirtyFlags & 0x506L) != 0L) {
            BindingAdapters.setHtmlText(this.priceArrowText, addressId);
        }
        // Under 0x604, the default-address views are hidden and switchView is checked when
        // editable is false.
        if ((dirtyFlags & 0x604L) != 0L) {
            this.bottomDivider.setVisibility(defaultAddressVisibility);
            this.bottomRow.setVisibility(defaultAddressVisibility);
            CompoundButtonBindingAdapter.setChecked(this.switchView, defaultAddress);
        }
    }

    /**
     * True whenever any bit was set since the last pass, whether by a setter, a field change or
     * invalidateAll.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return !(dirtyFlags == 0);
        }
        }
    /**
     * Replaces the bits with 0x400 instead of ORing it in; that single bit is enough because every
     * apply block tests it.
     */
    @Override
    public void invalidateAll() {
        // Any pending partial bits are dropped, since the full pass recomputes everything.
        synchronized(this) {
                dirtyFlags = 0x400L;
        }
        requestRebind();
    }
    /**
     * The local field ids match the updateRegistration calls: 0 is the payment option, 1 the
     * selected address and 2 the summary model. A true return marks the binding for rebind;
     * unknown ids return false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onSummaryChanged((CheckoutData2) object, fieldId);
            case 1 :
                return onItemChanged((app.cart.Address) object, fieldId);
            case 2 :
                return onCartItemChanged((CheckoutData) object, fieldId);
        }
        return false;
    }
    /**
     * The object passed here is the payment option (CheckoutData2). Only fieldId 0 is handled,
     * setting the same 0x1 bit as setPaymentOption; other property ids are ignored.
     */
    public final boolean onSummaryChanged(CheckoutData2 summaryModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * fieldId 0 sets 0x2 and fieldId 46 sets 0x100. Both lie in the 0x506 and 0x706 masks,
     * refreshing the address text and the action row but not the default-address block.
     */
    public final boolean onItemChanged(app.cart.Address itemAddress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 46) {
            synchronized(this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * fieldId 0 sets 0x4, the same bit as setSummaryModel. fieldId 11 sets 0x200, which lies in
     * 0x604 and 0x706, so it refreshes the default-address views, the switch state and the action
     * row.
     */
    public final boolean onCartItemChanged(CheckoutData cartItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 11) {
            synchronized(this) {
                    dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sends each variable id to its typed setter: 51 shipping model, 1 order manager, 52 subtitle,
     * 2 payment option, 31 title, 29 summary model, 17 expanded. Any other id returns false and
     * nothing changes.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (51 == variableId) {
            setShippingModel((Store) variable);
        }
        else if (1 == variableId) {
            setOrderDetails((CheckoutManager) variable);
        }
        else if (52 == variableId) {
            setSubtitle((String) variable);
        }
        else if (2 == variableId) {
            setPaymentOption((CheckoutData2) variable);
        }
        else if (31 == variableId) {
            setTitle((String) variable);
        }
        else if (29 == variableId) {
            setSummaryModel((CheckoutData) variable);
        }
        else if (17 == variableId) {
            setExpanded((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets 0x10, which no mask in executeBindings tests. onClick reads mOrderDetails when a click
     * arrives, so a new manager takes effect on the next click without a view update.
     */
    @Override
    public void setOrderDetails(@Nullable CheckoutManager orderDetails) {
        this.mOrderDetails = orderDetails;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * The observation is switched to the new object before it is stored, so property changes on
     * the new payment option route to onSummaryChanged as bit 0x1.
     */
    @Override
    public void setPaymentOption(@Nullable CheckoutData2 paymentOption) {
        updateRegistration(0, paymentOption);
        this.mPaymentOption = paymentOption;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    /**
     * Sets 0x40; only reviewText's text depends on it.
     */
    @Override
    public void setTitle(@Nullable String title) {
        this.mTitle = title;
        synchronized(this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    /**
     * Registers the summary model as local field 2 and sets 0x4, which lies in nearly every
     * summary-derived mask: label, add button, addresses, selected address, default address and
     * action row.
     */
    @Override
    public void setSummaryModel(@Nullable CheckoutData summaryModel) {
        updateRegistration(2, summaryModel);
        this.mSummaryModel = summaryModel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    /**
     * Sets 0x80, which drives attachmentCard, attachmentText and reviewText visibility.
     */
    @Override
    public void setExpanded(boolean expanded) {
        this.mExpanded = expanded;
        synchronized(this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    // callback impls
    @Override
    public final void onClick(int sourceId, View view) {
        // Every case first reads mOrderDetails and does nothing when it is null. Source ids 1 to 6
        // come from the ClickHandlers built in the constructor, and unknown ids are ignored.
        switch(sourceId) {
            // Id 1 is actionRow's click, and id 2 below is subtitleText's; both open the address
            // screen.
            case 1: {
                // orderDetails
                final CheckoutManager orderDetails = this.mOrderDetails;
                // orderDetails != null
                final boolean hasOrderDetails = orderDetails != null;
                if (hasOrderDetails) {

                    // orderDetails.openAddressScreen()
                    orderDetails.openAddressScreen();
                }
                break;
            }
            case 2: {
                // orderDetails
                final CheckoutManager orderDetails = this.mOrderDetails;
                // orderDetails != null
                final boolean hasOrderDetails = orderDetails != null;
                if (hasOrderDetails) {

                    // orderDetails.openAddressScreen()
                    orderDetails.openAddressScreen();
                }
                break;
            }
            // Id 3 is titleText's click, the add or edit address label.
            case 3: {
                // orderDetails
                final CheckoutManager orderDetails = this.mOrderDetails;
                // orderDetails != null
                final boolean hasOrderDetails = orderDetails != null;
                if (hasOrderDetails) {

                    // orderDetails.openAddEditAddress()
                    orderDetails.openAddEditAddress();
                }
                break;
            }
            // Id 4 is iconView's click; it calls showPhotoSheet on the manager's fragment.
            case 4: {
                // orderDetails
                final CheckoutManager orderDetails = this.mOrderDetails;
                // orderDetails != null
                final boolean hasOrderDetails = orderDetails != null;
                if (hasOrderDetails) {

                    // orderDetails.fragment.onIconClick()
                    orderDetails.fragment.showPhotoSheet();
                }
                break;
            }
            // Id 5 is totalText's click. It toggles the fragment's detailsLayout between VISIBLE
            // (0) and GONE (8) and swaps totalText's end drawable: hiding shows the down arrow,
            // showing shows the up arrow.
            case 5: {
                // orderDetails
                final CheckoutManager orderDetails = this.mOrderDetails;
                // orderDetails != null
                final boolean hasOrderDetails = orderDetails != null;
                if (hasOrderDetails) {

                    // toggles the price details and flips the arrow
                    ViewGroup priceDetails = orderDetails.fragment.getMContentViewBinding().detailsLayout;
                    // checkExpressionValueIsNotNull throws when detailsLayout is null, so the
                    // toggle never runs on a missing view.
                    Intrinsics.checkExpressionValueIsNotNull(priceDetails, "mFragmentContext.mContentViewBinding.priceDetails");
                    if (priceDetails.getVisibility() == 0) {

                        ViewGroup shownDetails = orderDetails.fragment.getMContentViewBinding().detailsLayout;
                        Intrinsics.checkExpressionValueIsNotNull(shownDetails, "mFragmentContext.mContentViewBinding.priceDetails");
                        shownDetails.setVisibility(8);
                        AppCompatTextView priceArrow = orderDetails.fragment.getMContentViewBinding().totalText;
                        Context context = orderDetails.fragment.getContext();
                        // A fragment without a context ends the click with a NullPointerException
                        // after the details are already hidden, before the arrow is swapped.
                        if (context == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        // The relative setter replaces all four compound drawables, so start, top
                        // and bottom are cleared and only the end arrow remains.
                        priceArrow.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.drawable.ic_down_arrow_grey_wrapper), null);
                    }
                    else {

                        ViewGroup hiddenDetails = orderDetails.fragment.getMContentViewBinding().detailsLayout;
                        Intrinsics.checkExpressionValueIsNotNull(hiddenDetails, "mFragmentContext.mContentViewBinding.priceDetails");
                        hiddenDetails.setVisibility(0);
                        AppCompatTextView priceArrow = orderDetails.fragment.getMContentViewBinding().totalText;
                        Context context = orderDetails.fragment.getContext();
                        if (context == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        priceArrow.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.drawable.ic_up_arrow_grey_wrapper), null);
                    }
                }
                break;
            }
            // Id 6 is actionText's click; it calls processCheckout on the manager.
            case 6: {
                // orderDetails
                final CheckoutManager orderDetails = this.mOrderDetails;
                // orderDetails != null
                final boolean hasOrderDetails = orderDetails != null;
                if (hasOrderDetails) {

                    // orderDetails.validateCheckout()
                    orderDetails.processCheckout();
                }
                break;
            }
            // Ids without a case do nothing.
            default:
                break;
        }
    }
}
