/*
 * Binds a layout whose only bound view is a FrameLayout and which has no variables, so each rebind
 * pass just clears the dirty flags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FrameBinding extends FrameBindingBase {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludedViews = null;
  @Nullable
  public static final SparseIntArray sViewsWithIds = null;
  public long mDirtyFlags = 0xffffffffffffffffL;

  public FrameBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings returns a one-slot array whose index 0 is the frame layout; its tag is cleared
    // after the lookup.
    super(bindingComponent, root, 0
        , (FrameLayout) ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludedViews, sViewsWithIds)[0]);
    this.frameLayout.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 0x1 is the only flag, and it makes hasPendingBindings report true until
      // executeBindings runs.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // Nothing is read from the flags; clearing them is what ends the pending state.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
