/*
 * Binds one ProductItem to a product card: header, product image, promotion image, wishlist
 * animation, title, name and five price labels. Three variables feed it: data (id 2), count (id
 * 33) and presenter (id 1). Data is also observed, so its changes arrive through onFieldChange.
 * The dirty bits are 0x1 data, 0x2 count, 0x4 presenter, 0x8 data field 35 and 0x10 full
 * invalidation. executeBindings refreshes views by masks of these bits: 0x10 for listeners, 0x19
 * for wishlist state, and 0x11 for texts, images and visibilities.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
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

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.jalrivio.R;
import com.jalrivio.customviews.ZoomImageView;

import app.ui.actions.ProductActions;
import app.ui.generated.callback.ClickHandler;
import app.product.model.ProductItem;
import app.util.BindingAdapters;
import app.util.DeviceUtils;

public class ProductItemBinding2 extends LoadingBinding implements ClickHandler.Listener {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludedViews = null;
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // These three views have ids but no tags, so mapBindings places them at indices 13, 14 and 15
    // by id lookup.
    sViewsWithIds.put(R.id.product_image, 13);
    sViewsWithIds.put(R.id.price_ll, 14);
    sViewsWithIds.put(R.id.new_tag_iv, 15);
  }

  // views
  @NonNull
  public final ZoomImageView productImage;
  @Nullable
  public final View.OnClickListener mCallback1;
  @Nullable
  public final View.OnClickListener mCallback4;
  @Nullable
  public final View.OnClickListener mCallback3;
  @Nullable
  public final View.OnClickListener mCallback2;

  public ProductItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 16 is the total number of mapped views, including the three looked up by id.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludedViews, sViewsWithIds));
  }

  private ProductItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 1 reserves the single observed slot that setData registers the item
    // in.
    super(bindingComponent, root, 1,
            (AppCompatTextView) bindings[3],
            (RelativeLayout) bindings[0],
            (AppCompatImageView) bindings[2],
            (AppCompatImageView) bindings[4],
            (ShimmerFrameLayout) bindings[15],
            (LinearLayoutCompat) bindings[14],
            (TextView) bindings[11],
            (ShimmerFrameLayout) bindings[13],
            (AppCompatTextView) bindings[12],
            (TextView) bindings[10],
            (TextView) bindings[9],
            (TextView) bindings[8],
            (TextView) bindings[6],
            (TextView) bindings[7],
            (LottieAnimationView) bindings[5]
    );
    this.title.setTag(null);
    this.headerLayout.setTag(null);
    this.imageOne.setTag(null);
    this.imageTwo.setTag(null);
    this.productImage = (ZoomImageView) bindings[1];
    this.productImage.setTag(null);
    this.label.setTag(null);
    this.subtitle.setTag(null);
    this.labelOne.setTag(null);
    this.labelTwo.setTag(null);
    this.labelThree.setTag(null);
    this.labelFour.setTag(null);
    this.labelFive.setTag(null);
    setRootTag(root);
    // listeners
    mCallback1 = new ClickHandler(this, 1);
    mCallback4 = new ClickHandler(this, 4);
    mCallback3 = new ClickHandler(this, 3);
    mCallback2 = new ClickHandler(this, 2);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Only the full-rebind bit is set, but every refresh mask includes 0x10, so the first pass
      // updates all views and attaches the listeners.
      mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Ids 2, 33 and 1 are data, count and presenter; any other id returns false.
    if (2 == variableId) {
      setData((ProductItem) variable);
    } else if (33 == variableId) {
      setCount((Integer) variable);
    } else if (1 == variableId) {
      setPresenter((ProductActions) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setData(@Nullable ProductItem Data) {
    // Registers the new item in observed slot 0 in place of the previous one, so property changes
    // on the current item call onFieldChange with localFieldId 0.
    updateRegistration(0, Data);
    this.data = Data;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  public void setCount(@Nullable Integer Count) {
    // No view in executeBindings depends on bit 0x2; count is read only when the wishlist
    // animation is clicked.
    this.count = Count;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(33);
    super.requestRebind();
  }

  @Override
  public void setPresenter(@Nullable ProductActions Presenter) {
    // Presenter bit 0x4 likewise triggers a pass without refreshing any views; onClick reads the
    // presenter at click time.
    this.presenter = Presenter;
    synchronized (this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onProductFieldChange((ProductItem) object, fieldId);
    }
    return false;
  }

  public final boolean onProductFieldChange(ProductItem data, int fieldId) {
    // Field id 0 means the whole item changed, so it sets the same bit as setData. Id 35 sets 0x8,
    // which refreshes only the wishlist state. Any other id returns false, which tells the caller
    // no rebind is needed.
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
      case 35: {
        synchronized (this) {
          mDirtyFlags |= 0x8L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public final void onClick(int sourceId, View callbackArg_0) {
    int androidDataBindingCallbackNullCount = 0;

    // Each case reads the variables at click time and does nothing if presenter or data is null.
    switch (sourceId) {
      case 1: {
        ProductActions presenter = this.presenter;
        ProductItem data = this.data;
        androidDataBindingCallbackNullCount += (presenter == null) ? 1 : 0;
        androidDataBindingCallbackNullCount += (data == null) ? 1 : 0;

        // non-null
        if (androidDataBindingCallbackNullCount == 0) {
          // The header (1) and the product image (2) make the same openProduct call with the same
          // arguments.
          presenter.openProduct(data.entityId, data.name, data.thumbNail, data.dominantColor);
        }
        break;
      }
      case 2: {
        ProductActions presenter = this.presenter;
        ProductItem data = this.data;
        androidDataBindingCallbackNullCount += (presenter == null) ? 1 : 0;
        androidDataBindingCallbackNullCount += (data == null) ? 1 : 0;

        // non-null
        if (androidDataBindingCallbackNullCount == 0) {
          presenter.openProduct(data.entityId, data.name, data.thumbNail, data.dominantColor);
        }
        break;
      }
      case 3: {
        ProductActions presenter = this.presenter;
        ProductItem data = this.data;
        androidDataBindingCallbackNullCount += (presenter == null) ? 1 : 0;
        androidDataBindingCallbackNullCount += (data == null) ? 1 : 0;

        // non-null
        if (androidDataBindingCallbackNullCount == 0) {
          presenter.onQuickAction(data.requiresOptions(), data.entityId, data.name, data.thumbNail, data.dominantColor);
        }
        break;
      }
      case 4: {
        ProductActions presenter = this.presenter;
        Integer count = this.count;
        ProductItem data = this.data;
        androidDataBindingCallbackNullCount += (presenter == null) ? 1 : 0;
        androidDataBindingCallbackNullCount += (data == null) ? 1 : 0;

        // non-null
        if (androidDataBindingCallbackNullCount == 0) {
          // The clicked view is passed along with the count, the item id, the current wishlist
          // flag and the wishlist item id.
          presenter.onWishlistClick(callbackArg_0, count, data.entityId, data.getInWishlist(), data.wishlistItemId);
        }
        break;
      }
      default: {
      }
    }
  }

  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      // Bits OR-ed into this local copy below stay local; they never reach mDirtyFlags.
      mDirtyFlags = 0;
    }
    ProductItem data = this.data;
    Integer count = this.count;
    ProductActions presenter = this.presenter;
    // These defaults hold when data is null: every check stays false, so each price label and the
    // promotion image end up GONE and the texts are null.
    boolean dataHasMaxPrice = false;
    String dataGroupedPrice = null;
    String dataDominantColor = null;
    boolean promotionImageIsNull = false;
    boolean dataInWishlist = false;
    String dataTitle = null;
    boolean promotionImageIsEmpty = false;
    String dataPromotionImage = null;
    int groupedPriceVisibility = 0;
    String dataFormattedMaxPrice = null;
    int minPriceVisibility = 0;
    int noPriceVisibility = 0;
    String dataThumbNail = null;
    String dataFormattedFinalPrice = null;
    String dataName = null;
    String dataFormattedMinPrice = null;
    int finalPriceDiscountVisibility = 0;
    String dataFormattedPrice = null;

    if ((dirtyFlags & 0x19L) != 0) {
      // Texts, images and price visibilities depend only on the item, so they are read when data
      // changed or on a full invalidation, not on a field 35 change.
      if ((dirtyFlags & 0x11L) != 0) {
        boolean dataHasNoPrice = false;
        boolean dataHasMinPrice = false;
        boolean dataHasGroupedPrice = false;
        boolean dataHasFinalPriceDiscount = false;
        if (data != null) {
          dataHasMaxPrice = data.hasMaxPrice();
          dataGroupedPrice = data.groupedPrice;
          dataHasNoPrice = data.hasNoPrice();
          dataFormattedFinalPrice = data.formattedFinalPrice;
          dataThumbNail = data.thumbNail;
          dataFormattedPrice = data.formattedPrice;
          dataFormattedMaxPrice = data.formattedMaxPrice;
          dataHasMinPrice = data.hasMinPrice();
          dataHasGroupedPrice = data.hasGroupedPrice();
          dataHasFinalPriceDiscount = data.hasFinalPriceDiscount();
          dataDominantColor = data.dominantColor;
          dataTitle = data.availability;
          dataFormattedMinPrice = data.formattedMinPrice;
          dataPromotionImage = data.promotionImage;
          dataName = data.name;
        }

        if ((dirtyFlags & 0x11L) != 0) {
          // Bits from 0x20 upward only record which branch each check took; of these, only 0x40
          // (has max price) is tested later.
          dirtyFlags |= (dataHasMaxPrice) ? 0x40L : 0x20L;
        }
        if ((dirtyFlags & 0x11L) != 0) {
          dirtyFlags |= (dataHasNoPrice) ? 0x1000L : 0x800L;
        }
        if ((dirtyFlags & 0x11L) != 0) {
          dirtyFlags |= (dataHasMinPrice) ? 0x4000L : 0x2000L;
        }
        if ((dirtyFlags & 0x11L) != 0) {
          dirtyFlags |= (dataHasGroupedPrice) ? 0x100L : 0x80L;
        }
        if ((dirtyFlags & 0x11L) != 0) {
          dirtyFlags |= (dataHasFinalPriceDiscount) ? 0x40000L : 0x20000L;
        }

        // Each price label is shown exactly when its matching check on the item is true.
        noPriceVisibility = dataHasNoPrice ? View.VISIBLE : View.GONE;
        minPriceVisibility = dataHasMinPrice ? View.VISIBLE : View.GONE;
        groupedPriceVisibility = dataHasGroupedPrice ? View.VISIBLE : View.GONE;
        finalPriceDiscountVisibility = dataHasFinalPriceDiscount ? View.VISIBLE : View.GONE;

        promotionImageIsNull = dataPromotionImage == null;
        if ((dirtyFlags & 0x11L) != 0) {
          dirtyFlags |= (promotionImageIsNull) ? 0x400L : 0x200L;
        }
        // isEmpty is evaluated only for a non-null string, so a null image leaves
        // promotionImageIsEmpty false.
        if (dataPromotionImage != null) {
          promotionImageIsEmpty = dataPromotionImage.isEmpty();
        }
        if ((dirtyFlags & 0x11L) != 0) {
          dirtyFlags |= (promotionImageIsEmpty) ? 0x1000000L : 0x800000L;
        }
      }
      // Wishlist state is read under mask 0x19, so a field 35 change refreshes it without touching
      // the price labels.
      if (data != null) {
        dataInWishlist = data.getInWishlist();
      }
    }
    if ((dirtyFlags & 0x10L) != 0) {
      dirtyFlags |= 0x4000000L;
      // This result is recorded only in the local copy; the wishlist container visibility below
      // queries the setting again.
      dirtyFlags |= DeviceUtils.isWishlistEnabled(getRoot().getContext()) ? 0x10000L : 0x8000L;
    }

    String promotionImageText = null;
    int promotionImageVisibility = 0;
    if ((dirtyFlags & 0x11L) != 0) {
      // The promotion image is hidden when its value is null or empty. For "" the text is "" and
      // the view is GONE; for null the text stays null and the view is GONE; any other string is
      // shown.
      boolean hidePromotionImage = promotionImageIsNull ? true : promotionImageIsEmpty;
      promotionImageText = promotionImageIsEmpty ? "" : dataPromotionImage;
      dirtyFlags |= (hidePromotionImage) ? 0x100000L : 0x80000L;
      promotionImageVisibility = hidePromotionImage ? View.GONE : View.VISIBLE;
    }

    // only read when the item has a max price
    boolean dataHasMinPriceBelowMax = false;
    // Bit 0x40 is set only during a data or full pass when the item has a max price, so
    // hasMinPriceBelowMax is not called in any other case.
    if ((dirtyFlags & 0x40L) != 0 && data != null) {
      dataHasMinPriceBelowMax = data.hasMinPriceBelowMax();
    }

    int maxPriceVisibility = 0;
    if ((dirtyFlags & 0x11L) != 0) {
      if (!dataHasMaxPrice) {
        dataHasMinPriceBelowMax = false;
      }
      dirtyFlags |= (dataHasMinPriceBelowMax) ? 0x400000L : 0x200000L;
      // The max price label and its companion label are shown only when the item has a max price
      // and its min price is below it; with no max price, the result is forced to false.
      maxPriceVisibility = dataHasMinPriceBelowMax ? View.VISIBLE : View.GONE;
    }

    if ((dirtyFlags & 0x10L) != 0) {
      // Listeners and the wishlist container visibility are set only on a full pass, because click
      // handling reads the current variables itself.
      this.headerLayout.setOnClickListener(mCallback1);
      this.imageTwo.setOnClickListener(mCallback3);
      this.productImage.setOnClickListener(mCallback2);
      this.animation.setOnClickListener(mCallback4);
      ((View) this.animation.getParent()).setVisibility(DeviceUtils.isWishlistEnabled(getRoot().getContext()) ? View.VISIBLE : View.GONE);
    }
    if ((dirtyFlags & 0x19L) != 0) {
      // Updates the animation to the current wishlist state on data, field 35 or full passes.
      BindingAdapters.ViewAdapters.setInWishList(this.animation, dataInWishlist);
    }
    if ((dirtyFlags & 0x11L) != 0) {
      // The title view shows the item's availability text.
      TextViewBindingAdapter.setText(this.title, dataTitle);
      this.imageOne.setVisibility(promotionImageVisibility);
      BindingAdapters.ViewAdapters.loadImageWithPlaceholder(this.imageOne, promotionImageText, null);
      // The product image gets the dominant color as the third argument, while the promotion image
      // passes null there.
      BindingAdapters.ViewAdapters.loadImageWithPlaceholder(this.productImage, dataThumbNail, dataDominantColor);
      TextViewBindingAdapter.setText(this.label, dataGroupedPrice);
      this.label.setVisibility(groupedPriceVisibility);
      TextViewBindingAdapter.setText(this.subtitle, dataName);
      TextViewBindingAdapter.setText(this.labelOne, dataFormattedMaxPrice);
      this.labelOne.setVisibility(maxPriceVisibility);
      this.labelTwo.setVisibility(maxPriceVisibility);
      TextViewBindingAdapter.setText(this.labelThree, dataFormattedMinPrice);
      this.labelThree.setVisibility(minPriceVisibility);
      TextViewBindingAdapter.setText(this.labelFour, dataFormattedFinalPrice);
      this.labelFour.setVisibility(noPriceVisibility);
      TextViewBindingAdapter.setText(this.labelFive, dataFormattedPrice);
      this.labelFive.setVisibility(finalPriceDiscountVisibility);
    }
  }
}
