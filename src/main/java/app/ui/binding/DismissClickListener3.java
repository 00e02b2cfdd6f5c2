/*
 * Binds an order, a selected flag and a host object to an order-detail layout. Order fields become
 * plain text, HTML text, an avatar image and section visibilities, and the selected flag shows or
 * hides a progress bar. Five click listeners forward taps to the host. Setters set dirty bits and
 * request a rebind. setItem also registers the order as an observable, so a whole-object change
 * reported through onFieldChange marks the item bit again. executeBindings copies and clears the
 * bits under the lock, derives values per input group, and writes only the views whose inputs are
 * marked. Click handlers read the host and the order at tap time.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.jalrivio.R;

import app.ui.actions.ConfirmDialogHost;
import app.ui.generated.callback.ClickHandler;
import app.cart.Order;
import app.util.DeviceUtils;
import app.util.BindingAdapters;

public class DismissClickListener3 extends RetryClickListener3 implements ClickHandler.Listener {

    @Nullable
    public static final IncludedLayouts mIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // These views have no binding expressions and are found by id. Their values 25 to 28 are
        // their slots in the bindings array, and the same slots are passed to the superclass
        // constructor below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.order_items_rv, 25);
        sViewsWithIds.put(R.id.order_totals_rv, 26);
        sViewsWithIds.put(R.id.otp, 27);
        sViewsWithIds.put(R.id.order_details_reorder_btn, 28);
    }

    // Bit 0x1: item, 0x2: selected, 0x4: detail, 0x8: full rebind.
    public long mDirtyFlags = -1L;

    @NonNull
    public final Button primaryButton;

    @Nullable
    public final View.OnClickListener reorderClickListener;

    @Nullable
    public final View.OnClickListener cancelOrderClickListener;

    @Nullable
    public final View.OnClickListener trackClickListener;

    @Nullable
    public final View.OnClickListener contactClickListener;

    @Nullable
    public final View.OnClickListener helpClickListener;

    @NonNull
    public final Button secondaryButton;

    @NonNull
    public final AppCompatTextView itemCountText;

    @NonNull
    public final AppCompatTextView shippingLabelText;

    @NonNull
    public final AppCompatTextView shippingInfoLayout;

    @NonNull
    public final AppCompatTextView shippingInfoText;

    @NonNull
    public final AppCompatTextView billingInfoText;

    @NonNull
    public final AppCompatTextView dateText;

    @NonNull
    public final AppCompatTextView addressLayout;

    @NonNull
    public final AppCompatTextView phoneLayout;

    @NonNull
    public final AppCompatTextView phoneText;

    @NonNull
    public final RelativeLayout trackingLayout;

    @NonNull
    public final ProgressBar loadingBar;

    @NonNull
    public final AppCompatTextView totalText;

    @NonNull
    public final LinearLayoutCompat totalsList;

    @NonNull
    public final AppCompatTextView footerText;

    @NonNull
    public final RelativeLayout summaryLayout;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final LinearLayout completedLayout;
    @NonNull
    public final AppCompatTextView titleText;

    public DismissClickListener3(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // The array has 29 slots, 0 to 28. Indices 0 to 24 come from binding tags and 25 to 28
        // from the id table.
        this(dataBindingComponent, view,
                ViewDataBinding.mapBindings(dataBindingComponent, view, 29, mIncludes, sViewsWithIds));
    }

    private DismissClickListener3(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // One local field slot is reserved; slot 0 is where setItem registers the observable
        // order.
        super(dataBindingComponent, view, 1,
                (TextView) bindings[10],
                (TextView) bindings[11],
                (AppCompatTextView) bindings[9],
                (AppCompatTextView) bindings[28],
                (RecyclerView) bindings[25],
                (RecyclerView) bindings[26],
                (TextView) bindings[27],
                (AppCompatImageView) bindings[8],
                (MaterialCardView) bindings[7]);
        // Views handed to the superclass are reached through its fields here so their binding tags
        // are cleared like the rest.
        this.title.setTag(null);
        this.subtitle.setTag(null);
        this.caption.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (AppCompatTextView) bindings[1];
        this.titleText.setTag(null);
        this.completedLayout = (LinearLayout) bindings[12];
        this.completedLayout.setTag(null);
        this.primaryButton = (Button) bindings[13];
        this.primaryButton.setTag(null);
        this.secondaryButton = (Button) bindings[14];
        this.secondaryButton.setTag(null);
        this.itemCountText = (AppCompatTextView) bindings[15];
        this.itemCountText.setTag(null);
        this.shippingLabelText = (AppCompatTextView) bindings[16];
        this.shippingLabelText.setTag(null);
        this.shippingInfoLayout = (AppCompatTextView) bindings[17];
        this.shippingInfoLayout.setTag(null);
        this.shippingInfoText = (AppCompatTextView) bindings[18];
        this.shippingInfoText.setTag(null);
        this.billingInfoText = (AppCompatTextView) bindings[19];
        this.billingInfoText.setTag(null);
        this.dateText = (AppCompatTextView) bindings[2];
        this.dateText.setTag(null);
        this.addressLayout = (AppCompatTextView) bindings[20];
        this.addressLayout.setTag(null);
        this.phoneLayout = (AppCompatTextView) bindings[21];
        this.phoneLayout.setTag(null);
        this.phoneText = (AppCompatTextView) bindings[22];
        this.phoneText.setTag(null);
        this.trackingLayout = (RelativeLayout) bindings[23];
        this.trackingLayout.setTag(null);
        this.loadingBar = (ProgressBar) bindings[24];
        this.loadingBar.setTag(null);
        this.totalText = (AppCompatTextView) bindings[3];
        this.totalText.setTag(null);
        this.totalsList = (LinearLayoutCompat) bindings[4];
        this.totalsList.setTag(null);
        this.footerText = (AppCompatTextView) bindings[5];
        this.footerText.setTag(null);
        this.summaryLayout = (RelativeLayout) bindings[6];
        this.summaryLayout.setTag(null);
        this.icon.setTag(null);
        this.card.setTag(null);
        this.setRootTag(view);
        // Ids map to views as follows: 1 goes on the card, 2 on the title, 3 on the primary
        // button, 4 on the secondary button, and 5 on the tracking layout. onClick dispatches on
        // these ids.
        this.reorderClickListener = new ClickHandler(this, 3);
        this.cancelOrderClickListener = new ClickHandler(this, 4);
        this.trackClickListener = new ClickHandler(this, 1);
        this.contactClickListener = new ClickHandler(this, 5);
        this.helpClickListener = new ClickHandler(this, 2);
        // Sets only the full-rebind bit, so the first executeBindings runs every group, including
        // listener attachment.
        this.invalidateAll();
    }

    @Override
    public void setSelected(@Nullable Boolean selected) {
        this.selected = selected;
        synchronized (this) {
            // Bit 0x2 drives only the progress bar; no order-derived view depends on it.
            mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Boolean selected = this.selected;
        Order item = this.item;
        ConfirmDialogHost detail = this.detail;

        int loadingVisibility;
        // Mask 0xA covers a selection change or a full rebind. safeUnbox turns a null Boolean into
        // false, so a null selection hides the bar.
        if ((dirtyFlags & 0xAL) != 0L) {
            boolean visible = ViewDataBinding.safeUnbox(selected);
            if ((dirtyFlags & 0xAL) != 0L) {
                if (visible) {
                    // These branch bits go only into the local copy, because mDirtyFlags was
                    // already cleared above.
                    dirtyFlags |= 0x2000000L;
                } else {
                    dirtyFlags |= 0x1000000L;
                }
            }

            loadingVisibility = visible ? View.VISIBLE : View.GONE;
        } else {
            // This value is never written to a view, because the bar is updated only under the
            // same 0xA mask.
            loadingVisibility = 0;
        }

        String orderDate = null;
        String incrementId = null;
        String customerName = null;
        String shippingMethod = null;
        String state = null;
        String paymentMethod = null;
        String billingAddress = null;
        String shippingAddress = null;
        boolean newDelivery = false;
        String avatarUrl = null;
        String statusLabel = null;
        String vehicleNumber = null;
        String mobile = null;
        boolean reorder = false;
        String format = null;
        boolean isCompleted = false;
        boolean showLabel = false;
        int completedVisibility = 0;
        int shippingMethodVisibility = 0;
        int shippingAddressVisibility = 0;
        int paymentMethodVisibility = 0;
        int trackingVisibility = 0;
        int billingAddressVisibility = 0;
        // Mask 0x9 covers an item change or a full rebind. With a null item, every string stays
        // null and every flag false, so the text views are cleared.
        if ((dirtyFlags & 0x9L) != 0L) {

            if (item != null) {
                newDelivery = item.isEligibleForDeliveryBoy;
                orderDate = item.orderDate;
                shippingMethod = item.shippingMethod;
                mobile = item.mobile;
                shippingAddress = item.shippingAddress;
                paymentMethod = item.paymentMethod;
                avatarUrl = item.avatar;
                billingAddress = item.billingAddress;
                statusLabel = item.statusLabel;
                vehicleNumber = item.vehicleNumber;
                reorder = item.canReorder;
                incrementId = item.incrementId;
                customerName = item.customerName;
                state = item.state;
            }
            if ((dirtyFlags & 0x9L) != 0L) {
                if (newDelivery) {
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
            }
            if ((dirtyFlags & 0x9L) != 0L) {
                if (reorder) {
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x40000L;
                }
            }

            // Trimmed copies are used only for the emptiness tests; the views still receive the
            // original untrimmed strings.
            String shippingMethodData = shippingMethod != null ? shippingMethod.trim() : null;
            String shippingAddressData = shippingAddress != null ? shippingAddress.trim() : null;
            String paymentMethodData = paymentMethod != null ? paymentMethod.trim() : null;
            String billingAddressData = billingAddress != null ? billingAddress.trim() : null;

            // The tracking layout is shown only when the order can be reordered and
            // DeviceUtils.isTablet is true for the root's context.
            boolean usePlaceholder = reorder && DeviceUtils.isTablet(getRoot().getContext());
            // The title is the order_x string resource formatted with the increment id, which is
            // null when there is no item.
            format = this.titleText.getResources().getString(R.string.order_x, new Object[]{incrementId});
            // A null customer name (including no item) later forces the footer on and the summary
            // off.
            showLabel = customerName == null;
            if ((dirtyFlags & 0x9L) != 0L) {
                if (usePlaceholder) {
                    dirtyFlags |= 0x20000000L;
                } else {
                    dirtyFlags |= 0x10000000L;
                }
            }
            if ((dirtyFlags & 0x9L) != 0L) {
                if (showLabel) {
                    dirtyFlags |= 0x8000000L;
                } else {
                    dirtyFlags |= 0x4000000L;
                }
            }

            // An exact, case-sensitive match on "complete" hides the completed layout and
            // suppresses the delivery row.
            isCompleted = state != null && state.equals("complete");
            if ((dirtyFlags & 0x9L) != 0L) {
                if (isCompleted)
                    dirtyFlags |= 0x80L;
                else
                    dirtyFlags |= 0x40L;
            }

            // A null method counts as not empty, so its views stay visible. For example, "  "
            // trims to "" and hides them, while null leaves them shown.
            boolean shippingMethodEmpty = shippingMethodData != null && shippingMethodData.isEmpty();
            if ((dirtyFlags & 0x9L) != 0L) {
                if (shippingMethodEmpty)
                    dirtyFlags |= 0x8000L;
                else
                    dirtyFlags |= 0x4000L;
            }

            boolean shippingAddressEmpty = shippingAddressData != null && shippingAddressData.isEmpty();
            if ((dirtyFlags & 0x9L) != 0L) {
                if (shippingAddressEmpty)
                    dirtyFlags |= 0x2000L;
                else
                    dirtyFlags |= 0x1000L;
            }

            boolean paymentMethodEmpty = paymentMethodData != null && paymentMethodData.isEmpty();
            if ((dirtyFlags & 0x9L) != 0L) {
                if (paymentMethodEmpty)
                    dirtyFlags |= 0x800000L;
                else
                    dirtyFlags |= 0x400000L;
            }

            boolean billingInfoEmpty = billingAddressData != null && billingAddressData.isEmpty();
            if ((dirtyFlags & 0x9L) != 0L) {
                if (billingInfoEmpty)
                    dirtyFlags |= 0x200L;
                else
                    dirtyFlags |= 0x100L;
            }

            // Each flag maps true to GONE except usePlaceholder, where true means VISIBLE.
            completedVisibility = isCompleted ? View.GONE : View.VISIBLE;
            shippingMethodVisibility = shippingMethodEmpty ? View.GONE : View.VISIBLE;
            shippingAddressVisibility = shippingAddressEmpty ? View.GONE : View.VISIBLE;
            paymentMethodVisibility = paymentMethodEmpty ? View.GONE : View.VISIBLE;
            trackingVisibility = usePlaceholder ? View.VISIBLE : View.GONE;
            billingAddressVisibility = billingInfoEmpty ? View.GONE : View.VISIBLE;
        }
        // Bit 0x20000 is set only in the item block when isEligibleForDeliveryBoy is true. Outside
        // that block it is never set, so deliverItem starts false there.
        boolean deliverItem = (dirtyFlags & 0x20000L) != 0L && !isCompleted;
        boolean customerNameEmpty = false;
        // Bit 0x4000000 marks a non-null name, so isEmpty is called only on a non-null string.
        if ((dirtyFlags & 0x4000000L) != 0L && customerName != null) {
            customerNameEmpty = customerName.isEmpty();
        }

        int deliveryVisibility;
        int footerVisibility;
        int summaryVisibility;
        if ((dirtyFlags & 0x9L) != 0L) {
            if (!newDelivery) {
                deliverItem = false;
            }
            // Null and empty names are treated alike. A name of "" or null shows the footer and
            // hides the summary, while any non-empty name does the reverse.
            if (showLabel) {
                customerNameEmpty = true;
            }
            if ((dirtyFlags & 0x9L) != 0L) {
                if (deliverItem)
                    dirtyFlags |= 0x20L;
                else
                    dirtyFlags |= 0x10L;
            }
            if ((dirtyFlags & 0x9L) != 0L) {
                if (customerNameEmpty) {
                    dirtyFlags |= 0x800L;
                    dirtyFlags |= 0x200000L;
                } else {
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x100000L;
                }
            }

            // The delivery row needs both delivery eligibility and a state other than "complete".
            deliveryVisibility = deliverItem ? View.VISIBLE : View.GONE;
            footerVisibility = customerNameEmpty ? View.VISIBLE : View.GONE;
            summaryVisibility = customerNameEmpty ? View.GONE : View.VISIBLE;
        } else {
            // These zeros are never applied, because the visibility writes below use the same 0x9
            // mask.
            deliveryVisibility = 0;
            footerVisibility = 0;
            summaryVisibility = 0;
        }
        // The listener objects are fixed, so they are attached only on a full rebind.
        if ((dirtyFlags & 0x8L) != 0L) {
            this.title.setOnClickListener(this.helpClickListener);
            this.primaryButton.setOnClickListener(this.reorderClickListener);
            this.secondaryButton.setOnClickListener(this.cancelOrderClickListener);
            this.trackingLayout.setOnClickListener(this.contactClickListener);
            this.card.setOnClickListener(this.trackClickListener);
        }
        if ((dirtyFlags & 0x9L) != 0L) {
            TextViewBindingAdapter.setText(this.title, mobile);
            TextViewBindingAdapter.setText(this.subtitle, vehicleNumber);
            TextViewBindingAdapter.setText(this.caption, customerName);
            TextViewBindingAdapter.setText(this.titleText, format);
            // View pairs follow the shown wiring: the item-count and shipping-label views follow
            // the shipping address, and the shipping-info pair follows the billing address. The
            // billing-info and address views follow the shipping method, and the phone pair
            // follows the payment method.
            this.completedLayout.setVisibility(completedVisibility);
            this.itemCountText.setVisibility(shippingAddressVisibility);
            this.shippingLabelText.setVisibility(shippingAddressVisibility);
            BindingAdapters.setHtmlText((TextView) this.shippingLabelText, shippingAddress);
            this.shippingInfoLayout.setVisibility(billingAddressVisibility);
            this.shippingInfoText.setVisibility(billingAddressVisibility);
            BindingAdapters.setHtmlText((TextView) this.shippingInfoText, billingAddress);
            this.billingInfoText.setVisibility(shippingMethodVisibility);
            TextViewBindingAdapter.setText(this.dateText, orderDate);
            this.addressLayout.setVisibility(shippingMethodVisibility);
            BindingAdapters.setHtmlText((TextView) this.addressLayout, shippingMethod);
            this.phoneLayout.setVisibility(paymentMethodVisibility);
            this.phoneText.setVisibility(paymentMethodVisibility);
            BindingAdapters.setHtmlText((TextView) this.phoneText, paymentMethod);
            this.trackingLayout.setVisibility(trackingVisibility);
            TextViewBindingAdapter.setText(this.totalText, statusLabel);
            this.totalsList.setVisibility(deliveryVisibility);
            this.footerText.setVisibility(footerVisibility);
            this.summaryLayout.setVisibility(summaryVisibility);
            // The avatar URL is passed with a null third argument; with no item the URL is null
            // too.
            BindingAdapters.loadImageWithPlaceholder(this.icon, avatarUrl, null);
        }
        if ((dirtyFlags & 0xAL) != 0L) {
            // Shows the bar when selected is true and hides it with GONE otherwise.
            this.loadingBar.setVisibility(loadingVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 8L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the order registered in setItem; any other slot reports no change.
        switch (localFieldId) {
            case 0:
                return onOrderFieldChanged((Order) object, fieldId);
        }
        return false;
    }

    public final boolean onOrderFieldChanged(Order object, int fieldId) {
        // Field id 0 is the whole-object change notification and marks the item bit. Any other
        // property id returns false, so it requests no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 20 is the selected flag, 2 the order and 1 the host; unknown ids return false with no
        // state change.
        if (20 == variableId) {
            setSelected((Boolean) variable);
        } else if (2 == variableId) {
            setItem((Order) variable);
        } else if (1 == variableId) {
            setDetail((ConfirmDialogHost) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable Order item) {
        // Registering before assigning moves the observer from any previous order to this one, so
        // only the current order can mark the item bit.
        updateRegistration(0, item);
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setDetail(@Nullable ConfirmDialogHost detail) {
        this.detail = detail;
        synchronized (this) {
            // Nothing in executeBindings reads bit 0x4; the host is used only by onClick at tap
            // time.
            mDirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    // Source ids match the ClickHandler instances created in the constructor.
    @Override
    public final void onClick(int sourceId, View callbackArg0) {
        switch (sourceId) {
            case 1: {
                ConfirmDialogHost detail = this.detail;
                Order item = this.item;
                boolean listenerAvailable = detail != null;
                boolean hasItem = item != null;
                if (listenerAvailable && hasItem) {
                    // A card tap needs both host and order and passes the order's avatar field to
                    // onTrackClick.
                    detail.onTrackClick(item.avatar);
                }
                break;
            }
            case 2: {
                ConfirmDialogHost detail = this.detail;
                Order item = this.item;
                boolean listenerAvailable = detail != null;
                boolean hasItem = item != null;
                if (listenerAvailable && hasItem) {
                    // A title tap passes the order's mobile field to onHelpClick.
                    detail.onHelpClick(item.mobile);
                }
                break;
            }
            case 3: {
                ConfirmDialogHost detail = this.detail;
                boolean listenerAvailable = detail != null;
                if (listenerAvailable) {
                    // Reorder needs only the host; it works even when no order is bound.
                    detail.onReorderClick();
                }
                break;
            }
            case 4: {
                ConfirmDialogHost detail = this.detail;
                Order item = this.item;
                boolean cancelEnabled = detail != null;
                boolean hasItem = item != null;
                if (cancelEnabled && hasItem) {
                    // Cancel passes six order fields in a fixed order, with the shipping address
                    // untrimmed, exactly as stored on the order.
                    detail.onCancelOrderClick(item.orderId, item.picked, item.adminAddress, item.adminLat,
                            item.adminLong, item.shippingAddress);
                }
                break;
            }
            case 5: {
                ConfirmDialogHost listener = this.detail;
                boolean listenerAvailable = listener != null;
                if (listenerAvailable) {
                    // Contact, like reorder, needs only the host and sends no order data.
                    listener.onContactClick();
                }
            }
            break;
        }
    }
}
