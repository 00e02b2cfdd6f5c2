/*
 * Binds the home screen to an explore-data model, a loading flag and a catalog click handler. Each
 * setter stores its value, sets one bit in mDirtyFlags under the binding's lock and asks for a
 * rebind; executeBindings later takes and clears those bits and updates only the views whose
 * inputs changed. Field changes inside the registered model set the same bit as setViewModel.
 * Clicks on the explore button come back through onClick, which reads the handler and the model at
 * click time.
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
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jalrivio.R;

import java.util.ArrayList;

import app.model.explore.ExploreData;
import app.model.parcel.Banner;
import app.model.parcel.Category;
import app.product.model.ProductItem;
import app.ui.actions.CatalogLauncher;
import app.ui.generated.callback.ClickHandler;
import app.util.AppUtils;
import app.util.BindingAdapters;

public class HomeBinding extends HomeBaseBinding implements ClickHandler.Listener {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Gives the views that are looked up by id fixed slots 11 to 15 in the 16-entry bindings array,
   * which the private constructor reads by index.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout bannerSection;

  @NonNull
  public final RelativeLayout hotSellersSection;

  @NonNull
  public final LinearLayoutCompat categoriesSection;

  @NonNull
  public final TextView exploreTitle;

  @NonNull
  public final RelativeLayout productsSection;

  @NonNull
  public final Button exploreButton;

  @Nullable
  public final android.view.View.OnClickListener exploreClickListener;

  /**
   * One bit per input: 0x1 view model, 0x2 loading, 0x4 click handler, 0x8 full invalidation. It
   * starts at -1 so everything counts as pending until the constructor's invalidateAll sets it to
   * exactly 0x8.
   */
  public long mDirtyFlags = -1L;

  static {
    sViewsWithIds.put(R.id.carousel_heading, 11);
    sViewsWithIds.put(R.id.hot_sellers_carousel_rv, 12);
    sViewsWithIds.put(R.id.sub_categories_rv, 13);
    sViewsWithIds.put(R.id.products_carousel_heading, 14);
    sViewsWithIds.put(R.id.products_carousel_rv, 15);
  }

  public HomeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }

  private HomeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
    // Array slots must match the layout; for example, slot 3 is the pager and slot 1 the scroll
    // container. A mismatch fails here with a ClassCastException.
    super(bindingComponent, root, 1, (LinearLayout) bindings[11], (ViewPager) bindings[3],
        (TabLayout) bindings[4], (RecyclerView) bindings[12], (NestedScrollView) bindings[1],
        (LinearLayout) bindings[14], (RecyclerView) bindings[15], (RecyclerView) bindings[13]);
    this.pager.setTag(null);
    this.tabs.setTag(null);
    this.scrollView.setTag(null);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.progressBar = (ProgressBar) bindings[10];
    this.progressBar.setTag(null);
    this.bannerSection = (RelativeLayout) bindings[2];
    this.bannerSection.setTag(null);
    this.hotSellersSection = (RelativeLayout) bindings[5];
    this.hotSellersSection.setTag(null);
    this.categoriesSection = (LinearLayoutCompat) bindings[6];
    this.categoriesSection.setTag(null);
    this.exploreTitle = (TextView) bindings[7];
    this.exploreTitle.setTag(null);
    this.productsSection = (RelativeLayout) bindings[8];
    this.productsSection.setTag(null);
    this.exploreButton = (Button) bindings[9];
    this.exploreButton.setTag(null);
    setRootTag(root);
    // listeners
    exploreClickListener = new ClickHandler(this, 1);
    // Marks everything dirty (0x8), so the first executeBindings sets the pager height, the click
    // listener and every section's visibility.
    invalidateAll();
  }

  @Override
  public void setLoading(@Nullable Boolean loading) {
    this.mLoading = loading;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(20);
    super.requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // This is an assignment, not an OR: bit 0x8 alone already selects every block in
      // executeBindings, because each mask there (0x8, 0x9, 0xa) includes it.
      mDirtyFlags = 8L;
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
    // Dispatches by variable id (20 loading, 2 view model, 1 click handler) and returns false for
    // any other id, so the caller knows this layout has no such variable.
    boolean variableSet = true;
    if (20 == variableId) {
      setLoading((Boolean) variable);
    }
    else if (2 == variableId) {
      setViewModel((ExploreData) variable);
    }
    else if (1 == variableId) {
      setClickHandler((CatalogLauncher) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable ExploreData viewModel) {
    // Registers the model as local field 0, so its property changes arrive in onFieldChange and
    // then onChangeViewModel.
    updateRegistration(0, viewModel);
    this.mViewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }
  @Override
  public void setClickHandler(@Nullable CatalogLauncher clickHandler) {
    // No view depends on the handler, and bit 0x4 matches no mask in executeBindings; a new
    // handler takes effect because onClick reads the field on every click.
    this.mClickHandler = clickHandler;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only local field 0, the view model, is observed; returning true makes the base class
    // schedule a rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel((ExploreData) object, fieldId);
    }
    return false;
  }
  public final boolean onChangeViewModel(ExploreData ViewModel, int fieldId) {
    // Field id 0 stands for a change to the whole object, so it refreshes every view-model-driven
    // view through bit 0x1; changes to individual properties return false and trigger nothing.
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing the flags under the lock means a setter that runs during this pass sets
    // new bits for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.Boolean loadingValue = mLoading;
    ExploreData viewModelVal = mViewModel;
    CatalogLauncher clickHandlerVal = mClickHandler;
    int productsSectionVisibility = 0;
    int progressBarVisibility = 0;

    // Mask 0xa means loading changed or everything was invalidated. safeUnbox turns a null loading
    // flag into false, so the progress bar stays GONE until loading is set to true.
    if ((dirtyFlags & 0xaL)  != 0) {
        boolean loading = ViewDataBinding.safeUnbox(loadingValue);
        if ((dirtyFlags & 0xaL)  != 0) {
            if (loading) {
                dirtyFlags |= 0x2000L;
            }
            else {
                dirtyFlags |= 0x1000L;
            }
        }
        progressBarVisibility = loading ? View.VISIBLE : View.GONE;
    }

    int carouselHeight = 0;
    // The height is recomputed only on a full invalidation, so it follows AppUtils.screenWidth as
    // it was at that moment. Integer arithmetic rounds down: a width of 1000 gives 2000 / 3 = 666.
    if ((dirtyFlags & 0x8L)  != 0) {
        // the banner carousel is two thirds of the screen width
        carouselHeight = AppUtils.screenWidth * 2 / 3;
    }

    java.lang.String exploreTitleText = null;
    int scrollViewVisibility = 0;
    int bannerSectionVisibility = 0;
    int tabsVisibility = 0;
    int categoriesSectionVisibility = 0;
    int hotSellersSectionVisibility = 0;
    // Mask 0x9 means the view model changed or everything was invalidated. A null model leaves
    // every list null, so each size is 0 and all five sections and the scroll container become
    // GONE.
    if ((dirtyFlags & 0x9L)  != 0) {
        ArrayList<Banner> viewModelBanners = null;
        ArrayList<Category> viewModelCategories = null;
        ArrayList<ProductItem> viewModelHotSellers = null;
        ArrayList<ProductItem> viewModelProducts = null;
        java.lang.String viewModelTitle = null;
        if (viewModelVal != null) {
            viewModelBanners = viewModelVal.banners;
            viewModelCategories = viewModelVal.categories;
            viewModelHotSellers = viewModelVal.hotSellers;
            viewModelProducts = viewModelVal.products;
            viewModelTitle = viewModelVal.title;
        }

        boolean viewModelNull = viewModelVal == null;
        if ((dirtyFlags & 0x9L)  != 0) {
            if (viewModelNull) {
                dirtyFlags |= 0x80L;
            }
            else {
                dirtyFlags |= 0x40L;
            }
        }

        // A null list counts as empty, so a model whose lists are unset still binds without a
        // NullPointerException.
        int viewModelBannersSize = viewModelBanners != null ? viewModelBanners.size() : 0;
        int viewModelCategoriesSize = viewModelCategories != null ? viewModelCategories.size() : 0;
        int viewModelHotSellersSize = viewModelHotSellers != null ? viewModelHotSellers.size() : 0;
        int viewModelProductsSize = viewModelProducts != null ? viewModelProducts.size() : 0;
        // Formatted from the explore_x string resource with the model's title as its argument,
        // which is null when there is no model.
        exploreTitleText = exploreTitle.getResources().getString(R.string.explore_x, viewModelTitle);
        scrollViewVisibility = viewModelNull ? View.GONE : View.VISIBLE;

        // For example, one banner shows the banner section but hides the tabs, while two or more
        // show both.
        boolean hasBanners = viewModelBannersSize > 0;
        // the page indicator only makes sense for more than one banner
        boolean hasSeveralBanners = viewModelBannersSize > 1;
        boolean hasCategories = viewModelCategoriesSize > 0;
        boolean hasHotSellers = viewModelHotSellersSize > 0;
        boolean hasProducts = viewModelProductsSize > 0;

        if((dirtyFlags & 0x9L) != 0) {
            if(hasBanners) {
                dirtyFlags |= 0x20L;
            }
            else {
                dirtyFlags |= 0x10L;
            }
        }
        if((dirtyFlags & 0x9L) != 0) {
            if(hasSeveralBanners) {
                dirtyFlags |= 0x200L;
            }
            else {
                dirtyFlags |= 0x100L;
            }
        }
        if((dirtyFlags & 0x9L) != 0) {
            if(hasCategories) {
                dirtyFlags |= 0x800L;
            }
            else {
                dirtyFlags |= 0x400L;
            }
        }
        if((dirtyFlags & 0x9L) != 0) {
            if(hasHotSellers) {
                dirtyFlags |= 0x8000L;
            }
            else {
                dirtyFlags |= 0x4000L;
            }
        }
        if((dirtyFlags & 0x9L) != 0) {
            if(hasProducts) {
                dirtyFlags |= 0x20000L;
            }
            else {
                dirtyFlags |= 0x10000L;
            }
        }

        bannerSectionVisibility = hasBanners ? View.VISIBLE : View.GONE;
        tabsVisibility = hasSeveralBanners ? View.VISIBLE : View.GONE;
        categoriesSectionVisibility = hasCategories ? View.VISIBLE : View.GONE;
        hotSellersSectionVisibility = hasHotSellers ? View.VISIBLE : View.GONE;
        // Unlike the others, this value starts at 0 (VISIBLE) and is only ever set to GONE, so a
        // model with products leaves the products section visible.
        if (!hasProducts) {
            productsSectionVisibility = View.GONE;
        }
    }

    // The pager height and the button's listener do not change after construction, so they are
    // applied only on a full invalidation.
    if ((dirtyFlags & 0x8L) != 0) {
        BindingAdapters.setHeight(this.pager, carouselHeight);
        this.exploreButton.setOnClickListener(exploreClickListener);
    }
    if ((dirtyFlags & 0x9L) != 0) {
        this.tabs.setVisibility(tabsVisibility);
        this.scrollView.setVisibility(scrollViewVisibility);
        this.bannerSection.setVisibility(bannerSectionVisibility);
        this.hotSellersSection.setVisibility(hotSellersSectionVisibility);
        this.categoriesSection.setVisibility(categoriesSectionVisibility);
        TextViewBindingAdapter.setText(this.exploreTitle, exploreTitleText);
        this.productsSection.setVisibility(productsSectionVisibility);
    }
    if ((dirtyFlags & 0xaL) != 0) {
        this.progressBar.setVisibility(progressBarVisibility);
    }
  }

  /**
   * Runs on explore-button clicks; the source id is not checked because this binding creates a
   * single listener. The click does nothing unless both the handler and the model are set, and
   * then it opens the catalog with the model's title and id.
   */
  @Override
  public final void onClick(int sourceId, android.view.View callbackArg_0) {
    // localize variables for thread safety
    CatalogLauncher clickHandler = mClickHandler;
    ExploreData viewModel = mViewModel;
    boolean presentationValue = false;


    presentationValue = (clickHandler) != (null);

    if (presentationValue) {
        if (viewModel != null) {
            clickHandler.openCatalog(viewModel.title, viewModel.id);
        }
    }
  }

}
