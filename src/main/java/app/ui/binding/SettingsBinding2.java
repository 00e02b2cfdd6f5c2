/*
 * Declares an address book, a navigator for it and an enabled flag as bindable variables, with one
 * abstract setter for each. The class holds no view fields; its constructor only forwards the
 * component, root and observable-field count.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.cart.AddressBook;
import app.ui.actions.AddressBookNavigator;

public abstract class SettingsBinding2 extends ViewDataBinding {

    // variables
    @Bindable public AddressBook mAddressBook;
    @Bindable public AddressBookNavigator mNavigator;
    @Bindable public Boolean mEnabled;

    public SettingsBinding2(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setAddressBook(@Nullable AddressBook AddressBook);

    public abstract void setNavigator(@Nullable AddressBookNavigator Navigator);

    public abstract void setEnabled(@Nullable Boolean enabled);
}
