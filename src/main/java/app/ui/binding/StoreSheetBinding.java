/*
 * Binds a sheet layout that has a header container, a close button and a RecyclerView. Its single
 * variable, a ContextHolder list state, is set through setListState or through setVariable with id
 * 1. executeBindings sizes the header and attaches the close listener only on the pass that
 * invalidateAll requests. Tapping the close button calls dismiss on the list state's context when
 * a list state is present.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.actions.ContextHolder;
import app.ui.generated.callback.ClickHandler;
import app.util.AppUtils;
import app.util.BindingAdapters;

import com.jalrivio.R;

public class StoreSheetBinding extends ItemListBinding implements ClickHandler.Listener {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // stores_rv is looked up by id and placed at index 2, which the constructor passes to the
        // base class as the RecyclerView.
        sViewsWithIds.put(R.id.stores_rv, 2);
    }

    // views
    @NonNull
    public final AppCompatImageView closeButton;
    // listeners
    @Nullable
    public final View.OnClickListener closeListener;

    /**
     * The field starts with every bit set; the constructor's invalidateAll then replaces it with
     * 0x2.
     */
    public long dirtyFlags = -1L;

    public StoreSheetBinding(
            @Nullable final DataBindingComponent bindingComponent,
            @NonNull final View view) {
        // mapBindings collects 3 views: the header container at index 0, the close button at 1 and
        // the list at 2.
        this(bindingComponent, view,
                ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private StoreSheetBinding(
            @Nullable final DataBindingComponent bindingComponent,
            @NonNull final View view,
            final Object[] bindings) {
        // Slot 0 becomes the base class's header container and slot 2 its RecyclerView; the
        // header's tag is then cleared just like the close button's.
        super(bindingComponent, view, 0,
                (LinearLayoutCompat) bindings[0],
                (RecyclerView) bindings[2]);
        this.headerContainer.setTag(null);
        this.closeButton = (AppCompatImageView) bindings[1];
        this.closeButton.setTag(null);
        setRootTag(view);
        // listeners
        this.closeListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void setListState(@Nullable ContextHolder listState) {
        // Setting the list state marks 0x1, which executeBindings does not test, so no view
        // changes; the new state is read when the close button is tapped.
        this.listState = listState;
        synchronized (this) {
        this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ContextHolder listState = this.listState;
        // The header height and the close listener are applied only on a 0x2 pass, so the header
        // keeps the screen height that AppUtils reported at that moment until invalidateAll runs
        // again.
        if ((dirtyFlags & 0x2L) != 0) {
            BindingAdapters.ViewAdapters.setLayoutHeight(this.headerContainer, AppUtils.Companion.getScreenHeight());
            this.closeButton.setOnClickListener(this.closeListener);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Id 1 is the only variable here; any other id returns false.
        boolean variableSet = true;
        if (1 == variableId) {
            setListState((ContextHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg) {
        // listState is read at tap time, and a null state makes the tap do nothing.
        final ContextHolder listState = this.listState;
        final boolean listStateJavaLangObjectNull = (listState) != (null);
        if (listStateJavaLangObjectNull) {
            listState.context.dismiss();
        }
    }
}
