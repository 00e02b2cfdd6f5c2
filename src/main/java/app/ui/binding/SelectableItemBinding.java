/*
 * Binds one selectable option tile from a ProductState and handles its click through a
 * SwatchValuesHolder. Setters and observed field changes set bits in mDirtyFlags and request a
 * rebind. executeBindings splits the bits into three independent parts: selection styling,
 * swatch-versus-text display and availability. It then updates only the views of the parts that
 * changed. A click makes the tapped value the only selected one in the holder's list, opens the
 * next option group when one exists, and may ask for a price update.
 */
package app.ui.binding;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.jalrivio.R;

import app.ui.actions.SwatchValuesHolder;
import app.ui.generated.callback.ClickHandler;
import app.product.model.Product;
import app.product.model.ProductState;
import app.util.BindingAdapters;
import kotlin.jvm.internal.Intrinsics;

public class SelectableItemBinding extends ContainerBinding implements ClickHandler.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Both are null, so all five views are located through the binding tags in the layout.
        sViewsWithIds = null;
    }

    // dirty flag
    public long mDirtyFlags = -1L;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final AppCompatImageView iconView;
    @NonNull
    public final AppCompatTextView titleView;
    @NonNull
    public final AppCompatImageView checkIconView;
    @Nullable
    public final View.OnClickListener mClickCallback;

    public SelectableItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SelectableItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // bindings[1] becomes the inherited mRoot, which receives the click listener and the
        // backgrounds. bindings[0], the outermost layout, is only stored.
        super(bindingComponent, root, 1
                , (RelativeLayout) bindings[1]);
        this.mRoot.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconView = (AppCompatImageView) bindings[2];
        this.iconView.setTag(null);
        this.titleView = (AppCompatTextView) bindings[3];
        this.titleView.setTag(null);
        this.checkIconView = (AppCompatImageView) bindings[4];
        this.checkIconView.setTag(null);
        setRootTag(root);
        mClickCallback = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 marks the ProductState, 0x2 the presenter, 0x4 its field id 13, 0x8 its
            // field id 44 and 0x10 a full refresh. Setting 0x10 alone reaches every part, because
            // each mask in executeBindings includes it.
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
        if (2 == variableId) {
            setInfo((ProductState) variable);
        } else if (1 == variableId) {
            setPresenter((SwatchValuesHolder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setInfo(@Nullable ProductState Info) {
        // Registering in slot 0 moves observation to the new state, so its field changes reach
        // updateItemFlag.
        updateRegistration(0, Info);
        this.mInfo = Info;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setPresenter(@Nullable SwatchValuesHolder Presenter) {
        // No view depends on bit 0x2, because the presenter is only read in onClick.
        this.mPresenter = Presenter;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return updateItemFlag(((ProductState) object), fieldId);
        }
        return false;
    }

    public final boolean updateItemFlag
            (ProductState object, int fieldId) {
        // The masks in executeBindings decide what each id refreshes. Field id 0 dirties
        // everything that depends on the item, 13 only the selection styling and 44 only
        // availability. Any other id returns false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        if (fieldId == 13) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
                return true;
            }
        }
        if (fieldId == 44) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ProductState item = mInfo;
        SwatchValuesHolder presenter = mPresenter;
        int titleBackgroundColor;
        Drawable tickDrawable;
        int titleTextColor;
        Drawable rootBackground;
        int iconVisibility;
        boolean itemAvailability;
        int titleVisibility;
        String itemDescription;
        int unavailableVisibility;
        // 0x1d is every bit except the presenter's 0x2, so a change to the presenter alone skips
        // all view work.
        if ((dirtyFlags & 0x1dL) != 0L) {
            // 0x15 means the item, field 13 or a full refresh. A null item counts as unselected.
            long selectedFlags = dirtyFlags & 0x15L;
            if (selectedFlags != 0L) {
                boolean itemSelected;
                if (item != null) {
                    itemSelected = item.getSelected();
                } else {
                    itemSelected = false;
                }
                if (selectedFlags != 0L) {
                    if (itemSelected) {
                        dirtyFlags |= 0x1000L | 0x4000L | 0x10000L | 0x40000L;
                    } else {
                        dirtyFlags |= 0x800L | 0x2000L | 0x8000L | 0x20000L;
                    }
                }
                // Example: a selected item gets the accent title background, white text, a white
                // tick over the icon and the black-bordered root. An unselected one gets grey_200,
                // the primary text colour, no tick and the grey-bordered root.
                titleBackgroundColor = getColorFromResource(titleView, itemSelected ? R.color.colorAccent : R.color.grey_200);
                tickDrawable = itemSelected ? getDrawableFromResource(iconView, R.drawable.ic_tick_white) : null;
                titleTextColor = itemSelected ? getColorFromResource(titleView, android.R.color.white)
                        : getColorFromResource(titleView, R.color.text_color_primary);
                rootBackground = getDrawableFromResource(mRoot, itemSelected
                        ? R.drawable.shape_rect_white_bg_black_border_1_dp
                        : R.drawable.shape_rectangular_white_bg_gray_border_1dp);
            } else {
                titleBackgroundColor = 0;
                tickDrawable = null;
                rootBackground = null;
                titleTextColor = 0;
            }
            // 0x11 means only a new item or a full refresh re-reads the description and subtitle.
            // A change to field 13 or 44 leaves them alone.
            long swatchFlags = dirtyFlags & 0x11L;
            if (swatchFlags != 0L) {
                String itemSubtitle;
                if (item != null) {
                    itemDescription = item.description;
                    itemSubtitle = item.subtitle;
                } else {
                    itemSubtitle = null;
                    itemDescription = null;
                }
                // a subtitle of "0" means there is no swatch image, so the text is shown instead
                boolean noSwatch;
                // A null subtitle counts as having a swatch, so the icon is shown and the title
                // hidden.
                if (itemSubtitle != null) {
                    noSwatch = itemSubtitle.equals("0");
                } else {
                    noSwatch = false;
                }
                if (swatchFlags != 0L) {
                    dirtyFlags |= noSwatch ? (0x40L | 0x400L) : (0x20L | 0x200L);
                }
                titleVisibility = noSwatch ? View.VISIBLE : View.GONE;
                iconVisibility = noSwatch ? View.GONE : View.VISIBLE;
            } else {
                titleVisibility = 0;
                iconVisibility = 0;
                itemDescription = null;
            }
            // 0x19 means the item, field 44 or a full refresh. A null item counts as unavailable,
            // which shows checkIconView and makes the tile unclickable.
            long availabilityFlags = dirtyFlags & 0x19L;
            if (availabilityFlags != 0L) {
                if (item != null) {
                    itemAvailability = item.getEnabled();
                } else {
                    itemAvailability = false;
                }
                if (availabilityFlags != 0L) {
                    dirtyFlags |= itemAvailability ? 0x100L : 0x80L;
                }
                unavailableVisibility = itemAvailability ? View.GONE : View.VISIBLE;
            } else {
                itemAvailability = false;
                unavailableVisibility = 0;
            }
        } else {
            titleBackgroundColor = 0;
            tickDrawable = null;
            unavailableVisibility = 0;
            iconVisibility = 0;
            itemAvailability = false;
            itemDescription = null;
            titleVisibility = 0;
            rootBackground = null;
            titleTextColor = 0;
        }

        if ((dirtyFlags & 0x15L) != 0) {
            this.mRoot.setBackground(rootBackground);
            this.titleView.setBackground(new ColorDrawable(titleBackgroundColor));
            this.titleView.setTextColor(titleTextColor);
            // View.setForeground on a view that is not a FrameLayout is available only from API
            // 23, so older devices show no tick.
            if (getBuildSdkInt() >= 23) {
                this.iconView.setForeground(tickDrawable);
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // setOnClickListener makes the view clickable, so setClickable has to come after it
            // for an unavailable item to stay unclickable.
            this.mRoot.setOnClickListener(mClickCallback);
            this.mRoot.setClickable(itemAvailability);
            this.checkIconView.setVisibility(unavailableVisibility);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            this.iconView.setVisibility(iconVisibility);
            // The swatch adapter is called for every item, including ones whose icon view was just
            // hidden.
            BindingAdapters.setSwatch(this.iconView, item);
            TextViewBindingAdapter.setText(this.titleView, itemDescription);
            this.titleView.setVisibility(titleVisibility);
        }
    }

    @Override
    public final void onClick(int position, View view) {
        SwatchValuesHolder presenter = mPresenter;
        ProductState itemState = mInfo;

        // Nothing happens unless both presenter and item are set. Both are read at click time.
        if (presenter != null && itemState != null) {
            int selectedPosition = itemState.position;
            // mark only the clicked value as selected
            int size = presenter.getMCatalogAttributeSwatchValuesDatas().size();
            for (int index = 0; index < size; index++) {
                presenter.getMCatalogAttributeSwatchValuesDatas().get(index).setSelected(index == selectedPosition);
            }
            int nextPosition = presenter.getIndex() + 1;
            // detail must be non-null. Otherwise a Kotlin NullPointerException is thrown after the
            // selection changed but before the next group is opened or the price updated.
            Product detail = presenter.getMContext().mContentViewBinding.viewState;
            if (detail == null) {
                kotlin.jvm.internal.Intrinsics.throwNpe();
                throw null;
            }
            // move on to the next option group if there is one
            if (nextPosition < detail.getConfigurableData().getAttributes().size()) {
                presenter.getMContext().selectOption(presenter.getIndex() + 1);
            }
            // updatePrice runs after any move to the next group, and only when the presenter
            // reports itself selected.
            if (presenter.getSelected()) {
                presenter.getMContext().updatePrice();
            }
        }
    }
}
