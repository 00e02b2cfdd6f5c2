/*
 * Abstract base that holds the icon and label views plus the bindable item and handler fields.
 * IconLabelBinding supplies the views from its mapped slots and writes both fields through its
 * setters before each rebind.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.model.parcel.ItemInfo;
import app.ui.actions.LoginRedirector;

public abstract class IconTextBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final AppCompatTextView labelView;

  @Bindable
  public ItemInfo itemData;

  @Bindable
  public LoginRedirector itemHandler;

  public IconTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView iconView, AppCompatTextView labelView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.labelView = labelView;
  }
}
