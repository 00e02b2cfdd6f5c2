/*
 * Binds an order detail layout to an observable app.cart.Order and a loading flag. setOrder
 * registers the order as local observable 0. A change the order reports then comes in through
 * onFieldChange and onOrderChanged, marks the order bit dirty and causes a rebind. executeBindings
 * snapshots the dirty bits. It copies the order's increment id, date, status label and state into
 * three text views and a status background, and the loading flag into the progress bar. The
 * RecyclerView found under R.id.order_shipments_rv is passed to the superclass and is not bound
 * here.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.util.BindingAdapters;

import com.jalrivio.R;

public class OrderDetailBinding extends ListBinding3 {
  @Nullable
  public static final IncludedLayouts includedLayouts = null;

  
  @Nullable
  public static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    // Only the RecyclerView is found by id, into slot 5 of the 6-slot bindings array; slots 0 to 4
    // are the bound views read below.
    viewIdMap.put(R.id.order_shipments_rv, 5);
  }
  // views
  @NonNull
  public final RelativeLayout container;
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView orderText;
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView subtitleText;
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView detailText;
  @NonNull
  public final ProgressBar progressBar;

  public OrderDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap));
  }
  private OrderDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count of 1 gives one observable slot, which setOrder uses for the order.
    super(bindingComponent, root, 1
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        );
    this.container = (RelativeLayout) bindings[0];
    this.container.setTag(null);
    this.orderText = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
    this.orderText.setTag(null);
    this.subtitleText = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
    this.subtitleText.setTag(null);
    this.detailText = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
    this.detailText.setTag(null);
    this.progressBar = (ProgressBar) bindings[4];
    this.progressBar.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only view bit 0x4 is left. Both executeBindings masks, 0x5 and 0x6, contain it, so the
        // next bind refreshes every view.
        mDirtyFlags = 0x4L;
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
      if (20 == variableId) {
        setLoading((Boolean) variable);
      }
      else if (2 == variableId) {
        setOrder((app.cart.Order) variable);
      }
      else {
        variableSet = false;
          }
    return variableSet;
  }

    @Override
    public void setLoading(@Nullable Boolean Loading) {
      this.loading = Loading;
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      notifyPropertyChanged(20);
      super.requestRebind();
    }
    public void setOrder(@Nullable app.cart.Order Order) {
      // Registering in slot 0 makes the binding listen to the new order in place of the previous
      // one. A null order only removes the listener.
      updateRegistration(0, Order);
      this.profile = Order;
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(2);
      super.requestRebind();
    }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onOrderChanged((app.cart.Order) object, fieldId);
    }
    return false;
  }
  /**
   * Only a notification with field id 0 marks the order dirty and returns true to request a
   * rebind. Any other field id returns false and leaves the views as they are.
   */
  public final boolean onOrderChanged(app.cart.Order Order, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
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
    java.lang.Boolean loading = this.loading;
    java.lang.String orderSubTitle = null;
    app.cart.Order order = this.profile;
    java.lang.String orderIncrementId = null;
    int loadingViewGONEViewVISIBLE = 0;
    java.lang.String orderOrderDate = null;
    java.lang.String orderState = null;
    java.lang.String orderStatusLabel = null;

    if ((dirtyFlags & 0x6L) != 0) {
        // A null loading unboxes to false, so the progress bar stays GONE until loading is set to
        // TRUE.
        boolean loadingUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(loading);
        if ((dirtyFlags & 0x6L) != 0) {
            dirtyFlags |= loadingUnboxed ? 0x10L : 0x8L;
        }
        // read loading ? View.VISIBLE : View.GONE, a null loading counts as false
        loadingViewGONEViewVISIBLE = loadingUnboxed ? View.VISIBLE : View.GONE;
    }
    if ((dirtyFlags & 0x5L) != 0) {



            // With a null order all four strings stay null and the three texts are cleared. The
            // subtitle is still formatted, with the increment id as the single argument of
            // R.string.order_x.
            if (order != null) {
                // read order.state
                orderState = order.state;
                // read order.orderDate
                orderOrderDate = order.orderDate;
                // read order.statusLabel
                orderStatusLabel = order.statusLabel;
                // read order.incrementId
                orderIncrementId = order.incrementId;
            }


            // read @string/order_x
            orderSubTitle = orderText.getResources().getString(R.string.order_x, orderIncrementId);
    }
    // This runs on an order change or a full rebind. BindingAdapters picks the status background
    // from order.state.
    if ((dirtyFlags & 0x5L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orderText, orderSubTitle);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, orderOrderDate);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailText, orderStatusLabel);
        BindingAdapters.ViewAdapters.setOrderStatusBackground(this.detailText, orderState);
    }
    if ((dirtyFlags & 0x6L) != 0) {

        this.progressBar.setVisibility(loadingViewGONEViewVISIBLE);
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): order
      flag 1 (0x2L): loading
      flag 2 (0x4L): android.databinding.viewDirtyFlag
      flag 3 (0x8L): loading ? View.VISIBLE : View.GONE == false
      flag 4 (0x10L): loading ? View.VISIBLE : View.GONE == true
    flag mapping end*/
}
