/*
 * Abstract binding with no views of its own and one bindable profile variable, set through a
 * setter that a subclass implements.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ProfileBinding extends ViewDataBinding {
    // variables
    @Bindable
    public app.cart.LabelValue mProfile;
    public abstract void setProfile(@Nullable app.cart.LabelValue profile);


    public ProfileBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
