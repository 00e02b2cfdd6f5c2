/*
 * Drives the catalog product-list screen. It maps the layout's views, turns bound Boolean flags
 * and a CatalogItem into visibilities, a banner image and a view-mode label, and handles filter,
 * sort and view-mode taps. Each setter stores its value, sets one bit in dirtyFlags, notifies its
 * property id and requests a rebind. executeBindings later takes and clears those bits, and
 * updates only the views whose bit, or the full-refresh bit 32, is set. Taps reach onClick by id,
 * and onClick reads the AppContextHolder at tap time to open a dialog, show a toast, or swap the
 * RecyclerView layout manager and save the mode.
 */
package app.ui.binding;

import android.app.Activity;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.jalrivio.R;

import java.util.ArrayList;

import app.model.catalog.CatalogItem;
import app.ui.actions.AppContextHolder;
import app.ui.generated.callback.ClickHandler;
import app.deals.FilterOptionsDialog;
import app.deals.SortBottomSheet;
import app.util.AppUtils;
import app.util.BindingAdapters;
import app.util.DeviceUtils;
import app.util.ToastUtils;
import kotlin.jvm.internal.Intrinsics;

public class CatalogProductListBinding extends MainListBinding implements ClickHandler.Listener {

    /**
     * Null because the layout has no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Ids of views found by their id rather than by a binding tag, each mapped to its slot in the
     * bindings array.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    /**
     * Carries click id 1, the filter case in onClick; executeBindings attaches it to listContainer
     * on a full refresh.
     */
    @Nullable
    public final View.OnClickListener filterClickListener;
    /**
     * Click id 3, the view-mode toggle; it is set on emptyText during a full refresh, so onClick
     * receives that text view and casts it to AppCompatTextView.
     */
    @Nullable
    public final View.OnClickListener viewModeClickListener;
    /**
     * Click id 2, the sort case; it is set on optionsContainer during a full refresh.
     */
    @Nullable
    public final View.OnClickListener sortClickListener;

    /**
     * Receives the page's banner image, the banner's visibility and a height of two thirds of the
     * screen width.
     */
    @NonNull
    public final AppCompatImageView gridIcon;
    /**
     * Tapping it runs the filter action.
     */
    @NonNull
    public final RelativeLayout listContainer;
    /**
     * Shown only while the hasProducts value, bit 8, unboxes to true.
     */
    @NonNull
    public final AppCompatImageView listIcon;
    /**
     * Tapping it runs the sort action.
     */
    @NonNull
    public final RelativeLayout optionsContainer;
    /**
     * Its visibility follows the listFragment value, bit 4.
     */
    @NonNull
    public final AppCompatImageView optionsIcon;
    /**
     * Its visibility follows the listFragmentBinding value, bit 2.
     */
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RelativeLayout catalogLayout;

    /**
     * Pending-update bits: 1 the CatalogItem, 2 listFragmentBinding, 4 listFragment, 8
     * hasProducts, 16 the AppContextHolder, 32 full refresh. Setters and executeBindings touch it
     * inside synchronized blocks on this object.
     */
    public long dirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.catalog_product_list_layout, 9);
        sViewsWithIds.put(R.id.app_bar_layout, 10);
        sViewsWithIds.put(R.id.products_options_layout, 11);
        sViewsWithIds.put(R.id.filter_tv, 12);
        sViewsWithIds.put(R.id.sort_tv, 13);
        sViewsWithIds.put(R.id.product_list_container, 14);
        sViewsWithIds.put(R.id.products_rv, 15);
        sIncludes = null;
    }

    public CatalogProductListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // mapBindings walks the view tree into a 16-slot array: tagged views fill slots 0 to 8,
        // and the views listed in sViewsWithIds fill slots 9 to 15.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 16, sIncludes, sViewsWithIds));
    }

    private CatalogProductListBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The parent receives the shared views, including slot 7 as a RecyclerView and slot 6 as
        // an AppCompatTextView, and a local field count of 1 for the one observable CatalogItem
        // registered in setFragmentListBinding.
        super(bindingComponent, view, 1, (AppBarLayout) bindings[10], (CoordinatorLayout) bindings[9],
                (RecyclerView) bindings[7], (AppCompatTextView) bindings[12],
                (RelativeLayout) bindings[14], (LinearLayoutCompat) bindings[11],
                (RecyclerView) bindings[15], (AppCompatTextView) bindings[13],
                (AppCompatTextView) bindings[6]
        );
        // Overwritten with 32 by the invalidateAll call at the end of the constructor.
        this.dirtyFlags = -1L;
        // Clearing each bound view's tag drops the binding marker that mapBindings used to find
        // it.
        this.mainList.setTag(null);
        this.catalogLayout = (RelativeLayout) bindings[0];
        this.catalogLayout.setTag(null);
        this.gridIcon = (AppCompatImageView) bindings[1];
        this.gridIcon.setTag(null);
        this.listContainer = (RelativeLayout) bindings[2];
        this.listContainer.setTag(null);
        this.listIcon = (AppCompatImageView) bindings[3];
        this.listIcon.setTag(null);
        this.optionsContainer = (RelativeLayout) bindings[4];
        this.optionsContainer.setTag(null);
        this.optionsIcon = (AppCompatImageView) bindings[5];
        this.optionsIcon.setTag(null);
        this.progressBar = (ProgressBar) bindings[8];
        this.progressBar.setTag(null);
        this.emptyText.setTag(null);
        // Stores this binding on the root view so the binding can be looked up from that view.
        setRootTag(view);
        // The number given to each ClickHandler selects the onClick case: 1 filter, 3 view mode, 2
        // sort.
        this.filterClickListener = new ClickHandler(this, 1);
        this.viewModeClickListener = new ClickHandler(this, 3);
        this.sortClickListener = new ClickHandler(this, 2);
        // Schedules the first pass with only the full-refresh bit set; every mask in
        // executeBindings includes that bit.
        invalidateAll();
    }

    /**
     * Stores the flag behind optionsIcon's visibility, marks bit 4 and notifies property id 32,
     * the same id that setVariable maps to this setter. The view changes only when the scheduled
     * executeBindings runs.
     */
    @Override
    public void setListFragment(@Nullable Boolean show) {
        this.listFragment = show;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    /**
     * Same pattern for the progressBar flag, with bit 2 and property id 20.
     */
    @Override
    public void setListFragmentBinding(@Nullable Boolean show) {
        this.listFragmentBinding = show;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    /**
     * Stores the listIcon flag in listFragmentBinding1 under bit 8 and property id 45; a null
     * value later unboxes to false and hides the icon.
     */
    public void setHasProducts(@Nullable Boolean hasProducts) {
        this.listFragmentBinding1 = hasProducts;
        synchronized (this) {
            this.dirtyFlags |= 8L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    /**
     * Copies the bits and zeroes them under the lock, so a setter called during the pass marks new
     * work instead of being lost. Each value is computed only when its own bit or bit 32 is set,
     * and the views are written afterwards under the same masks. A local left at 0 is never
     * applied, because only the mask that would have computed it applies it.
     */
    @Override
    public void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Boolean showEmpty = this.listFragmentBinding;
        Boolean showLoading = this.listFragment;
        CatalogItem pageState = this.fragmentListBinding;
        Boolean canLoadMore = this.listFragmentBinding1;

        int progressVisibility = 0;
        // 0x22 means bit 2 or the full refresh; a null listFragmentBinding unboxes to false and
        // gives GONE.
        if ((dirty & 0x22L) != 0L) {
            progressVisibility = ViewDataBinding.safeUnbox(showEmpty) ? View.VISIBLE : View.GONE;
        }
        int optionsIconVisibility = 0;
        // 0x24 means bit 4 or the full refresh.
        if ((dirty & 0x24L) != 0L) {
            optionsIconVisibility = ViewDataBinding.safeUnbox(showLoading) ? View.VISIBLE : View.GONE;
        }
        String bannerImage = null;
        String bannerThumbnail = null;
        int mainListVisibility = 0;
        int gridIconVisibility = 0;
        // 0x21 means the CatalogItem changed or the full refresh. With a null item every value
        // stays null, so the list and the banner are hidden and the image loader gets null URLs.
        if ((dirty & 0x21L) != 0L) {
            ArrayList<String> productIds = null;
            if (pageState != null) {
                bannerImage = pageState.bannerImage;
                productIds = pageState.productIds;
                bannerThumbnail = pageState.bannerThumbnail;
            }
            // A missing or empty id list hides the list: null ids count as size 0 and give GONE,
            // while three ids give VISIBLE.
            mainListVisibility = (productIds != null ? productIds.size() : 0) == 0 ? View.GONE : View.VISIBLE;
            // The banner needs a non-empty image URL and the page's banner flag.
            boolean showBanner = bannerImage != null && !bannerImage.isEmpty()
                    && (pageState != null ? pageState.showBanner : 0) != 0;
            // Example: a non-empty URL with showBanner 0 gives GONE, and the same URL with
            // showBanner 1 gives VISIBLE.
            gridIconVisibility = showBanner ? View.VISIBLE : View.GONE;
        }
        int listIconVisibility = 0;
        // 0x28 means bit 8 or the full refresh.
        if ((dirty & 0x28L) != 0L) {
            listIconVisibility = ViewDataBinding.safeUnbox(canLoadMore) ? View.VISIBLE : View.GONE;
        }
        if ((dirty & 0x21L) != 0L) {
            // The image loader runs on every item change, even when the banner stays hidden.
            this.mainList.setVisibility(mainListVisibility);
            this.gridIcon.setVisibility(gridIconVisibility);
            BindingAdapters.ViewAdapters.loadImageWithPlaceholder(this.gridIcon, bannerImage, bannerThumbnail);
        }
        // Bit 32 alone: these settings depend on no bound value, so they run only after
        // invalidateAll.
        if ((dirty & 0x20L) != 0L) {
            // Uses integer math, so a screen width of 1080 gives 1080 * 2 / 3 = 720.
            BindingAdapters.ViewAdapters.setHeight((View) this.gridIcon, DeviceUtils.screenWidth * 2 / 3);
            this.listContainer.setOnClickListener(this.filterClickListener);
            this.optionsContainer.setOnClickListener(this.sortClickListener);
            // The stored view mode picks the toggle's icon and label: mode 1 gives the list
            // drawable and list text, and any other mode gives the grid pair. Later toggles update
            // this view directly in onClick, because this block does not run again until the next
            // full refresh.
            TextViewBindingAdapter.setDrawableStart(this.emptyText, ViewDataBinding.getDrawableFromResource(this.emptyText,
                    AppUtils.getProductViewMode(getRoot().getContext()) == 1 ? R.drawable.ic_list_view_wrapper : R.drawable.ic_grid_view_wrapper));
            this.emptyText.setOnClickListener(this.viewModeClickListener);
            TextViewBindingAdapter.setText(this.emptyText, this.emptyText.getResources().getString(
                    AppUtils.getProductViewMode(getRoot().getContext()) == 1 ? R.string.list : R.string.grid));
        }
        if ((dirty & 0x28L) != 0L) {
            this.listIcon.setVisibility(listIconVisibility);
        }
        if ((dirty & 0x24L) != 0L) {
            this.optionsIcon.setVisibility(optionsIconVisibility);
        }
        if ((dirty & 0x22L) != 0L) {
            this.progressBar.setVisibility(progressVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onProductsChanged((CatalogItem) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (20 == variableId) {
            setListFragmentBinding((Boolean) variable);
        } else if (32 == variableId) {
            setListFragment((Boolean) variable);
        } else if (2 == variableId) {
            setFragmentListBinding((CatalogItem) variable);
        } else if (45 == variableId) {
            setHasProducts((Boolean) variable);
        } else if (1 == variableId) {
            setMainListBinding((AppContextHolder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * updateRegistration moves the observer from the previous CatalogItem to this one under local
     * field 0, so later changes inside the item reach onProductsChanged. Bit 1 then schedules the
     * list and banner update.
     */
    @Override
    public void setFragmentListBinding(@Nullable CatalogItem list) {
        updateRegistration(0, list);
        this.fragmentListBinding = list;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * The holder is read only when a tap reaches onClick, so bit 16 drives no view in
     * executeBindings.
     */
    @Override
    public void setMainListBinding(@Nullable AppContextHolder appContextHolder) {
        this.mainListBinding = appContextHolder;
        synchronized (this) {
            dirtyFlags |= 16L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Field id 0 is data binding's id for the whole object. Only that case marks bit 1 and returns
     * true to ask for a rebind; a change to any single property returns false.
     */
    public final boolean onProductsChanged(CatalogItem catalogItem, int i2) {
        if (i2 != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        return true;
    }

    /**
     * Runs the action for the ClickHandler id. Each case first checks the AppContextHolder and
     * does nothing when it is null, then works through the content binding and the activity that
     * the holder exposes.
     */
    @Override
    public final void onClick(int clickId, View view) {
        switch (clickId) {
            // Sort needs the content binding's CatalogItem; a null item throws
            // NullPointerException through Intrinsics.throwNpe.
            case 2 :
                AppContextHolder appContextHolder = this.mainListBinding;
                if ((appContextHolder != null ? 1 : 0) != 0) {
                    CatalogItem catalogItem = appContextHolder.context.getContentViewBinding().fragmentListBinding;
                    if (catalogItem != null) {
                        // If there are sort options, shows the bottom sheet when an activity is
                        // attached; if there are none, shows a toast with the not-available
                        // message instead.
                        if (!catalogItem.sortOptions.isEmpty()) {
                            SortBottomSheet sortBottomSheet = new SortBottomSheet();
                            FragmentActivity it = appContextHolder.context.getActivity();
                            if (it != null) {
                                FragmentManager supportFragmentManager = it.getSupportFragmentManager();
                                if (supportFragmentManager != null) {
                                    sortBottomSheet.show(supportFragmentManager, sortBottomSheet.getTag());
                                }
                            }
                            return;
                        } else {
                            FragmentActivity it2 = appContextHolder.context.getActivity();
                            if (it2 != null) {
                                ToastUtils.Companion companion = ToastUtils.Companion;
                                // checkExpressionValueIsNotNull throws IllegalStateException when
                                // its value is null; the string is only used in that exception's
                                // message.
                                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(it2, "it");
                                String sortMessage = appContextHolder.context.getString(R.string.sort_options_not_available);
                                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) sortMessage, "mContext.getString(R.str…rt_options_not_available)");
                                companion.show(it2, sortMessage);
                            }
                            return;
                        }
                    } else {
                        kotlin.jvm.internal.Intrinsics.throwNpe();
                        // throwNpe always throws, so this line is never reached.
                        throw null;
                    }
                }
                return;
            // The view-mode toggle lets the current adapter decide the direction. View type 1 at
            // position 0 switches to a two-column grid and saves mode 2; any other type switches
            // to a vertical list and saves mode 1. The tapped view's icon and label are updated to
            // match.
            case 3 :
                AppContextHolder appContextHolder2 = this.mainListBinding;
                if ((appContextHolder2 != null ? 1 : 0) != 0) {
                    // A null view throws NullPointerException naming the parameter.
                    if (view == null) {
                        kotlin.jvm.internal.Intrinsics.throwJavaNpe("view");
                        throw null;
                    }
                    RecyclerView recyclerView = appContextHolder2.context.getContentViewBinding().mainList;
                    kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(recyclerView, "mContext.mContentViewBinding.productsRv");
                    RecyclerView.Adapter adapter = recyclerView.getAdapter();
                    // A RecyclerView without an adapter throws here, before the layout changes.
                    if (adapter == null) {
                        kotlin.jvm.internal.Intrinsics.throwNpe();
                        throw null;
                    } else if (adapter.getItemViewType(0) == 1) {
                        RecyclerView recyclerView2 = appContextHolder2.context.getContentViewBinding().mainList;
                        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(recyclerView2, "mContext.mContentViewBinding.productsRv");
                        recyclerView2.setLayoutManager(new GridLayoutManager(appContextHolder2.context.getActivity(), 2));
                        FragmentActivity drawableActivity = appContextHolder2.context.getActivity();
                        if (drawableActivity == null) {
                            kotlin.jvm.internal.Intrinsics.throwNpe();
                            throw null;
                        }
                        ((AppCompatTextView) view).setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(drawableActivity,
                                R.drawable.ic_grid_view_wrapper), null, null, null);
                        ((AppCompatTextView) view).setText(appContextHolder2.context.getResources().getString(R.string.grid));
                        FragmentActivity activity = appContextHolder2.context.getActivity();
                        if (activity == null) {
                            kotlin.jvm.internal.Intrinsics.throwNpe();
                            throw null;
                        }
                        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(activity, "mContext.activity!!");
                        // Mode 2 matches the grid label set above; executeBindings shows the grid
                        // pair for any mode other than 1.
                        AppUtils.Companion.setProductViewMode(activity, 2);
                        return;
                    } else {
                        RecyclerView recyclerView22 = appContextHolder2.context.getContentViewBinding().mainList;
                        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(recyclerView22, "mContext.mContentViewBinding.productsRv");
                        recyclerView22.setLayoutManager(new LinearLayoutManager(appContextHolder2.context.getActivity()));
                        FragmentActivity drawableActivity2 = appContextHolder2.context.getActivity();
                        if (drawableActivity2 == null) {
                            kotlin.jvm.internal.Intrinsics.throwNpe();
                            throw null;
                        }
                        ((AppCompatTextView) view).setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(drawableActivity2, R.drawable.ic_list_view_wrapper),
                                null,
                                null, null);
                        ((AppCompatTextView) view).setText(appContextHolder2.context.getResources().getString(R.string.list));
                        FragmentActivity activity2 = appContextHolder2.context.getActivity();
                        if (activity2 == null) {
                            kotlin.jvm.internal.Intrinsics.throwNpe();
                            throw null;
                        }
                        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(activity2, "mContext.activity!!");
                        // Mode 1 is the value that executeBindings reads as list.
                        AppUtils.Companion.setProductViewMode(activity2, 1);
                        return;
                    }
                } else {
                    return;
                }
            // If criteria are already selected, the filter dialog opens without checking the
            // item's filter options. Otherwise it needs a non-null CatalogItem, which throws when
            // null, with at least one filter option; with none, a toast shows the not-available
            // message.
            case 1 :
                AppContextHolder appContextHolder3 = this.mainListBinding;
                if ((appContextHolder3 != null ? 1 : 0) != 0) {
                    if (appContextHolder3.context.getSelectedCriteria().length() > 0) {
                        FilterOptionsDialog filterOptionsDialog = new FilterOptionsDialog();
                        FragmentActivity fragmentActivity = appContextHolder3.context.getActivity();
                        if (fragmentActivity != null) {
                            FragmentManager supportFragmentManager2 = fragmentActivity.getSupportFragmentManager();
                            if (supportFragmentManager2 != null) {
                                filterOptionsDialog.show(supportFragmentManager2, filterOptionsDialog.getTag());
                            }
                        }
                        return;
                    }
                    CatalogItem catalogItem = appContextHolder3.context.getContentViewBinding().fragmentListBinding;
                    if (catalogItem != null) {
                        // true ^ isEmpty() is a negation, true when the list has entries.
                        if (true ^ catalogItem.filterOptions.isEmpty()) {
                            FilterOptionsDialog filterOptionsDialog2 = new FilterOptionsDialog();
                            FragmentActivity fragmentActivity2 = appContextHolder3.context.getActivity();
                            if (fragmentActivity2 != null) {
                                FragmentManager supportFragmentManager3 = fragmentActivity2.getSupportFragmentManager();
                                if (supportFragmentManager3 != null) {
                                    filterOptionsDialog2.show(supportFragmentManager3, filterOptionsDialog2.getTag());
                                }
                            }
                            return;
                        }
                        Activity it3 = appContextHolder3.context.getActivity();
                        if (it3 != null) {
                            String filterMessage = it3.getString(R.string.filter_options_not_available);
                            if (filterMessage != null) {
                                ToastUtils.Companion companion2 = ToastUtils.Companion;
                                FragmentActivity fragmentActivity3 = appContextHolder3.context.getActivity();
                                if (fragmentActivity3 != null) {
                                    kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(fragmentActivity3, "mContext.activity!!");
                                    kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) filterMessage, "it");
                                    companion2.show(fragmentActivity3, filterMessage);
                                    return;
                                }
                                // Reached when the activity was present for getString but the
                                // second getActivity lookup returns null.
                                kotlin.jvm.internal.Intrinsics.throwNpe();
                                throw null;
                            }
                            return;
                        }
                        return;
                    }
                    kotlin.jvm.internal.Intrinsics.throwNpe();
                    throw null;
                }
                return;
            default:
                break;
        }
    }
}
