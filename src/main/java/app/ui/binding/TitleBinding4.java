/*
 * Abstract base that keeps only a bindable title string and a SearchHandler and no views.
 * Subclasses implement both setters and map the values onto their own views.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.ui.actions.SearchHandler;

public abstract class TitleBinding4 extends ViewDataBinding {

  @Bindable
  public String titleText;

  @Bindable
  public SearchHandler titleHandler;

  public TitleBinding4(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setTitleText(@Nullable String titleText);

  public abstract void setTitleHandler(@Nullable SearchHandler titleHandler);
}
