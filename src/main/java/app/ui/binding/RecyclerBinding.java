/*
 * Abstract base holding a RecyclerView and two bindable fields. OrderRefundsBinding writes its
 * order into viewModel and its show-total flag into refreshing.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.cart.Order;

public abstract class RecyclerBinding extends ViewDataBinding {

  @Bindable
  public Boolean refreshing;

  @Bindable
  public Order viewModel;

  @NonNull
  public final RecyclerView recyclerView;

  public RecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }
}
