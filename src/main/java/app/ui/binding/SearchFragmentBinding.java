/*
 * Abstract data binding for a search screen. It holds final references to its buttons, query
 * field, progress bar, containers and four RecyclerViews, plus two bindable variables: a
 * SuggestResponse named viewModel and a SearchViewHandler named uiState. Subclasses pass the
 * resolved views to the constructor and must implement the two setters.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import app.model.dto.SuggestResponse;
import app.ui.actions.SearchViewHandler;

public abstract class SearchFragmentBinding extends ViewDataBinding {
  /**
   * The four image buttons share one type; only the field names tell them apart.
   */
  @NonNull
  public final AppCompatImageButton backButton;

  @NonNull
  public final AppCompatImageButton clearButton;

  @NonNull
  public final AppCompatImageButton filterButton;

  @NonNull
  public final AppCompatImageButton actionButton;

  @NonNull
  public final RecyclerView resultsList;

  @NonNull
  public final AppCompatEditText queryInput;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final RecyclerView suggestionsList;

  @NonNull
  public final RecyclerView historyList;

  @NonNull
  public final LinearLayoutCompat chipsLayout;

  @NonNull
  public final LinearLayoutCompat emptyLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final AppCompatTextView emptyText;

  /**
   * Both variables may be null. Their setters are abstract, so how a change reaches the views
   * depends on the subclass.
   */
  @Bindable
  public SuggestResponse viewModel;

  @Bindable
  public SearchViewHandler uiState;

  /**
   * Arguments are matched by position. Several share a type (four buttons, four RecyclerViews, two
   * LinearLayoutCompats), so swapping two of the same type compiles but wires the wrong view.
   */
  public SearchFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageButton backButton, AppCompatImageButton clearButton,
      AppCompatImageButton filterButton, AppCompatImageButton actionButton,
      AppBarLayout appBarLayout, RecyclerView resultsList, AppCompatEditText queryInput,
      View header, ProgressBar progressBar, CoordinatorLayout coordinatorLayout,
      RecyclerView suggestionsList, RecyclerView historyList, LinearLayoutCompat chipsLayout,
      LinearLayoutCompat emptyLayout, NestedScrollView scrollView, RecyclerView listView,
      AppCompatTextView emptyText) {
    // The superclass must be built before any view field is assigned; the final fields then fix
    // each view for the binding's life.
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.clearButton = clearButton;
    this.filterButton = filterButton;
    this.actionButton = actionButton;
    this.resultsList = resultsList;
    this.queryInput = queryInput;
    this.progressBar = progressBar;
    this.coordinatorLayout = coordinatorLayout;
    this.suggestionsList = suggestionsList;
    this.historyList = historyList;
    this.chipsLayout = chipsLayout;
    this.emptyLayout = emptyLayout;
    this.scrollView = scrollView;
    this.listView = listView;
    this.emptyText = emptyText;
  }

  public abstract void setViewModel(@Nullable SuggestResponse viewModel);

  public abstract void setUiState(@Nullable SearchViewHandler uiState);
}
