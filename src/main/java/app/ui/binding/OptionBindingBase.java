/*
 * Abstract data-binding base for a layout built around a single radio button. It keeps the button
 * and two bindable variables, a handler and a store model. Subclasses implement those setters and
 * a selected-index setter, reading the views their own bindings array supplies.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.ui.actions.ProductDataBinder;
import app.model.item.Store;

public abstract class OptionBindingBase extends ViewDataBinding {

    @NonNull
    public final AppCompatRadioButton optionButton;

    @Bindable
    public ProductDataBinder optionHandler;

    @Bindable
    public Store optionModel;

    public OptionBindingBase(Object dataBindingComponent, View root, int localFieldCount,
                             AppCompatRadioButton optionButton) {
        super(dataBindingComponent, root, localFieldCount);
        this.optionButton = optionButton;
    }

    /**
     * This class declares no field for the index; only the abstract setter is part of its
     * contract.
     */
    public abstract void setSelectedIndex(@Nullable Integer data);

    public abstract void setOptionHandler(@Nullable ProductDataBinder optionHandler);

    public abstract void setOptionModel(@Nullable Store optionModel);

}
