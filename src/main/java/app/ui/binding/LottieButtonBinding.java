/*
 * Abstract base for a layout with a Lottie animation view and a button, both passed to the
 * constructor, plus bindable subtitle, title, count, showAnimation and animation fields.
 * Subclasses implement the four abstract setters and decide how each value reaches the views.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import app.ui.actions.DialogCloseHandler;

public abstract class LottieButtonBinding extends ViewDataBinding {

  @Bindable
  public String subtitle;

  @Bindable
  public String title;

  @Bindable
  public Integer count;

  /**
   * This is a boxed Boolean, so it can be null as well as true or false.
   */
  @Bindable
  public Boolean showAnimation;

  @Bindable
  public DialogCloseHandler animation;

  public LottieButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView animationView, AppCompatButton actionButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animationView = animationView;
    this.actionButton = actionButton;
  }

  public abstract void setSubtitle(@Nullable String subtitle);

  public abstract void setButtonText(@Nullable String buttonText);

  public abstract void setShowAnimation(@Nullable Boolean showAnimation);

  public abstract void setAnimation(@Nullable DialogCloseHandler animation);

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final AppCompatButton actionButton;
}
