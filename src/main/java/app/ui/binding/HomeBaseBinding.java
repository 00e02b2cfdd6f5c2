/*
 * Abstract binding for the home screen layout: it holds the banner pager and its tab indicator,
 * the hot-sellers, products and sub-categories lists and the scroll container, plus bindable
 * variables for the loading state, the explore data and the click handler. A concrete subclass
 * maps the inflated views into the constructor and implements the three setters, which record the
 * value and schedule a rebind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.model.explore.ExploreData;
import app.ui.actions.CatalogLauncher;

public abstract class HomeBaseBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager pager;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final RecyclerView hotSellersList;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RecyclerView productsList;

  @NonNull
  public final RecyclerView subCategoriesList;

  @Bindable
  public Boolean mLoading;

  @Bindable
  public ExploreData mViewModel;

  @Bindable
  public CatalogLauncher mClickHandler;

  /**
   * The views arrive in the order the subclass passes them from its bindings array, so the
   * parameter order must stay in step with that call.
   */
  public HomeBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout carouselHeading, ViewPager carouselRv, TabLayout carouselPageIndicator,
      RecyclerView hotSellersCarouselRv, NestedScrollView hotSellersCarouselHr,
      LinearLayout productsCarouselHeading, RecyclerView productsCarouselRv,
      RecyclerView subCategoriesRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pager = carouselRv;
    this.tabs = carouselPageIndicator;
    this.hotSellersList = hotSellersCarouselRv;
    this.scrollView = hotSellersCarouselHr;
    this.productsList = productsCarouselRv;
    this.subCategoriesList = subCategoriesRv;
  }

  public abstract void setViewModel(@Nullable ExploreData viewModel);

  public abstract void setClickHandler(@Nullable CatalogLauncher clickHandler);

  public abstract void setLoading(@Nullable Boolean loading);
}
