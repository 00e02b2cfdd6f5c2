/*
 * Abstract binding for a radio-button row over an address. It holds the radio button, its layout
 * and two bindable variables, an address selection and address actions, whose setters a concrete
 * subclass supplies.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class RadioStateBinding extends ViewDataBinding {

    @Bindable
    public app.payment.model.Address mSelection;
    @Bindable
    public app.ui.actions.AddressActions mState;
    @NonNull
    public final android.widget.RadioButton radioButton;
    @NonNull
    public final android.widget.RelativeLayout root;

    /**
     * As with other row bindings, the field root is the RelativeLayout passed as root0, not the
     * View root given to ViewDataBinding.
     */
    public RadioStateBinding(Object bindingComponent, View root, int localFieldCount, android.widget.RadioButton radioButton, android.widget.RelativeLayout root0) {
        super(bindingComponent, root, localFieldCount);
        this.radioButton = radioButton;
        this.root = root0;
    }

    public abstract void setState(@Nullable app.ui.actions.AddressActions state);

    public abstract void setSelection(@Nullable app.payment.model.Address selection);

}
