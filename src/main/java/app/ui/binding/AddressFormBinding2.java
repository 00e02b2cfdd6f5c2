/*
 * Holds typed references to the views of an address form: name, phone, postcode and city text
 * inputs inside their TextInputLayouts, a country spinner and a toolbar. It also holds two
 * bindable variables, a navigator view model and an enabled flag. The constructor passes the
 * binding component, root view and observable field count straight to ViewDataBinding and stores
 * each view in a final field, so callers reach the widgets without looking them up by id. Setting
 * the two variables is left to a concrete subclass through the abstract setters.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.ui.actions.OrdersAndReturnsNavigator;

public abstract class AddressFormBinding2 extends ViewDataBinding {
    @NonNull
    public final TextInputEditText nameInput;
    @NonNull
    public final TextInputLayout nameLayout;
    @NonNull
    public final TextInputEditText phoneInput;
    @NonNull
    public final TextInputLayout phoneLayout;
    @NonNull
    public final AppCompatSpinner countrySpinner;
    @NonNull
    public final TextInputEditText postcodeInput;
    @NonNull
    public final TextInputLayout postcodeLayout;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextInputEditText cityInput;
    @NonNull
    public final TextInputLayout cityLayout;
    /**
     * Bindable so layout expressions can read it; it is assigned through setViewModel and may be
     * null, as that setter accepts null.
     */
    @Bindable
    public OrdersAndReturnsNavigator viewModel;
    /**
     * A boxed Boolean, so it has three states: true, false, or null until setEnabled is given a
     * value.
     */
    @Bindable
    public Boolean enabled;

    /**
     * localFieldCount is forwarded unchanged; it tells ViewDataBinding how many observable slots
     * to reserve.
     */
    public AddressFormBinding2(Object bindingComponent, View view, int localFieldCount,
                               TextInputEditText nameInput, TextInputLayout nameLayout, TextInputEditText phoneInput,
                               TextInputLayout phoneLayout, AppCompatSpinner countrySpinner,
                               TextInputEditText postcodeInput, TextInputLayout postcodeLayout,
                               Toolbar toolbar, TextView actionBar, TextInputEditText cityInput,
                               TextInputLayout cityLayout) {
        super(bindingComponent, view, localFieldCount);
        this.nameInput = nameInput;
        this.nameLayout = nameLayout;
        this.phoneInput = phoneInput;
        this.phoneLayout = phoneLayout;
        this.countrySpinner = countrySpinner;
        this.postcodeInput = postcodeInput;
        this.postcodeLayout = postcodeLayout;
        this.toolbar = toolbar;
        this.cityInput = cityInput;
        this.cityLayout = cityLayout;
    }

    public abstract void setViewModel(@Nullable OrdersAndReturnsNavigator viewModel);

    public abstract void setEnabled(@Nullable Boolean enabled);
}
