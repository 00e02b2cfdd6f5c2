/*
 * Two-way binding callback: on each change notification it copies the checked state of
 * owner.switch2 into owner.mFormData.addressData.isDefaultShipping.
 */
package app.ui.binding;

import androidx.databinding.InverseBindingListener;

import app.cart.AddressFormConfig;

public class CheckedChangeListener3 implements InverseBindingListener {
  public final AddressFormBinding owner;

  public CheckedChangeListener3(AddressFormBinding owner) {
    this.owner = owner;
  }

  @Override
  public void onChange() {
    boolean callbackArg_0 = owner.switch2.isChecked();
    // formConfig != null
    boolean formConfigJavaLangObjectNull = false;
    // formConfig
    AddressFormConfig formConfig = owner.mFormData;

    formConfigJavaLangObjectNull = (formConfig) != (null);
    if (formConfigJavaLangObjectNull) {


      boolean addressDataJavaLangObjectNull = false;

      addressDataJavaLangObjectNull = (formConfig.addressData) != (null);
      if (addressDataJavaLangObjectNull) {



        // When mFormData or its addressData is null, nothing is written and the new switch state
        // stays only in the view.
        formConfig.addressData.isDefaultShipping = ((boolean) (callbackArg_0));
      }
    }
  }
}
