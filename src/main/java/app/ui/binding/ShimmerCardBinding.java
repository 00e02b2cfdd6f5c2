/*
 * Binds a notification card layout to a NotificationItem and a NotificationNavigator presenter.
 * The item fills an image, a title and a subtitle, and a click on the content is forwarded to the
 * presenter. Each setter stores its value, sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings snapshots and clears the bits and updates only the views whose inputs changed.
 * The click listener and the shimmer frame's height are set only on the full rebind that
 * invalidateAll asks for, while the image and texts follow the item.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;

import app.ui.actions.NotificationNavigator;
import app.util.AppUtils;
import app.util.BindingAdapters;
import app.ui.generated.callback.ClickHandler;
public class ShimmerCardBinding extends DetailBinding3 implements ClickHandler.Listener {
  @Nullable
  public static final IncludedLayouts includedLayouts = null;

  
  /**
   * With no id map, all six views are found through their binding tags, into slots 0 to 5 of the
   * bindings array.
   */
  @Nullable
  public static final SparseIntArray viewIdMap = null;

  // views
  @NonNull
  public final MaterialCardView cardView;
  @NonNull
  public final RelativeLayout contentLayout;
  @NonNull
  public final ShimmerFrameLayout shimmerLayout;
  @NonNull
  public final ImageView imageView;
  // listeners
  @Nullable
  public final android.view.View.OnClickListener mCallback1;

  public ShimmerCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap));
  }
  private ShimmerCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 3 and 2 become the superclass's titleView and subtitleView. That is why their tags are
    // cleared below together with this class's own views.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    this.cardView = (com.google.android.material.card.MaterialCardView) bindings[0];
    this.cardView.setTag(null);
    this.contentLayout = (RelativeLayout) bindings[1];
    this.contentLayout.setTag(null);
    this.shimmerLayout = (ShimmerFrameLayout) bindings[4];
    this.shimmerLayout.setTag(null);
    this.imageView = (ImageView) bindings[5];
    this.imageView.setTag(null);
    this.titleView.setTag(null);
    this.subtitleView.setTag(null);
    setRootTag(root);
    // listeners
    mCallback1 = new ClickHandler(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only bit 0x8 is left, and both executeBindings masks (0x8 and 0xc) include it, so a full
        // rebind refreshes the listener, the height, the image and the texts.
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      if (1 == variableId) {
        setPresenter((app.ui.actions.NotificationNavigator) variable);
      }
      else if (9 == variableId) {
        java.lang.Boolean empty = (java.lang.Boolean) variable;
      }
      else if (2 == variableId) {
        setDetailModel((app.model.dto.NotificationItem) variable);
      }
      else {
        variableSet = false;
          }
    return variableSet;
  }

    @Override
    public void setPresenter(@Nullable NotificationNavigator Presenter) {
      this.presenter = Presenter;
      // Bit 0x1 is in no executeBindings mask; the presenter matters only when onClick reads it.
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(1);
      super.requestRebind();
    }
    @Override
    public void setDetailModel(@Nullable app.model.dto.NotificationItem DetailModel) {
      this.detailModel = DetailModel;
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      notifyPropertyChanged(2);
      super.requestRebind();
    }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    app.ui.actions.NotificationNavigator presenter = this.presenter;
    app.model.dto.NotificationItem detailModel = this.detailModel;
    java.lang.String detailModelSubTitle = null;
    java.lang.String detailModelBanner = null;
    java.lang.String detailModelTitle = null;
    java.lang.String detailModelDominantColor = null;

    if ((dirtyFlags & 0xcL) != 0) {



            // A null item leaves all four strings null. The texts are then cleared, and the image
            // adapter gets a null banner and a null colour.
            if (detailModel != null) {
                // read detailModel.subTitle
                detailModelSubTitle = detailModel.getContent();
                // read detailModel.banner
                detailModelBanner = detailModel.banner;
                // read detailModel.title
                detailModelTitle = detailModel.title;
                // read detailModel.dominantColor
                detailModelDominantColor = detailModel.dominantColor;
            }
    }
    if ((dirtyFlags & 0x8L) != 0) {

        contentLayout.setOnClickListener(mCallback1);
        AppUtils.Companion companion = AppUtils.Companion;
        // The height is two thirds of the screen width less 120, in integer arithmetic: a
        // screenWidth of 1080 gives (960 * 2) / 3 = 640. It is computed only on a full rebind, so
        // a later change to screenWidth shows only after invalidateAll.
        BindingAdapters.ViewAdapters.setLayoutHeight(shimmerLayout, (int) (((AppUtils.screenWidth - 120) * 2) / 3));
    }
    if ((dirtyFlags & 0xcL) != 0) {

        // The banner and the dominant colour are passed together, so both always come from the
        // same item.
        BindingAdapters.ViewAdapters.loadImageWithPlaceholder(this.imageView, detailModelBanner, detailModelDominantColor);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, detailModelTitle);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, detailModelSubTitle);
    }
  }
  // callback impls
    @Override
    public final void onClick(int position, View view) {
      // presenter
      app.ui.actions.NotificationNavigator presenter = this.presenter;
      // presenter != null
      boolean presenterJavaLangObjectNull = false;
      // detailModel
      app.model.dto.NotificationItem detailModel = this.detailModel;
      // presenter != null
      presenterJavaLangObjectNull = (presenter) != (null);




      // A click before a presenter is set does nothing. Otherwise the presenter gets the clicked
      // view and the current item, which may be null.
      if (presenterJavaLangObjectNull) {



        presenter.openNotification(view, detailModel);
      }
    }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): presenter
      flag 2 (0x4L): detailModel
      flag 3 (0x8L): android.databinding.viewDirtyFlag
    flag mapping end*/
}
