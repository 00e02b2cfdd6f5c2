/*
 * Binds an address to a selectable row: the address label fills a text view as HTML, the selected
 * flag switches the row's border drawable and shows or hides an image, and a click marks that
 * address as the checkout shipping address. Setters and property-change callbacks set dirty bits
 * under the lock, and executeBindings applies only the view updates whose bits are set. The view
 * model and position are read only when a click arrives, not during binding.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.payment.model.CheckoutData;
import app.ui.generated.callback.ClickHandler;
import app.util.BindingAdapters;

import com.jalrivio.R;

public class SelectionItemBinding extends ContentBinding2 implements ClickHandler.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludedLayouts =
            null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds =
            null;
    // views
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat container;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView label;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageView;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener clickListener;

    public SelectionItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root) {
        // localFieldCount 1 gives one observable slot, slot 0, which setSelection uses for the
        // address.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludedLayouts, sViewsWithIds);
        this.container = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.container.setTag(null);
        this.label = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.label.setTag(null);
        this.imageView = (androidx.appcompat.widget.AppCompatImageView) bindings[2];
        this.imageView.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the initial-binding bit. It lies in the 0x29, 0x31 and 0x20 masks, so
                // the first pass sets the background, the image visibility, the label and the
                // click listener.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false and change nothing.
        if (1 == variableId) {
            setViewModel((app.ui.actions.AccountInfoHolder) variable);
        }
        else if (33 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (2 == variableId) {
            setSelection((app.payment.model.Address) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable app.ui.actions.AccountInfoHolder ViewModel) {
        // No mask in executeBindings includes 0x2, so a new view model changes no view; onClick
        // reads it when a click arrives.
        this.contentActions = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setPosition(@Nullable java.lang.Integer Position) {
        // Like the view model, the position is read only by onClick, and the 0x4 bit triggers no
        // view update.
        this.pageIndex = Position;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    public void setSelection(@Nullable app.payment.model.Address Selection) {
        // Registers the address in slot 0, so its property changes reach handleSelectionChange.
        updateRegistration(0, Selection);
        this.addressModel = Selection;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return handleSelectionChange((app.payment.model.Address) object, fieldId);
        }
        return false;
    }
    public final boolean handleSelectionChange(app.payment.model.Address object, int fieldId) {
        switch (fieldId) {
            // Field id 0 marks the whole address dirty (0x1), which reruns both the selected
            // branch and the label branch.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // Field 13 sets 0x8, the selected bit in the flag map. 0x8 is in mask 0x29 but not in
            // 0x31, so only the background and the image visibility are recomputed.
            case 13: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
            // Field 46 sets 0x10, the label bit. 0x10 is in 0x31 but not in 0x29, so only the
            // label is rebound.
            case 46: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean selectionSelected = false;
        android.graphics.drawable.Drawable containerAndroidBackgroundR1DrawableR2DrawableShapeRectangular1dpContainerAndroidBackgroundR1DrawableR2DrawableShapeRectWhiteBgBlackBorder1Dp = null;
        app.ui.actions.AccountInfoHolder viewModel = contentActions;
        java.lang.String selectionLabel = null;
        java.lang.Integer position = pageIndex;
        app.payment.model.Address selection = addressModel;
        int imageViewVisibilityInvisibleImageViewVisibilityVisible = 0;

        // 0x39 is the union of the address, selected, label and initial bits; a pass that holds
        // only the view-model or position bits skips all reads.
        if ((dirtyFlags & 0x39L) != 0) {


            if ((dirtyFlags & 0x29L) != 0) {
                    // A null address leaves selectionSelected false, which gives the gray-border
                    // drawable and an INVISIBLE image.
                    if (selection != null) {
                        // read selection.selected
                        selectionSelected = selection.selected;
                    }
                if((dirtyFlags & 0x29L) != 0) {
                    if(selectionSelected) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read selection.selected ? @drawable/shape_rect_white_bg_black_border_1_dp : @drawable/shape_rectangular_white_bg_gray_border_1dp
                containerAndroidBackgroundR1DrawableR2DrawableShapeRectangular1dpContainerAndroidBackgroundR1DrawableR2DrawableShapeRectWhiteBgBlackBorder1Dp = selectionSelected
                    ? getDrawableFromResource(container, R.drawable.shape_rect_white_bg_black_border_1_dp)
                    : getDrawableFromResource(container, R.drawable.shape_rectangular_white_bg_gray_border_1dp);
                    // read selection.selected ? View.VISIBLE : View.INVISIBLE
                imageViewVisibilityInvisibleImageViewVisibilityVisible = (selectionSelected) ? View.VISIBLE : View.INVISIBLE;
            }
            if ((dirtyFlags & 0x31L) != 0) {


                    // A null address passes a null label to setHtmlText.
                    if (selection != null) {
                        // read selection.label
                        selectionLabel = selection.label;
                    }
            }
        }
        if ((dirtyFlags & 0x29L) != 0) {

            this.container.setBackground(containerAndroidBackgroundR1DrawableR2DrawableShapeRectangular1dpContainerAndroidBackgroundR1DrawableR2DrawableShapeRectWhiteBgBlackBorder1Dp);
            // INVISIBLE rather than GONE keeps the image's space, so the row's layout does not
            // shift when the selection changes.
            this.imageView.setVisibility(imageViewVisibilityInvisibleImageViewVisibilityVisible);
        }
        // The single ClickHandler, created with source id 1 in the constructor, is attached to the
        // container only on the initial pass; later passes leave it in place.
        if ((dirtyFlags & 0x20L) != 0) {

            this.container.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            BindingAdapters.setHtmlText(this.label, selectionLabel);
        }
    }


    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        app.ui.actions.AccountInfoHolder viewModel = contentActions;
        // selection
        app.payment.model.Address selection = addressModel;
        // position
        java.lang.Integer position = pageIndex;
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);




        // Nothing happens unless both the view model and the address are bound.
        if(viewModelJavaLangObjectNull) {
            if (selection != null) {
                String id = selection.id;
                // position is unboxed here, so it must be non-null, and it must be a valid index
                // into addresses for the get calls below.
                int index = position;
                // remember the chosen address and refresh the selection state of every entry
                CheckoutData checkoutData = viewModel.accountInfo.mContentViewBinding.mSummaryModel;
                checkoutData.shippingAddress.addressId = id;
                int size = viewModel.accountInfo.mContentViewBinding.mSummaryModel.addresses.size();
                // Example: with three addresses and position 1, the loop sets false, true, false,
                // so exactly one entry is selected.
                for (int i = 0; i < size; i++) {
                    viewModel.accountInfo.mContentViewBinding.mSummaryModel.addresses.get(i).setSelected(i == index);
                }
                viewModel.accountInfo.mContentViewBinding.mSummaryModel.addresses.get(index).setSelected(true);
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: selection
        0x2L: viewModel
        0x4L: position
        0x8L: selection.selected
        0x10L: selection.label
        0x20L: initial binding
        0x40L / 0x80L: background drawable, not selected / selected
        0x100L / 0x200L: image visibility, not selected / selected
    flag mapping end*/
}
