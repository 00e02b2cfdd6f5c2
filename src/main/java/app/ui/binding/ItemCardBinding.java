/*
 * Abstract binding that holds a card's image, title and constraint root plus three bindable
 * variables, for a subclass to fill and bind.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemCardBinding extends ViewDataBinding {
    // bind views
    @NonNull
    public final android.widget.ImageView imageView;
    @NonNull
    public final android.widget.TextView titleView;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout constraintRoot;
    // variables
    @Bindable
    public app.ui.actions.AddressData addressData;
    @Bindable
    public app.model.parcel.HomeSection cardModel;
    @Bindable
    public app.ui.actions.CategoryNavigator2 cartSummary;


    // the LinearLayout is passed in but not kept
    public ItemCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView imageView
        , android.widget.LinearLayout mRootTemplate
        , android.widget.TextView titleView
        , androidx.constraintlayout.widget.ConstraintLayout constraintRoot
    ) {
        // Each view argument is stored exactly as given, with no null check.
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.titleView = titleView;
        this.constraintRoot = constraintRoot;
    }

}
