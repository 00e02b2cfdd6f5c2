/*
 * Binds a catalog category row. The category name fills the title, the arrow icon follows the
 * locale, and a tap on the row opens that category through the actions object. The category is
 * observed as local field 0, so its change notifications come back through onFieldChange and mark
 * the title dirty. Setters and callbacks only OR bits into mDirtyFlags and request a rebind.
 * executeBindings then takes and clears the bits and updates just the affected views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.jalrivio.R;

import app.common.LocaleUtils;
import app.model.parcel.Category;
import app.ui.actions.CatalogNavigator3;
import app.ui.generated.callback.ClickHandler;
import app.util.BindingAdapters;

public class RowBinding extends DetailBindingBase implements ClickHandler.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final LinearLayoutCompat mboundView0;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final AppCompatImageView iconView;
    // listeners
    @Nullable
    public final View.OnClickListener mCallback1;

    public RowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is observed: slot 0, which setViewState fills through
        // updateRegistration.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.iconView = (AppCompatImageView) bindings[2];
        this.iconView.setTag(null);
        setRootTag(root);
        // Source id 1 marks a tap anywhere on the row. onClick does not look at the id because
        // this is the only callback.
        mCallback1 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit layout: 0x1 category, 0x2 actions, 0x4 full rebind.
                mDirtyFlags = 0x4L;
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
        // Id 1 is the actions object and 2 is the category. Any other id returns false.
        if (1 == variableId) {
            setActions((CatalogNavigator3) variable);
        }
        else if (2 == variableId) {
            setViewState((Category) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActions(@Nullable CatalogNavigator3 Actions) {
        this.actions = Actions;
        synchronized(this) {
            // Bit 0x2 is in no mask that executeBindings checks, so new actions redraw nothing.
            // Taps still reach them because onClick reads this.actions at tap time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setViewState(@Nullable Category ViewState) {
        // Moves the change listener from the previous category to the new one before storing it,
        // so later notifyChange calls on the new category reach onFieldChange.
        updateRegistration(0, ViewState);
        this.viewState = ViewState;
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
                return onChangeViewState((Category) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewState(Category ViewState, int fieldId) {
        // Only field id 0, the whole-object notification, marks the title dirty. Notifications for
        // a single property return false and change nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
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
        CatalogNavigator3 actions = this.actions;
        java.lang.String viewStateName = null;
        Category viewState = this.viewState;

        if ((dirtyFlags & 0x4L) != 0) {
            if((dirtyFlags & 0x4L) != 0) {
                if(LocaleUtils.isLocale(this, "ar")) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }
        // Mask 0x5 means category or full rebind. For example, when the category notifies field 0,
        // bit 0x1 is set; 0x1 & 0x5 is non-zero, so the title is reset from its name. A null
        // category gives a null title.
        if ((dirtyFlags & 0x5L) != 0) {
                if (viewState != null) {
                    viewStateName = viewState.name;
                }
        }
        // The listener and the icon depend on no variable, so they are set only on a full rebind,
        // and the locale is read at that moment.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
            // in Arabic the arrow points left
            BindingAdapters.setImageDrawable(this.iconView, ViewDataBinding.getDrawableFromResource(this.iconView, LocaleUtils.isLocale(this, "ar") ? R.drawable.ic_left_arrow_accent : R.drawable.ic_right_arrow_accent));
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewStateName);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    // callbacks
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        boolean actionsJavaLangObjectNull = false;
        CatalogNavigator3 actions = this.actions;
        boolean viewStateHasViewStateChildren = false;
        Category viewState = this.viewState;
        boolean viewStateJavaLangObjectNull = false;
        java.lang.String viewStateName = null;

        // Both the actions object and the category must be present; otherwise the tap does
        // nothing.
        actionsJavaLangObjectNull = (actions) != (null);
        if (actionsJavaLangObjectNull) {

            viewStateJavaLangObjectNull = (viewState) != (null);
            if (viewStateJavaLangObjectNull) {

                viewStateHasViewStateChildren = viewState.hasChildren;
                viewStateName = viewState.name;

                // Passes whether the category has children, its name and its id, all read at tap
                // time rather than taken from the last bind.
                actions.openCatalog(viewStateHasViewStateChildren, viewStateName, viewState.id);
            }
        }
    }
}
