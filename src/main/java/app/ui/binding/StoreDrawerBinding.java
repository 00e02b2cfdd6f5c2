/*
 * Binds one row of a country and store picker in a navigation drawer from a Country item. Setting
 * the item, or a change reported with field id 0 by the registered item, marks bit 0x1, and
 * invalidateAll marks 0x2. executeBindings takes and clears these bits and derives several things
 * from the item: the title, a tick for the selected country, the container's padding and
 * visibility, and the icon's visibility. On full invalidation it also picks a left or right arrow
 * by locale. The higher bits it ORs into its local copy record which branch of each choice was
 * taken.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrivio.R;

import java.util.ArrayList;

import app.model.parcel.Country;
import app.util.DeviceUtils;
import app.util.BindingAdapters;
import app.util.AppUtils;

public class StoreDrawerBinding extends ItemBinding2 {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // Puts the RecyclerView with this id in slot 4 of the binding array.
        viewsWithIds.put(R.id.nav_drawer_store_view_rv, 4);
    }

    public long dirtyFlags = -1L;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final AppCompatTextView titleText;

    public StoreDrawerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the root, 1 the container, 2 the title and 3 the icon, all found by
        // tag, and 4 is the RecyclerView found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }

    private StoreDrawerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observation slot 0 for the item.
        super(bindingComponent, root, 1, (RecyclerView) bindings[4]
                , (LinearLayoutCompat) bindings[1], (AppCompatImageView) bindings[3]);
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        titleText = (AppCompatTextView) bindings[2];
        titleText.setTag(null);
        // container and icon are base-class fields set by the super call above, so their tags can
        // only be cleared after it.
        container.setTag(null);
        icon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        float containerPaddingStart = 0.0F;
        Country item = this.item;
        // Both bits count here: a new item (0x1) and a full invalidation (0x2) both recompute
        // everything derived from the item.
        long itemDirty = dirtyFlags & 0x3L;
        boolean labelIsEmpty;
        boolean countryIdSelected;
        int containerVisibility;
        int iconVisibility;
        String itemLanguageLabel;
        if (itemDirty != 0) {
            ArrayList<Country> itemStores;
            String itemCountryId;
            if (item != null) {
                itemLanguageLabel = item.languageLabel;
                itemStores = item.stores;
                itemCountryId = item.countryId;
            } else {
                itemStores = null;
                itemCountryId = null;
                itemLanguageLabel = null;
            }
            // A null label counts as not empty, so an item without a language label takes the
            // language-label path and ends with a null title.
            if (itemLanguageLabel != null) {
                labelIsEmpty = itemLanguageLabel.equals("");
            } else {
                labelIsEmpty = false;
            }
            if (itemDirty != 0) {
                if (labelIsEmpty) {
                    dirtyFlags = dirtyFlags | 0x80L | 0x8000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x40L | 0x4000L;
                }
            }
            // A null store list counts as size 0.
            int storeSize = itemStores != null ? itemStores.size() : 0;
            if (itemCountryId != null) {
                // A null country id never counts as selected.
                countryIdSelected = itemCountryId.equals(AppUtils.getSelectedCountryId(getRoot().getContext()));
            } else {
                countryIdSelected = false;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                // 0x20 records a matching country id; the country-code check further down runs
                // only when this bit is set.
                dirtyFlags |= countryIdSelected ? 0x20L : 0x10L;
            }
            // the container is only shown for items without a language label
            containerVisibility = labelIsEmpty ? View.VISIBLE : View.GONE;
            boolean hasStores = storeSize > 0;
            if ((dirtyFlags & 0x3L) != 0) {
                if (hasStores) {
                    dirtyFlags = dirtyFlags | 0x8L | 0x800L;
                } else {
                    dirtyFlags = dirtyFlags | 0x4L | 0x400L;
                }
            }
            // Example: two stores give spacing_small start padding and a visible icon; no stores
            // give spacing_huge and a hidden icon.
            if (hasStores) {
                containerPaddingStart = this.container.getResources().getDimension(R.dimen.spacing_small);
            } else {
                containerPaddingStart = this.container.getResources().getDimension(R.dimen.spacing_huge);
            }
            iconVisibility = hasStores ? View.VISIBLE : View.GONE;
        } else {
            // These defaults are never applied, since every view update below needs a bit from
            // mask 0x3.
            iconVisibility = 0;
            countryIdSelected = false;
            containerVisibility = 0;
            labelIsEmpty = false;
            itemLanguageLabel = null;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // The bit chosen here is not read again; the arrow choice below calls isLocale itself.
            dirtyFlags |= app.common.LocaleUtils.isLocale(this, "ar") ? 0x200L : 0x100L;
        }
        boolean countryCodeSelected;
        // The second lookup, for the country code, happens only for rows whose country id already
        // matched.
        if ((dirtyFlags & 0x20L) != 0) {
            String itemCountryCode;
            if (item != null) {
                itemCountryCode = item.countryCode;
            } else {
                itemCountryCode = null;
            }
            if (itemCountryCode != null) {
                countryCodeSelected = itemCountryCode.equals(DeviceUtils.getSelectedCountryCode(getRoot().getContext()));
            } else {
                countryCodeSelected = false;
            }
        } else {
            countryCodeSelected = false;
        }
        // Bit 0x80 means the label is empty, so the country name is used only then. For example,
        // label "" gives getCountryName(), while label "English" is replaced by "English" below.
        String titleValue = (dirtyFlags & 0x80L) != 0 && item != null ? item.getCountryName() : null;
        long titleDirty = dirtyFlags & 0x3L;
        Drawable tickDrawable;
        if (titleDirty != 0) {
            // the tick is shown only when both the country id and the country code match
            if (!countryIdSelected) {
                countryCodeSelected = false;
            }
            if (!labelIsEmpty) {
                titleValue = itemLanguageLabel;
            }
            if (titleDirty != 0) {
                dirtyFlags |= countryCodeSelected ? 0x2000L : 0x1000L;
            }
            // Example: a match on both id and code puts the accent tick at the end of the title; a
            // matching id with a different code gives no tick.
            tickDrawable = countryCodeSelected ? getDrawableFromResource(titleText, R.drawable.ic_tick_accent) : null;
        } else {
            tickDrawable = null;
            titleValue = null;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setDrawableEnd(titleText, tickDrawable);
            TextViewBindingAdapter.setText(titleText, titleValue);
            ViewBindingAdapter.setPaddingStart(this.container, containerPaddingStart);
            this.container.setVisibility(containerVisibility);
            this.icon.setVisibility(iconVisibility);
        }
        // The arrow depends only on the locale, so it is set on full invalidation and not when the
        // item changes.
        if ((dirtyFlags & 0x2L) != 0) {
            AppCompatImageView arrowView;
            int arrowRes;
            // When isLocale reports "ar", the left-pointing arrow is used; otherwise the
            // right-pointing one.
            if (app.common.LocaleUtils.isLocale(this, "ar")) {
                arrowView = this.icon;
                arrowRes = R.drawable.ic_left_arrow_grey;
            } else {
                arrowView = this.icon;
                arrowRes = R.drawable.ic_right_arrow_grey;
            }
            BindingAdapters.setDrawable(this.icon, getDrawableFromResource(arrowView, arrowRes));
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the item registered in setItem, and no other slot is used.
        if (localFieldId != 0) {
            return false;
        }
        return onItemChanged((Country) object, fieldId);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setItem((Country) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable Country Item) {
        // Registering first moves change tracking from the previous item to the new one; a null
        // item just removes the registration.
        updateRegistration(0, Item);
        this.item = Item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public final boolean onItemChanged(Country item, int fieldId) {
        // Only fieldId 0 marks the item dirty; a change reported for any other property id returns
        // false and triggers no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

}
