/*
 * Declares the base of a data binding for a row with an icon, a label and a constraint layout. It
 * has three bindable values: a HomeSection item, a CategoryNavigator2 user and an AddressData
 * settings.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.model.parcel.HomeSection;
import app.ui.actions.AddressData;
import app.ui.actions.CategoryNavigator2;

public abstract class ProfileBinding2 extends ViewDataBinding {

    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView label;
    @NonNull
    public final ConstraintLayout layout;
    /**
     * No abstract setters are declared, so these public fields are written directly or through a
     * subclass.
     */
    @Bindable
    public HomeSection item;
    @Bindable
    public CategoryNavigator2 user;
    @Bindable
    public AddressData settings;
    public ProfileBinding2(Object _bindingComponent, View _root, int _localFieldCount, ImageView icon, TextView label, ConstraintLayout layout, LinearLayout linear) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.label = label;
        this.layout = layout;
    }
}
