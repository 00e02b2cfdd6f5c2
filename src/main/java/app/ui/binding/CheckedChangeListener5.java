/*
 * Inverse-binding listener that copies the switchEnabled state into the form model's emailChanged
 * field and then notifies property 36 so anything bound to it refreshes.
 */
package app.ui.binding;

import androidx.databinding.InverseBindingListener;

import app.cart.CustomerFormConfig2;

public class CheckedChangeListener5 implements InverseBindingListener {

  public final ProfileFormBinding mViewDataBinding;

  public CheckedChangeListener5(ProfileFormBinding checkoutBinding) {
    this.mViewDataBinding = checkoutBinding;
  }

  @Override
  public void onChange() {
    boolean Checked = mViewDataBinding.switchEnabled.isChecked();
    final CustomerFormConfig2 formModel = mViewDataBinding.formModel;
    // formModel != null
    boolean formModelJavaLangObjectNull = (formModel) != (null);
    // With no form model bound, the switch change is dropped and not stored anywhere.
    if (formModelJavaLangObjectNull) {
      formModel.emailChanged = Checked;
      formModel.notifyPropertyChanged(36);
    }
  }
}
