/*
 * Binds a currency list layout made of a root layout, a close button and a RecyclerView, with one
 * variable: a FragmentHolder2 handler. Dirty bit 0x1 marks a handler change and bit 0x2 marks a
 * full invalidation. executeBindings acts only on 0x2: it wires the close button's click listener
 * and sizes the root layout to the screen height. Clicks arrive in onClick, which reads the
 * current handler at click time and dismisses its fragment, so replacing the handler needs no
 * listener rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrivio.R;

import app.ui.actions.FragmentHolder2;
import app.ui.generated.callback.ClickHandler;
import app.util.AppUtils;
import app.util.BindingAdapters;

public class CurrencyListBinding extends CurrencyListBindingBase implements ClickHandler.Listener {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludedViews = null;
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The RecyclerView has an id but no binding expression, so mapBindings finds it by id and
    // stores it at index 2 of the bindings array.
    sViewsWithIds.put(R.id.currencies_rv, 2);
  }

  // views
  @NonNull
  public final AppCompatImageView closeButton;
  @Nullable
  public final View.OnClickListener mCallback1;

  public CurrencyListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array has three slots: 0 is the root layout, 1 the close button and 2 the RecyclerView.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludedViews, sViewsWithIds));
  }

  private CurrencyListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (RecyclerView) bindings[2], (LinearLayoutCompat) bindings[0]);
    this.closeButton = (AppCompatImageView) bindings[1];
    this.closeButton.setTag(null);
    this.rootLayout.setTag(null);
    setRootTag(root);
    // listeners
    mCallback1 = new ClickHandler(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // The flags are assigned, not OR-ed, so the all-ones start value is cut down to the
      // full-rebind bit before the first pass.
      mDirtyFlags = 0x2L;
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
    // Only variable id 1 belongs to this layout; any other id returns false, which tells the
    // caller the variable was not applied.
    if (1 == variableId) {
      setHandler((FragmentHolder2) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setHandler(@Nullable FragmentHolder2 Handler) {
    this.mHandler = Handler;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      // The flags are copied and cleared under the lock, so a setter that runs during the pass
      // sets its bit again and schedules another pass rather than being lost.
      mDirtyFlags = 0;
    }
    FragmentHolder2 handler = mHandler;

    if ((dirtyFlags & 0x2L) != 0) {

      this.closeButton.setOnClickListener(mCallback1);
      AppUtils.Companion appUtilsCompanion = AppUtils.Companion;

      BindingAdapters.ViewAdapters.setLayoutHeight(this.rootLayout, AppUtils.screenHeight);
    }
  }

  @Override
  public final void onClick(int sourceId, View callbackArg_0) {
    int androidDataBindingCallbackNullCount = 0;
    FragmentHolder2 handler = mHandler;
    androidDataBindingCallbackNullCount += (handler == null) ? 1 : 0;

    // non-null
    if (androidDataBindingCallbackNullCount == 0) {
      // If the handler is null, the click does nothing.
      handler.fragment.dismiss();
    }
  }

  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
