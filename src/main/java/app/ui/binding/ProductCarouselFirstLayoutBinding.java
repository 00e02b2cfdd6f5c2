/*
 * Binds the header of a home-screen product carousel: the section's image, its label and a "view
 * all" button. Setting the handler or the section records a dirty bit and asks for a rebind.
 * executeBindings redraws the label and image when the section changed, and attaches the button's
 * listener only on a full rebind. A tap reads the current handler and section, then opens that
 * section's category.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrivio.R;

import app.model.parcel.HomeSection;
import app.ui.actions.CategoryNavigator2;
import app.ui.generated.callback.ClickHandler;
import app.util.BindingAdapters;

/**
 * Binds product_carousel_first_layout, a product carousel of the home screen: slot 1 shows the
 * section's image, 2 its label, 3 the "view all" button, which opens the section's category. The
 * list (mList) is filled by the home screen. Dirty bits: 1 handler, 2 section, 4 full rebind.
 */
public class ProductCarouselFirstLayoutBinding extends PaymentBinding implements ClickHandler.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The views with no bound expression are found by id rather than by tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Each id is given its slot: itemLayout 4, mContainer 5 and mList 6.
        sViewsWithIds.put(R.id.itemLayout, 4);
        sViewsWithIds.put(R.id.mContainer, 5);
        sViewsWithIds.put(R.id.mList, 6);
    }

    @Nullable
    private final View.OnClickListener mCallback1;

    /**
     * Starts with every bit set. The constructor's invalidateAll then replaces this with 4.
     */
    private long mDirtyFlags = -1L;

    public ProductCarouselFirstLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots, 0 to 6, cover the tagged views 1 to 3 and the id-mapped views 4 to 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ProductCarouselFirstLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the base in its parameter order: image, item layout, label, container, list,
        // button.
        super(bindingComponent, root, 0,
                (AppCompatImageView) bindings[1],
                (LinearLayout) bindings[4],
                (TextView) bindings[2],
                (ConstraintLayout) bindings[5],
                (RecyclerView) bindings[6],
                (Button) bindings[3]);
        mIcon.setTag(null);
        mTitle.setTag(null);
        mPayButton.setTag(null);
        setRootTag(root);
        // The button's listener, attached on the first full rebind. onClick receives its id 1.
        mCallback1 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // The ids match what the setters report through notifyPropertyChanged. A value of the
        // wrong type throws ClassCastException.
        if (1 == variableId) {
            setHandler((CategoryNavigator2) variable);
        } else if (2 == variableId) {
            setPayment((HomeSection) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHandler(@Nullable CategoryNavigator2 Handler) {
        this.mHandler = Handler;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setPayment(@Nullable HomeSection Payment) {
        // The section is stored in mPayment and marked with bit 2.
        this.mPayment = Payment;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reads and clears the flags under the lock, so a setter during this pass is handled on
        // the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HomeSection section = mPayment;
        // 6: a new section or a full rebind. Without an image the icon is hidden.
        if ((dirtyFlags & 6L) != 0) {
            String label = null;
            String image = null;
            if (section != null) {
                label = section.label;
                image = section.image;
            }
            TextViewBindingAdapter.setText(mTitle, label);
            // Example: a null or empty image gives GONE, and any other string gives VISIBLE. The
            // loader runs in both cases, with no placeholder color.
            mIcon.setVisibility(image == null || image.isEmpty() ? View.GONE : View.VISIBLE);
            BindingAdapters.loadImageWithPlaceholder(mIcon, image, null);
        }
        if ((dirtyFlags & 4L) != 0) {
            // Only on a full rebind, since the listener reads the handler and section at tap time.
            mPayButton.setOnClickListener(mCallback1);
        }
    }

    /** "View all": opens the section's category. Nothing happens without handler or section. */
    @Override
    public void onClick(int sourceId, View callbackArg_0) {
        // Copied into locals so the null check and the call use the same objects.
        CategoryNavigator2 handler = mHandler;
        HomeSection section = mPayment;
        if (handler != null && section != null) {
            // Passes the section's label together with its category id.
            handler.openSubCategory(section.label, section.getCategoryId());
        }
    }
}
