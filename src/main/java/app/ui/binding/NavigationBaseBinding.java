/*
 * Abstract binding for a navigation screen with a toolbar. It keeps references to the back, menu,
 * search and cart icons, the cart count and total quantity texts, the title and subtitle texts, a
 * divider and a custom view pager, and it declares bindable navigation-state and loading
 * variables. A concrete subclass supplies the inflated views through the constructor and
 * implements the two setters, so any view that reacts to these variables is wired there.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.jalrivio.mlkit.customviews.CustomViewPager;

import app.ui.actions.SupportCaller;

public abstract class NavigationBaseBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatImageView icSearch;

  @NonNull
  public final AppCompatTextView tvSubtype;

  @NonNull
  public final CustomViewPager navigationViewpager;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatTextView itemTotalQuantity;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatImageView ivMenu;

  @NonNull
  public final AppCompatImageView icCart;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatTextView cartItemCount;

  @Bindable
  public SupportCaller mNavigationState;

  @Bindable
  public Boolean mLoading;

  /**
   * Parameters come in the order the subclass passes its views, which differs from the field order
   * above. A new view must therefore be added at matching positions here and in that call, or the
   * wrong view lands in a field.
   */
  public NavigationBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomViewPager navigationViewpager, FrameLayout firstContainer, AppCompatTextView cartItemCount,
      AppCompatImageView icCart, AppCompatImageView icSearch, AppCompatImageView ivBack,
      AppCompatImageView ivMenu, FrameLayout secondContainer, AppCompatTextView itemTotalQuantity,
      AppCompatTextView tvSubtype, AppCompatTextView tvTitle, FrameLayout thirdContainer,
      View divider, View extraView, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.icSearch = icSearch;
    this.tvSubtype = tvSubtype;
    this.navigationViewpager = navigationViewpager;
    this.divider = divider;
    this.itemTotalQuantity = itemTotalQuantity;
    this.tvTitle = tvTitle;
    this.ivMenu = ivMenu;
    this.icCart = icCart;
    this.ivBack = ivBack;
    this.cartItemCount = cartItemCount;
  }

  public abstract void setNavigationState(@Nullable SupportCaller navigationState);

  public abstract void setLoading(@Nullable Boolean loading);
}
