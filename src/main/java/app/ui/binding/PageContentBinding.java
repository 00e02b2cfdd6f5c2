/*
 * Binds a clickable tag row. The TagItem's label goes to the title view and its count to the
 * subtitle view, and a click on the row submits a search for the label through the presenter.
 * Setters mark 0x1 for the presenter and 0x2 for the view model, invalidateAll sets 0x4, and
 * executeBindings consumes the bits under the instance lock. The click listener is a ClickHandler
 * that calls back into onClick, which reads both variables at the moment of the click.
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

import app.ui.generated.callback.ClickHandler;
import app.model.dto.TagItem;
import app.ui.actions.SearchSubmitHandler;
import app.util.BindingAdapters;

public class PageContentBinding extends PageBinding implements ClickHandler.Listener {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewsWithIds = null;

    public long dirtyFlags = -1L;
    @NonNull
    public final LinearLayoutCompat rootLayout;
    @NonNull
    public final AppCompatTextView titleView;
    @NonNull
    public final AppCompatTextView subtitleView;
    /**
     * Created once in the constructor with source id 1; it forwards clicks to onClick.
     */
    @Nullable
    public final View.OnClickListener clickListener;

    public PageContentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewsWithIds);
        rootLayout = (LinearLayoutCompat) bindings[0];
        rootLayout.setTag(null);
        titleView = (AppCompatTextView) bindings[1];
        titleView.setTag(null);
        subtitleView = (AppCompatTextView) bindings[2];
        subtitleView.setTag(null);
        setRootTag(root);
        // Created before invalidateAll so that the first binding pass can attach it.
        clickListener = new ClickHandler(this, 1);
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
        SearchSubmitHandler presenter = this.presenter;
        TagItem viewModel = this.viewModel;
        String viewModelLabel = null;
        String viewModelCount = null;
        // Mask 0x6 reacts to a new view model or a full invalidation; a presenter change alone
        // (0x1) leaves both texts untouched, because neither depends on the presenter.
        if ((dirtyFlags & 0x6L) != 0) {
            if (viewModel != null) {
                viewModelCount = viewModel.count;
                viewModelLabel = viewModel.label;
            }
        }
        // The listener is attached only on full invalidation (0x4); onClick reads presenter and
        // viewModel when the row is clicked, so changing either needs no reattaching.
        if ((dirtyFlags & 0x4L) != 0) {
            this.rootLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // With a null view model, both views receive null.
            BindingAdapters.setHtmlText(this.titleView, viewModelLabel);
            TextViewBindingAdapter.setText(this.subtitleView, viewModelCount);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 1 maps to the presenter and id 2 to the view model; any other id returns false.
        if (1 == variableId) {
            setPresenter((SearchSubmitHandler) variable);
        } else if (2 == variableId) {
            setViewModel((TagItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(@Nullable SearchSubmitHandler Presenter) {
        presenter = Presenter;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable TagItem ViewModel) {
        viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable objects are registered (the local field count is 0), so field changes
        // never cause a rebind.
        return false;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg0) {
        final SearchSubmitHandler presenter = this.presenter;
        final TagItem viewModel = this.viewModel;
        boolean presenterNotNull = presenter != null;
        boolean viewModelNotNull = viewModel != null;
        // A click does nothing until both a presenter and a view model are set; for example, a row
        // bound before setPresenter ignores taps. sourceId is not checked because this binding
        // creates only one handler.
        if ((presenterNotNull) && (viewModelNotNull)) {
            presenter.submitSearch(viewModel.label);
        }
    }
}
