/*
 * Binds one wishlist entry to a card showing a thumbnail, the name, final and original price, the
 * quantity, a comment icon, and a price line that reads either "move to cart" or the item's
 * availability. Three inherited variables drive it: mStatusItem holds the item, mSortOrder the
 * quantity and mUserItem the click handler. Each setter ORs a bit into dirtyFlags and requests a
 * rebind; executeBindings snapshots and clears those bits, then refreshes only the views whose
 * masks match. The item is observed as local field 0, so changes to its fields set bits through
 * onItemFieldChanged. Six ClickHandler listeners funnel taps into onClick, which forwards them to
 * the handler.
 */
package app.ui.binding;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.fragment.app.FragmentActivity;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;
import com.jalrivio.R;

import java.util.ArrayList;

import app.cart.ItemOption;
import app.cart.WishlistItem;
import app.model.ApiResponse;
import app.logging.ApiRequestsKt;
import app.ui.actions.QuantityUpdater;
import app.ui.actions.WishListItemClickHandler;
import app.ui.actions.WishListToCartObserver;
import app.ui.generated.callback.ClickHandler;
import app.util.BindingAdapters;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kotlin.jvm.internal.Intrinsics;

/**
 * Implementing ClickHandler.Listener lets each listener created in the constructor call back
 * onClick with its own source id.
 */
public class WishlistItemBinding extends LoadingBinding2 implements ClickHandler.Listener {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding slots for views that carry an id but no binding expression.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final MaterialCardView cardView;
    @NonNull
    public final AppCompatImageView favoriteIcon;
    @NonNull
    public final AppCompatImageView removeIcon;
    @NonNull
    public final AppCompatImageView commentIcon;
    /**
     * Source id 4; it is attached to commentIcon, and a tap passes the current description to
     * addComment.
     */
    @Nullable
    public final View.OnClickListener commentClickListener;
    @NonNull
    public final LinearLayoutCompat rootLayout;
    @NonNull
    public final AppCompatTextView titleText3;
    /**
     * Source id 2; executeBindings attaches it to favoriteIcon, and a tap calls removeItem with
     * the quantity and the item id.
     */
    @Nullable
    public final View.OnClickListener removeListener;
    @NonNull
    public final AppCompatTextView priceText;
    @NonNull
    public final LinearLayoutCompat priceLayout;
    @NonNull
    public final AppCompatImageView shareIcon;
    /**
     * Source id 1; it is attached to rootLayout, so a tap anywhere on the row opens the item.
     */
    @Nullable
    public final View.OnClickListener editListener;
    @NonNull
    public final AppCompatTextView quantityText;
    /**
     * Source id 5; it is attached to priceLayout and opens the quantity popup anchored on the
     * tapped view.
     */
    @Nullable
    public final View.OnClickListener quantityListener;
    /**
     * Source id 3; it is attached to removeIcon, which is visible only when the item has options,
     * and a tap shows those options.
     */
    @Nullable
    public final View.OnClickListener wishlistListener;
    /**
     * Source id 6; it is attached to priceText, which is clickable only for available items, and a
     * tap moves the item into the cart.
     */
    @Nullable
    public final View.OnClickListener moveToCartListener;
    /**
     * Bit 1 means the item was replaced, 2 the quantity, 4 the handler, 8 item field 40, 0x10 item
     * field 27, and 0x20 a full refresh. Higher bits are set only on the local copy inside
     * executeBindings. Starting at -1 keeps hasPendingBindings true until the first pass.
     */
    public long dirtyFlags = -1L;

    public WishlistItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots, indices 0 to 14, are filled from the tagged views and from the ids in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private WishlistItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The local field count of 1 reserves the single observable slot the item is registered
        // in; the views in slots 12, 14, 13, 8 and 6 are passed to the LoadingBinding2
        // constructor.
        super(bindingComponent, root, 1, (RelativeLayout) bindings[12], (LinearLayoutCompat) bindings[14], (ShimmerFrameLayout) bindings[13], (AppCompatTextView) bindings[8], (TextView) bindings[6]);
        // Clearing each tag removes the marker that mapBindings used to locate the view.
        this.cardView = (MaterialCardView) bindings[0];
        this.cardView.setTag(null);
        this.rootLayout = (LinearLayoutCompat) bindings[1];
        this.rootLayout.setTag(null);
        this.titleText3 = (AppCompatTextView) bindings[10];
        this.titleText3.setTag(null);
        this.priceText = (AppCompatTextView) bindings[11];
        this.priceText.setTag(null);
        this.shareIcon = (AppCompatImageView) bindings[2];
        this.shareIcon.setTag(null);
        this.favoriteIcon = (AppCompatImageView) bindings[3];
        this.favoriteIcon.setTag(null);
        this.removeIcon = (AppCompatImageView) bindings[4];
        this.removeIcon.setTag(null);
        this.quantityText = (AppCompatTextView) bindings[5];
        this.quantityText.setTag(null);
        this.commentIcon = (AppCompatImageView) bindings[7];
        this.commentIcon.setTag(null);
        this.priceLayout = (LinearLayoutCompat) bindings[9];
        this.priceLayout.setTag(null);
        this.changeCurrencyText.setTag(null);
        this.chooseCurrencyText.setTag(null);
        this.setRootTag(root);
        // Listeners are created once; each id must match a case in onClick, or taps on that view
        // do nothing.
        this.moveToCartListener = new ClickHandler(this, 6);
        this.commentClickListener = new ClickHandler(this, 4);
        this.removeListener = new ClickHandler(this, 2);
        this.editListener = new ClickHandler(this, 1);
        this.quantityListener = new ClickHandler(this, 5);
        this.wishlistListener = new ClickHandler(this, 3);
        // Sets the full-refresh bit and schedules the first pass, so the views are filled even if
        // no variable is ever set.
        this.invalidateAll();
    }

    /**
     * Stores the quantity in mSortOrder and raises bit 2 and property 33. Bit 2 is in none of
     * executeBindings' masks, so no view changes; the value is read only when onClick runs cases
     * 2, 4 and 5.
     */
    @Override
    public void setQuantity(@Nullable Integer Quantity2) {
        this.mSortOrder = Quantity2;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        this.notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long lDirtyFlags;
        // Copying and zeroing the flags under the lock means a setter that runs during this pass
        // raises fresh bits for the next pass instead of having them cleared.
        synchronized (this) {
            lDirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Integer Quantity = this.mSortOrder;
        WishlistItem statusItem = this.mStatusItem;
        WishListItemClickHandler clickHandler = this.mUserItem;
        boolean commentBlank = true;
        boolean commentIsEmpty = false;
        String moveToCartText = null;
        boolean available;
        String formattedFinalPrice;
        String thumbnail;
        String formattedPrice;
        String dominantColor;
        String itemName;
        int optionsVisibility;
        int discountVisibility;
        String qty;
        String comment;
        boolean commentIsNull;
        // 0x39 covers item replaced (1), field 40 (8), field 27 (0x10) and full refresh (0x20).
        // The narrower masks follow the same scheme: 0x21 for the item views, 0x29 for the comment
        // icon, and 0x31 for the quantity text.
        if ((lDirtyFlags & 0x39L) != 0) {
            if ((lDirtyFlags & 0x21L) != 0) {
                ArrayList<ItemOption> options;
                boolean hasDiscount;
                if (statusItem != null) {
                    options = statusItem.options;
                    available = statusItem.available;
                    formattedFinalPrice = statusItem.formattedFinalPrice;
                    thumbnail = statusItem.thumbnail;
                    double finalPrice = statusItem.finalPrice;
                    // the old price is only shown for a set, lower final price that is in range
                    hasDiscount = finalPrice != 0.0 && finalPrice < statusItem.price && statusItem.inRange;
                    formattedPrice = statusItem.formattedPrice;
                    dominantColor = statusItem.dominantColor;
                    itemName = statusItem.itemName;
                } else {
                    formattedPrice = null;
                    options = null;
                    dominantColor = null;
                    itemName = null;
                    formattedFinalPrice = null;
                    thumbnail = null;
                    hasDiscount = false;
                    available = false;
                }
                if ((lDirtyFlags & 0x21L) != 0) {
                    // Bit 0x400 marks an unavailable item and later permits the availability text
                    // to be read.
                    lDirtyFlags |= available ? 0x800L : 0x400L;
                }

                if ((lDirtyFlags & 0x21L) != 0) {
                    lDirtyFlags |= hasDiscount ? 0x200L : 0x100L;
                }
                // A null option list counts as empty; removeIcon is shown only when there is at
                // least one option.
                int optionCount = options != null ? options.size() : 0;
                optionsVisibility = View.GONE;
                discountVisibility = hasDiscount ? View.VISIBLE : View.GONE;
                boolean hasOptions = optionCount > 0;
                if ((lDirtyFlags & 0x21L) != 0) {
                    lDirtyFlags |= hasOptions ? 0x8000L : 0x4000L;
                }
                if (hasOptions) {
                    optionsVisibility = View.VISIBLE;
                }
            } else {
                // Reached when only field 40 or field 27 changed; these placeholders are never
                // written to views, because the 0x21 block below is skipped.
                formattedPrice = null;
                dominantColor = null;
                itemName = null;
                formattedFinalPrice = null;
                thumbnail = null;
                optionsVisibility = 0;
                discountVisibility = 0;
                available = false;
            }
            // A null item yields null text; qty is fetched only when the quantity view will be
            // refreshed.
            qty = (lDirtyFlags & 0x31L) != 0 && statusItem != null ? statusItem.getQty() : null;
            if ((lDirtyFlags & 0x29L) != 0) {
                if (statusItem != null) {
                    comment = statusItem.description;
                } else {
                    comment = null;
                }

                // Bit 0x80 means there is no description and 0x40 means one exists; 0x40 gates the
                // isEmpty call below.
                commentIsNull = comment == null;

                if ((lDirtyFlags & 0x29L) != 0) {
                    lDirtyFlags |= commentIsNull ? 0x80L : 0x40L;
                }
            } else {
                comment = null;
                commentIsNull = false;
            }
        } else {
            qty = null;
            formattedPrice = null;
            dominantColor = null;
            itemName = null;
            formattedFinalPrice = null;
            thumbnail = null;
            optionsVisibility = 0;
            discountVisibility = 0;
            available = false;
            comment = null;
            commentIsNull = false;
        }
        if ((lDirtyFlags & 0x40L) != 0 && comment != null) {
            commentIsEmpty = comment.isEmpty();
        }
        String availability = (lDirtyFlags & 0x400L) != 0 && statusItem != null ? statusItem.availability : null;
        Drawable commentIconDrawable;
        // commentBlank starts true, so a null description keeps the blank icon; otherwise the icon
        // is blank only when the description is empty. A description of "" gives ic_comment_blank,
        // and "gift" gives ic_comment_filled.
        if ((lDirtyFlags & 0x29L) != 0) {
            if (!commentIsNull) {
                commentBlank = commentIsEmpty;
            }
            if ((lDirtyFlags & 0x29L) != 0) {
                lDirtyFlags |= commentBlank ? 0x2000L : 0x1000L;
            }
            commentIconDrawable = commentBlank ? getDrawableFromResource(commentIcon, R.drawable.ic_comment_blank) : getDrawableFromResource(commentIcon, R.drawable.ic_comment_filled);
        } else {
            commentIconDrawable = null;
        }
        // available items offer "move to cart", the others show their availability
        if ((lDirtyFlags & 0x21L) != 0) {
            // For an available item, the move_to_cart string replaces the availability text on the
            // price line.
            if (available) {
                moveToCartText = priceText.getResources().getString(R.string.move_to_cart);
                availability = moveToCartText;
            }
        } else {
            // Reached only when the item views are not refreshed, so this null is never shown.
            availability = moveToCartText;
        }
        // The listeners never change, so they are attached only on a full refresh.
        if ((lDirtyFlags & 0x20L) != 0) {
            rootLayout.setOnClickListener(editListener);
            favoriteIcon.setOnClickListener(removeListener);
            removeIcon.setOnClickListener(wishlistListener);
            commentIcon.setOnClickListener(commentClickListener);
            priceLayout.setOnClickListener(quantityListener);
        }
        if ((lDirtyFlags & 0x31L) != 0) {
            // titleText3 shows the quantity string from getQty.
            TextViewBindingAdapter.setText(titleText3, qty);
        }
        if ((lDirtyFlags & 0x21L) != 0) {
            TextViewBindingAdapter.setText(priceText, availability);
            // setOnClickListener makes the view clickable, so setClickable must come after it for
            // unavailable items to ignore taps.
            priceText.setOnClickListener(moveToCartListener);
            priceText.setClickable(available);
            // Loads the thumbnail into shareIcon, using dominantColor for the placeholder.
            BindingAdapters.loadImageWithPlaceholder(shareIcon, thumbnail, dominantColor);
            removeIcon.setVisibility(optionsVisibility);
            TextViewBindingAdapter.setText(quantityText, formattedFinalPrice);
            TextViewBindingAdapter.setText(changeCurrencyText, itemName);
            TextViewBindingAdapter.setText(chooseCurrencyText, formattedPrice);
            chooseCurrencyText.setVisibility(discountVisibility);
        }
        if ((lDirtyFlags & 0x29L) != 0) {
            // Skipped when only field 27 changed, because the icon depends only on the
            // description.
            BindingAdapters.setSrcCompat(commentIcon, commentIconDrawable);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including one from a setter whose pass has not run yet, counts as pending.
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 on its own matches every mask in executeBindings, so all views are refreshed.
            this.dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the item registered in setItem; no other field is observed.
        switch (localFieldId) {
            case 0: {
                return this.onItemFieldChanged((WishlistItem) object, fieldId);
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variableValue) {
        boolean variableSet = true;
        // Ids 33, 2 and 1 match the ids the setters pass to notifyPropertyChanged. A value of the
        // wrong type fails its cast with ClassCastException, and unknown ids return false.
        if (33 == variableId) {
            this.setQuantity((Integer) variableValue);
        } else if (2 == variableId) {
            this.setItem((WishlistItem) variableValue);
        } else if (1 == variableId) {
            this.setHandler((WishListItemClickHandler) variableValue);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable WishlistItem item) {
        // Moves the field-change registration to the new item before storing it, so edits to the
        // item's fields reach onFieldChange.
        this.updateRegistration(0, item);
        this.mStatusItem = item;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setHandler(@Nullable WishListItemClickHandler handler) {
        // Bit 4 is in no mask of executeBindings; the handler is read only in onClick, at tap
        // time.
        this.mUserItem = handler;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Field 0 means the whole object changed and acts like replacing the item; field 40 affects
     * only the comment icon, and field 27 only the quantity text. Returning false for any other id
     * reports that no rebind is needed.
     */
    public final boolean onItemFieldChanged(WishlistItem object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;
            }
            case 40: {
                synchronized (this) {
                    this.dirtyFlags |= 8;
                }
                return true;
            }
            case 27: {
                synchronized (this) {
                    this.dirtyFlags |= 0x10;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Each case reads the variables at tap time and returns quietly when the handler, or the item
     * it needs, is null.
     */
    @Override
    public final void onClick(int sourceId, View popupView) {
        Integer quantity;
        String itemId;
        WishListItemClickHandler clickHandler;
        WishlistItem statusItem;
        int quantity1;
        switch (sourceId) {
            case 1:
                clickHandler = this.mUserItem;
                statusItem = this.mStatusItem;
                boolean handlerNotNull = clickHandler != null;
                boolean itemNotNull = statusItem != null;
                if (!handlerNotNull || !itemNotNull) {
                    return;
                }

                clickHandler.openItem(statusItem.productId, statusItem.itemName, statusItem.dominantColor);
                break;
            case 2:
                clickHandler = this.mUserItem;
                quantity = this.mSortOrder;
                statusItem = this.mStatusItem;
                if (clickHandler != null && statusItem != null) {
                    // Unboxing needs setQuantity to have been called with a non-null value; a null
                    // quantity throws NullPointerException here.
                    quantity1 = quantity;
                    itemId = statusItem.itemId;
                    clickHandler.removeItem(quantity1, itemId);
                    break;
                } else {
                    return;
                }
            case 3:
                clickHandler = this.mUserItem;
                statusItem = this.mStatusItem;
                if (clickHandler != null && statusItem != null) {
                    clickHandler.showOptions(statusItem.options);
                    break;
                } else {
                    return;
                }
            case 4:
                clickHandler = this.mUserItem;
                quantity = this.mSortOrder;
                statusItem = this.mStatusItem;
                if (clickHandler != null && statusItem != null) {
                    quantity1 = quantity;
                    // The description is carried in the itemId variable and sent with the
                    // quantity.
                    itemId = statusItem.description;
                    clickHandler.addComment(quantity1, itemId);
                    break;
                } else {
                    return;
                }
            // Case 5 needs only the handler; popupView is the tapped view and must not be null,
            // because it anchors the popup.
            case 5:
                clickHandler = this.mUserItem;
                quantity = this.mSortOrder;
                if (clickHandler != null) {
                    quantity1 = quantity;

                    if (popupView == null) {
                        kotlin.jvm.internal.Intrinsics.throwJavaNpe("view");
                        throw null;
                    }
                    LayoutInflater inflater = clickHandler.fragment.getLayoutInflater();
                    View layout = inflater.inflate(R.layout.qty_popup_menu_wishlist, null);
                    // Measured before the window is built, so getMeasuredHeight can size it: the
                    // window is 250 px wide and 10 px taller than its content.
                    layout.measure(-2, -2);
                    Intrinsics.checkExpressionValueIsNotNull(layout, "layout");
                    PopupWindow popupWindow = new PopupWindow(layout, 250, layout.getMeasuredHeight() + 10, true);
                    popupWindow.setOutsideTouchable(true);
                    popupWindow.setFocusable(true);
                    // setElevation exists only from API 21, so older devices get a flat popup.
                    if (Build.VERSION.SDK_INT >= 21) {
                        popupWindow.setElevation(10.0f);
                    }
                    // ColorDrawable(-1) is opaque white, used as the window's background.
                    popupWindow.setBackgroundDrawable(new ColorDrawable(-1));
                    // Drops down 5 px below the tapped view; the window is focusable and closes on
                    // an outside touch.
                    popupWindow.showAsDropDown(popupView, 0, 5);
                    // The popup's own binding gets a QuantityUpdater built from the fragment, the
                    // window and the current quantity; if bind returns null, the popup shows
                    // without it.
                    KeypadBindingBase binding = DataBindingUtil.bind(layout);
                    if (binding != null) {
                        binding.setHandler(new QuantityUpdater(clickHandler.fragment, popupWindow, quantity1));
                    }
                    return;
                }
                return;
            // Case 6 requires productId, itemId and qty to be non-null and the fragment to be
            // attached to an activity; any missing value throws NullPointerException before the
            // request is built.
            case 6:
                clickHandler = this.mUserItem;
                statusItem = this.mStatusItem;
                if (clickHandler != null && statusItem != null) {
                    String productId = statusItem.productId;

                    String cartItemId = statusItem.itemId;

                    String qty = statusItem.getQty();

                    if (productId == null) {
                        kotlin.jvm.internal.Intrinsics.throwJavaNpe("productId");
                        throw null;
                    }
                    if (cartItemId == null) {
                        kotlin.jvm.internal.Intrinsics.throwJavaNpe("itemId");
                        throw null;
                    }
                    if (qty == null) {
                        kotlin.jvm.internal.Intrinsics.throwJavaNpe("qty");
                        throw null;
                    }
                    // Loading is set to true on the fragment's content binding before the request
                    // is sent.
                    clickHandler.fragment.getMContentViewBinding().setLoading(true);

                    FragmentActivity mContext = clickHandler.fragment.getActivity();
                    if (mContext == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    Intrinsics.checkExpressionValueIsNotNull(mContext, "mContext.activity!!");

                    // wishListToCart builds the request Observable from the activity, the product
                    // id, the cart item id and the quantity.
                    Observable<ApiResponse> observable = ApiRequestsKt.wishListToCart(mContext, productId, cartItemId, qty);

                    // subscribeOn runs the request on the io scheduler wherever it sits in the
                    // chain, while observeOn delivers the response to the observer on the main
                    // thread.
                    Observable<ApiResponse> observer = observable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());

                    FragmentActivity mContext2 = clickHandler.fragment.getActivity();
                    if (mContext2 == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    Intrinsics.checkExpressionValueIsNotNull(mContext2, "mContext.activity!!");

                    // WishListToCartObserver receives the handler and the activity, looked up a
                    // second time, to act on the response.
                    observer.subscribe(
                            new WishListToCartObserver(clickHandler, mContext2, true));
                    break;
                } else {
                    return;
                }
        }
    }

    static {
        // There are no included layouts; only the container, product image and price_ll views are
        // mapped by id, to slots 12, 13 and 14.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        WishlistItemBinding.sViewsWithIds.put(R.id.container, 12);
        WishlistItemBinding.sViewsWithIds.put(R.id.product_image, 13);
        WishlistItemBinding.sViewsWithIds.put(R.id.price_ll, 14);
    }
}
