/*
 * Abstract binding for a search screen. It keeps the search input, the sort, category and location
 * spinners, the toolbar and the filter container, and it declares bindable search-state and
 * loading variables. A concrete subclass passes the inflated views into the constructor and
 * implements the two setters.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.ui.actions.RmaViewModel;

public abstract class SearchBaseBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText searchInput;

  @NonNull
  public final AppCompatSpinner sortSpinner;

  @NonNull
  public final AppCompatSpinner categorySpinner;

  @NonNull
  public final AppCompatSpinner locationSpinner;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout filterContainer;

  @Bindable
  public RmaViewModel mSearchState;

  @Bindable
  public Boolean mLoading;

  /**
   * The parameter order follows the order in which the subclass supplies its views, so any change
   * here must be matched in that call.
   */
  public SearchBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText searchInput, LinearLayout filterContainer, AppCompatSpinner sortSpinner,
      AppCompatSpinner categorySpinner, AppCompatSpinner locationSpinner, Toolbar toolbar,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchInput = searchInput;
    this.sortSpinner = sortSpinner;
    this.categorySpinner = categorySpinner;
    this.locationSpinner = locationSpinner;
    this.toolbar = toolbar;
    this.filterContainer = filterContainer;
  }

  public abstract void setSearchState(@Nullable RmaViewModel searchState);

  public abstract void setLoading(@Nullable Boolean loading);
}
