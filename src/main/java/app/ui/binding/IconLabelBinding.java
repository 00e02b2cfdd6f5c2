/*
 * Binds a row of an icon and a label to an ItemInfo item and a LoginRedirector handler, both kept
 * in IconTextBinding's fields. setItem and setHandler store the value, set dirty bit 2 or 1,
 * notify and request a rebind. executeBindings puts item.start into the icon as a drawable id and
 * item.text into the label. One click listener on the root layout passes the current item to the
 * handler.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ui.generated.callback.ClickHandler;
import app.model.parcel.ItemInfo;
import app.ui.actions.LoginRedirector;
import app.util.BindingAdapters;

public class IconLabelBinding extends IconTextBinding implements ClickHandler.Listener {

  @Nullable
  public static final IncludedLayouts includedLayouts = null;
  @Nullable
  public static final SparseIntArray viewIdMap = null;
  @NonNull
  public final LinearLayout rootLayout;

  @Nullable
  public final android.view.View.OnClickListener clickListener;
  /**
   * Bit 1 is the handler, bit 2 the item and bit 4 a full refresh from invalidateAll.
   */
  public long dirtyFlags = -1L;

  public IconLabelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // There are three slots: the root layout at 0, the icon at 1 and the label at 2. All three are
    // tagged views, so no id map is needed.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
  }

  private IconLabelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (AppCompatImageView) bindings[1], (AppCompatTextView) bindings[2]);
    this.iconView.setTag(null);
    this.labelView.setTag(null);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.setRootTag(root);
    // listeners
    this.clickListener = new ClickHandler(this, 1);
    this.invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (1 == variableId) {
      this.setHandler((LoginRedirector) variable);
    } else if (2 == variableId) {
      this.setItem((ItemInfo) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int index, Object object, int fieldId) {
    return false;
  }

  public void setHandler(@Nullable LoginRedirector handler) {
    this.itemHandler = handler;
    synchronized (this) {
      dirtyFlags |= 1L;
    }
    this.notifyPropertyChanged(1);
    super.requestRebind();
  }

  public void setItem(@Nullable ItemInfo item) {
    this.itemData = item;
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
    final LoginRedirector handler = this.itemHandler;
    String itemDataText = null;
    final ItemInfo item = this.itemData;
    int itemDataStart = 0;
    // Mask 6 covers item changes and full refreshes. A handler change alone (bit 1) updates no
    // view, since the handler is read only when a click arrives.
    if ((dirtyFlags & 6) != 0) {
      // With a null item the label gets null text and the icon gets drawable id 0.
      if (item != null) {
        itemDataText = item.text;
        itemDataStart = item.start;
      }
    }
    if ((dirtyFlags & 6) != 0) {
      BindingAdapters.setDrawableId(this.iconView, itemDataStart);
      TextViewBindingAdapter.setText(this.labelView, itemDataText);
    }
    if ((dirtyFlags & 4) != 0) {
      this.rootLayout.setOnClickListener(this.clickListener);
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
    final LoginRedirector itemHandler = this.itemHandler;
    final ItemInfo itemData = this.itemData;
    final boolean itemHandlerNull = itemHandler != null;
    if (itemHandlerNull) {
      itemHandler.handleExtras(itemData);
    }
  }
}
