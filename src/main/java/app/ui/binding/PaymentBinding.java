/*
 * Declares an abstract binding for a payment section that holds an icon, title, container, list
 * and pay button. It also holds two nullable bindable variables, a CategoryNavigator2 handler and
 * a HomeSection. Concrete subclasses implement the two setters that assign those variables and
 * refresh the views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import app.model.parcel.HomeSection;
import app.ui.actions.CategoryNavigator2;

public abstract class PaymentBinding extends androidx.databinding.ViewDataBinding {
    // variables
    @Nullable
    @Bindable
    public CategoryNavigator2 mHandler;
    @Nullable
    @Bindable
    public HomeSection mPayment;

    // views
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView mIcon;
    @NonNull
    public final android.widget.TextView mTitle;


    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mContainer;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView mList;
    @NonNull
    public final android.widget.Button mPayButton;

    /**
     * Forwards the binding component, root and local field count to ViewDataBinding, then stores
     * five of the view arguments in their final fields for direct access.
     */
    public PaymentBinding(java.lang.Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatImageView mIcon, android.widget.LinearLayout itemLayout, TextView mTitle, androidx.constraintlayout.widget.ConstraintLayout mContainer, androidx.recyclerview.widget.RecyclerView mList, Button mPayButton) {
        super(_bindingComponent, _root, _localFieldCount);

        this.mIcon = mIcon;
        this.mTitle = mTitle;
        this.mContainer = mContainer;
        this.mList = mList;
        this.mPayButton = mPayButton;
    }

    public abstract void setHandler(@Nullable CategoryNavigator2 Handler);
    public abstract void setPayment(@Nullable HomeSection Payment);
}
