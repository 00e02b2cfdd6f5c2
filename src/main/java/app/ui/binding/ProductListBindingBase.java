/*
 * Base for the product-list binding. It declares a bindable mLoading flag and an abstract
 * setViewModel. Its constructor receives the screen's app bar, containers, upload views, texts and
 * toolbar from the mapped views, and keeps the toolbar as a field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import app.ui.actions.ActivityGuard;

public abstract class ProductListBindingBase extends ViewDataBinding {

  @NonNull
  public final Toolbar toolbar;

  /**
   * mLoading is boxed and may be null, and the concrete binding reads null as not loading.
   */
  @Bindable
  public Boolean mLoading;

  public ProductListBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, CoordinatorLayout catalogProductListLayout,
      AppCompatImageView mImageViewCamera, LinearLayout mLinearUpload,
      AppCompatTextView mTextViewFromNetMeds, AppCompatTextView mTextViewOrderInfo,
      AppCompatTextView mTextViewUploadHint, AppCompatTextView mtextViewhint,
      RelativeLayout productListContainer, Toolbar toolbar, TextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable ActivityGuard viewModel);
}
