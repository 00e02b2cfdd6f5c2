/*
 * Binds one home-screen product section into a grid: section header, two upper product cells, a
 * larger featured product, and two lower cells. Setters store the section, style/action object and
 * handler, set dirty bits and request a rebind. `executeBindings` clears those bits and pushes
 * only the affected values into the views and the four included cell bindings. Each of the five
 * products is registered as an observed slot, so a change on it comes back through `onFieldChange`
 * and marks just its own bit. Clicks on the view-all button, the featured product and the wishlist
 * icon route through one `ClickHandler` callback into `onClick`.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.jalrivio.R;
import com.jalrivio.customviews.ZoomImageView;

import app.model.parcel.HomeSection;
import app.product.model.ProductItem;
import app.ui.actions.AddressData;
import app.ui.actions.CategoryNavigator2;
import app.ui.generated.callback.ClickHandler;
import app.util.AppUtils;
import app.util.BindingAdapters;
import app.util.DeviceUtils;

import java.util.ArrayList;

/**
 * Products are picked by list position: index 0 and 1 fill the first row, index 2 is the featured
 * product, and 3 and 4 fill the second row.
 */
public class ProductGridBinding2 extends CarouselBindingBase implements ClickHandler.Listener {

    /**
     * Describes which view slots host included layouts; consumed by `mapBindings` in the public
     * constructor.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludedLayouts;
    /**
     * Maps view ids that carry no binding expression to their slot in the bindings array, so they
     * can still be looked up.
     */
    @Nullable
    public static final SparseIntArray sViewIdMap;
    /**
     * Bit set of pending changes. Low bits 1, 2, 4, 8 and 16 track the observed products, 32 the
     * section, 64 the style object, 128 the handler and 256 a full rebind; it starts at -1 so
     * every bit is set until the constructor calls `invalidateAll`.
     */
    public long dirtyFlags = -1L;
    @NonNull
    public final View secondRowDivider;
    @NonNull
    public final LinearLayout secondRowLayout;
    @Nullable
    public final DetailBinding2 fourthProductBinding;
    @Nullable
    public final DetailBinding2 fifthProductBinding;
    @NonNull
    public final View fifthProductDivider;
    @NonNull
    public final Button viewAllButton;
    @NonNull
    public final LinearLayout firstRowLayout;
    @Nullable
    public final DetailBinding2 firstProductBinding;
    @Nullable
    public final DetailBinding2 secondProductBinding;
    @NonNull
    public final View secondProductDivider;
    @NonNull
    public final View featuredProductDivider;
    @NonNull
    public final RelativeLayout featuredProductLayout;
    @NonNull
    public final ZoomImageView featuredProductImage;
    /**
     * Each listener forwards to `onClick` with its own id: 2 for the featured layout, 3 for its
     * image, 4 for the wishlist animation and 1 for the view-all button.
     */
    @Nullable
    public final View.OnClickListener productClickListener;
    @Nullable
    public final View.OnClickListener imageClickListener;
    @Nullable
    public final View.OnClickListener wishlistClickListener;
    @Nullable
    public final View.OnClickListener viewAllClickListener;

    static {
        // The layout is mapped into 29 slots; indexes 21 to 28 come from the include table and the
        // id map below.
        sIncludedLayouts = new ViewDataBinding.IncludedLayouts(29);
        // View slot 4 (the first row) hosts two cell layouts bound to slots 21 and 22, and slot 19
        // (the second row) hosts two more at 23 and 24.
        sIncludedLayouts.setIncludes(4, new String[]{"item_product_grid_view", "item_product_grid_view"}, new int[]{21, 22}, new int[]{R.layout.item_product_grid_view, R.layout.item_product_grid_view});
        sIncludedLayouts.setIncludes(19, new String[]{"item_product_grid_view", "item_product_grid_view"}, new int[]{23, 24}, new int[]{R.layout.item_product_grid_view, R.layout.item_product_grid_view});
        sViewIdMap = new SparseIntArray();
        sViewIdMap.put(R.id.carousel_heading, 25);
        sViewIdMap.put(R.id.product_image, 26);
        sViewIdMap.put(R.id.price_ll, 27);
        sViewIdMap.put(R.id.new_tag_iv, 28);
    }

    public ProductGridBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // `mapBindings` walks the inflated tree once and returns the 29-slot array that the
        // private constructor casts into typed fields.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 29, sIncludedLayouts, sViewIdMap));
    }

    // The layout's views are mapped once and then handed to the base binding.
    private ProductGridBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The number 5 is the count of observed local field slots, matching cases 0 to 4 in
        // `onFieldChange`.
        super(bindingComponent, root, 5, (AppCompatTextView) bindings[9], (ImageView) bindings[1], (LinearLayout) bindings[25], (TextView) bindings[2], (ConstraintLayout) bindings[0], (ShimmerFrameLayout) bindings[28], (LinearLayoutCompat) bindings[27], (TextView) bindings[15], (ShimmerFrameLayout) bindings[26], (AppCompatTextView) bindings[17], (TextView) bindings[14], (TextView) bindings[13], (TextView) bindings[12], (TextView) bindings[10], (TextView) bindings[11], (LottieAnimationView) bindings[16]);
        // Each mapped view's tag is cleared once it has been captured into a field.
        this.titleText.setTag(null);
        this.iconImage.setTag(null);
        this.subtitleText.setTag(null);
        this.rootLayout.setTag(null);
        this.secondRowDivider = (View) bindings[18];
        this.secondRowDivider.setTag(null);
        this.secondRowLayout = (LinearLayout) bindings[19];
        this.secondRowLayout.setTag(null);
        this.fourthProductBinding = (DetailBinding2) bindings[23];
        // Registering each included cell binding ties it to this binding's rebind and lifecycle.
        setContainedBinding(this.fourthProductBinding);
        this.fifthProductBinding = (DetailBinding2) bindings[24];
        setContainedBinding(this.fifthProductBinding);
        this.fifthProductDivider = (View) bindings[20];
        this.fifthProductDivider.setTag(null);
        this.viewAllButton = (Button) bindings[3];
        this.viewAllButton.setTag(null);
        this.firstRowLayout = (LinearLayout) bindings[4];
        this.firstRowLayout.setTag(null);
        this.firstProductBinding = (DetailBinding2) bindings[21];
        setContainedBinding(this.firstProductBinding);
        this.secondProductBinding = (DetailBinding2) bindings[22];
        setContainedBinding(this.secondProductBinding);
        this.secondProductDivider = (View) bindings[5];
        this.secondProductDivider.setTag(null);
        this.featuredProductDivider = (View) bindings[6];
        this.featuredProductDivider.setTag(null);
        this.featuredProductLayout = (RelativeLayout) bindings[7];
        this.featuredProductLayout.setTag(null);
        this.featuredProductImage = (ZoomImageView) bindings[8];
        this.featuredProductImage.setTag(null);
        this.ratingText.setTag(null);
        this.badgeText.setTag(null);
        this.detailText.setTag(null);
        this.countText.setTag(null);
        this.timeText.setTag(null);
        this.priceLabel.setTag(null);
        this.stockText.setTag(null);
        this.loadingAnimation.setTag(null);
        setRootTag(root);
        // All four listeners share this object as their callback, so the id passed here is the
        // only thing that tells `onClick` which view was tapped.
        this.productClickListener = new ClickHandler(this, 2);
        this.imageClickListener = new ClickHandler(this, 3);
        this.wishlistClickListener = new ClickHandler(this, 4);
        this.viewAllClickListener = new ClickHandler(this, 1);
        // Marks everything dirty and schedules the first full bind, so listeners, sizes and sort
        // orders are applied without any setter being called.
        invalidateAll();
    }

    /**
     * Sets bit 32, which makes `executeBindings` rebind the header and re-read all five products,
     * because every product mask (0x121, 0x122, 0x124, 0x128, 0x130) includes 32.
     */
    public void setCarouselData(@Nullable HomeSection carouselData) {
        this.carouselData = carouselData;
        synchronized (this) {
            dirtyFlags |= 32L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Observed slot 2 is the product at list index 1. Only a state of 0 marks its bit 4 dirty and
     * reports the change as handled; any other state is ignored and returns false.
     */
    public final boolean onItemChanged2(ProductItem item, int rowIndex) {
        if (rowIndex == 0) {
            synchronized (this) {
                dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 watches the featured product at list index 2; bit 2 rebinds all featured-product
     * views.
     */
    public final boolean onItemChanged1(ProductItem item, int rowIndex) {
        if (rowIndex == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 0 watches the product at list index 3; its bit 1 also drives the second-row visibility.
     */
    public final boolean onItemChanged0(ProductItem item, int rowIndex) {
        if (rowIndex == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3 watches the product at list index 4.
     */
    public final boolean onItemChanged3(ProductItem item, int rowIndex) {
        if (rowIndex == 0) {
            synchronized (this) {
                dirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so changes made while binding set
            // fresh bits and trigger a later pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        HomeSection carouselData = this.carouselData;
        AddressData styleInfo = this.styleInfo;
        CategoryNavigator2 navigator = this.carouselHandler;
        // Bit 256 is set only by `invalidateAll`, so the image size is computed only on a full
        // rebind; otherwise it stays 0 and is never applied, because `setSize` is also guarded by
        // bit 256.
        long sizeFlags = dirtyFlags & 0x100L;
        int imageSize;
        if (sizeFlags != 0L) {
            AppUtils.Companion companion = AppUtils.Companion;
            int screenWidth = AppUtils.screenWidth;
            if (sizeFlags != 0L) {
                dirtyFlags |= 0x100000000L;
            }
            // For example, a screen width of 1080 gives 540, and the image size becomes 490.
            int halfWidth = screenWidth / 2;
            if ((dirtyFlags & 0x100L) != 0L) {
                dirtyFlags |= DeviceUtils.isTablet(getRoot().getContext()) ? 67108864L : 33554432L;
            }
            // The featured image is sized to half the screen width minus a margin.
            imageSize = halfWidth - 50;
        } else {
            imageSize = 0;
        }
        ProductItem featuredItem;
        String discount;
        boolean hasDiscount;
        ProductItem firstItem;
        ProductItem fifthItem;
        ProductItem fourthItem;
        String sectionColor;
        String sectionTitle;
        int regularPriceVisibility;
        String dominantColor;
        ProductItem secondItem;
        int featuredVisibility;
        int groupedPriceVisibility;
        int minimumPriceVisibility;
        String finalPrice;
        String minimumPrice;
        String maximumPrice;
        String sectionImage;
        String productName;
        String thumbnail;
        int maximumPriceVisibility;
        String regularPrice;
        String groupedPrice;
        int fourthItemVisibility;
        int fifthItemVisibility;
        int secondItemVisibility;
        // 0x13f covers the five product bits, the section bit and the full-rebind bit; when none
        // are set, all product and header values fall to the defaults in the else branch.
        if ((0x13fL & dirtyFlags) != 0L) {
            // Header values are read only when the section itself or everything changed, not when
            // a single product changed.
            if ((dirtyFlags & 0x120L) != 0L && carouselData != null) {
                sectionColor = carouselData.color;
                sectionTitle = carouselData.label;
                sectionImage = carouselData.image;
            } else {
                sectionImage = null;
                sectionColor = null;
                sectionTitle = null;
            }
            ArrayList<ProductItem> productList;
            if (carouselData != null) {
                productList = carouselData.productList;
            } else {
                productList = null;
            }
            // Bits 1, 32 or 256 select the fourth cell.
            long fourthFlags = dirtyFlags & 0x121L;
            if (fourthFlags != 0L) {
                if (productList != null) {
                    // `getFromList` returns null when the list is shorter than the index, so a
                    // section with three products gets null here and the second row is hidden.
                    fourthItem = ViewDataBinding.getFromList(productList, 3);
                } else {
                    fourthItem = null;
                }
                // Re-registering on every pass moves the observer from the previously bound
                // product to the current one, or removes it when the item is null.
                updateRegistration(0, fourthItem);
                boolean fourthMissing = fourthItem == null;
                if (fourthFlags != 0L) {
                    dirtyFlags |= fourthMissing ? 1048576L : 524288L;
                }
                if (fourthMissing) {
                    fourthItemVisibility = 8;
                } else {
                    fourthItemVisibility = 0;
                }
            } else {
                fourthItem = null;
                fourthItemVisibility = 0;
            }
            // The featured product (index 2) feeds every price text and visibility in the
            // base-class views.
            long featuredFlags = dirtyFlags & 0x122L;
            if (featuredFlags != 0L) {
                if (productList != null) {
                    featuredItem = ViewDataBinding.getFromList(productList, 2);
                } else {
                    featuredItem = null;
                }
                updateRegistration(1, featuredItem);
                boolean showMaximumPrice;
                boolean showGroupedPrice;
                boolean showRegularPrice;
                boolean showMinimumPrice;
                if (featuredItem != null) {
                    dominantColor = featuredItem.dominantColor;
                    productName = featuredItem.name;
                    showMaximumPrice = featuredItem.hasMaxPrice();
                    showGroupedPrice = featuredItem.hasGroupedPrice();
                    discount = featuredItem.groupedPrice;
                    showRegularPrice = featuredItem.hasFinalPriceDiscount();
                    regularPrice = featuredItem.formattedPrice;
                    maximumPrice = featuredItem.formattedMaxPrice;
                    finalPrice = featuredItem.formattedFinalPrice;
                    minimumPrice = featuredItem.formattedMinPrice;
                    groupedPrice = featuredItem.groupedPrice;
                    thumbnail = featuredItem.thumbNail;
                    hasDiscount = featuredItem.hasGroupedPrice();
                    showMinimumPrice = featuredItem.hasMinPrice();
                } else {
                    thumbnail = null;
                    maximumPrice = null;
                    productName = null;
                    dominantColor = null;
                    discount = null;
                    showRegularPrice = false;
                    showMaximumPrice = false;
                    showGroupedPrice = false;
                    regularPrice = null;
                    finalPrice = null;
                    minimumPrice = null;
                    groupedPrice = null;
                    hasDiscount = false;
                    showMinimumPrice = false;
                }
                if (featuredFlags != 0L) {
                    dirtyFlags |= showMaximumPrice ? 4096L : 2048L;
                }
                if ((dirtyFlags & 0x122L) != 0L) {
                    dirtyFlags |= showGroupedPrice ? 1073741824L : 536870912L;
                }
                if ((dirtyFlags & 0x122L) != 0L) {
                    dirtyFlags |= showRegularPrice ? 4194304L : 2097152L;
                }
                if ((dirtyFlags & 0x122L) != 0L) {
                    // Bit 0x40000 is the one read after this block: it decides whether
                    // `getInRange` is queried for the discount.
                    if (hasDiscount) {
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }
                if ((dirtyFlags & 0x122L) != 0L) {
                    dirtyFlags |= showMinimumPrice ? 65536L : 32768L;
                }
                boolean featuredMissing = featuredItem == null;
                if ((dirtyFlags & 0x122L) != 0L) {
                    dirtyFlags |= featuredMissing ? 1024L : 512L;
                }
                // 0 is View.VISIBLE and 8 is View.GONE; each price line is shown only when the
                // product reports that price exists.
                regularPriceVisibility = showRegularPrice ? 0 : 8;
                minimumPriceVisibility = showMinimumPrice ? 0 : 8;
                maximumPriceVisibility = showMaximumPrice ? 0 : 8;
                groupedPriceVisibility = showGroupedPrice ? 0 : 8;
                featuredVisibility = featuredMissing ? 8 : 0;
            } else {
                // Outside a featured rebind these values are placeholders; the featured views are
                // only written under the same 0x122 mask.
                maximumPrice = null;
                productName = null;
                featuredItem = null;
                discount = null;
                regularPriceVisibility = 0;
                dominantColor = null;
                thumbnail = null;
                featuredVisibility = 0;
                groupedPriceVisibility = 0;
                maximumPriceVisibility = 0;
                minimumPriceVisibility = 0;
                regularPrice = null;
                finalPrice = null;
                minimumPrice = null;
                groupedPrice = null;
                hasDiscount = false;
            }
            // Bits 4, 32 or 256 select the second cell (list index 1).
            long secondFlags = dirtyFlags & 0x124L;
            if (secondFlags != 0L) {
                if (productList != null) {
                    secondItem = ViewDataBinding.getFromList(productList, 1);
                } else {
                    secondItem = null;
                }
                updateRegistration(2, secondItem);
                boolean secondMissing = secondItem == null;
                if (secondFlags != 0L) {
                    dirtyFlags |= secondMissing ? 16384L : 8192L;
                }
                if (secondMissing) {
                    secondItemVisibility = 8;
                } else {
                    secondItemVisibility = 0;
                }
            } else {
                secondItem = null;
                secondItemVisibility = 0;
            }
            // Bits 8, 32 or 256 select the fifth cell (list index 4).
            long fifthFlags = dirtyFlags & 0x128L;
            if (fifthFlags != 0L) {
                if (productList != null) {
                    fifthItem = ViewDataBinding.getFromList(productList, 4);
                } else {
                    fifthItem = null;
                }
                updateRegistration(3, fifthItem);
                boolean fifthMissing = fifthItem == null;
                if (fifthFlags != 0L) {
                    dirtyFlags |= fifthMissing ? 16777216L : 8388608L;
                }
                if (fifthMissing) {
                    fifthItemVisibility = 8;
                } else {
                    fifthItemVisibility = 0;
                }
            } else {
                fifthItem = null;
                fifthItemVisibility = 0;
            }
            // The first cell (list index 0) has no visibility handling; its cell is only given the
            // item, which may be null.
            if ((dirtyFlags & 0x130L) != 0L) {
                if (productList != null) {
                    firstItem = ViewDataBinding.getFromList(productList, 0);
                } else {
                    firstItem = null;
                }
                updateRegistration(4, firstItem);
            } else {
                firstItem = null;
            }
        } else {
            // No product or section bits were set, so every value keeps a neutral default that the
            // guarded view updates below never use.
            minimumPriceVisibility = 0;
            finalPrice = null;
            minimumPrice = null;
            regularPriceVisibility = 0;
            dominantColor = null;
            thumbnail = null;
            productName = null;
            regularPrice = null;
            maximumPriceVisibility = 0;
            featuredItem = null;
            maximumPrice = null;
            featuredVisibility = 0;
            discount = null;
            sectionImage = null;
            groupedPriceVisibility = 0;
            groupedPrice = null;
            hasDiscount = false;
            fourthItem = null;
            fourthItemVisibility = 0;
            sectionColor = null;
            sectionTitle = null;
            fifthItem = null;
            fifthItemVisibility = 0;
            firstItem = null;
            secondItemVisibility = 0;
            secondItem = null;
        }
        boolean showDiscount;
        // The discount range check runs only when the featured item has a grouped price.
        if ((dirtyFlags & 0x40000L) != 0L && featuredItem != null) {
            showDiscount = featuredItem.getInRange();
        } else {
            showDiscount = false;
        }
        long discountFlags = dirtyFlags & 0x122L;
        int discountVisibility;
        // The discount views show only when both checks pass. A product with a grouped price but
        // `getInRange` false gives 8, so both discount texts are hidden.
        if (discountFlags != 0L) {
            if (!hasDiscount) {
                showDiscount = false;
            }
            if (discountFlags != 0L) {
                dirtyFlags |= showDiscount ? 268435456L : 134217728L;
            }
            if (!showDiscount) {
                discountVisibility = 8;
            } else {
                discountVisibility = 0;
            }
        } else {
            discountVisibility = 0;
        }
        if ((dirtyFlags & 0x122L) != 0L) {
            // The featured product's values go into the base-class text views by position: final
            // price, regular price, name, discount, minimum, maximum and grouped price.
            TextViewBindingAdapter.setText(this.titleText, finalPrice);
            this.featuredProductDivider.setVisibility(featuredVisibility);
            this.featuredProductLayout.setVisibility(featuredVisibility);
            // Thumbnail and dominant color go together, so the image shows the product's color
            // while it loads.
            BindingAdapters.ViewAdapters.loadImageWithPlaceholder(this.featuredProductImage, thumbnail, dominantColor);
            TextViewBindingAdapter.setText(this.ratingText, regularPrice);
            this.ratingText.setVisibility(regularPriceVisibility);
            TextViewBindingAdapter.setText(this.badgeText, productName);
            TextViewBindingAdapter.setText(this.detailText, discount);
            this.detailText.setVisibility(discountVisibility);
            this.countText.setVisibility(discountVisibility);
            TextViewBindingAdapter.setText(this.timeText, minimumPrice);
            this.timeText.setVisibility(minimumPriceVisibility);
            TextViewBindingAdapter.setText(this.priceLabel, maximumPrice);
            this.priceLabel.setVisibility(maximumPriceVisibility);
            TextViewBindingAdapter.setText(this.stockText, groupedPrice);
            this.stockText.setVisibility(groupedPriceVisibility);
        }
        // Header image, label and background color come from the section and change only with bits
        // 32 or 256.
        if ((dirtyFlags & 0x120L) != 0L) {
            BindingAdapters.ViewAdapters.setDashImage(this.iconImage, sectionImage);
            TextViewBindingAdapter.setText(this.subtitleText, sectionTitle);
            BindingAdapters.ViewAdapters.setBackgroundColor(this.rootLayout, sectionColor);
        }
        if ((dirtyFlags & 0x121L) != 0L) {
            // The whole second row, including the fifth cell, hangs on whether a fourth product
            // exists; with four products the row stays visible and only the fifth cell is hidden.
            this.secondRowDivider.setVisibility(fourthItemVisibility);
            this.secondRowLayout.setVisibility(fourthItemVisibility);
            this.fourthProductBinding.setDetailItem(fourthItem);
        }
        // Every cell shares the same style/action object, so a change to bit 64 is pushed to all
        // four.
        if ((dirtyFlags & 0x140L) != 0L) {
            this.fourthProductBinding.setListItem(styleInfo);
            this.fifthProductBinding.setListItem(styleInfo);
            this.firstProductBinding.setListItem(styleInfo);
            this.secondProductBinding.setListItem(styleInfo);
        }
        // Listeners, fixed sort positions and image size are applied only on a full rebind, since
        // they never depend on data.
        if ((dirtyFlags & 0x100L) != 0L) {
            this.fourthProductBinding.setSortOrder(Integer.valueOf(3));
            this.fifthProductBinding.setSortOrder(Integer.valueOf(4));
            this.viewAllButton.setOnClickListener(this.viewAllClickListener);
            this.firstProductBinding.setSortOrder(Integer.valueOf(0));
            this.secondProductBinding.setSortOrder(Integer.valueOf(1));
            this.featuredProductLayout.setOnClickListener(this.productClickListener);
            this.featuredProductImage.setOnClickListener(this.imageClickListener);
            BindingAdapters.ViewAdapters.setSize(this.featuredProductImage, imageSize);
            this.loadingAnimation.setOnClickListener(this.wishlistClickListener);
            // The wishlist animation is shown only on tablets; on phones it is GONE, so click id 4
            // can only come from a tablet.
            this.loadingAnimation.setVisibility(!DeviceUtils.isTablet(getRoot().getContext()) ? 8 : 0);
        }
        if ((dirtyFlags & 0x128L) != 0L) {
            // Hiding the fifth cell's root and its divider together keeps a trailing divider from
            // showing next to an empty slot.
            this.fifthProductBinding.getRoot().setVisibility(fifthItemVisibility);
            this.fifthProductBinding.setDetailItem(fifthItem);
            this.fifthProductDivider.setVisibility(fifthItemVisibility);
        }
        if ((dirtyFlags & 0x130L) != 0L) {
            this.firstProductBinding.setDetailItem(firstItem);
        }
        if ((dirtyFlags & 0x124L) != 0L) {
            this.secondProductBinding.getRoot().setVisibility(secondItemVisibility);
            this.secondProductBinding.setDetailItem(secondItem);
            this.secondProductDivider.setVisibility(secondItemVisibility);
        }
        // The included cells are flushed at the end of every pass, so values set on them above
        // render in the same frame.
        ViewDataBinding.executeBindingsOn(this.firstProductBinding);
        ViewDataBinding.executeBindingsOn(this.secondProductBinding);
        ViewDataBinding.executeBindingsOn(this.fourthProductBinding);
        ViewDataBinding.executeBindingsOn(this.fifthProductBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.firstProductBinding.hasPendingBindings()) {
            return true;
        }
        if (this.secondProductBinding.hasPendingBindings()) {
            return true;
        }
        if (this.fourthProductBinding.hasPendingBindings()) {
            return true;
        }
        if (this.fifthProductBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing drops per-field bits, because 256 alone already selects
            // every update block.
            dirtyFlags = 256L;
        }
        this.firstProductBinding.invalidateAll();
        this.secondProductBinding.invalidateAll();
        this.fourthProductBinding.invalidateAll();
        this.fifthProductBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int index, Object obj, int state) {
        switch (index) {
            case 0:
                return onItemChanged0((ProductItem) obj, state);
            case 1:
                return onItemChanged1((ProductItem) obj, state);
            case 2:
                return onItemChanged2((ProductItem) obj, state);
            case 3:
                return onItemChanged3((ProductItem) obj, state);
            case 4:
                return onItemChanged4((ProductItem) obj, state);
            default:
                return false;
        }
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.firstProductBinding.setLifecycleOwner(lifecycleOwner);
        this.secondProductBinding.setLifecycleOwner(lifecycleOwner);
        this.fourthProductBinding.setLifecycleOwner(lifecycleOwner);
        this.fifthProductBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        if (2 == variableId) {
            setCarouselData((HomeSection) value);
        } else if (8 == variableId) {
            setStyleInfo((AddressData) value);
        } else if (1 == variableId) {
            setCarouselHandler((CategoryNavigator2) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 64 only refreshes the style object on the four cells; the featured views do not depend
     * on it.
     */
    public void setStyleInfo(@Nullable AddressData styleInfo) {
        this.styleInfo = styleInfo;
        synchronized (this) {
            dirtyFlags |= 64L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    /**
     * Bit 128 is not part of any update mask; the handler is read directly in `onClick` when the
     * view-all button is tapped.
     */
    public void setCarouselHandler(@Nullable CategoryNavigator2 carouselHandler) {
        this.carouselHandler = carouselHandler;
        synchronized (this) {
            dirtyFlags |= 128L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Slot 4 watches the first product (list index 0) and sets bit 16.
     */
    public final boolean onItemChanged4(ProductItem item, int rowIndex) {
        if (rowIndex == 0) {
            synchronized (this) {
                dirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onClick(int which, View view) {
        switch (which) {
            case 1: {
                CategoryNavigator2 navigator = this.carouselHandler;
                HomeSection section = this.carouselData;
                if (navigator != null && section != null) {
                    // View-all opens the section's category by its label and id.
                    navigator.openSubCategory(section.label, section.id);
                }
                return;
            }
            case 2: {
                AddressData addressData = this.styleInfo;
                HomeSection sec = this.carouselData;
                if (addressData != null && sec != null) {
                    ArrayList<ProductItem> list = sec.productList;
                    if (list != null) {
                        // Both the featured layout and its image open the featured product at list
                        // index 2 with its id, name, thumbnail and color.
                        ProductItem product = ViewDataBinding.getFromList(list, 2);
                        if (product != null) {
                            addressData.openProduct(product.entityId, product.name, product.thumbNail, product.dominantColor);
                        }
                    }
                }
                return;
            }
            case 3: {
                AddressData addressData2 = this.styleInfo;
                HomeSection sec2 = this.carouselData;
                if (addressData2 != null && sec2 != null) {
                    ArrayList<ProductItem> list2 = sec2.productList;
                    if (list2 != null) {
                        ProductItem product2 = ViewDataBinding.getFromList(list2, 2);
                        if (product2 != null) {
                            addressData2.openProduct(product2.entityId, product2.name, product2.thumbNail, product2.dominantColor);
                        }
                    }
                }
                return;
            }
            case 4: {
                AddressData addressData3 = this.styleInfo;
                HomeSection sec3 = this.carouselData;
                if (addressData3 != null && sec3 != null) {
                    ArrayList<ProductItem> productList = sec3.productList;
                    if (productList != null) {
                        ProductItem sectionItem = ViewDataBinding.getFromList(productList, 2);
                        if (sectionItem != null) {
                            // The wishlist toggle passes the tapped view, position 2, the product
                            // id, its current wishlist state and its wishlist item id.
                            addressData3.toggleWishlist(view, 2, sectionItem.entityId, sectionItem.getInWishlist(), sectionItem.wishlistItemId);
                        }
                    }
                }
                return;
            }
            default:
                return;
        }
    }
}
