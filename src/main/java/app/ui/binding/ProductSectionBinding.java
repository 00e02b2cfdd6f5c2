/*
 * Binds a home section card with a header (image, label, background colour), up to four product
 * tiles and a view-all button. The tiles are four included DetailBinding2 bindings, two inside
 * rootLayout and two inside containerLayout, fed by positions 0 to 3 of the section's productList.
 * Setters and observed ProductItem changes OR bits into dirtyFlags and request a rebind: 0x1 to
 * 0x8 stand for list positions 3, 1, 2 and 0, 0x10 for the section, 0x20 the presenter, 0x40 the
 * view model and 0x80 a full refresh. executeBindings snapshots the bits, pushes values to the
 * header and the children, then makes each child bind at once. Pending state, invalidation and the
 * lifecycle owner all pass down to the four children.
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

import app.ui.generated.callback.ClickHandler;
import app.model.parcel.HomeSection;
import app.product.model.ProductItem;
import app.ui.actions.AddressData;
import app.ui.actions.CategoryNavigator2;
import app.util.BindingAdapters;

import com.jalrivio.R;

import java.util.ArrayList;

public class ProductSectionBinding extends ProfileBinding2 implements ClickHandler.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Declares two included item_product_grid_view layouts inside view 3 (rootLayout) at
        // binding slots 9 and 10, and two inside view 6 (containerLayout) at slots 11 and 12; 14
        // is the size of the bindings array.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(
                3, new String[]{"item_product_grid_view", "item_product_grid_view"}, new int[]{9, 10},
                new int[]{R.layout.item_product_grid_view, R.layout.item_product_grid_view});
        sIncludes.setIncludes(
                6, new String[]{"item_product_grid_view", "item_product_grid_view"}, new int[]{11, 12},
                new int[]{R.layout.item_product_grid_view, R.layout.item_product_grid_view});
        sViewsWithIds = new SparseIntArray();
        // products_layout carries no binding tag, so it is found by id and placed in slot 13.
        sViewsWithIds.put(R.id.products_layout, 13);
    }

    @NonNull
    public final LinearLayout rootLayout;

    @Nullable
    public final DetailBinding2 firstItem;

    @Nullable
    public final DetailBinding2 secondItem;

    @NonNull
    public final View dividerTop;

    @NonNull
    public final View dividerBottom;

    @NonNull
    public final LinearLayout containerLayout;

    @Nullable
    public final DetailBinding2 thirdItem;

    @Nullable
    public final DetailBinding2 fourthItem;

    @NonNull
    public final View dividerView;

    @NonNull
    public final Button viewAllButton;

    @Nullable
    public final View.OnClickListener viewAllClickListener;

    public long dirtyFlags = -1L;

    public ProductSectionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {

        this(bindingComponent, view,
                mapBindings(bindingComponent, view, 14, sIncludes, sViewsWithIds));
    }

    private ProductSectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // The 4 reserves one observable slot per product position; the image, label and outer
        // layout passed up are read back here as icon, label and layout.
        super(bindingComponent, root, 4, (ImageView) bindings[1], (TextView) bindings[2],
                (ConstraintLayout) bindings[0], (LinearLayout) bindings[13]);
        this.icon.setTag(null);
        this.label.setTag(null);
        this.layout.setTag(null);
        this.rootLayout = (LinearLayout) bindings[3];
        this.rootLayout.setTag(null);
        this.firstItem = (DetailBinding2) bindings[9];
        // setContainedBinding registers the included binding as contained by this one, so its
        // rebind requests are handled through this binding.
        setContainedBinding(this.firstItem);
        this.secondItem = (DetailBinding2) bindings[10];
        setContainedBinding(this.secondItem);
        this.dividerTop = (View) bindings[4];
        this.dividerTop.setTag(null);
        this.dividerBottom = (View) bindings[5];
        this.dividerBottom.setTag(null);
        this.containerLayout = (LinearLayout) bindings[6];
        this.containerLayout.setTag(null);
        this.thirdItem = (DetailBinding2) bindings[11];
        setContainedBinding(this.thirdItem);
        this.fourthItem = (DetailBinding2) bindings[12];
        setContainedBinding(this.fourthItem);
        this.dividerView = (View) bindings[7];
        this.dividerView.setTag(null);
        this.viewAllButton = (Button) bindings[8];
        this.viewAllButton.setTag(null);
        setRootTag(root);
        // listeners
        this.viewAllClickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    public void setSection(@Nullable HomeSection section) {

        this.item = section;
        synchronized (this) {
            // Bit 0x10 alone makes the next pass re-read every product position and the header,
            // because 0x10 is in each of the masks 0x91, 0x92, 0x94, 0x98 and 0x90.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {

        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The children are checked too, because a child can have bindings pending while this
        // binding is clean.
        if (firstItem.hasPendingBindings()) {
            return true;
        }
        if (secondItem.hasPendingBindings()) {
            return true;
        }
        if (thirdItem.hasPendingBindings()) {
            return true;
        }
        if (fourthItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {

        synchronized (this) {
            // 0x80 is part of every mask tested in executeBindings, so after this call the next
            // pass updates every view and each child refreshes fully as well.
            dirtyFlags = 0x80L;
        }
        firstItem.invalidateAll();
        secondItem.invalidateAll();
        thirdItem.invalidateAll();
        fourthItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        // Each slot holds the ProductItem from one list position: slot 0 holds position 3, slot 1
        // position 1, slot 2 position 2 and slot 3 position 0.
        switch (localFieldId) {
            case 0:
                return onFeaturedChanged((ProductItem) object, fieldId);
            case 1:
                return onProductsChanged((ProductItem) object, fieldId);
            case 2:
                return onCategoriesChanged((ProductItem) object, fieldId);
            case 3:
                return onSectionItemsChanged((ProductItem) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {

        // The owner is forwarded to every child so their observation follows the same lifecycle as
        // this binding.
        super.setLifecycleOwner(lifecycleOwner);
        firstItem.setLifecycleOwner(lifecycleOwner);
        secondItem.setLifecycleOwner(lifecycleOwner);
        thirdItem.setLifecycleOwner(lifecycleOwner);
        fourthItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {

        boolean isVariableSet = true;
        // Each id matches the notifyPropertyChanged id used by its setter; any other id returns
        // false and changes nothing.
        if (2 == variableId) {
            setSection((HomeSection) variable);
        } else if (1 == variableId) {
            setPresenter((CategoryNavigator2) variable);
        } else if (8 == variableId) {
            setViewModel((AddressData) variable);
        } else {
            isVariableSet = false;
        }
        return isVariableSet;
    }

    public void setPresenter(@Nullable CategoryNavigator2 presenter) {

        this.user = presenter;
        synchronized (this) {
            // No mask in executeBindings contains 0x20, so a new presenter updates no view;
            // onClick reads it only when a click arrives.
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void setViewModel(@Nullable AddressData viewModel) {

        this.settings = viewModel;
        synchronized (this) {
            // Bit 0x40 makes executeBindings pass the view model to all four children as their
            // list item.
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void executeBindings() {

        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock means a change arriving during this pass raises
            // its bit for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        boolean hideThirdItem = false;
        String imageValue = null;
        boolean hideFourthItem = false;
        String colorValue = null;
        String labelValue = null;
        boolean hideSecondItem = false;

        HomeSection section = this.item;
        CategoryNavigator2 presenter = this.user;
        AddressData viewModel = this.settings;

        ProductItem productThree = null;
        ProductItem productFour = null;
        ProductItem productItem = null;
        ProductItem productsTwo = null;

        ArrayList<ProductItem> sectionItems = null;

        // Together these conditions cover bits 0x1 to 0x10 and 0x80, so the list is read when the
        // section, any observed product or everything changed; a null section leaves sectionItems
        // null.
        if (((0x81L & dirtyFlags) != 0) || ((0x92L & dirtyFlags) != 0) || ((0x94L & dirtyFlags) != 0)
                || ((0x9fL & dirtyFlags) != 0) || ((0x91L & dirtyFlags) != 0)) {
            if (section != null) {
                sectionItems = section.productList;
            }
            if ((dirtyFlags & 0x91L) != 0) {
                // getFromList returns null for a null list or an index past its end, so a section
                // with two products leaves positions 2 and 3 null.
                productThree = sectionItems != null ? ViewDataBinding.getFromList(sectionItems, 3) : null;
                // updateRegistration moves the slot 0 observer to the product now at position 3,
                // or clears it when that product is null, so a later change on it raises bit 0x1.
                updateRegistration(0, productThree);

                boolean productItem3Null = productThree == null;
                if ((dirtyFlags & 0x91L) != 0) {
                    if (productItem3Null) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }

                // A missing position-3 product hides the fourth tile and dividerView.
                hideFourthItem = productItem3Null;
            }
            if ((dirtyFlags & 0x92L) != 0) {
                productFour = sectionItems != null ? ViewDataBinding.getFromList(sectionItems, 1) : null;
                updateRegistration(1, productFour);

                boolean productItemNull = productFour == null;
                if ((dirtyFlags & 0x92L) != 0) {
                    if (productItemNull) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }

                // A missing position-1 product hides the second tile and dividerTop.
                hideSecondItem = productItemNull;
            }
            if ((dirtyFlags & 0x94L) != 0) {
                productItem = sectionItems != null ? ViewDataBinding.getFromList(sectionItems, 2) : null;
                updateRegistration(2, productItem);

                boolean productItem2Null = productItem == null;
                if ((dirtyFlags & 0x94L) != 0) {
                    if (productItem2Null) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }

                // A missing position-2 product hides containerLayout, which holds both the third
                // and fourth tiles, plus dividerBottom. With two products, the second tile and
                // dividerTop stay visible while the whole lower row is GONE.
                hideThirdItem = productItem2Null;
            }
            if ((dirtyFlags & 0x98L) != 0) {
                // Position 0 feeds only the first tile, which is never hidden.
                productsTwo = sectionItems != null ? ViewDataBinding.getFromList(sectionItems, 0) : null;
                updateRegistration(3, productsTwo);
            }
        }

        if (((0x90L & dirtyFlags) != 0)) {
            if (section != null) {
                labelValue = section.label;
                colorValue = section.color;
                imageValue = section.image;
            }
        }

        // The button text is the view_all_x string formatted with the section label, built only
        // when the section changed or on full refresh.
        String sectionName = ((0x90L & dirtyFlags) != 0) ? viewAllButton.getResources()
                .getString(R.string.view_all_x, labelValue) : null;

        if ((0x90L & dirtyFlags) != 0) {
            BindingAdapters.setTiledBackgroundImageUrl(this.icon, imageValue);
            TextViewBindingAdapter.setText(this.label, labelValue);
            BindingAdapters.setBackgroundColor(this.layout, colorValue);
            TextViewBindingAdapter.setText(this.viewAllButton, sectionName);
        }
        if ((0x98L & dirtyFlags) != 0) {
            this.firstItem.setDetailItem(productsTwo);
        }
        // 0xc0 covers a view-model change and a full refresh.
        if ((0xc0L & dirtyFlags) != 0) {
            this.firstItem.setListItem(viewModel);
            this.secondItem.setListItem(viewModel);
            this.thirdItem.setListItem(viewModel);
            this.fourthItem.setListItem(viewModel);
        }
        if ((0x80L & dirtyFlags) != 0) {
            // Each tile gets its fixed index, 0 to 3, only on full refresh, together with the
            // button's click listener.
            this.firstItem.setSortOrder(0);
            this.secondItem.setSortOrder(1);
            this.thirdItem.setSortOrder(2);
            this.fourthItem.setSortOrder(3);
            this.viewAllButton.setOnClickListener(this.viewAllClickListener);
        }
        if ((0x92L & dirtyFlags) != 0) {
            this.secondItem.getRoot().setVisibility(hideSecondItem ? View.GONE : View.VISIBLE);
            this.secondItem.setDetailItem(productFour);
            this.dividerTop.setVisibility(hideSecondItem ? View.GONE : View.VISIBLE);
        }
        if ((0x94L & dirtyFlags) != 0) {
            this.dividerBottom.setVisibility(hideThirdItem ? View.GONE : View.VISIBLE);
            this.containerLayout.setVisibility(hideThirdItem ? View.GONE : View.VISIBLE);
            this.thirdItem.setDetailItem(productItem);
        }
        if ((0x91L & dirtyFlags) != 0) {
            this.fourthItem.getRoot().setVisibility(hideFourthItem ? View.GONE : View.VISIBLE);
            this.fourthItem.setDetailItem(productThree);
            this.dividerView.setVisibility(hideFourthItem ? View.GONE : View.VISIBLE);
        }
        // Makes each child apply the values set above now, within this pass, rather than waiting
        // for its own scheduled rebind.
        ViewDataBinding.executeBindingsOn(this.firstItem);
        ViewDataBinding.executeBindingsOn(this.secondItem);
        ViewDataBinding.executeBindingsOn(this.thirdItem);
        ViewDataBinding.executeBindingsOn(this.fourthItem);
    }

    public final boolean onProductsChanged(ProductItem object, int fieldId) {

        // Only fieldId 0 on the position-1 product marks it dirty; other ids return false. The
        // three handlers below follow the same rule for positions 2, 3 and 0.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    public final boolean onCategoriesChanged(ProductItem object, int fieldId) {

        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }

    public final boolean onFeaturedChanged(ProductItem object, int fieldId) {

        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    public final boolean onSectionItemsChanged(ProductItem object, int fieldId) {

        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 0x8L;
                }
                return true;
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId, View view) {

        // There is one click source, so sourceId is not consulted; presenter and section are read
        // at click time, and the click does nothing unless both are non-null.
        final CategoryNavigator2 presenter = this.user;
        final HomeSection section = this.item;

        final boolean hasPresenter = presenter != null;
        final boolean hasSection = section != null;

        if (hasPresenter && hasSection) {
            presenter.openSubCategory(section.label, section.id);
        }
    }
}
