/*
 * On each text change, reads the current string from the view that
 * ProfileFormBinding.getNotesInput returns and stores it in the bound form model's middleName.
 */
package app.ui.binding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.cart.CustomerFormConfig2;

	// Writes the edited middle name text back into the checkout form model.
	public class SearchTextListener4 implements InverseBindingListener {
		public final ProfileFormBinding binding;

		public SearchTextListener4(ProfileFormBinding binding) {
			this.binding = binding;
		}

		@Override
		public void onChange() {
			String textString = TextViewBindingAdapter.getTextString(ProfileFormBinding.getNotesInput(binding));
			CustomerFormConfig2 config = binding.formModel;
			// With no form model bound, the edited text is dropped.
			if (config != null) {
				config.middleName = textString;
			}
		}
	}
