/*
 * Declares four bindable variables: a query string, a loading flag, a contact-form model and a
 * nickname dialog helper. It also declares an abstract setter for each, for a subclass to
 * implement. The constructor takes seven views after the component, root and observable-field
 * count, and stores six of them as fields. The MaterialCardView recycler layout is received but
 * not kept. Subclasses decide how each variable reaches the input layouts and the results list.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.product.model.ContactFormModel;
import app.ui.actions.NicknameDialogHelper;

public abstract class SearchBinding extends ViewDataBinding {

    // variables
    @Bindable public String mQuery;
    @Bindable public Boolean mLoading;
    @Bindable public ContactFormModel mContactForm;
    @Bindable public NicknameDialogHelper mNicknameHelper;

    // views
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout searchInputLayout;
    @NonNull
    public final android.widget.RelativeLayout rootLayout;
    @NonNull
    public final android.view.View dividerView;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout filterInputLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView resultsRecycler;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout errorInputLayout;

    /**
     * _localFieldCount is forwarded unchanged as the number of observable fields the subclass
     * registers.
     */
    public SearchBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.textfield.TextInputLayout searchInputLayout
        , android.widget.RelativeLayout rootLayout
        , android.view.View dividerView
        , com.google.android.material.textfield.TextInputLayout filterInputLayout
        , androidx.recyclerview.widget.RecyclerView resultsRecycler
        , com.google.android.material.card.MaterialCardView recyclerLayout
        , com.google.android.material.textfield.TextInputLayout errorInputLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchInputLayout = searchInputLayout;
        this.rootLayout = rootLayout;
        this.dividerView = dividerView;
        this.filterInputLayout = filterInputLayout;
        this.resultsRecycler = resultsRecycler;
        this.errorInputLayout = errorInputLayout;
    }
    /**
     * Every setter takes a nullable value; handling null, storing the value and requesting a
     * rebind are left to the implementation.
     */
    public abstract void setQuery(@Nullable String query);

    public abstract void setLoading(@Nullable Boolean loading);

    public abstract void setContactForm(@Nullable ContactFormModel contactForm);

    public abstract void setNicknameHelper(@Nullable NicknameDialogHelper helper);
}
