/*
 * Abstract binding base that holds a single RadioGroup, options, and passes the binding component,
 * root view and local field count to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class RadioGroupBinding2 extends ViewDataBinding {

  @NonNull
  public final RadioGroup options;

  public RadioGroupBinding2(Object _bindingComponent, View _root, int _localFieldCount, RadioGroup options) {
    super(_bindingComponent, _root, _localFieldCount);
    this.options = options;
  }
}
