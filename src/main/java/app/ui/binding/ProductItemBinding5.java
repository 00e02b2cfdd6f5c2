/*
 * Concrete data binding for a cart item row. Setters store a CartItem, a hasTotal flag, a count
 * and a CartItemActions handler; each ORs a bit into dirtyFlags and requests a rebind.
 * executeBindings later snapshots and clears those bits and pushes only the affected text, image
 * and visibility values into the views. Changes inside the observed CartItem arrive through
 * onFieldChange and set bits the same way. Taps on five views are routed by ClickHandler id into
 * onClick, which reads the current item, count and handler at tap time and either calls the
 * handler or opens a quantity popup.
 */
package app.ui.binding;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.jalrivio.R;

import java.util.ArrayList;

import app.model.cart.CartItem;
import app.model.cart.CartMessage;
import app.cart.ItemOption;
import app.ui.actions.CartItemActions;
import app.ui.actions.QtySelectionHandler;
import app.ui.generated.callback.ClickHandler;
import app.util.BindingAdapters;
import app.util.DeviceUtils;
import kotlin.jvm.internal.Intrinsics;

public class ProductItemBinding5 extends SummaryTableBinding2 implements ClickHandler.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    /**
     * Each source has its own bit: 1 item replaced or fully changed, 2 hasTotal, 4 count, 8
     * handler, 16 item property 27, 32 full rebind. The all-ones start value is replaced by 32
     * when the constructor calls invalidateAll. Higher bits are only ORed into the local copy
     * inside executeBindings.
     */
    public long dirtyFlags = -1L;
    @NonNull
    public final AppCompatTextView limitText;
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatTextView priceText;
    @NonNull
    public final AppCompatTextView stockText;
    @NonNull
    public final AppCompatTextView subtitleText;
    @NonNull
    public final AppCompatImageView removeIcon;
    @NonNull
    public final LinearLayoutCompat quantityRow;
    @NonNull
    public final RelativeLayout detailsLayout;
    @NonNull
    public final RelativeLayout contentLayout;
    @Nullable
    public final View.OnClickListener onIncrementClick;
    @Nullable
    public final View.OnClickListener onDecrementClick;
    @Nullable
    public final View.OnClickListener onRemoveClick;
    @Nullable
    public final View.OnClickListener onDetailsClick;
    @Nullable
    public final View.OnClickListener onRowClick;

    /**
     * mapBindings collects 14 views into an array indexed 0 to 13. With both static tables null,
     * every view is located by its binding tag rather than by resource id.
     */
    public ProductItemBinding5(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 14, sIncludes, sViewsWithIds));
    }

    // The views are mapped once and handed to the superclass and this class.
    private ProductItemBinding5(@Nullable DataBindingComponent component, @NonNull View root, Object[] bindings) {
        super(component, root, 1, (LinearLayoutCompat) bindings[0], (LinearLayoutCompat) bindings[11],
                (TableLayout) bindings[5], (AppCompatTextView) bindings[7]);
        // Each mapped view's tag is cleared so the binding tags used for lookup do not stay on the
        // views.
        this.leftColumn.setTag(null);
        this.rightColumn.setTag(null);
        this.icon = (AppCompatImageView) bindings[1];
        this.icon.setTag(null);
        this.removeIcon = (AppCompatImageView) bindings[10];
        this.removeIcon.setTag(null);
        this.detailsLayout = (RelativeLayout) bindings[12];
        this.detailsLayout.setTag(null);
        this.contentLayout = (RelativeLayout) bindings[13];
        this.contentLayout.setTag(null);
        this.quantityRow = (LinearLayoutCompat) bindings[2];
        this.quantityRow.setTag(null);
        this.titleText = (AppCompatTextView) bindings[3];
        this.titleText.setTag(null);
        this.priceText = (AppCompatTextView) bindings[4];
        this.priceText.setTag(null);
        this.stockText = (AppCompatTextView) bindings[6];
        this.stockText.setTag(null);
        this.subtitleText = (AppCompatTextView) bindings[8];
        this.subtitleText.setTag(null);
        this.limitText = (AppCompatTextView) bindings[9];
        this.limitText.setTag(null);
        this.table.setTag(null);
        this.totalView.setTag(null);
        setRootTag(root);
        // Each ClickHandler carries the id that onClick switches on: 1 opens the product, 2 the
        // quantity popup, 3 decrements, 4 removes, 5 shows details.
        this.onIncrementClick = new ClickHandler(this, 2);
        this.onDecrementClick = new ClickHandler(this, 3);
        this.onRemoveClick = new ClickHandler(this, 4);
        this.onDetailsClick = new ClickHandler(this, 5);
        this.onRowClick = new ClickHandler(this, 1);
        // Sets the dirty mask to 32 so the first executeBindings rebinds everything and attaches
        // the click listeners.
        invalidateAll();
    }

    /**
     * Marks bit 2, which only affects the limit text's visibility through mask 0x23. 39 is the id
     * that setVariable maps to this setter.
     */
    @Override
    public void setHasTotal(boolean hasTotal) {
        this.hasTotal = hasTotal;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing under the lock means a setter that runs during binding sets a
            // fresh bit and schedules another pass, so its change is not lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        boolean hasTotal = this.hasTotal;
        CartItem cartItem = this.summaryModel;
        Integer count = this.count;
        CartItemActions cartItemActions = this.summaryHandler;
        // Mask 0x23 covers item, hasTotal and full rebind. The 0x800000 bit set here is what lets
        // the stock-limit check below run, and only when hasTotal is true.
        if ((dirtyFlags & 0x23L) != 0L) {
            if (hasTotal) {
                dirtyFlags |= 0x800000L;
            } else {
                dirtyFlags |= 0x400000L;
            }
        }
        int rightColumnVisibility;
        ArrayList<ItemOption> options;
        String title;
        String image;
        int totalVisibility;
        String price;
        String limitString;
        boolean noOptions;
        String placeholder;
        String stock;
        String total;
        String subtitle;
        // Mask 0x31 covers item, property 27 and full rebind. All item fields are read only when
        // the item itself or everything is dirty (0x21), so a property-27 change alone refreshes
        // just the title.
        if ((dirtyFlags & 0x31L) != 0L) {
            if ((dirtyFlags & 0x21L) != 0L) {
                double stockQty = 0.0;
                ArrayList<CartMessage> messages;
                boolean showTotal;
                if (cartItem != null) {
                    messages = cartItem.messages;
                    stock = cartItem.stockStatus;
                    total = cartItem.total;
                    subtitle = cartItem.subtitle;
                    stockQty = cartItem.stockQty;
                    double specialPrice = cartItem.specialPrice;
                    // The total shows only for a nonzero special price below the regular price
                    // while specialPriceActive holds. For example, special 8.0 with regular 10.0
                    // and active gives VISIBLE (0); anything else gives GONE (8).
                    showTotal = specialPrice != 0.0 && specialPrice < cartItem.regularPrice
                            && cartItem.specialPriceActive;
                    image = cartItem.image;
                    placeholder = cartItem.placeholder;
                    options = cartItem.options;
                    price = cartItem.price;
                } else {
                    showTotal = false;
                    image = null;
                    stock = null;
                    total = null;
                    subtitle = null;
                    placeholder = null;
                    options = null;
                    price = null;
                    messages = null;
                }
                dirtyFlags |= showTotal ? 0x80000L : 0x40000L;
                // A null message list counts as not empty, so rightColumn is hidden only when the
                // item has a message list and it is empty.
                boolean noMessages = messages != null ? messages.isEmpty() : false;
                // The string is formatted from stockQty as a Double; with no item bound it still
                // formats 0.0.
                limitString = this.limitText.getResources().getString(R.string.only_x_left, Double.valueOf(stockQty));
                totalVisibility = showTotal ? 0 : 8;
                noOptions = options == null;
                // 0x40 records that options is non-null, which the table check after this block
                // relies on.
                dirtyFlags |= noOptions ? 0x80L : 0x40L;
                dirtyFlags |= !noMessages ? 0x800L : 0x400L;
                rightColumnVisibility = !noMessages ? 0 : 8;
            } else {
                totalVisibility = 0;
                limitString = null;
                noOptions = false;
                stock = null;
                total = null;
                placeholder = null;
                subtitle = null;
                rightColumnVisibility = 0;
                options = null;
                price = null;
                image = null;
            }
            title = cartItem != null ? cartItem.name : null;
        } else {
            placeholder = null;
            noOptions = false;
            stock = null;
            total = null;
            subtitle = null;
            rightColumnVisibility = 0;
            image = null;
            limitString = null;
            price = null;
            totalVisibility = 0;
            options = null;
            title = null;
        }
        if ((dirtyFlags & 0x21L) != 0L) {
            dirtyFlags |= 0x2000000L;
            // Tablet and landscape are tested together; only that combination sets 0x8000, which
            // lets detailsAvailable be read from the item.
            dirtyFlags |= DeviceUtils.isTablet(getRoot().getContext()) ? 0x2000L : 0x1000L;
            if (DeviceUtils.isTablet(getRoot().getContext()) && DeviceUtils.isLandscape(getRoot().getContext())) {
                dirtyFlags |= 0x8000L;
            } else {
                dirtyFlags |= 0x4000L;
            }
        }
        // Options present but empty.
        boolean hideTable = (dirtyFlags & 0x40L) != 0L && (options != null ? options.size() : 0) == 0;
        boolean detailsAvailable;
        boolean showLimit;
        // 0x800000 is set only when hasTotal is true, and 0x8000 only on a landscape tablet.
        // Without the matching bit, each result stays false.
        if ((dirtyFlags & 0x808000L) != 0L) {
            if ((dirtyFlags & 0x8000L) != 0L && cartItem != null) {
                detailsAvailable = cartItem.detailsAvailable;
            } else {
                detailsAvailable = false;
            }
            // The limit text applies only to product types other than configurable, bundle and
            // grouped, and only when stockQty is at or below lowStockThreshold. For example,
            // stockQty 3 with threshold 5 shows it, while 6 hides it.
            showLimit = (dirtyFlags & 0x800000L) != 0L && cartItem != null
                    && !Intrinsics.areEqual((Object) cartItem.productType, (Object) "configurable")
                    && !Intrinsics.areEqual((Object) cartItem.productType, (Object) "bundle")
                    && !Intrinsics.areEqual((Object) cartItem.productType, (Object) "grouped")
                    && !(cartItem.stockQty > cartItem.lowStockThreshold);
        } else {
            showLimit = false;
            detailsAvailable = false;
        }
        int tableVisibility;
        int detailsVisibility;
        if ((dirtyFlags & 0x21L) != 0L) {
            // A null options list also hides the table, so the table shows only when options has
            // at least one entry.
            if (noOptions) {
                hideTable = true;
            }
            // On anything other than a landscape tablet, detailsLayout is GONE regardless of the
            // item.
            if (!DeviceUtils.isTablet(getRoot().getContext()) || !DeviceUtils.isLandscape(getRoot().getContext())) {
                detailsAvailable = false;
            }
            dirtyFlags |= hideTable ? 0x200L : 0x100L;
            dirtyFlags |= detailsAvailable ? 0x20000L : 0x10000L;
            tableVisibility = hideTable ? 8 : 0;
            detailsVisibility = detailsAvailable ? 0 : 8;
        } else {
            tableVisibility = 0;
            detailsVisibility = 0;
        }
        int limitVisibility;
        if ((dirtyFlags & 0x23L) != 0L) {
            // hasTotal false forces the limit text hidden even when stock is low.
            if (!hasTotal) {
                showLimit = false;
            }
            dirtyFlags |= showLimit ? 0x200000L : 0x100000L;
            limitVisibility = showLimit ? 0 : 8;
        } else {
            limitVisibility = 0;
        }
        // Only a full rebind (bit 32) attaches listeners, so they are set once and later item
        // changes leave them alone. By handler id the wiring is: leftColumn 1, quantityRow 2,
        // removeIcon 3, detailsLayout 4, contentLayout 5.
        if ((dirtyFlags & 0x20L) != 0L) {
            this.leftColumn.setOnClickListener(this.onRowClick);
            this.removeIcon.setOnClickListener(this.onDecrementClick);
            this.detailsLayout.setOnClickListener(this.onRemoveClick);
            this.contentLayout.setOnClickListener(this.onDetailsClick);
            this.quantityRow.setOnClickListener(this.onIncrementClick);
        }
        // Item-derived views are updated only when the item was replaced or everything is dirty.
        // The image loads through BindingAdapters with the item's placeholder.
        if ((dirtyFlags & 0x21L) != 0L) {
            this.rightColumn.setVisibility(rightColumnVisibility);
            BindingAdapters.loadImageWithPlaceholder(this.icon, image, placeholder);
            this.detailsLayout.setVisibility(detailsVisibility);
            TextViewBindingAdapter.setText(this.priceText, price);
            TextViewBindingAdapter.setText(this.stockText, stock);
            TextViewBindingAdapter.setText(this.subtitleText, subtitle);
            TextViewBindingAdapter.setText(this.limitText, limitString);
            this.table.setVisibility(tableVisibility);
            TextViewBindingAdapter.setText(this.totalView, total);
            this.totalView.setVisibility(totalVisibility);
        }
        // The title also follows property-27 changes (bit 16) of the observed item.
        if ((dirtyFlags & 0x31L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }
        if ((dirtyFlags & 0x23L) != 0L) {
            this.limitText.setVisibility(limitVisibility);
        }
    }

    @Override
    public void setSummaryModel(@Nullable CartItem cartItem) {
        updateRegistration(0, cartItem);
        this.summaryModel = cartItem;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setCount(@Nullable Integer num) {
        this.count = num;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    public void setSummaryHandler(@Nullable CartItemActions cartItemActions) {
        this.summaryHandler = cartItemActions;
        synchronized (this) {
            this.dirtyFlags |= 8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs. Because 32 is part of every mask in executeBindings, one pass
        // refreshes everything.
        synchronized (this) {
            this.dirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        switch (i) {
            case 0:
                return onItemFieldChanged((CartItem) obj, i2);
            default:
                return false;
        }
    }

    /**
     * i is the property id. 0 means the whole item changed and marks bit 1 for a full item rebind;
     * 27 marks bit 16, which refreshes only the title; any other id is ignored and returns false.
     */
    public final boolean onItemFieldChanged(CartItem cartItem, int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        } else if (i != 27) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 16L;
            }
            return true;
        }
    }

    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        boolean handled = true;
        if (39 == i) {
            setHasTotal(((Boolean) obj).booleanValue());
        } else if (2 == i) {
            setSummaryModel((CartItem) obj);
        } else if (33 == i) {
            setCount((Integer) obj);
        } else if (1 == i) {
            setSummaryHandler((CartItemActions) obj);
        } else {
            handled = false;
        }
        return handled;
    }

    /**
     * Each case reads the handler and item at tap time and does nothing if either is null; case 2
     * needs only the handler.
     */
    @Override
    public final void onClick(int i, View view) {
        switch (i) {
            case 1: {
                CartItemActions cartItemActions = this.summaryHandler;
                CartItem cartItem = this.summaryModel;
                if (cartItemActions != null && cartItem != null) {
                    cartItemActions.openProduct(cartItem.productId, cartItem.name, cartItem.image, cartItem.placeholder);
                }
                return;
            }
            case 2: {
                CartItemActions cartItemActions = this.summaryHandler;
                Integer num = this.count;
                if (cartItemActions != null) {
                    // A count that was never set is passed as 0.
                    int quantity = ViewDataBinding.safeUnbox(num);
                    Intrinsics.checkParameterIsNotNull(view, "view");
                    // The popup layout is inflated through the handler's fragment and measured
                    // first, so its measured height can size the window. The window is 250 px wide
                    // and 10 px taller than measured, and it shows 5 px below the tapped view.
                    View layout = cartItemActions.fragment.getLayoutInflater().inflate(R.layout.qty_popup_menu, null);
                    layout.measure(-2, -2);
                    Intrinsics.checkExpressionValueIsNotNull(layout, "layout");
                    PopupWindow popupWindow = new PopupWindow(layout, 250, layout.getMeasuredHeight() + 10, true);
                    popupWindow.setOutsideTouchable(true);
                    popupWindow.setFocusable(true);
                    // Elevation is set only on API 21 and later, where PopupWindow.setElevation
                    // exists.
                    if (Build.VERSION.SDK_INT >= 21) {
                        popupWindow.setElevation(10.0f);
                    }
                    popupWindow.setBackgroundDrawable(new ColorDrawable(-1));
                    popupWindow.showAsDropDown(view, 0, 5);
                    // The popup is already showing when its layout is bound. If binding yields an
                    // object, a QtySelectionHandler receives the fragment's context, the popup and
                    // the current quantity.
                    ViewModelBindingBase viewModelBindingBase = (ViewModelBindingBase) DataBindingUtil.bind(layout);
                    if (viewModelBindingBase != null) {
                        Context context = cartItemActions.fragment.getContext();
                        // A fragment with no context throws a NullPointerException here instead of
                        // creating the handler.
                        if (context == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        Intrinsics.checkExpressionValueIsNotNull(context, "mFragmentContext.context!!");
                        viewModelBindingBase.setViewModel(new QtySelectionHandler(context, popupWindow, quantity));
                    }
                }
                return;
            }
            case 3: {
                CartItemActions cartItemActions = this.summaryHandler;
                CartItem cartItem = this.summaryModel;
                if (cartItemActions != null && cartItem != null) {
                    cartItemActions.decrementQuantity(cartItem.productId, cartItem.name, cartItem.image, cartItem.itemId);
                }
                return;
            }
            case 4: {
                CartItemActions cartItemActions = this.summaryHandler;
                CartItem cartItem = this.summaryModel;
                if (cartItemActions != null && cartItem != null) {
                    cartItemActions.removeItem(cartItem.itemId);
                }
                return;
            }
            case 5: {
                CartItemActions cartItemActions = this.summaryHandler;
                CartItem cartItem = this.summaryModel;
                if (cartItemActions != null && cartItem != null) {
                    cartItemActions.showItemDetails(cartItem.itemId);
                }
                return;
            }
            default:
                return;
        }
    }
}
