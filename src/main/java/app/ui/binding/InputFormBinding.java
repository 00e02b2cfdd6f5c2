/*
 * Abstract binding base for a form with a proceed text view, a text input, its input layout and
 * another text view; the constructor forwards only component, root and index to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class InputFormBinding extends ViewDataBinding{

	public InputFormBinding(Object component, View root, int index
			, AppCompatTextView buttonProceed
			, TextInputEditText textInput
			, TextInputLayout textInputLayout
			, AppCompatTextView textViewInput) {
		super(component, root, index);
	}

}
