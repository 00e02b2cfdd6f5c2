/*
 * Binds the search screen by mapping the layout into a 22-slot array, passing most views to
 * SearchFragmentBinding and keeping five more views and six click listeners. A SuggestResponse,
 * observed as local field 0, sets the visibility of two sections from its product and tag lists. A
 * SearchViewHandler is read by onClick at click time. Setters and observed changes OR bits into
 * mDirtyFlags and request a rebind; executeBindings takes and clears the flags under the lock and
 * updates only the views those bits cover.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalrivio.R;

import java.util.ArrayList;

import app.common.LocaleUtils;
import app.model.dto.SuggestedProduct;
import app.model.dto.SuggestProducts;
import app.model.dto.TagItem;
import app.util.AppUtils;
import app.util.BindingAdapters;
import app.util.DeviceUtils;

public class SearchFragmentBinding2 extends SearchFragmentBinding implements app.ui.generated.callback.ClickHandler.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ids of views without binding expressions, each mapped to a slot from 10 to 21; slots 0
        // to 9 are filled from the views that carry bindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 10);
        sViewsWithIds.put(R.id.search_bar, 11);
        sViewsWithIds.put(R.id.et_search, 12);
        sViewsWithIds.put(R.id.loader, 13);
        sViewsWithIds.put(R.id.search_layout, 14);
        sViewsWithIds.put(R.id.suggestion_tags_rv, 15);
        sViewsWithIds.put(R.id.popular_products_rv, 16);
        sViewsWithIds.put(R.id.recent_searches_layout, 17);
        sViewsWithIds.put(R.id.recent_search_rv, 18);
        sViewsWithIds.put(R.id.categories_rv, 19);
        sViewsWithIds.put(R.id.txtNoSearchFound, 20);
        sViewsWithIds.put(R.id.keyboard_height_layout, 21);
    }
    // views
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView mCategoryTitle;
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat mRecentSearchesLayout;
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat mSuggestionsLayout;
    @NonNull
    public final android.widget.TextView mSearchHint;
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat mNoResultsLayout;
    // variables
    @Nullable
    public final android.view.View.OnClickListener mBackClickListener;
    @Nullable
    public final android.view.View.OnClickListener mClearClickListener;
    @Nullable
    public final android.view.View.OnClickListener mNavClickListener;
    @Nullable
    public final android.view.View.OnClickListener mSearchClickListener;
    @Nullable
    public final android.view.View.OnClickListener mVoiceClickListener;
    @Nullable
    public final android.view.View.OnClickListener mFilterClickListener;

    public SearchFragmentBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots run from 0 to 21, and the private constructor casts each slot to a view type, so a
        // slot and its cast must agree or construction throws ClassCastException.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private SearchFragmentBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[3]
            , (com.google.android.material.appbar.AppBarLayout) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[12]
            , (android.view.View) bindings[21]
            , (android.widget.ProgressBar) bindings[13]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[17]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[11]
            , (androidx.core.widget.NestedScrollView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            );
        this.backButton.setTag(null);
        this.clearButton.setTag(null);
        this.filterButton.setTag(null);
        this.actionButton.setTag(null);
        this.coordinatorLayout.setTag(null);
        this.mCategoryTitle = (androidx.appcompat.widget.AppCompatTextView) bindings[5];
        this.mCategoryTitle.setTag(null);
        this.mRecentSearchesLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[6];
        this.mRecentSearchesLayout.setTag(null);
        this.mSuggestionsLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[7];
        this.mSuggestionsLayout.setTag(null);
        this.mSearchHint = (android.widget.TextView) bindings[8];
        this.mSearchHint.setTag(null);
        this.mNoResultsLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[9];
        this.mNoResultsLayout.setTag(null);
        setRootTag(root);
        // listeners
        mBackClickListener = new app.ui.generated.callback.ClickHandler(this, 5);
        mClearClickListener = new app.ui.generated.callback.ClickHandler(this, 6);
        mNavClickListener = new app.ui.generated.callback.ClickHandler(this, 1);
        mSearchClickListener = new app.ui.generated.callback.ClickHandler(this, 3);
        mVoiceClickListener = new app.ui.generated.callback.ClickHandler(this, 2);
        mFilterClickListener = new app.ui.generated.callback.ClickHandler(this, 4);
        // Runs after the listeners exist, because the first executeBindings attaches them to the
        // views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the full-refresh bit: executeBindings uses it to attach listeners,
                // the back icon and the no-results visibility, and its 0x5 mask also recomputes
                // the section visibility.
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
        // Id 2 is the SuggestResponse and id 1 the SearchViewHandler, the same ids the setters
        // pass to notifyPropertyChanged. Any other id returns false, and a value of the wrong type
        // throws ClassCastException.
        if (2 == variableId) {
            setViewModel((app.model.dto.SuggestResponse) variable);
        }
        else if (1 == variableId) {
            setUiState((app.ui.actions.SearchViewHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable app.model.dto.SuggestResponse ViewModel) {
        // Moves the observer on local field 0 to the new response, so its change notifications
        // reach onFieldChange, before storing it and marking bit 0x1.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setUiState(@Nullable app.ui.actions.SearchViewHandler UiState) {
        // Marks bit 0x2, which no branch of executeBindings tests; the handler matters only when
        // onClick reads this.uiState.
        this.uiState = UiState;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onSearchResultChanged((app.model.dto.SuggestResponse) object, fieldId);
        }
        return false;
    }
    public final boolean onSearchResultChanged(app.model.dto.SuggestResponse ViewModel, int fieldId) {
        // Reacts only to field id 0, the whole-object notification, by marking bit 0x1 and
        // returning true so a rebind follows; notifications for single properties are ignored.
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
            // Copying and zeroing the flags inside the lock means a change that arrives during the
            // view updates sets new bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        app.model.dto.SuggestResponse viewModel = this.viewModel;
        app.ui.actions.SearchViewHandler uiState = this.uiState;
        // Mask 0x5 joins bit 0x1 (new or changed response) with bit 0x4 (invalidateAll), so a full
        // refresh also recomputes the section visibility.
        long viewModelDirty = dirtyFlags & 0x5L;
        int productsVisibility;
        int tagsVisibility;

        if (viewModelDirty != 0) {
            ArrayList<SuggestedProduct> viewModelSuggestProductsProducts = null;
            SuggestProducts viewModelSuggestProducts = null;
            if (viewModel != null) {
                // read viewModel.suggestProducts
                viewModelSuggestProducts = viewModel.suggestProducts;
            }
            ArrayList<TagItem> viewModelSuggestProductsTags = null;
            if (viewModelSuggestProducts != null) {
                // read viewModel.suggestProducts.products
                viewModelSuggestProductsProducts = viewModelSuggestProducts.products;
                // read viewModel.suggestProducts.tags
                viewModelSuggestProductsTags = viewModelSuggestProducts.tags;
            }
            // A null response, null suggestProducts or null list counts as size 0. For example, 3
            // products and a null tags list give productsVisibility VISIBLE and tagsVisibility
            // GONE.
            int productsSize = viewModelSuggestProductsProducts != null ? viewModelSuggestProductsProducts.size() : 0;
            int tagsSize = viewModelSuggestProductsTags != null ? viewModelSuggestProductsTags.size() : 0;
            boolean hasProducts = productsSize != 0;
            boolean hasTags = tagsSize != 0;
            if (viewModelDirty != 0) {
                dirtyFlags |= hasProducts ? 0x100L : 0x80L;
            }
            if ((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= hasTags ? 0x40L : 0x20L;
            }
            productsVisibility = hasProducts ? View.VISIBLE : View.GONE;
            tagsVisibility = hasTags ? View.VISIBLE : View.GONE;
        } else {
            // These zeros are never applied, because the block that sets section visibility tests
            // the same 0x5 mask that skipped this branch.
            productsVisibility = 0;
            tagsVisibility = 0;
        }
        long defaultsDirty = dirtyFlags & 0x4L;
        if (defaultsDirty != 0) {
            if (defaultsDirty != 0) {
                dirtyFlags |= LocaleUtils.isLanguage(this, "ar") ? 0x400L : 0x200L;
            }
            if ((dirtyFlags & 0x4L) != 0) {
                dirtyFlags |= AppUtils.getRecentSearches(getRoot().getContext()).size() != 0 ? 0x10L : 0x8L;
            }
        }
        // Runs only on bit 0x4, so the listeners, icon and no-results visibility are set once per
        // invalidateAll. A later change in the stored recent searches or in the language shows
        // only after the next invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {
            this.backButton.setOnClickListener(mNavClickListener);
            // the back arrow points the other way in right-to-left Arabic
            BindingAdapters.setSrcCompat(this.backButton, androidx.databinding.ViewDataBinding.getDrawableFromResource(backButton, LocaleUtils.isLanguage(this, "ar") ? R.drawable.ic_back_right : R.drawable.ic_back_left));
            // The clear button gets handler 2 and shows the dialog, the filter button gets 4 and
            // empties the query, and the action button gets 3 and submits. The category title gets
            // 5 and opens advanced search, and the search hint gets 6 and closes the search view.
            this.clearButton.setOnClickListener(mVoiceClickListener);
            this.filterButton.setOnClickListener(mFilterClickListener);
            this.actionButton.setOnClickListener(mSearchClickListener);
            this.mCategoryTitle.setOnClickListener(mBackClickListener);
            this.mSearchHint.setOnClickListener(mClearClickListener);
            // The no-results layout is VISIBLE when the stored recent-search list has at least one
            // entry, and GONE otherwise.
            this.mNoResultsLayout.setVisibility(AppUtils.getRecentSearches(getRoot().getContext()).size() != 0 ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The recent-searches layout follows the product list and the suggestions layout
            // follows the tag list; with no response, both are GONE.
            this.mRecentSearchesLayout.setVisibility(productsVisibility);
            this.mSuggestionsLayout.setVisibility(tagsVisibility);
        }
    }

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // Each case reads uiState into a local and does nothing when it is null, so clicks that
        // come before setUiState are ignored.
        switch(sourceId) {
            case 1: {
                app.ui.actions.SearchViewHandler uiState = this.uiState;
                if (uiState != null) {
                    uiState.searchView.closeSearch();
                    AppUtils.Companion.hideKeyboardFromView(uiState.searchView);
                }
                break;
            }
            case 2: {
                app.ui.actions.SearchViewHandler uiState = this.uiState;
                if (uiState != null) {
                    uiState.showFragmentDialog();
                }
                break;
            }
            case 3: {
                app.ui.actions.SearchViewHandler uiState = this.uiState;
                if (uiState != null) {
                    uiState.searchView.submitQuery();
                }
                break;
            }
            case 4: {
                app.ui.actions.SearchViewHandler uiState = this.uiState;
                if (uiState != null) {
                    uiState.searchView.getMBinding().queryInput.setText("");
                }
                break;
            }
            case 5: {
                app.ui.actions.SearchViewHandler uiState = this.uiState;
                if (uiState != null) {
                    uiState.searchView.getContext().startActivity(new android.content.Intent(uiState.searchView.getContext(), com.jalrivio.activities.AdvancedSearchActivity.class));
                }
                break;
            }
            case 6: {
                app.ui.actions.SearchViewHandler uiState = this.uiState;
                if (uiState != null) {
                    uiState.closeSearchView();
                }
                break;
            }
            default:
                break;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
