/*
 * Abstract binding for an order summary screen. It holds thirteen views and seven bindable
 * variables, and each variable has an abstract setter that a concrete subclass implements. The
 * constructor only stores the views; reading the variables and writing them into the views is left
 * to that subclass.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class OrderSummaryBinding extends ViewDataBinding {
    // bind views
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView subtitleText;
    @NonNull
    public final com.google.android.material.card.MaterialCardView summaryCard;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView iconView;
    @NonNull
    public final android.widget.LinearLayout detailsLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView priceText;
    @NonNull
    public final androidx.core.widget.NestedScrollView scrollView;
    @NonNull
    public final com.google.android.material.card.MaterialCardView paymentCard;
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat optionsLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView totalText;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView addressList;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView itemList;
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat switchView;
    // variables
    @Bindable
    public boolean mExpanded;
    @Bindable
    public app.ui.actions.CheckoutManager mOrderDetails;
    @Bindable
    public app.payment.model.CheckoutData2 mPaymentOption;
    @Bindable
    public app.model.item.Store mShippingModel;
    @Bindable
    public app.payment.model.CheckoutData mSummaryModel;
    @Bindable
    public java.lang.String mSubtitle;
    @Bindable
    public java.lang.String mTitle;
    public abstract void setOrderDetails(@Nullable app.ui.actions.CheckoutManager orderDetails);

    public abstract void setPaymentOption(@Nullable app.payment.model.CheckoutData2 paymentOption);

    public abstract void setShippingModel(@Nullable app.model.item.Store shippingModel);

    public abstract void setSummaryModel(@Nullable app.payment.model.CheckoutData summaryModel);

    public abstract void setExpanded(boolean expanded);

    public abstract void setSubtitle(@Nullable java.lang.String subtitle);

    public abstract void setTitle(@Nullable java.lang.String title);


    /**
     * Views are stored by position. Four parameters are AppCompatTextViews, two are
     * MaterialCardViews and two are RecyclerViews, so swapping same-typed arguments still compiles
     * but binds the wrong view.
     */
    public OrderSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatTextView titleText
        , androidx.appcompat.widget.AppCompatTextView subtitleText
        , com.google.android.material.card.MaterialCardView summaryCard
        , androidx.appcompat.widget.AppCompatImageView iconView
        , android.widget.LinearLayout detailsLayout
        , androidx.appcompat.widget.AppCompatTextView priceText
        , androidx.core.widget.NestedScrollView scrollView
        , com.google.android.material.card.MaterialCardView paymentCard
        , androidx.appcompat.widget.LinearLayoutCompat optionsLayout
        , androidx.appcompat.widget.AppCompatTextView totalText
        , androidx.recyclerview.widget.RecyclerView addressList
        , androidx.recyclerview.widget.RecyclerView itemList
        , androidx.appcompat.widget.SwitchCompat switchView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.summaryCard = summaryCard;
        this.iconView = iconView;
        this.detailsLayout = detailsLayout;
        this.priceText = priceText;
        this.scrollView = scrollView;
        this.paymentCard = paymentCard;
        this.optionsLayout = optionsLayout;
        this.totalText = totalText;
        // addressList and itemList share a type; callers must pass them in the constructor's
        // order.
        this.addressList = addressList;
        this.itemList = itemList;
        this.switchView = switchView;
    }

}
