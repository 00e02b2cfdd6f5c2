/*
 * Binds a checkout header to a loading flag and a navigation-state object, on top of the view
 * fields kept by NavigationBaseBinding. Each setter stores its value, sets a dirty bit (1 for
 * loading, 2 for navigation state), notifies and requests a rebind. executeBindings then clears
 * the bits and updates only the views those bits cover. Bit 4, set by invalidateAll, marks a full
 * pass that attaches the click listeners and picks the logo. Clicks come back through ClickHandler
 * with source id 1 or 2, and onClick routes them to the navigation state.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalrivio.R;
import com.jalrivio.mlkit.customviews.CustomViewPager;

import app.ui.generated.callback.ClickHandler;
import app.ui.actions.SupportCaller;
import app.util.BindingAdapters;
import app.common.LocaleUtils;

public class CheckoutTabsBinding extends NavigationBaseBinding
    implements ClickHandler.Listener {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
  /**
   * Maps the ids of views that have no binding expression to their slots, 5 to 17. Slots 0 to 4
   * are the views whose tags the constructor clears, which makes the 18 slots passed to
   * mapBindings.
   */
  @Nullable
  public static final SparseIntArray viewIdMap = new SparseIntArray();
  static {
    viewIdMap.put(R.id.toolbar, 5);
    viewIdMap.put(R.id.shipping_page_indicator, 6);
    viewIdMap.put(R.id.payment_page_indicator, 7);
    viewIdMap.put(R.id.mFirstTab, 8);
    viewIdMap.put(R.id.mImageViewBg, 9);
    viewIdMap.put(R.id.mTextViewTab, 10);
    viewIdMap.put(R.id.mSecondTab, 11);
    viewIdMap.put(R.id.mImageViewBg_Second, 12);
    viewIdMap.put(R.id.mTextViewTab_Second, 13);
    viewIdMap.put(R.id.mThirdTab, 14);
    viewIdMap.put(R.id.mImageViewBg_Third, 15);
    viewIdMap.put(R.id.mTextViewTab_Third, 16);
    viewIdMap.put(R.id.container, 17);
  }
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final AppCompatImageView logoView;

  @NonNull
  public final ProgressBar progressBar;

  @Nullable
  public final android.view.View.OnClickListener backClickListener;

  @Nullable
  public final android.view.View.OnClickListener nextClickListener;

  /**
   * Bit 1 means loading changed, bit 2 navigation state changed and bit 4 a full refresh. The
   * starting value -1 is replaced by 4 when the constructor calls invalidateAll.
   */
  public long dirtyFlags = -1L;

  public CheckoutTabsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, includedLayouts, viewIdMap));
  }

  private CheckoutTabsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The slot indices must match the parent constructor's parameter order; a view of another type
    // at an index would fail its cast during construction.
    super(bindingComponent, root, 0, (CustomViewPager) bindings[17], (FrameLayout) bindings[8],
        (AppCompatTextView) bindings[3], (AppCompatImageView) bindings[1],
        (AppCompatImageView) bindings[9], (AppCompatImageView) bindings[12],
        (AppCompatImageView) bindings[15], (FrameLayout) bindings[11],
        (AppCompatTextView) bindings[10], (AppCompatTextView) bindings[13],
        (AppCompatTextView) bindings[16], (FrameLayout) bindings[14], (View) bindings[7],
        (View) bindings[6], (Toolbar) bindings[5]);
    this.cartItemCount.setTag(null);
    this.icCart.setTag(null);
    this.coordinatorLayout = (CoordinatorLayout) bindings[0];
    this.coordinatorLayout.setTag(null);
    this.logoView = (AppCompatImageView) bindings[2];
    this.logoView.setTag(null);
    this.progressBar = (ProgressBar) bindings[4];
    this.progressBar.setTag(null);
    this.setRootTag(root);
    // listeners
    this.backClickListener = new ClickHandler(this, 1);
    this.nextClickListener = new ClickHandler(this, 2);
    this.invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (20 == variableId) {
      this.setLoading((Boolean) variable);
    } else if (1 == variableId) {
      this.setNavigationState((SupportCaller) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int index, Object object, int fieldId) {
    return false;
  }

  @Override
  public void setNavigationState(@Nullable SupportCaller navigationState) {
    this.mNavigationState = navigationState;
    synchronized (this) {
      dirtyFlags |= 2L;
    }
    this.notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public void setLoading(@Nullable Boolean loading) {
    this.mLoading = loading;
    synchronized (this) {
      dirtyFlags |= 1L;
    }
    this.notifyPropertyChanged(20);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    // The flags are copied and cleared under the lock, so a setter called during this pass sets a
    // fresh bit for the next pass instead of losing it.
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    final Boolean loading = this.mLoading;
    final SupportCaller navigationState = this.mNavigationState;
    final boolean loadingBoolean = ViewDataBinding.safeUnbox(loading);
    final int loadingViewGONEViewVISIBLE = loadingBoolean ? View.VISIBLE : View.GONE;
    if ((dirtyFlags & 4) != 0) {
      this.cartItemCount.setOnClickListener(this.nextClickListener);
      this.icCart.setOnClickListener(this.backClickListener);
      // Arabic locale shows the Arabic logo
      final boolean l = LocaleUtils.isRtl(this, "ar");
      final int l_ar_ic_logo_in_arabic_small_ic_logo_in_english_small = l ? R.drawable.ic_logo_in_arabic_small :R.drawable.ic_logo_in_english_small;
      BindingAdapters.setSrcCompat(this.logoView, getDrawableFromResource(this.logoView, l_ar_ic_logo_in_arabic_small_ic_logo_in_english_small));
    }
    // Mask 5 covers loading changes and full refreshes. A null loading value unboxes to false and
    // hides the bar.
    if ((dirtyFlags & 5) != 0) {
      this.progressBar.setVisibility(loadingViewGONEViewVISIBLE);
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // This assigns instead of OR-ing, but bit 4 is inside every mask in executeBindings, so a
      // full pass still refreshes everything.
      dirtyFlags = 4;
    }
    super.requestRebind();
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
  public final void onClick(int sourceId, View view) {
    switch (sourceId) {
      case 1: {
        final SupportCaller navigationState = this.mNavigationState;
        final boolean navigationStateNull = navigationState != null;
        if (navigationStateNull) {
          navigationState.getMFragmentContext().finish();
        }
        break;
      }
      case 2: {
        final SupportCaller navigationState1 = this.mNavigationState;
        final boolean navigationStateNull1 = navigationState1 != null;
        if (navigationStateNull1) {
          navigationState1.callSupport();
        }
        break;
      }
    }
  }
}
