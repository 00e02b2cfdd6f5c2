package app.ui.binding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Copies the text typed into owner.nameInput (the field bound to email) back into owner.formModel.email.
 */
public class FormTextListener implements InverseBindingListener {

  public final AddressFormBinding3 owner;

  public FormTextListener(AddressFormBinding3 owner) {
      this.owner = owner;
  }

  @Override
  public void onChange() {
  // Inverse of viewModel.email: the text of nameInput
  String emailAddTextViewAndroidTextAttrChanged = TextViewBindingAdapter.getTextString(owner.nameInput);
  // owner.viewModel.email != null
  boolean ownerViewModelEmailJavaLangObjectNull = false;
  // owner.viewModel
  app.ui.actions.AddAddressViewModel ownerViewModel = owner.formModel;
  // owner.viewModel.email
  androidx.databinding.ObservableField<java.lang.String> ownerViewModelEmail = null;
  // owner.viewModel != null
  boolean ownerViewModelJavaLangObjectNull = false;



  // If the view model or its email field is null, the edited text is dropped rather than stored.
  ownerViewModelJavaLangObjectNull = (ownerViewModel) != (null);
  if (ownerViewModelJavaLangObjectNull) {


    ownerViewModelEmail = ownerViewModel.email;

    ownerViewModelEmailJavaLangObjectNull = (ownerViewModelEmail) != (null);
    if (ownerViewModelEmailJavaLangObjectNull) {




        ownerViewModelEmail.set(((java.lang.String) (emailAddTextViewAndroidTextAttrChanged)));
    }
  }
  }
  }
