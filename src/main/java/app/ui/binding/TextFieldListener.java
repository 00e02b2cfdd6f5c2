/*
 * Copies the text of owner.editText1 into the email of the bound form's addressData on each
 * change, and does nothing when the form data or its address is null.
 */
package app.ui.binding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.cart.Address;
import app.cart.AddressFormConfig;

public class TextFieldListener implements InverseBindingListener {

	public final AddressFormBinding owner;


	public TextFieldListener(AddressFormBinding view) {
		owner = view;
	}
	@Override
	public void onChange() {
		String value = TextViewBindingAdapter.getTextString(owner.editText1);
		AddressFormConfig boundTo = owner.mFormData;
		boolean hasVariable = boundTo != null;
		if (hasVariable) {
			Address _value = boundTo.addressData;
			boolean hasData = _value != null;
			if (hasData) {
				// Null text is reported through Kotlin's NPE helper; the following throw null only
				// satisfies Java's flow rules.
				if (value == null) {
					kotlin.jvm.internal.Intrinsics.throwJavaNpe("<set-?>");
					throw null;
				}
				_value.email = value;
			}
		}
	}

}
