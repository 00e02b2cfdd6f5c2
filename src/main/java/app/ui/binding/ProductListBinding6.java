/*
 * Declares the base of a product list layout binding. It has three nullable @Bindable variables (a
 * loading flag, a StoreConfig and a HomeNavigator2) and final references to fourteen of the views
 * its constructor receives. The setters are abstract, so how a value reaches the fields and the
 * views is decided by a concrete subclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.model.parcel.StoreConfig;
import app.ui.actions.HomeNavigator2;

/**
 * Being abstract, this class is used through a subclass. That subclass also supplies
 * executeBindings and the other abstract ViewDataBinding members such as setVariable,
 * invalidateAll and onFieldChange.
 */
public abstract class ProductListBinding6 extends ViewDataBinding {
  /** The Loading. */
  @Bindable
  public Boolean mLoading;
  /** The ProductsState. */
  @Bindable
  public StoreConfig mProductsState;
  /** The Callbacks. */
  @Bindable
  public HomeNavigator2 mCallbacks;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final LinearLayout linearLayout;
  @NonNull
  public final LinearLayout secondLinearLayout;
  @NonNull
  public final RecyclerView secondRecyclerView;
  @NonNull
  public final LinearLayout thirdLinearLayout;
  @NonNull
  public final RecyclerView thirdRecyclerView;
  @NonNull
  public final AppCompatTextView textView;
  @NonNull
  public final NestedScrollView scrollView;
  @NonNull
  public final TabLayout tabLayout;
  @NonNull
  public final ViewPager viewPager;
  @NonNull
  public final ConstraintLayout constraintLayout;
  @NonNull
  public final RecyclerView fourthRecyclerView;
  @NonNull
  public final LinearLayout sixthLinearLayout;
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;
  /**
   * It Product List Binding constructor.
   *
   */
  public ProductListBinding6(Object bindingComponent, View root, int localFieldCount,
      RecyclerView recyclerView, LinearLayout linearLayout, LinearLayout secondLinearLayout,
      RecyclerView secondRecyclerView, LinearLayout thirdLinearLayout, RecyclerView thirdRecyclerView,
      AppCompatImageView imageView, AppCompatImageView secondImageView, AppCompatImageView thirdImageView,
      LinearLayout fourthLinearLayout, AppCompatTextView textView, AppCompatTextView secondTextView,
      TextView thirdTextView, AppCompatTextView fourthTextView, AppCompatTextView fifthTextView,
      TextView sixthTextView, TextView seventhTextView, AppCompatTextView eighthTextView,
      AppCompatTextView ninthTextView, AppCompatTextView tenthTextView, NestedScrollView scrollView,
      TabLayout tabLayout, ViewPager viewPager, ConstraintLayout constraintLayout,
      LinearLayout fifthLinearLayout, ImageView fourthImageView, RecyclerView fourthRecyclerView,
      LinearLayout sixthLinearLayout, SwipeRefreshLayout swipeRefreshLayout) {
    // localFieldCount is passed to ViewDataBinding, which sizes its table of observable
    // registrations with it. A subclass that registers slot n needs a count greater than n.
    super(bindingComponent, root, localFieldCount);
    // The views are stored just as they are passed. Nothing here reads them, so the order of the
    // assignments doesn't matter.
    this.recyclerView = recyclerView;
    this.linearLayout = linearLayout;
    this.secondLinearLayout = secondLinearLayout;
    this.secondRecyclerView = secondRecyclerView;
    this.thirdLinearLayout = thirdLinearLayout;
    this.thirdRecyclerView = thirdRecyclerView;
    this.textView = textView;
    this.scrollView = scrollView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.constraintLayout = constraintLayout;
    this.fourthRecyclerView = fourthRecyclerView;
    this.sixthLinearLayout = sixthLinearLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }
    /**
     * Sets the Products State.
     */
    public abstract void setProductsState(@Nullable StoreConfig State);
    /**
     * Sets the Loading.
     */
    public abstract void setLoading(@Nullable Boolean Loading);
    /**
     * Sets the Callbacks.
     */
    public abstract void setCallbacks(@Nullable HomeNavigator2 Callbacks);
}
