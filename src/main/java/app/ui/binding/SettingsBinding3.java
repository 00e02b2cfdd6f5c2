/*
 * Declares the base of a layout binding with five nullable @Bindable variables: ShippingOptions,
 * CheckoutData, Store, an AddressEditLauncher and a Boolean checked flag. It also holds final
 * references to ten of its views. The constructor stores those views once. Filling the variables
 * is left to the abstract setters, which a concrete subclass implements.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;

import app.model.item.Store;
import app.payment.model.CheckoutData;
import app.payment.model.ShippingOptions;
import app.ui.actions.AddressEditLauncher;

/**
 * Being abstract, this class is used through a subclass. That subclass also supplies
 * executeBindings and the other abstract ViewDataBinding members such as setVariable,
 * invalidateAll and hasPendingBindings.
 */
public abstract class SettingsBinding3 extends ViewDataBinding {
  /** The SettingsModel. */
  @Bindable
  public ShippingOptions mSettingsModel;
  /** The CardModel. */
  @Bindable
  public CheckoutData mCardModel;
  /** The OptionsModel. */
  @Bindable
  public Store mOptionsModel;
  /** The SettingsState. */
  @Bindable
  public AddressEditLauncher mSettingsState;
  /** The Checked. */
  @Bindable
  public Boolean mChecked;
  @NonNull
  public final LottieAnimationView animationView;
  @NonNull
  public final MaterialCardView cardView;
  @NonNull
  public final MaterialCardView secondCardView;
  @NonNull
  public final CoordinatorLayout coordinatorLayout;
  @NonNull
  public final LinearLayoutCompat linearLayout;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final AppCompatTextView textView;
  @NonNull
  public final MaterialCardView thirdCardView;
  @NonNull
  public final NestedScrollView scrollView;
  @NonNull
  public final RadioGroup radioGroup;
  /**
   * It Settings Binding constructor.
   *
   */
  public SettingsBinding3(Object bindingComponent, View root, int localFieldCount,
      LottieAnimationView animationView, RelativeLayout relativeLayout, MaterialCardView cardView,
      MaterialCardView secondCardView, CoordinatorLayout coordinatorLayout, LinearLayoutCompat linearLayout,
      RecyclerView recyclerView, AppCompatTextView textView, MaterialCardView thirdCardView,
      NestedScrollView scrollView, RadioGroup radioGroup) {
    // localFieldCount sizes ViewDataBinding's table of observable registrations, so a subclass
    // that registers slot n needs a count greater than n.
    super(bindingComponent, root, localFieldCount);
    // Each field takes its argument as it is. Nothing here reads the views, so the order of the
    // assignments doesn't matter.
    this.animationView = animationView;
    this.cardView = cardView;
    this.secondCardView = secondCardView;
    this.coordinatorLayout = coordinatorLayout;
    this.linearLayout = linearLayout;
    this.recyclerView = recyclerView;
    this.textView = textView;
    this.thirdCardView = thirdCardView;
    this.scrollView = scrollView;
    this.radioGroup = radioGroup;
  }
    /**
     * Sets the Settings Model.
     */
    public abstract void setSettingsModel(@Nullable ShippingOptions Model);
    /**
     * Sets the Card Model.
     */
    public abstract void setCardModel(@Nullable CheckoutData Model);
    /**
     * Sets the Options Model.
     */
    public abstract void setOptionsModel(@Nullable Store Model);
    /**
     * Sets the Settings State.
     */
    public abstract void setSettingsState(@Nullable AddressEditLauncher State);
    /**
     * Sets the Checked.
     */
    public abstract void setChecked(@Nullable Boolean Checked);
}
