/*
 * Binds a quantity keypad: five number keys and an OK area inside a container, with a
 * QuantityUpdater as the single variable. Each key gets its own click callback, and its source id,
 * 1 to 6, selects the branch in onClick. Keys 1 to 5 pass a string resource to the handler's
 * updateQuantity. The OK area dismisses the handler's popup and opens a quantity input. Listeners
 * are attached only on a full invalidation (bit 0x2), because the handler is read when the click
 * happens.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalrivio.R;

import app.ui.actions.QuantityUpdater;
import app.ui.generated.callback.ClickHandler;
import app.util.DialogHelper;

public class KeypadBinding extends KeypadBindingBase implements ClickHandler.Listener {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludedViews = null;
  @Nullable
  public static final SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  public final LinearLayout container;
  @NonNull
  public final TextView oneText;
  @NonNull
  public final TextView twoText;
  @NonNull
  public final TextView threeText;
  @NonNull
  public final TextView fourText;
  @NonNull
  public final TextView fiveText;
  @NonNull
  public final RelativeLayout okContainer;
  @Nullable
  public final View.OnClickListener mCallback6;
  @Nullable
  public final View.OnClickListener mCallback4;
  @Nullable
  public final View.OnClickListener mCallback5;
  @Nullable
  public final View.OnClickListener mCallback3;
  @Nullable
  public final View.OnClickListener mCallback1;
  @Nullable
  public final View.OnClickListener mCallback2;

  public KeypadBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // All seven views carry binding tags, so no id lookup table is needed. The array holds the
    // container at 0, the five keys at 1 to 5 and the OK area at 6.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludedViews, sViewsWithIds));
  }

  private KeypadBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.container = (LinearLayout) bindings[0];
    // Clearing the tag removes the marker that mapBindings used to find the view.
    this.container.setTag(null);
    this.oneText = (TextView) bindings[1];
    this.oneText.setTag(null);
    this.twoText = (TextView) bindings[2];
    this.twoText.setTag(null);
    this.threeText = (TextView) bindings[3];
    this.threeText.setTag(null);
    this.fourText = (TextView) bindings[4];
    this.fourText.setTag(null);
    this.fiveText = (TextView) bindings[5];
    this.fiveText.setTag(null);
    this.okContainer = (RelativeLayout) bindings[6];
    this.okContainer.setTag(null);
    setRootTag(root);
    // listeners
    mCallback6 = new ClickHandler(this, 6);
    mCallback4 = new ClickHandler(this, 4);
    mCallback5 = new ClickHandler(this, 5);
    mCallback3 = new ClickHandler(this, 3);
    mCallback1 = new ClickHandler(this, 1);
    mCallback2 = new ClickHandler(this, 2);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigning instead of OR-ing discards the all-ones start value and leaves only the bit that
      // attaches the listeners.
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
    // Id 1 is the handler; any other id is reported as not set.
    if (1 == variableId) {
      setHandler((QuantityUpdater) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setHandler(@Nullable QuantityUpdater Handler) {
    this.mHandler = Handler;
    synchronized (this) {
      // Bit 0x1 schedules a pass, but executeBindings tests only 0x2, so a new handler changes no
      // views; onClick picks it up on the next click.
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
  public final void onClick(int sourceId, View callbackArg_0) {
    int androidDataBindingCallbackNullCount = 0;

    // Each case copies mHandler to a local and skips the call when it is null, so a click before a
    // handler is set does nothing.
    switch (sourceId) {
      case 1: {
        QuantityUpdater handler = mHandler;
        androidDataBindingCallbackNullCount += (handler == null) ? 1 : 0;

        // non-null
        if (androidDataBindingCallbackNullCount == 0) {
          // The quantity sent is string resource one, looked up through the key view's resources,
          // not the key's displayed text.
          handler.updateQuantity(oneText.getResources().getString(R.string.one));
        }
        break;
      }
      case 2: {
        QuantityUpdater handler = mHandler;
        androidDataBindingCallbackNullCount += (handler == null) ? 1 : 0;

        // non-null
        if (androidDataBindingCallbackNullCount == 0) {
          handler.updateQuantity(twoText.getResources().getString(R.string.two));
        }
        break;
      }
      case 3: {
        QuantityUpdater handler = mHandler;
        androidDataBindingCallbackNullCount += (handler == null) ? 1 : 0;

        // non-null
        if (androidDataBindingCallbackNullCount == 0) {
          handler.updateQuantity(threeText.getResources().getString(R.string.three));
        }
        break;
      }
      case 4: {
        QuantityUpdater handler = mHandler;
        androidDataBindingCallbackNullCount += (handler == null) ? 1 : 0;

        // non-null
        if (androidDataBindingCallbackNullCount == 0) {
          handler.updateQuantity(fourText.getResources().getString(R.string.four));
        }
        break;
      }
      case 5: {
        QuantityUpdater handler = mHandler;
        androidDataBindingCallbackNullCount += (handler == null) ? 1 : 0;

        // non-null
        if (androidDataBindingCallbackNullCount == 0) {
          handler.updateQuantity(fiveText.getResources().getString(R.string.five));
        }
        break;
      }
      case 6: {
        QuantityUpdater handler = mHandler;
        androidDataBindingCallbackNullCount += (handler == null) ? 1 : 0;

        // non-null
        if (androidDataBindingCallbackNullCount == 0) {
          // The popup is dismissed before the input dialog is shown, and the dialog uses the
          // handler's stored context and list position.
          handler.mQtyPopupWindow.dismiss();
          DialogHelper.Companion.showQuantityInput(handler.mContext, handler.position);
        }
        break;
      }
      default: {
      }
    }
  }

  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      // Copying and clearing under the lock keeps a flag set by a concurrent setter for the next
      // pass.
      mDirtyFlags = 0;
    }
    QuantityUpdater handler = mHandler;

    if ((dirtyFlags & 0x2L) != 0) {
      this.oneText.setOnClickListener(mCallback1);
      this.twoText.setOnClickListener(mCallback2);
      this.threeText.setOnClickListener(mCallback3);
      this.fourText.setOnClickListener(mCallback4);
      this.fiveText.setOnClickListener(mCallback5);
      this.okContainer.setOnClickListener(mCallback6);
    }
  }
}
