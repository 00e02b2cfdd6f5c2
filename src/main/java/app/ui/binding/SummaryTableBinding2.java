/*
 * Abstract base for a summary table layout. It keeps two column layouts, a table and a total text
 * view, all passed to its constructor, plus bindable count, hasTotal, handler and CartItem model
 * fields. Subclasses implement the four abstract setters and decide which views each value
 * updates.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.model.cart.CartItem;
import app.ui.actions.CartItemActions;

public abstract class SummaryTableBinding2 extends ViewDataBinding {

  @Bindable
  public Integer count;

  /**
   * This is a primitive boolean, so unlike count it cannot be null and starts as false.
   */
  @Bindable
  public boolean hasTotal;

  @Bindable
  public CartItemActions summaryHandler;

  @Bindable
  public CartItem summaryModel;

  public SummaryTableBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayoutCompat leftColumn, LinearLayoutCompat rightColumn, TableLayout table,
      AppCompatTextView totalView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftColumn = leftColumn;
    this.rightColumn = rightColumn;
    this.table = table;
    this.totalView = totalView;
  }

  public abstract void setCount(@Nullable Integer count);

  public abstract void setHasTotal(boolean hasTotal);

  public abstract void setSummaryHandler(@Nullable CartItemActions summaryHandler);

  public abstract void setSummaryModel(@Nullable CartItem summaryModel);

  @NonNull
  public final LinearLayoutCompat leftColumn;

  @NonNull
  public final LinearLayoutCompat rightColumn;

  @NonNull
  public final TableLayout table;

  @NonNull
  public final AppCompatTextView totalView;
}
