/*
 * Abstract binding for a header with a name text and a circular avatar. It exposes a
 * CategoryNavigator named user and a Category named item as bindable variables, which subclasses
 * set through the two abstract setters.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.model.parcel.Category;
import app.ui.actions.CategoryNavigator;
import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ProfileHeaderBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final CircleImageView avatar;

  @Bindable
  public CategoryNavigator user;

  @Bindable
  public Category item;

  /**
   * Both views arrive already resolved; the constructor only passes the field count up and stores
   * them.
   */
  public ProfileHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView nameText, CircleImageView avatar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
    this.avatar = avatar;
  }

  public abstract void setUser(@Nullable CategoryNavigator user);

  public abstract void setItem(@Nullable Category item);
}
