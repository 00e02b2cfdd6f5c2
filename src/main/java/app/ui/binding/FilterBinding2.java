/*
 * Abstract data binding for a filter layout. It keeps final references to the root, the search
 * field, the list and the title view, and holds three bindable variables. Only filterState and
 * enabled have abstract setters here, while filterModel is a plain public field read and written
 * directly.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import app.model.cart.CartState;
import app.ui.actions.DialogDismissHandler;

public abstract class FilterBinding2 extends ViewDataBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final AppCompatEditText searchInput;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final AppCompatTextView titleText;

  @Bindable
  public DialogDismissHandler filterState;

  @Bindable
  public CartState filterModel;

  /**
   * A boxed Boolean, so it can be null as well as true or false.
   */
  @Bindable
  public Boolean enabled;

  public FilterBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout root, LinearLayoutCompat searchLayout, MaterialCardView card,
      AppCompatEditText searchInput, RecyclerView itemList, AppCompatTextView titleText) {
    // The superclass must be constructed before the view fields can be assigned, and the fields
    // are final, so each view reference is fixed for the binding's life.
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.searchInput = searchInput;
    this.itemList = itemList;
    this.titleText = titleText;
  }

  public abstract void setFilterState(@Nullable DialogDismissHandler filterState);

  public abstract void setEnabled(@Nullable Boolean enabled);
}
