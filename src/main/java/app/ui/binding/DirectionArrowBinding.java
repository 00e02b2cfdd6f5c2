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

import com.jalrivio.R;

import app.cart.NamedId;
import app.ui.actions.DrawerDialogNavigator;
import app.ui.generated.callback.ClickHandler;
import app.util.ViewAdapters;
import app.common.LocaleUtils;

/**
 * Row showing a NamedId's name with a locale-facing arrow. A tap on the second row asks the cart
 * navigator to show a dialog for the item's id.
 */
public class DirectionArrowBinding extends ItemBaseBinding implements ClickHandler.Listener {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    /**
     * Dirty bits: 1 is cart, 2 is item and 4 is a full refresh. Starting at -1 marks everything
     * dirty until the first pass.
     */
    public long dirtyFlags = -1;
    @NonNull
    public final AppCompatTextView label;
    @NonNull
    public final AppCompatImageView arrowImage;
    @Nullable
    public final View.OnClickListener rowClickListener;
    @NonNull
    public final LinearLayoutCompat rowOne;
    @NonNull
    public final LinearLayoutCompat rowTwo;

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    public DirectionArrowBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        super(dataBindingComponent, view, 0);
        // Four tagged views are mapped to indices 0 to 3. No id map is needed because every bound
        // view is tagged.
        Object[] mapBindings = mapBindings(dataBindingComponent, view, 4, sIncludes, sViewsWithIds);
        this.rowOne = (LinearLayoutCompat) mapBindings[0];
        this.rowOne.setTag(null);
        this.rowTwo = (LinearLayoutCompat) mapBindings[1];
        this.rowTwo.setTag(null);
        this.label = (AppCompatTextView) mapBindings[2];
        this.label.setTag(null);
        this.arrowImage = (AppCompatImageView) mapBindings[3];
        this.arrowImage.setTag(null);
        setRootTag(view);
        // Listener id 1 is routed back through _internalCallbackOnClick.
        this.rowClickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 4 replaces any pending bits. Both later blocks include bit 4, so the
            // label, arrow and click listener are all rebound.
            this.dirtyFlags = 4;
        }
        requestRebind();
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
    public boolean setVariable(int i, @Nullable Object obj) {
        boolean z = true;
        // Id 1 is cart and id 2 is item. Any other id returns false, so the caller knows this
        // layout lacks that variable.
        if (1 == i) {
            setCart((DrawerDialogNavigator) obj);
        } else if (2 == i) {
            setItem((NamedId) obj);
        } else {
            z = false;
        }
        return z;
    }

    @Override
    public void setCart(@Nullable DrawerDialogNavigator drawerDialogNavigator) {
        this.cart = drawerDialogNavigator;
        // Bit 1 is never tested in executeBindings because cart is only read when the row is
        // clicked.
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setItem(@Nullable NamedId namedId) {
        this.item = namedId;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long j;
        AppCompatImageView appCompatImageView;
        int i;
        long j2;
        synchronized (this) {
            // The flags are snapshotted and cleared under the lock. A setter running during
            // binding then schedules a fresh pass instead of being lost.
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DrawerDialogNavigator drawerDialogNavigator = this.cart;
        String str = null;
        NamedId namedId = this.item;
        long j3 = j & 4;
        if (!(j3 == 0 || j3 == 0)) {
            if (LocaleUtils.isLocale(this, "ar")) {
                j2 = j | 16;
            } else {
                j2 = j | 8;
            }
            j = j2;
        }
        // Mask 6 means the item changed or a full refresh is pending. A null item binds null text
        // to the label.
        long j4 = j & 6;
        if (!(j4 == 0 || namedId == null)) {
            str = namedId.name;
        }
        // The arrow is only chosen on a full refresh. A locale change needs invalidateAll before
        // the arrow direction updates.
        if ((j & 4) != 0) {
            this.rowTwo.setOnClickListener(this.rowClickListener);
            // Arabic layouts point the arrow to the left
            if (LocaleUtils.isLocale(this, "ar")) {
                appCompatImageView = this.arrowImage;
                i = R.drawable.ic_left_arrow_grey;
            } else {
                appCompatImageView = this.arrowImage;
                i = R.drawable.ic_right_arrow_grey;
            }
            ViewAdapters.setSrcCompat(this.arrowImage, getDrawableFromResource(appCompatImageView, i));
        }
        if (j4 != 0) {
            TextViewBindingAdapter.setText(this.label, str);
        }
    }

    @Override
    public final void onClick(int i, View view) {
        DrawerDialogNavigator drawerDialogNavigator = this.cart;
        NamedId namedId = this.item;
        boolean z = true;
        boolean z2 = drawerDialogNavigator != null;
        if (namedId == null) {
            z = false;
        }
        // A click does nothing unless both cart and item are set.
        if (!z2) {
            return;
        }
        if (z) {
            drawerDialogNavigator.showDialogForAction(namedId.id);
        }
    }
}
