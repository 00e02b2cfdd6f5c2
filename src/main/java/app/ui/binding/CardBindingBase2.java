/*
 * Holds the views and bindable variables of a card layout that has a toolbar above a scrolling
 * body. A subclass passes in the container, scroll view, card and toolbar, and the constructor
 * stores them in final fields. The subclass fills mExpanded, mModel and mHeader through the three
 * abstract setters.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import app.model.search.AdvancedSearchForm;
import app.ui.actions.AdvancedSearchSubmitter;

public abstract class CardBindingBase2 extends ViewDataBinding {

  
  @NonNull
  public final LinearLayoutCompat container;
  
  @NonNull
  public final MaterialCardView cardView;
  
  @NonNull
  public final Toolbar toolbar;
  
  @NonNull
  public final NestedScrollView scrollView;
  
  /**
   * mExpanded is a boxed Boolean, so it can be null as well as true or false.
   */
  @Bindable
  public Boolean mExpanded;

  /**
   * The search form and the submitter that acts on it are set separately, and the setters'
   * annotations allow either one to be null.
   */
  @Bindable
  public AdvancedSearchForm mModel;

  @Bindable
  public AdvancedSearchSubmitter mHeader;


  public CardBindingBase2(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayoutCompat container, NestedScrollView scrollView, MaterialCardView cardView,
      Toolbar toolbar, TextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.scrollView = scrollView;
    this.cardView = cardView;
    this.toolbar = toolbar;
  }

  public abstract void setExpanded(@Nullable Boolean expanded);

  public abstract void setModel(@Nullable AdvancedSearchForm model);

  public abstract void setHeader(@Nullable AdvancedSearchSubmitter header);

}
