/*
 * Binds an order header (order id, two text views, a progress bar) above a refunds RecyclerView to
 * an observable Order and a Boolean flag, kept in RecyclerBinding's viewModel and refreshing.
 * setOrder registers the order in observed slot 0, so change notifications from the order come
 * back through onFieldChange and mark it dirty. executeBindings reads bit 1 (order), bit 2 (flag)
 * and bit 4 (full refresh) and refreshes only the views each bit covers.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrivio.R;

import app.cart.Order;
import app.util.BindingAdapters;

public class OrderRefundsBinding extends RecyclerBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
  @Nullable
  public static final SparseIntArray viewIdMap = new SparseIntArray();
  static {
    viewIdMap.put(R.id.order_refunds_rv, 5);
  }
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final AppCompatTextView orderIdView;

  @NonNull
  public final AppCompatTextView statusView;

  @NonNull
  public final AppCompatTextView dateView;

  @NonNull
  public final ProgressBar progressBar;
  public long dirtyFlags = -1L;

  public OrderRefundsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap));
  }

  private OrderRefundsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 1 reserves the single observed slot that setOrder registers.
    super(bindingComponent, root, 1, (RecyclerView) bindings[5]);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.orderIdView = (AppCompatTextView) bindings[1];
    this.orderIdView.setTag(null);
    this.statusView = (AppCompatTextView) bindings[2];
    this.statusView.setTag(null);
    this.dateView = (AppCompatTextView) bindings[3];
    this.dateView.setTag(null);
    this.progressBar = (ProgressBar) bindings[4];
    this.progressBar.setTag(null);
    this.setRootTag(root);
    this.invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Id 20 sets the flag and id 2 sets the order; any other id returns false.
    if (20 == variableId) {
      this.setShowTotal((java.lang.Boolean) variable);
    } else if (2 == variableId) {
      this.setOrder((Order) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int index, Object object, int fieldId) {
    switch (index) {
      case 0:
        return onOrderChanged((app.cart.Order) object, fieldId);
    }
    return false;
  }

  /**
   * The value goes into the inherited refreshing field and, through bit 2, controls only the
   * progress bar's visibility. Null counts as false.
   */
  public void setShowTotal(@Nullable Boolean showTotal) {
    this.refreshing = showTotal;
    synchronized (this) {
      dirtyFlags |= 2L;
    }
    this.notifyPropertyChanged(20);
    super.requestRebind();
  }

  public void setOrder(@Nullable Order order) {
    // The new order is registered in slot 0 before it is stored, so its later change notifications
    // reach onOrderChanged.
    updateRegistration(0, order);
    this.viewModel = order;
    synchronized (this) {
      dirtyFlags |= 1L;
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
    final java.lang.Boolean showTotal = this.refreshing;
    final app.cart.Order order = this.viewModel;
    final boolean showTotalBoolean = ViewDataBinding.safeUnbox(showTotal);
    String orderState = null;
    final int showTotalViewVISIBLEViewGONE = showTotalBoolean ? View.VISIBLE : View.GONE;
    String orderIncrementId = null;
    String orderOrderDate = null;
    String orderStatusLabel = null;
    String orderIncrementIdJavaLangStringOrderLabel = null;
    // Mask 5 covers order changes and full refreshes. The order_x string is formatted with the
    // increment id even when the order is null, in which case the argument is null.
    if ((dirtyFlags & 5) != 0) {
      if (order != null) {
        orderState = order.state;
        orderIncrementId = order.incrementId;
        orderOrderDate = order.orderDate;
        orderStatusLabel = order.statusLabel;
      }
      orderIncrementIdJavaLangStringOrderLabel = this.orderIdView.getResources().getString(R.string.order_x, orderIncrementId);
    }
    if ((dirtyFlags & 5) != 0) {
      TextViewBindingAdapter.setText(this.orderIdView, orderIncrementIdJavaLangStringOrderLabel);
      // statusView gets the order date and dateView gets the status label. dateView's background
      // is then set from order.state.
      TextViewBindingAdapter.setText(this.statusView, orderOrderDate);
      TextViewBindingAdapter.setText(this.dateView, orderStatusLabel);
      BindingAdapters.setOrderStatusBackground(this.dateView, orderState);
    }
    // For example, setShowTotal(true) sets bit 2. 2 & 6 is non-zero, so the bar shows; 2 & 5 is
    // zero, so the texts are not touched.
    if ((dirtyFlags & 6) != 0) {
      this.progressBar.setVisibility(showTotalViewVISIBLEViewGONE);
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

  /**
   * fieldId 0 marks the whole order as changed: it sets bit 1 and returns true so a rebind
   * follows. Any other field id returns false and changes nothing.
   */
  public final boolean onOrderChanged(Order object, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          dirtyFlags |= 1L;
        }
        return true;
      }
    }
    return false;
  }
}
