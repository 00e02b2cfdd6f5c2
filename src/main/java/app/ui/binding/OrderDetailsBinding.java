/*
 * Binds an order summary row: an image, four text views and three action buttons, with an order
 * navigator handling clicks. setHandler and setOrderInfo store their values in the base class and
 * set dirty bits 1 and 2, and invalidateAll sets bit 4. executeBindings copies and clears the
 * bits. When bit 2 or 4 is set it recomputes the texts, the image and one button's visibility. It
 * attaches the three ClickHandler listeners only on a full rebind. onClick uses the listener's
 * source id to open order details, reload the orders or request the order details through the
 * network layer.
 */
package app.ui.binding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.jalrivio.activities.BaseActivity;
import com.jalrivio.activities.MyOrdersActivity;

import app.cart.OrderSummary;
import app.common.LocaleUtils;
import app.logging.ApiRequestsKt;
import app.ui.actions.OrderDetailsObserver;
import app.ui.actions.OrderNavigator;
import app.ui.generated.callback.ClickHandler;
import app.util.AppUtils;
import app.util.BindingAdapters.ViewAdapters;
import app.util.DeviceUtils;

public class OrderDetailsBinding extends OrderDetailsBindingBase implements ClickHandler.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final LinearLayoutCompat itemLayout;
    @NonNull
    public final AppCompatImageView productImage;
    @NonNull
    public final AppCompatTextView dateText;
    @NonNull
    public final AppCompatTextView nameText;
    @NonNull
    public final AppCompatTextView priceText;
    @NonNull
    public final AppCompatTextView statusText;
    @Nullable
    public final View.OnClickListener detailsListener;
    @Nullable
    public final View.OnClickListener cancelListener;
    @Nullable
    public final View.OnClickListener reorderListener;
    /**
     * Bit 1 marks the handler, bit 2 the order info and bit 4 a full rebind. The constructor's
     * call to invalidateAll turns the starting -1 into 4.
     */
    public long mDirtyFlags = -1L;


    public OrderDetailsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 9 views. Index 0 is the row layout, 1 to 5 are the image and the
        // four texts, and 7, 8 and 6 go to the base as cancelButton, detailsButton and
        // reorderButton.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private OrderDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] objects) {
        super(bindingComponent, root, 0, (AppCompatTextView) objects[7], (AppCompatTextView) objects[8], (AppCompatTextView) objects[6]);
        itemLayout = (LinearLayoutCompat) objects[0];
        itemLayout.setTag((Object) null);
        productImage = (AppCompatImageView) objects[1];
        productImage.setTag((Object) null);
        dateText = (AppCompatTextView) objects[2];
        dateText.setTag((Object) null);
        nameText = (AppCompatTextView) objects[3];
        nameText.setTag((Object) null);
        priceText = (AppCompatTextView) objects[4];
        priceText.setTag((Object) null);
        statusText = (AppCompatTextView) objects[5];
        statusText.setTag((Object) null);
        reorderButton.setTag((Object) null);
        detailsButton.setTag((Object) null);
        cancelButton.setTag((Object) null);
        setRootTag(root);

        // Source ids checked in onClick: 1 calls openOrderDetails, 2 calls reloadOrders and 3
        // starts the order-details request.
        detailsListener = new ClickHandler(this, 3);
        cancelListener = new ClickHandler(this, 1);
        reorderListener = new ClickHandler(this, 2);
        invalidateAll();
    }

    @Override
    public void setHandler(@Nullable OrderNavigator handler) {
        this.mHandler = handler;
        synchronized (this) {
            // Bit 1 lies outside masks 6 and 4, so a new handler on its own changes no view;
            // onClick reads mHandler when a click arrives.
            mDirtyFlags |= 1L;
        }

        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        OrderNavigator handler = this.mHandler;
        OrderSummary orderInfo = this.mOrderInfo;
        int orderInfoCanReorderViewVISIBLEViewGONE = 0;
        String orderInfoOrderTotal = null;
        String orderInfoId = null;
        boolean orderInfoCanReorder = false;
        String orderInfoStatus = null;
        String orderInfoDominantColor = null;
        String orderInfoItemImageUrl = null;
        String orderInfoDate = null;
        // Mask 6 covers the order-info bit and the full-rebind bit. With a null orderInfo every
        // string stays null and canReorder stays false, so the button below is hidden with
        // View.GONE.
        if ((dirtyFlags & 6L) != 0L) {
            if (orderInfo != null) {
                orderInfoDate = orderInfo.date;
                orderInfoId = orderInfo.orderId;
                orderInfoStatus = orderInfo.status;
                orderInfoDominantColor = orderInfo.dominantColor;
                orderInfoItemImageUrl = orderInfo.itemImageUrl;
                orderInfoCanReorder = orderInfo.canReorder;
                orderInfoOrderTotal = orderInfo.orderTotal;
            }
            if ((dirtyFlags & 6L) != 0L) {
                if (orderInfoCanReorder) {
                    dirtyFlags |= 16L;
                } else {
                    dirtyFlags |= 8L;
                }
            }

            // The order id is joined after a '#' prefix through LocaleUtils.concat before it is
            // shown.
            orderInfoId = LocaleUtils.concat("#", orderInfoId);

            // Example: canReorder true gives View.VISIBLE; false, or a missing order, gives
            // View.GONE.
            if (orderInfoCanReorder) {
                orderInfoCanReorderViewVISIBLEViewGONE = View.VISIBLE;
            } else {
                orderInfoCanReorderViewVISIBLEViewGONE = View.GONE;
            }
        }

        if ((6L & dirtyFlags) != 0L) {
            // loadImageWithPlaceholder receives both the image URL and the order's dominant color
            // string.
            ViewAdapters.loadImageWithPlaceholder(productImage, orderInfoItemImageUrl, orderInfoDominantColor);
            TextViewBindingAdapter.setText(this.dateText, orderInfoId);
            TextViewBindingAdapter.setText(this.nameText, orderInfoDate);
            TextViewBindingAdapter.setText(this.priceText, orderInfoOrderTotal);
            TextViewBindingAdapter.setText(this.statusText, orderInfoStatus);
            cancelButton.setVisibility(orderInfoCanReorderViewVISIBLEViewGONE);
        }

        // The listeners are final, so they are attached once, on the full rebind started by
        // invalidateAll in the constructor.
        if ((dirtyFlags & 4L) != 0L) {
            cancelButton.setOnClickListener(this.reorderListener);
            detailsButton.setOnClickListener(this.detailsListener);
            reorderButton.setOnClickListener(this.cancelListener);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }

        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable ids 1 and 2 match the property ids the setters notify; any other id returns
        // false.
        if (1 == variableId) {
            this.setHandler((OrderNavigator) variable);
        } else if (2 == variableId) {
            this.setOrderInfo((OrderSummary) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, since the local field count is 0.
        return false;
    }

    @Override
    public void setOrderInfo(@Nullable OrderSummary orderInfo) {
        this.mOrderInfo = orderInfo;
        synchronized (this) {
            // Bit 2 lies inside mask 6, so the next pass refreshes every view that is derived from
            // the order.
            mDirtyFlags |= 2L;
        }

        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        OrderSummary orderInfoId;
        int detailsHandler;
        boolean detailsOrderInfo;
        OrderNavigator detailsHandlerx;
        // Each case reads mHandler when the click happens and does nothing when it is null.
        switch (sourceId) {
            case 1:
                detailsHandlerx = this.mHandler;
                detailsOrderInfo = false;
                if (detailsHandlerx != null) {
                    detailsOrderInfo = true;
                }

                detailsHandler = detailsOrderInfo ? 1 : 0;
                orderInfoId = this.mOrderInfo;
                detailsOrderInfo = false;
                if (orderInfoId != null) {
                    detailsOrderInfo = true;
                }

                // Case 1 also needs mOrderInfo, because it passes the summary's id to
                // openOrderDetails; if either value is missing the click is ignored.
                if (detailsHandler != 0 && detailsOrderInfo) {
                    detailsHandlerx.openOrderDetails(orderInfoId.id);
                }
                break;
            case 2:
                detailsHandlerx = this.mHandler;
                detailsOrderInfo = false;
                if (detailsHandlerx != null) {
                    detailsOrderInfo = true;
                }

                detailsHandler = detailsOrderInfo ? 1 : 0;
                if (detailsHandler != 0) {
                    detailsHandlerx.reloadOrders();
                }
                break;
            case 3:
                detailsHandlerx = this.mHandler;
                detailsOrderInfo = false;
                if (detailsHandlerx != null) {
                    detailsOrderInfo = true;
                }

                detailsHandler = detailsOrderInfo ? 1 : 0;
                if (detailsHandler != 0) {
                    // When the navigator's context is a MyOrdersActivity, its content binding is
                    // marked selected before the request starts.
                    Context detailsContext = detailsHandlerx.getMContext();
                    if (detailsContext instanceof MyOrdersActivity) {
                        ((MyOrdersActivity) detailsContext).getContentViewBinding().setSelected(true);
                    }

                    // The navigator's order id becomes the AppUtils md5Hex of 'getOrderDetails'
                    // followed by the user, store and locale keys from DeviceUtils.Info and the
                    // navigator's increment id, so the same inputs always give the same id.
                    detailsHandlerx.setOrderId(AppUtils.Companion.md5Hex(LocaleUtils.startBuilder("getOrderDetails")
                            .append(DeviceUtils.Info.userKey(detailsHandlerx.getMContext())).append(DeviceUtils.Info.storeKey(detailsHandlerx.getMContext())).append(DeviceUtils.Info.localeKey(detailsHandlerx.getMContext())).append(detailsHandlerx.getMIncrementId()).toString()));
                    // That id looks up the stored ETag, which getOrderDetails receives together
                    // with the increment id. The request is subscribed on the RxJava io scheduler,
                    // and its result is delivered on the Android main thread to an
                    // OrderDetailsObserver built with the navigator, its context and true.
                    ApiRequestsKt.getOrderDetails(detailsHandlerx.getMContext(), BaseActivity.getDatabase().getETag(detailsHandlerx.getOrderId()), detailsHandlerx.getMIncrementId()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new OrderDetailsObserver(detailsHandlerx, detailsHandlerx.getMContext(), true));
                }
                break;
            default:
                break;
        }
    }
}
