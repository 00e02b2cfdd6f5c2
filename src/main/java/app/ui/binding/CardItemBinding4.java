/*
 * Binds a card layout to a Category and a FragmentCategoryNavigator. Setters and observed changes
 * OR bits into dirtyFlags: 1 for the category, 2 for the navigator and 4 for a full invalidation.
 * requestRebind then leads to executeBindings, which copies the category's name and url into the
 * inherited title and avatar views. Taps on the avatar and on the card both return through
 * onClick, which opens the current category through the navigator.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.card.MaterialCardView;

import de.hdodenhof.circleimageview.CircleImageView;

import app.ui.actions.FragmentCategoryNavigator;
import app.ui.generated.callback.ClickHandler;
import app.model.parcel.Category;
import app.util.BindingAdapters.ViewAdapters;

public class CardItemBinding4 extends AvatarTextBinding implements ClickHandler.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    public static final SparseIntArray viewIdsMap = null;

    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 4 before
     * the first bind.
     */
    public long dirtyFlags = -1L;

    @NonNull
    public final MaterialCardView cardView;

    @NonNull
    public final LinearLayoutCompat footerLayout;

    @Nullable
    public final View.OnClickListener firstClickListener;

    @Nullable
    public final View.OnClickListener secondClickListener;

    public CardItemBinding4(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 4, includedLayouts, viewIdsMap));
    }

    // Receives the views collected by mapBindings
    private CardItemBinding4(@Nullable DataBindingComponent component, @NonNull View root, Object[] bindings) {
        // The 1 gives ViewDataBinding one observed field slot, the one setDetailsVm registers as
        // id 0. Mapped indices 3 and 2 become the inherited title and avatar views.
        super(component, root, 1, (AppCompatTextView) bindings[3], (CircleImageView) bindings[2]);
        this.titleView.setTag((Object) null);
        this.avatarView.setTag((Object) null);
        this.footerLayout = (LinearLayoutCompat) bindings[0];
        this.footerLayout.setTag((Object) null);
        this.cardView = (MaterialCardView) bindings[1];
        this.cardView.setTag((Object) null);
        this.setRootTag(root);
        // Ids 2 and 1 are the callback ids that onClick receives; both lead to openCategory.
        this.firstClickListener = new ClickHandler(this, 2);
        this.secondClickListener = new ClickHandler(this, 1);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            // Reading and clearing the flags under one lock keeps bits set by a concurrent setter
            // for the next pass instead of losing them.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        FragmentCategoryNavigator cartVm = this.cartVm;
        Category detailsVM = this.detailsVm;
        String imageUrl = null;
        String title = null;

        // Mask 5 matches a category change (1) or a full invalidation (4). For example,
        // setDetailsVm gives flags 1, and 1 & 5 refreshes text and image; a null category passes
        // null to both.
        if ((flags & 5L) != 0L && detailsVM != null) {
            imageUrl = detailsVM.url;
            title = detailsVM.name;
        }

        if ((flags & 5L) != 0L) {
            TextViewBindingAdapter.setText(this.titleView, title);
            ViewAdapters.loadImageWithPlaceholder(this.avatarView, imageUrl, null);
        }

        // Only a full invalidation attaches the click listeners, so after setDetailsVm (flags 1)
        // they stay as set at construction.
        if ((flags & 4L) != 0L) {
            this.avatarView.setOnClickListener(this.firstClickListener);
            this.cardView.setOnClickListener(this.secondClickListener);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return localFieldId != 0 ? false : this.onDataChanged((Category) object, fieldId);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Variable id 1 routes to the navigator and id 2 to the category; any other id returns
        // false as not belonging to this layout.
        boolean variableSet = true;
        if (1 == variableId) {
            this.setCartVm((FragmentCategoryNavigator) value);
        } else if (2 == variableId) {
            this.setDetailsVm((Category) value);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setCartVm(@Nullable FragmentCategoryNavigator cartVM) {
        this.cartVm = cartVM;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(1);
        super.requestRebind();
    }


    @Override
    public void setDetailsVm(@Nullable Category product) {
        // Registering under slot 0 makes later observable changes of this Category reach
        // onFieldChange.
        this.updateRegistration(0, product);
        this.detailsVm = product;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    public final boolean onDataChanged(Category product, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void onClick(int callbackId, View view) {
        FragmentCategoryNavigator cartVM = this.cartVm;
        Category product = this.detailsVm;
        boolean hasNavigator = false;
        if (callbackId != 1) {
            if (callbackId == 2 && cartVM != null) {
                hasNavigator = true;
            }

            if (hasNavigator) {
                cartVM.openCategory(product);
            }
        } else {
            if (cartVM != null) {
                hasNavigator = true;
            }

            if (hasNavigator) {
                cartVM.openCategory(product);
            }
        }

    }
}
