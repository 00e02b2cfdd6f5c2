/*
 * Declares a presenter and a visibility flag as bindable variables and keeps seven views: two
 * image views, three linear layouts, the payment-method text and the bottom toolbar. The
 * constructor receives seventeen views and stores only those seven; the coordinator root, card,
 * constraint layout, scroller, five other text views and the progress layout are not stored as
 * fields. Only the presenter has an abstract setter here, named setState. mIsVisible has no setter
 * declared in this class.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.ui.actions.AttachPrescriptionPresenter;

public abstract class ToolbarBinding extends ViewDataBinding {

    // variables
    @Bindable public AttachPrescriptionPresenter mSummaryItem;
    @Bindable public Boolean mIsVisible;

    // views
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView cancelButton;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView radioGroup;
    @NonNull
    public final android.widget.LinearLayout addressLayout;
    @NonNull
    public final android.widget.LinearLayout actionLayout;
    @NonNull
    public final android.widget.LinearLayout stateLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView paymentMethodText;
    @NonNull
    public final androidx.appcompat.widget.Toolbar bottomBar;

    /**
     * _localFieldCount is passed to ViewDataBinding unchanged; the view parameters follow the
     * order in which a subclass supplies them.
     */
    public ToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout
        , androidx.cardview.widget.CardView itemCard
        , androidx.constraintlayout.widget.ConstraintLayout widgetLayout
        , androidx.appcompat.widget.AppCompatImageView cancelButton
        , androidx.appcompat.widget.AppCompatImageView radioGroup
        , android.widget.LinearLayout addressLayout
        , android.widget.LinearLayout actionLayout
        , android.widget.LinearLayout stateLayout
        , android.widget.HorizontalScrollView countryScroller
        , androidx.appcompat.widget.AppCompatTextView textLayout
        , androidx.appcompat.widget.AppCompatTextView errorText
        , androidx.appcompat.widget.AppCompatTextView titleText
        , androidx.appcompat.widget.AppCompatTextView subtitleText
        , androidx.appcompat.widget.AppCompatTextView labelText
        , androidx.appcompat.widget.AppCompatTextView paymentMethodText
        , android.widget.RelativeLayout progressLayout
        , androidx.appcompat.widget.Toolbar bottomBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.radioGroup = radioGroup;
        this.addressLayout = addressLayout;
        this.actionLayout = actionLayout;
        this.stateLayout = stateLayout;
        this.paymentMethodText = paymentMethodText;
        this.bottomBar = bottomBar;
    }
    /**
     * Implementations store the presenter and decide which of the kept views react to it.
     */
    public abstract void setState(@Nullable AttachPrescriptionPresenter summaryItem);
}
