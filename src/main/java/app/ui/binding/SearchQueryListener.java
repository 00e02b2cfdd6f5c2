/*
 * Copies the text of the owner's name input into the suffix of the form's address whenever that
 * view's text changes. The write is skipped when the form config or its address is null.
 */
package app.ui.binding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.cart.Address;
import app.cart.AddressFormConfig;

public class SearchQueryListener implements InverseBindingListener {
  public SearchQueryListener(AddressFormBinding owner) {
    this.owner = owner;
  }

  public final AddressFormBinding owner;

  @Override
  public void onChange() {
    // The text is read before any null check, so it is fetched even when there is nowhere to store
    // it.
    String textPrefixInputandroidTextAttrChanged = TextViewBindingAdapter.getTextString(AddressFormBinding.getNameInput(owner));
    AddressFormConfig addressFormConfig = owner.mFormData;
    boolean addressFormConfigJavaLangObjectNull = false;
    Address addressFormConfigAddressData = null;
    addressFormConfigJavaLangObjectNull = (addressFormConfig) != (null);
    boolean addressFormConfigAddressDataJavaLangObjectNull = false;
    if (addressFormConfigJavaLangObjectNull) {
      addressFormConfigAddressData = addressFormConfig.addressData;


      addressFormConfigAddressDataJavaLangObjectNull = (addressFormConfigAddressData) != (null);
    }
    if (addressFormConfigAddressDataJavaLangObjectNull) {
      addressFormConfigAddressData.suffix = textPrefixInputandroidTextAttrChanged;
    }
  }

}
