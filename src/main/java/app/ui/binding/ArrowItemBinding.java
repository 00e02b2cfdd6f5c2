/*
 * Binds one list row: a label, a spacer image whose width comes from the item, and an arrow icon
 * that points left for Arabic and right otherwise; a click on the row goes to the presenter.
 * Setters record what changed as bits in mDirtyFlags and request a rebind, and executeBindings
 * then clears those bits and updates only the views they cover. The click handler reads the
 * presenter and item when it fires.
 */
package app.ui.binding;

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

import app.ui.generated.callback.ClickHandler;
import app.cart.NamedValue;
import app.ui.actions.AccountNavigator;
import app.util.BindingAdapters.ViewAdapters;
import app.common.LocaleUtils;

import com.jalrivio.R;

public class ArrowItemBinding extends AvatarBinding implements ClickHandler.Listener {

    public static final IncludedLayouts sIncludes = null;

    public static final SparseIntArray sViewsWithIds = null;

    /**
     * Bit 0x1 marks the presenter, 0x2 the item model and 0x4 a full refresh; starting at -1 sets
     * every bit until the constructor's invalidateAll resets it to 0x4.
     */
    public long mDirtyFlags = -1L;

    public final LinearLayoutCompat mStartContainer;

    public final LinearLayoutCompat mClickContainer;

    public final AppCompatTextView mLabel;

    public final AppCompatImageView mIcon;

    public final View.OnClickListener mCallback1;

    public ArrowItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {

        // mapBindings collects the five tagged views of the layout into an array by slot number;
        // with no includes and no id table, only tagged views are collected.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ArrowItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {

        super(bindingComponent, root, 0, (AppCompatImageView) bindings[2]);

        avatarImage.setTag(null);

        mStartContainer = (LinearLayoutCompat) bindings[0];

        mStartContainer.setTag(null);

        mClickContainer = (LinearLayoutCompat) bindings[1];

        mClickContainer.setTag(null);

        mLabel = (AppCompatTextView) bindings[3];

        mLabel.setTag(null);

        mIcon = (AppCompatImageView) bindings[4];

        mIcon.setTag(null);

        setRootTag(root);

        mCallback1 = new ClickHandler(this, 1);

        invalidateAll();
    }

    @Override
    public void setItemPresenter(@Nullable AccountNavigator AccountNavigator) {

        this.itemPresenter = AccountNavigator;

        synchronized (this) {
            // Marks the presenter as changed; no view depends on it, because onClick reads it at
            // click time.
            mDirtyFlags |= 0x1L;
        }

        notifyPropertyChanged(1);

        super.requestRebind();
    }

    @Override
    public void executeBindings() {

        long dirtyFlags;

        // Snapshot and clear the flags under the lock, so a setter that runs during binding sets
        // bits for the next pass instead of having them wiped.
        synchronized (this) {

            dirtyFlags = mDirtyFlags;

            mDirtyFlags = 0L;
        }

        AccountNavigator presenter = this.itemPresenter;

        int space = 0;

        String title = null;

        NamedValue itemModel = this.itemModel;

        boolean rtl = false;

        if ((dirtyFlags & 0x4L) != 0L) {

            if ((dirtyFlags & 0x4L) != 0L) {

                // Language check against "ar" decides the arrow direction
                boolean rtl_ar = LocaleUtils.isLocale(this, "ar");

                dirtyFlags |= rtl_ar ? 0x10L : 0x8L;

                rtl = rtl_ar;
            }
        }

        // Bits 0x6 cover an item change (0x2) or a full refresh (0x4); a null item leaves width 0
        // and a null label. For example, an item with position 24 and name "Orders" sets the image
        // width to 24 and the label to "Orders".
        if ((dirtyFlags & 0x6L) != 0L) {

            if (itemModel != null) {

                space = itemModel.position;

                title = itemModel.name;
            }
        }
        if ((dirtyFlags & 0x6L) != 0L) {

            ViewAdapters.setLayoutWidth(avatarImage, space);

            TextViewBindingAdapter.setText(mLabel, title);
        }
        // The listener and the arrow drawable depend only on the locale, so they are set only on a
        // full refresh (0x4), which invalidateAll triggers.
        if ((dirtyFlags & 0x4L) != 0L) {

            mClickContainer.setOnClickListener(mCallback1);

            AppCompatImageView l = mIcon;

            ViewAdapters.setSrcCompat(l, (rtl ? ViewDataBinding.getDrawableFromResource(mIcon, R.drawable.ic_left_arrow_grey) : ViewDataBinding.getDrawableFromResource(mIcon, R.drawable.ic_right_arrow_grey)));
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }

        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 1 is the presenter and 2 the item model; any other id returns false so the caller
        // knows this binding does not own it.
        if (1 == variableId) {
            setItemPresenter((AccountNavigator) variable);
        } else if (2 == variableId) {
            setItemModel((NamedValue) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItemModel(@Nullable NamedValue Model) {
        this.itemModel = Model;

        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }

        notifyPropertyChanged(2);

        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View targetView) {

        AccountNavigator presenter = itemPresenter;

        NamedValue itemModel = this.itemModel;

        // Clicks do nothing until both the presenter and the item are set; the item's code picks
        // the destination.
        if (presenter != null && itemModel != null) {

            presenter.navigateTo(itemModel.code);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {

        return false;
    }
}
