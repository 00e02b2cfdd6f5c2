/*
 * Holds the three views of a search layout, an input field, a results list and an empty-state
 * text, which a subclass passes in from its mapped views; it declares no bindable variables.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SearchBindingBase extends ViewDataBinding {

  
  @NonNull
  public final AppCompatTextView emptyText;
  
  @NonNull
  public final EditText searchInput;
  
  @NonNull
  public final RecyclerView resultList;
  

  public SearchBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      EditText searchInput, RecyclerView resultList, AppCompatTextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchInput = searchInput;
    this.resultList = resultList;
    this.emptyText = emptyText;
  }

}
