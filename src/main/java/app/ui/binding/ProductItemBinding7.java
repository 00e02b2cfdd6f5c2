/*
 * Binds a product card in a list. It shows names, prices, rating, count and tags from a
 * ProductItem, loads the product image and an optional promotion thumbnail, sizes the image from
 * the screen width, and routes five click targets to a ProductActions handler. The product,
 * position and handler setters store the value, set a dirty bit under the object lock and request
 * a rebind. executeBindings takes and clears the bits and updates only the views they cover. The
 * product is observed through slot 0, so its property changes arrive through onFieldChange.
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
import com.google.android.material.card.MaterialCardView;
import com.jalrivio.R;
import com.jalrivio.customviews.ZoomImageView;

import app.ui.actions.ProductActions;
import app.product.model.ProductItem;
import app.ui.generated.callback.ClickHandler;
import app.util.AppUtils;
import app.util.BindingAdapters;

public class ProductItemBinding7 extends ProductDetailBinding2 implements ClickHandler.Listener {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @NonNull
    public final MaterialCardView cardView;
    /**
     * Each listener is a ClickHandler built in the constructor with a fixed callback number from 1
     * to 5, and onClick switches on that number to choose the action.
     */
    @Nullable
    public final View.OnClickListener cardClickListener;
    @Nullable
    public final View.OnClickListener detailClickListener;
    @Nullable
    public final View.OnClickListener nameClickListener;
    @Nullable
    public final View.OnClickListener removeClickListener;
    @NonNull
    public final ZoomImageView productImage;
    @Nullable
    public final View.OnClickListener zoomClickListener;
    @Nullable
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewIds.put(R.id.product_image, 16);
        viewIds.put(R.id.price_ll, 17);
        viewIds.put(R.id.new_tag_iv, 18);
    }

    public ProductItemBinding7(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, includedLayouts, viewIds));
    }

    private ProductItemBinding7(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts take views by slot: 16, 17 and 18 come from viewIds, and each cast must match the
        // view found at that position.
        super(bindingComponent, root, 1, (AppCompatTextView) bindings[3], (RelativeLayout) bindings[0], (AppCompatImageView) bindings[2], (AppCompatImageView) bindings[4], (ShimmerFrameLayout) bindings[18], (AppCompatTextView) bindings[14], (LinearLayoutCompat) bindings[17], (TextView) bindings[12], (ShimmerFrameLayout) bindings[16], (AppCompatTextView) bindings[6], (TextView) bindings[11], (TextView) bindings[10], (TextView) bindings[9], (TextView) bindings[7], (AppCompatTextView) bindings[13], (TextView) bindings[8], (LottieAnimationView) bindings[15]);
        this.dirtyFlags = -1;
        this.titleView.setTag(null);
        this.container.setTag(null);
        this.thumbnail.setTag(null);
        this.badge.setTag(null);
        this.productImage = (ZoomImageView) bindings[1];
        this.productImage.setTag(null);
        this.cardView = (MaterialCardView) bindings[5];
        this.cardView.setTag(null);
        this.subtitleView.setTag(null);
        this.priceView.setTag(null);
        this.discountView.setTag(null);
        this.oldPriceView.setTag(null);
        this.stockView.setTag(null);
        this.ratingView.setTag(null);
        this.favoriteView.setTag(null);
        this.countView.setTag(null);
        this.newTagView.setTag(null);
        this.loadingView.setTag(null);
        setRootTag(root);
        // Listeners are created once and reused on every rebind; invalidateAll then runs the first
        // pass that attaches them.
        this.cardClickListener = new ClickHandler(this, 4);
        this.zoomClickListener = new ClickHandler(this, 5);
        this.nameClickListener = new ClickHandler(this, 1);
        this.detailClickListener = new ClickHandler(this, 2);
        this.removeClickListener = new ClickHandler(this, 3);
        invalidateAll();
    }

    @Override // app.ui.binding.ProductDetailBinding2
    public void setProduct(@Nullable ProductItem product) {
        // Moves observation in slot 0 from the previous product to this one, so onProductChanged
        // hears only from the current item; a null product just ends observation.
        updateRegistration(0, product);
        this.product = product;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long dirtyFlags2;
        synchronized (this) {
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Variables are read once outside the lock; a setter running at the same time marks its
        // bit again, so the next pass picks up its value.
        ProductItem product2 = this.product;
        Integer position2 = this.position;
        ProductActions handler2 = this.handler;
        int imageWidth;
        // Bit 16 is the full-refresh bit from invalidateAll, and only then is the image width
        // computed; a screen width of 1080 gives 1080 / 2 = 540, then 540 - 40 = 500.
        if ((dirtyFlags2 & 16) != 0) {
            AppUtils.Companion screenInfo = AppUtils.Companion;
            int screenWidth = AppUtils.screenWidth;
            if ((dirtyFlags2 & 16) != 0) {
                dirtyFlags2 |= 4294967296L;
            }
            int halfScreenWidth = screenWidth / 2;
            if ((dirtyFlags2 & 16) != 0) {
                dirtyFlags2 |= AppUtils.isTablet(getRoot().getContext()) ? 16777216L : 8388608L;
            }
            imageWidth = halfScreenWidth - 40;
        } else {
            imageWidth = 0;
        }
        boolean hasOldPrice = false;
        String thumbnailUrl = null;
        boolean thumbnailUrlMissing = false;
        int favoriteVisibility = 0;
        int cardVisibility = 0;
        String price = null;
        int priceVisibility = 0;
        boolean inWishList = false;
        String newTag = null;
        int countVisibility = 0;
        int newTagVisibility = 0;
        String name = null;
        int subtitleVisibility = 0;
        String title = null;
        String count = null;
        String imageUrl = null;
        String placeholderUrl = null;
        boolean thumbnailUrlEmpty = false;
        String favoriteLabel = null;
        int ratingVisibility = 0;
        String oldPrice = null;
        String rating = null;
        // Mask 25 is bits 1, 8 and 16: a new product, a change of field 35 on it, or a full
        // refresh. The wish-list state is read for any of them, but texts, prices and visibilities
        // need bit 1 or 16 (mask 17).
        if ((dirtyFlags2 & 25) != 0) {
            if ((dirtyFlags2 & 17) != 0) {
                boolean hasFavoriteLabel = false;
                boolean isCardVisible = false;
                boolean hasRating = false;
                boolean hasPrice = false;
                boolean isNew = false;
                // With a null product every string stays null and every boolean false, so the
                // texts are cleared, the rating, price, favorite, new-tag, card, thumbnail and
                // old-price views become GONE, and the count stays VISIBLE because isZeroCount
                // stays false.
                if (product2 != null) {
                    hasOldPrice = product2.hasFinalPriceDiscount();
                    price = product2.formattedFinalPrice;
                    hasFavoriteLabel = product2.hasGroupedPrice();
                    favoriteLabel = product2.groupedPrice;
                    imageUrl = product2.thumbNail;
                    newTag = product2.availability;
                    oldPrice = product2.formattedPrice;
                    isCardVisible = product2.isArSupported(getRoot().getContext());
                    // count and rating both take product2.rating, so countView and ratingView show
                    // the same text.
                    count = product2.rating;
                    hasRating = product2.hasMinPrice();
                    hasPrice = product2.hasMaxPrice();
                    isNew = product2.isNew();
                    placeholderUrl = product2.dominantColor;
                    title = product2.formattedMinPrice;
                    rating = product2.rating;
                    thumbnailUrl = product2.promotionImage;
                    name = product2.name;
                }
                if ((dirtyFlags2 & 17) != 0) {
                    // The bits ORed into the local copy from here on record which branch was
                    // taken; after this point the copy is tested only with masks 17, 16, 25 and
                    // 64.
                    dirtyFlags2 |= hasOldPrice ? 64 : 32;
                }
                if ((dirtyFlags2 & 17) != 0) {
                    dirtyFlags2 |= hasFavoriteLabel ? 65536 : 32768;
                }
                if ((dirtyFlags2 & 17) != 0) {
                    dirtyFlags2 |= isCardVisible ? 16384 : 8192;
                }
                if ((dirtyFlags2 & 17) != 0) {
                    dirtyFlags2 |= hasRating ? 1048576 : 524288;
                }
                if ((dirtyFlags2 & 17) != 0) {
                    dirtyFlags2 |= hasPrice ? 256 : 128;
                }
                if ((dirtyFlags2 & 17) != 0) {
                    dirtyFlags2 |= isNew ? 4194304 : 2097152;
                }
                // Visibility uses 0 for VISIBLE and 8 for GONE; a product without a grouped price
                // gives favoriteVisibility 8.
                favoriteVisibility = hasFavoriteLabel ? 0 : 8;
                cardVisibility = isCardVisible ? 0 : 8;
                ratingVisibility = hasRating ? 0 : 8;
                priceVisibility = hasPrice ? 0 : 8;
                newTagVisibility = isNew ? 0 : 8;
                thumbnailUrlMissing = thumbnailUrl == null;
                if ((dirtyFlags2 & 17) != 0) {
                    dirtyFlags2 |= thumbnailUrlMissing ? 1024 : 512;
                }
                // The text must equal "0" exactly for the count to hide; a null rating leaves the
                // count visible with no text.
                boolean isZeroCount = false;
                if (count != null) {
                    isZeroCount = count.equals("0");
                }
                if ((dirtyFlags2 & 17) != 0) {
                    if (isZeroCount) {
                        dirtyFlags2 |= 4096 | 262144;
                    } else {
                        dirtyFlags2 |= 2048 | 131072;
                    }
                }
                if (thumbnailUrl != null) {
                    thumbnailUrlEmpty = thumbnailUrl.isEmpty();
                }
                // subtitleView is hidden on every product or full-refresh pass, whatever the
                // product holds.
                subtitleVisibility = 8;
                countVisibility = isZeroCount ? 8 : 0;
                if ((dirtyFlags2 & 17) != 0) {
                    dirtyFlags2 |= thumbnailUrlEmpty ? 1073741824 : 536870912;
                }
            }
            if (product2 != null) {
                inWishList = product2.getInWishlist();
            }
        }
        String thumbnailSource = null;
        int thumbnailVisibility = 0;
        if ((dirtyFlags2 & 17) != 0) {
            // The thumbnail hides when the promotion image is null or empty; a null promotion
            // image gives hideThumbnail true and visibility 8, while a non-empty one is shown and
            // passed on for loading.
            boolean hideThumbnail = thumbnailUrlMissing ? true : thumbnailUrlEmpty;
            thumbnailSource = thumbnailUrlEmpty ? "" : thumbnailUrl;
            if ((dirtyFlags2 & 17) != 0) {
                dirtyFlags2 |= hideThumbnail ? 67108864 : 33554432;
            }
            thumbnailVisibility = hideThumbnail ? 8 : 0;
        }
        boolean showOldPrice = false;
        // Bit 64 is set only when hasOldPrice was true, so hasMinPriceBelowMax is consulted only
        // then, and the next block forces false when hasOldPrice is false. With a discount and min
        // below max, oldPriceVisibility is 0; if either check is false it is 8.
        if ((64 & dirtyFlags2) != 0 && product2 != null) {
            showOldPrice = product2.hasMinPriceBelowMax();
        }
        int oldPriceVisibility = 0;
        if ((17 & dirtyFlags2) != 0) {
            if (!hasOldPrice) {
                showOldPrice = false;
            }
            if ((dirtyFlags2 & 17) != 0) {
                dirtyFlags2 |= showOldPrice ? 268435456 : 134217728;
            }
            oldPriceVisibility = showOldPrice ? 0 : 8;
        }
        if ((17 & dirtyFlags2) != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
            this.thumbnail.setVisibility(thumbnailVisibility);
            BindingAdapters.ViewAdapters.loadImageWithPlaceholder(this.thumbnail, thumbnailSource, null);
            BindingAdapters.ViewAdapters.loadImageWithPlaceholder(this.productImage, imageUrl, placeholderUrl);
            this.cardView.setVisibility(cardVisibility);
            this.subtitleView.setVisibility(subtitleVisibility);
            TextViewBindingAdapter.setText(this.priceView, price);
            this.priceView.setVisibility(priceVisibility);
            TextViewBindingAdapter.setText(this.discountView, name);
            TextViewBindingAdapter.setText(this.oldPriceView, oldPrice);
            this.oldPriceView.setVisibility(oldPriceVisibility);
            // stockView takes the same visibility as oldPriceView, so the two appear and disappear
            // together.
            this.stockView.setVisibility(oldPriceVisibility);
            TextViewBindingAdapter.setText(this.ratingView, rating);
            this.ratingView.setVisibility(ratingVisibility);
            TextViewBindingAdapter.setText(this.favoriteView, favoriteLabel);
            this.favoriteView.setVisibility(favoriteVisibility);
            TextViewBindingAdapter.setText(this.countView, count);
            this.countView.setVisibility(countVisibility);
            TextViewBindingAdapter.setText(this.newTagView, newTag);
            this.newTagView.setVisibility(newTagVisibility);
        }
        // Listeners and the image width are applied only on a full refresh because they do not
        // depend on the product; the click callbacks read product and handler when a click
        // happens.
        if ((dirtyFlags2 & 16) != 0) {
            this.container.setOnClickListener(this.nameClickListener);
            this.badge.setOnClickListener(this.removeClickListener);
            this.productImage.setOnClickListener(this.detailClickListener);
            BindingAdapters.ViewAdapters.setLayoutWidth((View) this.productImage, imageWidth);
            this.cardView.setOnClickListener(this.cardClickListener);
            this.loadingView.setOnClickListener(this.zoomClickListener);
            // This view and its word are shown only on tablets.
            ((View) this.loadingView.getParent()).setVisibility(AppUtils.isTablet(getRoot().getContext()) ? 0 : 8);
        }
        // Runs for a new product, a full refresh or a change to field 35, so a wish-list change on
        // the observed product updates this view without redoing the others.
        if ((dirtyFlags2 & 25) != 0) {
            BindingAdapters.ViewAdapters.setInWishList(this.loadingView, inWishList);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 16, replacing the -1 from the constructor; the first pass still fills
            // the product views because mask 17 includes 16.
            this.dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onProductChanged((ProductItem) object, fieldId);
            default:
                return false;
        }
    }

    public final boolean onProductChanged(ProductItem product2, int fieldId) {
        // Field id 0 marks the whole product as changed (bit 1, all product views); field id 35
        // sets only bit 8, which drives the wish-list refresh; other ids return false and cause no
        // rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 35) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Variable ids 2, 33 and 1 go to the typed setters; a value of the wrong type throws
        // ClassCastException at the cast.
        if (2 == variableId) {
            setProduct((ProductItem) variable);
        } else if (33 == variableId) {
            setPosition((Integer) variable);
        } else if (1 != variableId) {
            return false;
        } else {
            setHandler((ProductActions) variable);
        }
        return true;
    }

    @Override // app.ui.binding.ProductDetailBinding2
    public void setPosition(@Nullable Integer position2) {
        // Position sets bit 2, which no mask in executeBindings tests, so a new position triggers
        // a pass that changes no view; the value is read only when callback 5 fires.
        this.position = position2;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override // app.ui.binding.ProductDetailBinding2
    public void setHandler(@Nullable ProductActions handler2) {
        // Handler sets bit 4, which no mask tests either; callbacks read the handler when a click
        // happens, so a new handler takes effect on the next click.
        this.handler = handler2;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override // app.ui.generated.callback.ClickHandler.Listener
    public final void onClick(int _internalCallbackNumber, View viewArg) {
        // Each case reads handler and product when the click happens and does nothing while either
        // is null; callbacks 1 and 2, from the container and the product image, make the same
        // onProductClick call.
        switch (_internalCallbackNumber) {
            case 1:
                ProductActions productActions = this.handler;
                ProductItem productItemModel = this.product;
                if (productActions != null && productItemModel != null) {
                    productActions.onProductClick(productItemModel.entityId, productItemModel.name, productItemModel.thumbNail, productItemModel.dominantColor);
                }
                return;
            case 2:
                ProductActions productActions2 = this.handler;
                ProductItem productItemModel2 = this.product;
                if (productActions2 != null && productItemModel2 != null) {
                    productActions2.onProductClick(productItemModel2.entityId, productItemModel2.name, productItemModel2.thumbNail, productItemModel2.dominantColor);
                }
                return;
            // Callback 3 comes from the badge view.
            case 3:
                ProductActions productActions3 = this.handler;
                ProductItem productItemModel3 = this.product;
                if (productActions3 != null && productItemModel3 != null) {
                    productActions3.onRemoveClick(productItemModel3.getTypeId(), productItemModel3.entityId, productItemModel3.name, productItemModel3.thumbNail, productItemModel3.dominantColor);
                }
                return;
            // Callback 4 comes from cardView, which is visible only when isArSupported returned
            // true.
            case 4:
                ProductActions productActions4 = this.handler;
                ProductItem productItemModel4 = this.product;
                if (productActions4 != null && productItemModel4 != null) {
                    productActions4.onCardClick(productItemModel4.getArUrl());
                }
                return;
            case 5:
                // Callback 5 comes from loadingView and passes the clicked view; a null position
                // unboxes to 0.
                ProductActions productActions5 = this.handler;
                Integer num = this.position;
                ProductItem productItemModel5 = this.product;
                if (productActions5 != null && productItemModel5 != null) {
                    String id = productItemModel5.entityId;
                    boolean isInWishList = productItemModel5.getInWishlist();
                    String wishListId = productItemModel5.wishlistItemId;
                    productActions5.onZoomClick(viewArg, ViewDataBinding.safeUnbox(num), id, isInWishList, wishListId);
                }
                return;
            default:
                return;
        }
    }
}
