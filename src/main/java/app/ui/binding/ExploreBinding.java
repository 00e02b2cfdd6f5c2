/*
 * Binds the explore screen. A catalog data object drives the carousel, sub-category, product and
 * title sections, a connectivity flag drives the progress bar, and a CatalogLauncher handles the
 * explore button. Each setter ORs its own bit into dirtyFlags (0x1 data, 0x2 connected, 0x4
 * launcher, 0x8 full invalidation) and requests a rebind; executeBindings then updates only the
 * views whose bits are set. The data object is also registered as observable slot 0, so a change
 * it reports marks bit 0x1 through onFieldChange without a setter call. Clicks on the button come
 * back through ClickHandler into onClick, which reads the current launcher and data at click time.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jalrivio.R;

import java.util.ArrayList;

import app.ui.actions.CatalogLauncher;
import app.ui.generated.callback.ClickHandler;
import app.model.explore.ExploreData;
import app.model.parcel.Banner;
import app.model.parcel.Category;
import app.product.model.ProductItem;
import app.util.AppUtils;
import app.util.BindingAdapters;

public class ExploreBinding extends ContentBinding implements ClickHandler.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views that have an id but no binding expression get slots 11 to 17, after the tagged
        // slots 0 to 10. This gives the 18 slots requested by mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 11);
        sViewsWithIds.put(R.id.toolbar_title, 12);
        sViewsWithIds.put(R.id.carousel_heading, 13);
        sViewsWithIds.put(R.id.hot_sellers_carousel_rv, 14);
        sViewsWithIds.put(R.id.sub_categories_rv, 15);
        sViewsWithIds.put(R.id.products_carousel_heading, 16);
        sViewsWithIds.put(R.id.products_carousel_rv, 17);
    }

    @NonNull
    public final RelativeLayout mainLayout;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RelativeLayout carouselLayout;
    @NonNull
    public final RelativeLayout productsLayout;
    @NonNull
    public final LinearLayoutCompat subCategoryLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final RelativeLayout explorePanel;
    @NonNull
    public final Button exploreButton;
    @Nullable
    public final View.OnClickListener clickListener;
    public long dirtyFlags = -1L;

    public ExploreBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private ExploreBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Reserves 1 observable slot, which setUser fills through updateRegistration(0, ...).
        super(bindingComponent, root, 1,
                (LinearLayout) bindings[13],
                (ViewPager) bindings[3],
                (TabLayout) bindings[4],
                (RecyclerView) bindings[14],
                (NestedScrollView) bindings[1],
                (LinearLayout) bindings[16],
                (RecyclerView) bindings[17],
                (RecyclerView) bindings[15],
                (Toolbar) bindings[11],
                (TextView) bindings[12]);
        this.viewPager.setTag(null);
        this.tabLayout.setTag(null);
        this.scrollView.setTag(null);
        this.mainLayout = (RelativeLayout) bindings[0];
        this.mainLayout.setTag(null);
        this.progressBar = (ProgressBar) bindings[10];
        this.progressBar.setTag(null);
        this.carouselLayout = (RelativeLayout) bindings[2];
        this.carouselLayout.setTag(null);
        this.productsLayout = (RelativeLayout) bindings[5];
        this.productsLayout.setTag(null);
        this.subCategoryLayout = (LinearLayoutCompat) bindings[6];
        this.subCategoryLayout.setTag(null);
        this.titleText = (TextView) bindings[7];
        this.titleText.setTag(null);
        this.explorePanel = (RelativeLayout) bindings[8];
        this.explorePanel.setTag(null);
        this.exploreButton = (Button) bindings[9];
        this.exploreButton.setTag(null);
        setRootTag(root);
        // ClickHandler forwards clicks to onClick with source id 1. It is created once here and
        // attached to the button during the first full bind.
        this.clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x8 marks a full bind. Every condition in executeBindings includes 0x8 in
            // its mask, so every section is refreshed in that pass.
            dirtyFlags = 0x8L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 20, 2 and 1 select connected, user and viewModel. An unknown id returns false.
        if (20 == variableId) {
            setConnected((Boolean) variable);
        }
        else if (2 == variableId) {
            setUser((ExploreData) variable);
        }
        else if (1 == variableId) {
            setViewModel((CatalogLauncher) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setConnected(@Nullable Boolean Connected) {
        this.connected = Connected;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the ExploreData registered in setUser. Returning true asks the base class to
        // schedule a rebind.
        switch (localFieldId) {
            case 0:
                return onExploreDataChange((ExploreData) object, fieldId
                );
        }
        return false;
    }

    public final boolean onExploreDataChange(ExploreData object, int fieldId) {
        // Only field id 0, the id used when the whole object reports a change, marks the data
        // dirty. A change to a single property returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means that setters running during the bind set bits
        // for the next pass instead of having them wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean connected = this.connected;
        ExploreData user = this.user;
        CatalogLauncher viewModel = this.presenter;
        int explorePanelVisibility = 0;
        int progressBarVisibility = 0;
        int carouselPagerHeight = 0;
        ArrayList<Banner> banners = null;
        ArrayList<Category> categories = null;
        ArrayList<ProductItem> products = null;
        ArrayList<ProductItem> hotSellers = null;
        String userTitle = null;
        String exploreTitle = null;
        int scrollViewVisibility = 0;
        int carouselLayoutVisibility = 0;
        int carouselIndicatorVisibility = 0;
        int subCategoryLayoutVisibility = 0;
        int productsLayoutVisibility = 0;

        if ((dirtyFlags & 0xaL) != 0) {
            // safeUnbox turns a null Boolean into false, so an unset flag takes the false branch
            // and gives GONE.
            boolean connectedValue = ViewDataBinding.safeUnbox(connected);
            if ((dirtyFlags & 0xaL) != 0) {
                if (connectedValue) {
                    // These branch bits are added only to the local copy, after the field was
                    // already cleared. They record which side of the condition was taken.
                    dirtyFlags |= 0x2000L;
                }
                else {
                    dirtyFlags |= 0x1000L;
                }
            }
            progressBarVisibility = connectedValue ? View.VISIBLE : View.GONE;
        }
        // Depends only on the screen width, so it is computed on a full bind alone. For a
        // 1080-pixel width the pager gets 1080*2/3 = 720. Multiplying before dividing keeps
        // precision: 1001 gives 667 rather than 666.
        if ((dirtyFlags & 0x8L) != 0) {
            // the carousel is two thirds as high as the screen is wide
            carouselPagerHeight = AppUtils.screenWidth * 2 / 3;
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // A null data object leaves all four lists and the title null, so every count below
            // becomes 0.
            if (user != null) {
                banners = user.banners;
                categories = user.categories;
                products = user.products;
                hotSellers = user.hotSellers;
                userTitle = user.title;
            }
            boolean userIsNull = user == null;
            if ((dirtyFlags & 0x9L) != 0) {
                if (userIsNull) {
                    dirtyFlags |= 0x80L;
                }
                else {
                    dirtyFlags |= 0x40L;
                }
            }
            // A null list counts as empty, so a missing list collapses its section the same way an
            // empty one does.
            int bannerCount = banners != null ? banners.size() : 0;
            int categoryCount = categories != null ? categories.size() : 0;
            int productCount = products != null ? products.size() : 0;
            int hotSellerCount = hotSellers != null ? hotSellers.size() : 0;
            // The title is formatted even when the data object is null, in which case the argument
            // is null.
            exploreTitle = titleText.getResources().getString(R.string.explore_x, userTitle);
            // The whole scroll view stays hidden until a data object is set.
            scrollViewVisibility = userIsNull ? View.GONE : View.VISIBLE;
            boolean hasBanners = bannerCount > 0;
            // The tab indicator needs more than one banner. With 1 banner the carousel shows
            // (count > 0) but its tabs stay hidden; with 3 banners both show.
            boolean hasSeveralBanners = bannerCount > 1;
            boolean hasCategories = categoryCount > 0;
            boolean hasProducts = productCount > 0;
            boolean hasHotSellers = hotSellerCount > 0;
            if ((dirtyFlags & 0x9L) != 0) {
                dirtyFlags |= hasBanners ? 0x20L : 0x10L;
            }
            if ((dirtyFlags & 0x9L) != 0) {
                dirtyFlags |= hasSeveralBanners ? 0x200L : 0x100L;
            }
            if ((dirtyFlags & 0x9L) != 0) {
                dirtyFlags |= hasCategories ? 0x800L : 0x400L;
            }
            if ((dirtyFlags & 0x9L) != 0) {
                dirtyFlags |= hasProducts ? 0x8000L : 0x4000L;
            }
            if ((dirtyFlags & 0x9L) != 0) {
                dirtyFlags |= hasHotSellers ? 0x20000L : 0x10000L;
            }
            carouselLayoutVisibility = hasBanners ? View.VISIBLE : View.GONE;
            carouselIndicatorVisibility = hasSeveralBanners ? View.VISIBLE : View.GONE;
            subCategoryLayoutVisibility = hasCategories ? View.VISIBLE : View.GONE;
            productsLayoutVisibility = hasProducts ? View.VISIBLE : View.GONE;
            // explorePanelVisibility starts at 0, which is View.VISIBLE, and is switched to GONE
            // only when there are no hot sellers.
            if (!hasHotSellers) {
                explorePanelVisibility = View.GONE;
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The pager height and the click listener depend on no bound variable, so they are
            // applied only on a full bind.
            BindingAdapters.ViewAdapters.setLayoutHeight(this.viewPager, carouselPagerHeight);
            this.exploreButton.setOnClickListener(clickListener);
        }
        // All section visibilities and the title are reapplied together whenever the data bit or a
        // full invalidation is pending.
        if ((dirtyFlags & 0x9L) != 0) {
            this.tabLayout.setVisibility(carouselIndicatorVisibility);
            this.scrollView.setVisibility(scrollViewVisibility);
            this.carouselLayout.setVisibility(carouselLayoutVisibility);
            this.productsLayout.setVisibility(productsLayoutVisibility);
            this.subCategoryLayout.setVisibility(subCategoryLayoutVisibility);
            TextViewBindingAdapter.setText(this.titleText, exploreTitle);
            this.explorePanel.setVisibility(explorePanelVisibility);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.progressBar.setVisibility(progressBarVisibility);
        }
    }

    @Override
    public void setUser(@Nullable ExploreData User) {
        // Registering slot 0 first moves the observer from the previous data object to the new
        // one. Only the current object can then mark bit 0x1 through onFieldChange.
        updateRegistration(0, User);
        this.user = User;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable CatalogLauncher ViewModel) {
        // The launcher is stored in the presenter field. Bit 0x4 is in no mask used by
        // executeBindings, so the new launcher takes effect when onClick next reads the field.
        this.presenter = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    // Listener Stub Implementations
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // Both values are read at click time, so a click before the launcher and the data are both
        // set does nothing.
        final CatalogLauncher viewModel = this.presenter;
        final ExploreData user = this.user;

        if (viewModel != null && user != null) {
            // Opens the catalog with the data object's title and id.
            viewModel.openCatalog(user.title, user.id);
        }
    }
}
