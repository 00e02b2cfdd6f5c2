/*
 * Binds a single text view to a category: it shows category.name and, when tapped, opens that
 * category through the navigator. Setters and the category's change callback set bits in
 * mDirtyFlags (1 for the model, 2 for the navigator, 4 for a full invalidation) and request a
 * rebind. executeBindings clears the bits under the lock and updates only what they cover.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ui.generated.callback.ClickHandler;
import app.model.parcel.Category;
import app.ui.actions.CategoryNavigator3;

public class ClickableTextBinding extends CardBindingBase3 implements ClickHandler.Listener {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public long mDirtyFlags;
    @Nullable
    public final View.OnClickListener mCallback36;
    @NonNull
    public final AppCompatTextView title;

    public ClickableTextBinding(@Nullable DataBindingComponent component, @NonNull View view) {
        super(component, view, 1);
        this.mDirtyFlags = -1L;
        // One view slot: the title text view at index 0.
        Object[] bindings = mapBindings(component, view, 1, sIncludes, sViewsWithIds);
        this.title = (AppCompatTextView) bindings[0];
        this.title.setTag((Object) null);
        this.setRootTag(view);
        // Source id 1; onClick ignores the id because this is the only listener.
        this.mCallback36 = new ClickHandler(this, 1);
        this.invalidateAll();
    }

    @Override
    public void setProductState(@Nullable CategoryNavigator3 productState) {
        this.mProductState = productState;
        synchronized (this) {
            // Bit 2 lies outside masks 5 and 4, so a new navigator updates no view; it is read
            // when a tap arrives.
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        CategoryNavigator3 navigator = this.mProductState;
        String name = null;
        Category category = this.mProductModel;
        // 5 is 1|4, so a new category, a whole-object change or a full invalidation rewrites the
        // title; a null category writes null text.
        long modelFlags = dirtyFlags & 5L;
        if (modelFlags != 0L && category != null) {
            name = category.name;
        }

        // Bit 4 comes only from invalidateAll, so the listener is attached on the first pass.
        if ((dirtyFlags & 4L) != 0L) {
            this.title.setOnClickListener(this.mCallback36);
        }

        if (modelFlags != 0L) {
            TextViewBindingAdapter.setText(this.title, name);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; bit 4 is covered by both masks, so the next pass sets both
            // the listener and the title.
            this.mDirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the category registered in setProductModel; its changes go to
        // onItemModelChanged.
        switch (localFieldId) {
            case 0:
                return this.onItemModelChanged((Category) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean handled = true;
        if (1 != variableId) {
            if (2 == variableId) {
                this.setProductModel((Category) value);
            } else {
                handled = false;
            }
        } else {
            this.setProductState((CategoryNavigator3) value);
        }

        return handled;
    }

    @Override
    public void setProductModel(@Nullable Category productModel) {
        // Observes the new category as field 0 so its change notifications reach onFieldChange.
        this.updateRegistration(0, productModel);
        this.mProductModel = productModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    public final boolean onItemModelChanged(Category category, int fieldId) {
        // Only property id 0, the whole-object change, marks the title dirty; a change to any
        // single property returns false and leaves the title as it is.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    public final void onClick(int sourceId, View view) {
        CategoryNavigator3 navigator = this.mProductState;
        Category category = this.mProductModel;
        boolean present;
        if (navigator != null) {
            present = true;
        } else {
            present = false;
        }

        if (present) {
            if (category != null) {
                present = true;
            } else {
                present = false;
            }

            if (present) {
                navigator.openCategory(category.name, category.id, category.hasChildren);
            }
        }

    }
}
