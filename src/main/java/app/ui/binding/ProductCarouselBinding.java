/*
 * Binds a home section to a card with a heading image, a title, a button and five included
 * product-grid items, two inside one container and three inside a second. executeBindings shows
 * entries 0 to 4 of the section's productList in those items. It hides each item whose entry is
 * missing, together with its divider or the whole second container. Setters and observer callbacks
 * only OR bits into dirtyFlags and request a rebind, and the next pass updates just the views tied
 * to the pending bits. A button click asks the navigator to open the section's subcategory.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.jalrivio.R;

import app.ui.actions.AddressData;
import app.ui.actions.CategoryNavigator2;
import app.ui.generated.callback.ClickHandler;
import app.model.parcel.HomeSection;
import app.product.model.ProductItem;
import app.util.BindingAdapters;

import java.util.ArrayList;

public class ProductCarouselBinding extends ItemCardBinding implements ClickHandler.Listener {
    /**
     * Lists the included item_product_grid_view layouts and is filled in the static block; 16 is
     * the number of mapped views.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(16);
    
    /**
     * Maps the carousel_heading id to index 15 of the mapped-view array, which becomes the
     * LinearLayout passed to the superclass.
     */
    @Nullable
    public static final SparseIntArray carouselHeadingIds;
    /**
     * Bits 1, 2, 4, 8 and 16 mark a change in the product at list index 3, 1, 4, 2 and 0. Bit 32
     * marks the section, 64 the handler, 128 the style and 256 a full invalidate. The field is
     * always read and written under the instance lock.
     */
    public long dirtyFlags;
    
    @NonNull
    public final Button actionButton;
    
    @NonNull
    public final LinearLayout productsContainer;
    
    @Nullable
    public final DetailBinding2 firstProductItem;
    
    @Nullable
    public final DetailBinding2 secondProductItem;
    
    @NonNull
    public final View divider1;
    
    @NonNull
    public final View divider2;
    
    @NonNull
    public final LinearLayout rowContainer;
    
    @Nullable
    public final DetailBinding2 thirdProductItem;
    
    @Nullable
    public final DetailBinding2 fourthProductItem;
    
    @Nullable
    public final DetailBinding2 fifthProductItem;
    
    @NonNull
    public final View divider3;
    
    @NonNull
    public final View divider4;
    
    @Nullable
    public final View.OnClickListener seeAllClickListener;

    public ProductCarouselBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Array indices: 0 root, 1 image, 2 title, 3 button, 4 and 7 containers, 5, 6, 8 and 9
        // dividers, 10 to 14 product items, 15 heading.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, includedLayouts, carouselHeadingIds));
    }

    // The layout's views are mapped once and handed over here, so the included bindings are created only once.
    private ProductCarouselBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // 5 is the count of observable fields, one for each product slot registered in
        // executeBindings.
        super(bindingComponent, root, 5, 
            (ImageView) bindings[1], 
            (LinearLayout) bindings[15], 
            (TextView) bindings[2], 
            (ConstraintLayout) bindings[0]);
        this.dirtyFlags = -1L;
        this.imageView.setTag(null);
        this.titleView.setTag(null);
        this.constraintRoot.setTag(null);
        this.actionButton = (Button) bindings[3];
        this.actionButton.setTag(null);
        this.productsContainer = (LinearLayout) bindings[4];
        this.productsContainer.setTag(null);
        this.firstProductItem = (DetailBinding2) bindings[10];
        // Marking each item as contained routes any rebind the item requests through this binding.
        this.setContainedBinding(this.firstProductItem);
        this.secondProductItem = (DetailBinding2) bindings[11];
        this.setContainedBinding(this.secondProductItem);
        this.divider1 = (View) bindings[5];
        this.divider1.setTag(null);
        this.divider2 = (View) bindings[6];
        this.divider2.setTag(null);
        this.rowContainer = (LinearLayout) bindings[7];
        this.rowContainer.setTag(null);
        this.thirdProductItem = (DetailBinding2) bindings[12];
        this.setContainedBinding(this.thirdProductItem);
        this.fourthProductItem = (DetailBinding2) bindings[13];
        this.setContainedBinding(this.fourthProductItem);
        this.fifthProductItem = (DetailBinding2) bindings[14];
        this.setContainedBinding(this.fifthProductItem);
        this.divider3 = (View) bindings[8];
        this.divider3.setTag(null);
        this.divider4 = (View) bindings[9];
        this.divider4.setTag(null);
        this.setRootTag(root);
        this.seeAllClickListener = new ClickHandler(this, 1);
        // Leaves only bit 256, which every branch of executeBindings checks, so the first pass
        // sets every view.
        this.invalidateAll();
    }

    static {
        // Slots 10 and 11 sit inside view 4, and slots 12 to 14 sit inside view 7.
        includedLayouts.setIncludes(4, new String[]{"item_product_grid_view", "item_product_grid_view"}, new int[]{10, 11}, new int[]{R.layout.item_product_grid_view, R.layout.item_product_grid_view});
        includedLayouts.setIncludes(7, new String[]{"item_product_grid_view", "item_product_grid_view", "item_product_grid_view"}, new int[]{12, 13, 14}, new int[]{R.layout.item_product_grid_view, R.layout.item_product_grid_view, R.layout.item_product_grid_view});
        carouselHeadingIds = new SparseIntArray();
        carouselHeadingIds.put(R.id.carousel_heading, 15);
    }

    /**
     * Bit 32 is in every product-slot mask, so a new section re-reads all five list entries as
     * well as the label, color and image.
     */
    public void setCarouselData(@Nullable HomeSection carouselData) {
        this.cardModel = carouselData;
        synchronized (this) {
            dirtyFlags |= 32L;
        }
        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Callback for registration id 1, the product at list index 1. Only property id 0 sets bit 2;
     * any other id returns false and requests nothing.
     */
    public final boolean onTitleChanged(ProductItem viewModelField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Registration id 3, list index 2: id 0 sets bit 8, which rebinds the second container and the
     * third item.
     */
    public final boolean onSubtitleChanged(ProductItem input, int requestedId) {
        if (requestedId == 0) {
            synchronized (this) {
                dirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Registration id 0, list index 3: id 0 sets bit 1, which rebinds the fourth item and
     * divider4.
     */
    public final boolean onPriceChanged(ProductItem productData, int requestedId) {
        if (requestedId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Registration id 2, list index 4: id 0 sets bit 4, which rebinds the fifth item.
     */
    public final boolean onImageChanged(ProductItem object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyMask;
        // Bits are taken and cleared in one locked step, so bits set while this pass runs are kept
        // for the next pass.
        synchronized (this) {
            dirtyMask = dirtyFlags;
            dirtyFlags = 0L;
        }
        HomeSection modelData = this.cardModel;
        CategoryNavigator2 navHandler = this.cartSummary;
        AddressData displayConfig = this.addressData;
        ProductItem item1 = null;
        ProductItem item2 = null;
        // Each visibility stays 0 (VISIBLE) unless its product is missing, in which case it
        // becomes 8 (GONE).
        int firstVisibility = 0;
        String title = null;
        String subtitle = null;
        ProductItem item3 = null;
        String imageUrl = null;
        ProductItem item4 = null;
        ProductItem item5 = null;
        int secondVisibility = 0;
        int thirdVisibility = 0;
        ProductItem item6 = null;
        int fourthVisibility = 0;
        // 319 is 256 | 32 | 31: a full invalidate, a new section or any product change.
        if ((dirtyMask & 319L) != 0L) {
            ArrayList<ProductItem> productList = null;
            if (modelData != null) {
                productList = modelData.productList;
            }
            // 289 = 256 | 32 | 1, list index 3. With a three-product list, getFromList returns
            // null for index 3, so the fourth item and divider4 become GONE.
            if ((dirtyMask & 289L) != 0L) {
                if (productList != null) {
                    item1 = ViewDataBinding.getFromList(productList, 3);
                }
                // Moves observer 0 onto the current product, or drops it when the entry is null,
                // so only the product now at index 3 triggers this slot.
                this.updateRegistration(0, item1);
                boolean isNull = item1 == null;
                if ((dirtyMask & 289L) != 0L) {
                    dirtyMask |= (isNull ? 65536L : 32768L);
                }
                if (isNull) {
                    fourthVisibility = 8;
                }
            }
            // 290 = 256 | 32 | 2, list index 1, which drives the second item and divider1.
            if ((dirtyMask & 290L) != 0L) {
                if (productList != null) {
                    item6 = ViewDataBinding.getFromList(productList, 1);
                }
                this.updateRegistration(1, item6);
                boolean isNull = item6 == null;
                if ((dirtyMask & 290L) != 0L) {
                    dirtyMask |= (isNull ? 16384L : 8192L);
                }
                if (isNull) {
                    secondVisibility = 8;
                }
            }
            // 292 = 256 | 32 | 4, list index 4, the fifth item.
            if ((dirtyMask & 292L) != 0L) {
                if (productList != null) {
                    item5 = ViewDataBinding.getFromList(productList, 4);
                }
                this.updateRegistration(2, item5);
                boolean isNull = item5 == null;
                if ((dirtyMask & 292L) != 0L) {
                    dirtyMask |= (isNull ? 1024L : 512L);
                }
                if (isNull) {
                    thirdVisibility = 8;
                }
            }
            // 296 = 256 | 32 | 8, list index 2. Its visibility also covers divider2, divider3 and
            // the second container, so a two-product section hides all three later items.
            if ((dirtyMask & 296L) != 0L) {
                if (productList != null) {
                    item4 = ViewDataBinding.getFromList(productList, 2);
                }
                this.updateRegistration(3, item4);
                boolean isNull = item4 == null;
                if ((dirtyMask & 296L) != 0L) {
                    dirtyMask |= (isNull ? 4096L : 2048L);
                }
                if (isNull) {
                    firstVisibility = 8;
                }
            }
            // 304 = 256 | 32 | 16, list index 0. No visibility is computed here, so the first item
            // always stays shown and receives null when the list is empty.
            if ((dirtyMask & 304L) != 0L) {
                if (productList != null) {
                    item2 = ViewDataBinding.getFromList(productList, 0);
                }
                this.updateRegistration(4, item2);
            }
            // 288 = 256 | 32: the section's own fields are read only for a new section or a full
            // invalidate, not for a product change.
            if ((dirtyMask & 288L) != 0L) {
                if (modelData != null) {
                    title = modelData.label;
                    subtitle = modelData.color;
                    imageUrl = modelData.image;
                }
            }
        }
        if ((dirtyMask & 288L) != 0L) {
            // The value held in subtitle is the section's color field, and it is applied as the
            // root background.
            BindingAdapters.setTiledBackgroundImageUrl(this.imageView, imageUrl);
            TextViewBindingAdapter.setText(this.titleView, title);
            BindingAdapters.setBackgroundColor(this.constraintRoot, subtitle);
        }
        // Bit 256 alone: the listener and the constant sort positions 0 to 4 are set only on a
        // full invalidate.
        if ((dirtyMask & 256L) != 0L) {
            this.actionButton.setOnClickListener(this.seeAllClickListener);
            this.firstProductItem.setSortOrder(0);
            this.secondProductItem.setSortOrder(1);
            this.thirdProductItem.setSortOrder(2);
            this.fourthProductItem.setSortOrder(3);
            this.fifthProductItem.setSortOrder(4);
        }
        if ((dirtyMask & 304L) != 0L) {
            this.firstProductItem.setDetailItem(item2);
        }
        // 384 = 256 | 128: a changed style reaches all five items.
        if ((dirtyMask & 384L) != 0L) {
            this.firstProductItem.setListItem(displayConfig);
            this.secondProductItem.setListItem(displayConfig);
            this.thirdProductItem.setListItem(displayConfig);
            this.fourthProductItem.setListItem(displayConfig);
            this.fifthProductItem.setListItem(displayConfig);
        }
        if ((dirtyMask & 290L) != 0L) {
            this.secondProductItem.getRoot().setVisibility(secondVisibility);
            this.secondProductItem.setDetailItem(item6);
            this.divider1.setVisibility(secondVisibility);
        }
        if ((dirtyMask & 296L) != 0L) {
            this.divider2.setVisibility(firstVisibility);
            this.rowContainer.setVisibility(firstVisibility);
            this.thirdProductItem.getRoot().setVisibility(firstVisibility);
            this.thirdProductItem.setDetailItem(item4);
            this.divider3.setVisibility(firstVisibility);
        }
        if ((dirtyMask & 289L) != 0L) {
            this.fourthProductItem.getRoot().setVisibility(fourthVisibility);
            this.fourthProductItem.setDetailItem(item1);
            this.divider4.setVisibility(fourthVisibility);
        }
        if ((dirtyMask & 292L) != 0L) {
            this.fifthProductItem.getRoot().setVisibility(thirdVisibility);
            this.fifthProductItem.setDetailItem(item5);
        }
        // Runs on every pass, even when no bit matched, so values handed to the items above are
        // bound now rather than on the items' own later rebind.
        ViewDataBinding.executeBindingsOn(this.firstProductItem);
        ViewDataBinding.executeBindingsOn(this.secondProductItem);
        ViewDataBinding.executeBindingsOn(this.thirdProductItem);
        ViewDataBinding.executeBindingsOn(this.fourthProductItem);
        ViewDataBinding.executeBindingsOn(this.fifthProductItem);
    }

    /**
     * True if this binding or any of the five items still has unprocessed changes.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.firstProductItem.hasPendingBindings()) {
            return true;
        }
        if (this.secondProductItem.hasPendingBindings()) {
            return true;
        }
        if (this.thirdProductItem.hasPendingBindings()) {
            return true;
        }
        if (this.fourthProductItem.hasPendingBindings()) {
            return true;
        }
        return this.fifthProductItem.hasPendingBindings();
    }

    /**
     * Assigns 256 rather than ORing it, since 256 already selects every branch; the items are
     * invalidated as well.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 256L;
        }
        this.firstProductItem.invalidateAll();
        this.secondProductItem.invalidateAll();
        this.thirdProductItem.invalidateAll();
        this.fourthProductItem.invalidateAll();
        this.fifthProductItem.invalidateAll();
        this.requestRebind();
    }

    /**
     * Ids 0 to 4 match the updateRegistration calls for list indices 3, 1, 4, 2 and 0; any other
     * id returns false.
     */
    @Override
    public boolean onFieldChange(int viewId, Object view, int touchAction) {
        switch (viewId) {
            case 0: {
                return this.onPriceChanged((ProductItem) view, touchAction);
            }
            case 1: {
                return this.onTitleChanged((ProductItem) view, touchAction);
            }
            case 2: {
                return this.onImageChanged((ProductItem) view, touchAction);
            }
            case 3: {
                return this.onSubtitleChanged((ProductItem) view, touchAction);
            }
            case 4: {
                return this.onBadgeChanged((ProductItem) view, touchAction);
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.firstProductItem.setLifecycleOwner(lifecycleOwner);
        this.secondProductItem.setLifecycleOwner(lifecycleOwner);
        this.thirdProductItem.setLifecycleOwner(lifecycleOwner);
        this.fourthProductItem.setLifecycleOwner(lifecycleOwner);
        this.fifthProductItem.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Ids 2, 1 and 8 match the ids the three setters notify; any other id returns false, meaning
     * the variable is not part of this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean isHandled = true;
        if (2 == variableId) {
            this.setCarouselData((HomeSection) variable);
        } else if (1 == variableId) {
            this.setCarouselHandler((CategoryNavigator2) variable);
        } else if (8 == variableId) {
            this.setCarouselStyle((AddressData) variable);
        } else {
            isHandled = false;
        }
        return isHandled;
    }

    /**
     * Bit 64 appears in no mask of executeBindings; the handler only matters when onClick reads
     * it.
     */
    public void setCarouselHandler(@Nullable CategoryNavigator2 carouselHandler) {
        this.cartSummary = carouselHandler;
        synchronized (this) {
            dirtyFlags |= 64L;
        }
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void setCarouselStyle(@Nullable AddressData carouselStyle) {
        this.addressData = carouselStyle;
        synchronized (this) {
            dirtyFlags |= 128L;
        }
        this.notifyPropertyChanged(8);
        super.requestRebind();
    }

    /**
     * Registration id 4, list index 0: id 0 sets bit 16, which rebinds only the first item.
     */
    public final boolean onBadgeChanged(ProductItem dto, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    /**
     * The handler and section are read at click time. The click is ignored unless both are set;
     * otherwise the section's label and id go to openSubCategory.
     */
    @Override
    public final void onClick(int index, View view) {
        CategoryNavigator2 categoryNavigator = this.cartSummary;
        HomeSection sectionData = this.cardModel;
        boolean hasNav = categoryNavigator != null;
        if (hasNav && sectionData != null) {
            categoryNavigator.openSubCategory(sectionData.label, sectionData.id);
        }
    }
}
