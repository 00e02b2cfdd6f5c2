/*
 * Inverse-binding listener that copies the current text of a SearchBaseBinding's searchInput view
 * into the comment field of its RmaViewModel. It runs when the bound text changes.
 */
package app.ui.binding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ui.actions.RmaViewModel;

public class TextChangeListener3 implements InverseBindingListener {

  public final SearchBaseBinding mViewDataBinding;

  public TextChangeListener3(SearchBaseBinding editTextBinding) {
    this.mViewDataBinding = editTextBinding;
  }

  @Override
  public void onChange() {
    // The text is read before any null check, so the view must exist even when no view model is
    // bound.
    String editTextComment = TextViewBindingAdapter.getTextString(mViewDataBinding.searchInput);
    ObservableField<String> viewModelComment = null;
    RmaViewModel viewModel = mViewDataBinding.mSearchState;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = (viewModel) != (null);
    // viewModelComment != null
    boolean viewModelCommentJavaLangObjectNull = false;
    // If either the view model or its comment field is null, the typed text is not stored.
    if (viewModelJavaLangObjectNull) {
      viewModelComment = viewModel.comment;

      viewModelCommentJavaLangObjectNull = (viewModelComment) != (null);
      if (viewModelCommentJavaLangObjectNull) {
        viewModelComment.set(((String) (editTextComment)));
      }
    }
  }
}
