/*
 * Binds a brand card to a Brand item and a CatalogNavigator, which are stored in
 * ProductItemBinding4's mItem and mActions. The setters set dirty bit 2 for the item or bit 1 for
 * the actions, then request a rebind. executeBindings loads the brand image into the zoom image
 * view and the brand label into the title. Two ClickHandlers send clicks on the image and on the
 * card to navigateToCatalog, each with a different second argument.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.card.MaterialCardView;
import com.jalrivio.customviews.ZoomImageView;

import app.ui.generated.callback.ClickHandler;
import app.model.parcel.Brand;
import app.ui.actions.CatalogNavigator;
import app.util.BindingAdapters;

public class ImageCardBinding extends ProductItemBinding4 implements ClickHandler.Listener {

  @Nullable
  public static final IncludedLayouts includedLayouts = null;
  @Nullable
  public static final SparseIntArray viewIdMap = null;
  @NonNull
  public final LinearLayoutCompat container;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ZoomImageView imageView;

  @NonNull
  public final AppCompatTextView titleView;

  @Nullable
  public final android.view.View.OnClickListener imageClickListener;

  @Nullable
  public final android.view.View.OnClickListener cardClickListener;

  /**
   * Bit 1 is the actions, bit 2 the item and bit 4 a full refresh; only bits 2 and 4 touch any
   * view.
   */
  public long dirtyFlags = -1L;

  public ImageCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // Views are mapped after the super call, since ProductItemBinding4 takes no views. The four
    // slots run from the outer layout at 0 to the title at 3.
    final Object[] bindings = mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap);
    this.container = (LinearLayoutCompat) bindings[0];
    this.container.setTag(null);
    this.cardView = (MaterialCardView) bindings[1];
    this.cardView.setTag(null);
    this.imageView = (ZoomImageView) bindings[2];
    this.imageView.setTag(null);
    this.titleView = (AppCompatTextView) bindings[3];
    this.titleView.setTag(null);
    this.setRootTag(root);
    // listeners
    this.imageClickListener = new ClickHandler(this, 2);
    this.cardClickListener = new ClickHandler(this, 1);
    this.invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (1 == variableId) {
      this.setActions((CatalogNavigator) variable);
    } else if (2 == variableId) {
      this.setItem((Brand) variable);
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
  public void setActions(@Nullable CatalogNavigator actions) {
    this.mActions = actions;
    synchronized (this) {
      dirtyFlags |= 1L;
    }
    this.notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public void setItem(@Nullable Brand item) {
    this.mItem = item;
    synchronized (this) {
      dirtyFlags |= 2L;
    }
    this.notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    final CatalogNavigator actions = this.mActions;
    final Brand item = this.mItem;
    String itemBrandImage = null;
    String itemBrandLabel = null;
    // For example, setItem(brand) sets bit 2, and 2 & 6 is non-zero, so the image and title
    // refresh. setActions alone sets bit 1, and 1 & 6 and 1 & 4 are both zero, so no view changes.
    if ((dirtyFlags & 6) != 0) {
      // A null item leaves both strings null, so the title is cleared and the image adapter gets a
      // null address and a null placeholder.
      if (item != null) {
        itemBrandLabel = item.brandLabel;
        itemBrandImage = item.brandImage;
      }
    }
    // The listeners are set only on a full refresh, because they read mActions and mItem only when
    // clicked.
    if ((dirtyFlags & 4) != 0) {
      this.cardView.setOnClickListener(this.cardClickListener);
      this.imageView.setOnClickListener(this.imageClickListener);
    }
    if ((dirtyFlags & 6) != 0) {
      BindingAdapters.loadImageWithPlaceholder(imageView, itemBrandImage, null);
      TextViewBindingAdapter.setText(this.titleView, itemBrandLabel);
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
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
      case 2: {
        final CatalogNavigator actions = this.mActions;
        final Brand item = this.mItem;
        final boolean actionsItemnull = actions != null;
        final boolean itemNull = item != null;
        if (actionsItemnull && itemNull) {
          actions.navigateToCatalog(item.brandLabel, item.id);
        }
        break;
      }
      case 1: {
        final CatalogNavigator actions1 = this.mActions;
        final Brand item1 = this.mItem;
        final boolean actionsItemnull1 = actions1 != null;
        final boolean itemNull1 = item1 != null;
        if (actionsItemnull1 && itemNull1) {
          actions1.navigateToCatalog(item1.brandLabel, item1.defaultBrandLabel);
        }
        break;
      }
    }
  }
}
