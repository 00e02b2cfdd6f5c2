/*
 * Abstract base for a spinner form field. Its constructor accepts label, spinner, hint and error
 * views but passes only the component, root and field count to ViewDataBinding, keeps none of the
 * views, and declares no variables.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SpinnerFormBinding extends ViewDataBinding {

    public SpinnerFormBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatTextView label, androidx.appcompat.widget.AppCompatSpinner input
        , androidx.appcompat.widget.AppCompatTextView hint, androidx.appcompat.widget.AppCompatTextView mError
) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
