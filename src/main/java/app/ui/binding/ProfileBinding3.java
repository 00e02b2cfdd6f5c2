/*
 * Abstract data-binding base holding two bindable variables, an Invoice and an
 * IncrementDialogPresenter, for subclasses to use; the constructor passes its arguments straight
 * to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.cart.Invoice;
import app.ui.actions.IncrementDialogPresenter;

public abstract class ProfileBinding3 extends ViewDataBinding {
    @Bindable
    public Invoice invoice;
    
    @Bindable
    public IncrementDialogPresenter presenter;
    public ProfileBinding3(Object componentObj, View viewRoot, int index) {
        super(componentObj, viewRoot, index);
    }
    
}
