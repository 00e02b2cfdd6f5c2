/*
 * Abstract binding base for a layout with two RecyclerViews inside a LinearLayoutCompat. It
 * declares four bindable variables, an empty-state flag, a title, CartData list state and a
 * FragmentContextHolder3 adapter, and leaves their four setters to a subclass. The constructor
 * only stores the view references.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.actions.FragmentContextHolder3;
import app.cart.CartData;

public abstract class RecyclerListBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayoutCompat container;
  @NonNull
  public final RecyclerView primaryList;
  @NonNull
  public final RecyclerView secondaryList;
  @Bindable
  public Boolean mShowEmpty;
  @Bindable
  public String mTitle;
  @Bindable
  public CartData mListState;
  @Bindable
  public FragmentContextHolder3 mAdapter;

  public RecyclerListBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayoutCompat container, RecyclerView primary_list, RecyclerView secondaryList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.primaryList = primary_list;
    this.secondaryList = secondaryList;
  }

  public abstract void setShowEmpty(@Nullable Boolean showEmpty);

  public abstract void setTitle(@Nullable String title);

  public abstract void setListState(@Nullable CartData listState);

  /**
   * Returns mListState as it is currently stored, which is null until something assigns it.
   */
  @Nullable
  public CartData getListState() {
    return mListState;
  }

  public abstract void setAdapter(@Nullable FragmentContextHolder3 adapter);

}
