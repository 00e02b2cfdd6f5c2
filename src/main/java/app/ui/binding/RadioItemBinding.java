/*
 * Abstract binding for a radio-button row that holds the row layout, its radio button and a
 * bindable shipping method, and leaves setItem to a concrete subclass.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class RadioItemBinding extends ViewDataBinding {

    @Bindable
    public app.payment.model.ShippingMethod mItem;
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat root;
    @NonNull
    public final androidx.appcompat.widget.AppCompatRadioButton radioButton;

    /**
     * The View parameter root goes to ViewDataBinding, while the typed layout arrives as root0 and
     * is stored in the field named root.
     */
    public RadioItemBinding(Object bindingComponent, View root, int localFieldCount, androidx.appcompat.widget.LinearLayoutCompat root0, androidx.appcompat.widget.AppCompatRadioButton radioButton) {
        super(bindingComponent, root, localFieldCount);
        this.root = root0;
        this.radioButton = radioButton;
    }

    public abstract void setItem(@Nullable app.payment.model.ShippingMethod item);

}
