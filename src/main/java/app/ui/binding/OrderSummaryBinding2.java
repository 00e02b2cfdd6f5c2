/*
 * Binds an order-result dialog: it fills the title text with the order email and the cancel text
 * with the order id, and shows or hides the create-account card. It also forwards clicks on three
 * views to the handler. The model is registered as observable field 0, so both setModel and a
 * change the model reports mark bit 0x1; setHandler marks 0x2 and invalidateAll marks 0x4.
 * executeBindings copies and clears the flags, recomputes the strings and visibility only on a
 * model change or full pass, and attaches the listeners only on a full pass.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalrivio.R;

import app.ui.generated.callback.ClickHandler;
public class OrderSummaryBinding2 extends DialogBinding2  implements ClickHandler.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps views found by id alone: R.id.msg goes to slot 6, which the parent receives as its
     * third view.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.msg, 6);
    }

    // views
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat containerLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton actionButton;
    @NonNull
    public final androidx.cardview.widget.CardView createAccountCard;
    @Nullable
    public final android.view.View.OnClickListener actionButtonClickListener;
    @Nullable
    public final android.view.View.OnClickListener confirmClickListener;
    @Nullable
    public final android.view.View.OnClickListener orderIdClickListener;

    public long mDirtyFlags = -1L;

    public OrderSummaryBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: slot 0 is the container, slots 1 to 5 are tagged views and slot 6 is the
        // message view found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private OrderSummaryBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable field, slot 0, is used by setModel's updateRegistration. Binding slots 5,
        // 4, 6 and 1 are handed to the parent's four views in its constructor's order.
        super(bindingComponent, root, 1,
                (androidx.appcompat.widget.AppCompatButton) bindings[5]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        );
        this.confirmButton.setTag(null);
        this.titleText.setTag(null);
        this.containerLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.containerLayout.setTag(null);
        this.actionButton = (androidx.appcompat.widget.AppCompatButton) bindings[2];
        this.actionButton.setTag(null);
        this.createAccountCard = (androidx.cardview.widget.CardView) bindings[3];
        this.createAccountCard.setTag(null);
        this.cancelText.setTag(null);
        setRootTag(root);
        // listeners
        actionButtonClickListener = new ClickHandler(this, 2);
        confirmClickListener = new ClickHandler(this, 3);
        orderIdClickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 alone reaches both the model branch (mask 5) and the listener branch (mask 4).
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 1 and 2 match the ids the setters pass to notifyPropertyChanged; any other id
        // returns false.
        if (1 == variableId) {
            setHandler((app.ui.actions.CurrencyHandler) variable);
        }
        else if (2 == variableId) {
            setModel((app.payment.model.OrderResult) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHandler(@Nullable app.ui.actions.CurrencyHandler handler) {
        this.mHandler = handler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Only 0x2 is set, and no branch of executeBindings tests it. The handler is read when a
        // click happens, so a new handler changes behaviour without redrawing.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setModel(@Nullable app.payment.model.OrderResult model) {
        // Moves observation from any previous model to this one under observable field 0; a null
        // model ends observation.
        updateRegistration(0, model);
        this.mModel = model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only observable field 0 exists; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onOrderChanged((app.payment.model.OrderResult) object, fieldId);
        }
        return false;
    }
    public final boolean onOrderChanged(app.payment.model.OrderResult Order, int fieldId) {
        // Only fieldId 0 marks the model dirty and returns true, which leads to a rebind. A
        // notification for any other field id returns false and changes nothing.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {

        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing in one locked step keeps a setter call made during the rebind
            // from being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.ui.actions.CurrencyHandler handler = this.mHandler;
        app.payment.model.OrderResult Order = this.mModel;

        // Mask 5 is the model bit 0x1 plus the full-rebind bit 0x4. For example, setHandler alone
        // gives 0x2, and 0x2 & 5 = 0, so the texts and card visibility stay as they are.
        long languageId = dirtyFlags & 5;
        java.lang.String orderIdText = null;
        int createAccountVisibility = 0;
        boolean showCreateAccountLink = false;
        java.lang.String emailText = null;
        if (languageId != 0) {

            java.lang.String incrementId = null;
            java.lang.String email = null;
            // With a null Order, showCreateAccountLink stays false, so the card is hidden, and
            // incrementId and email are passed to the strings as null.
            if (Order != null) {
                showCreateAccountLink = Order.showCreateAccountLink;
                incrementId = Order.incrementId;
                email = Order.email;
            }
            if(languageId != 0) {
                if(showCreateAccountLink) {
                    dirtyFlags |= 0x10L;
                }
                else {
                    dirtyFlags |= 0x8L;
                }
            }
            // 0 is View.VISIBLE and 8 is View.GONE, so a false flag removes the card from the
            // layout rather than leaving blank space. For example, showCreateAccountLink true
            // gives 0.
            createAccountVisibility = showCreateAccountLink ? 0 : 8;
            // The order-id string is formatted with cancelText's resources and the email string
            // with titleText's resources; each goes to that same view below.
            orderIdText = this.cancelText.getResources().getString(R.string.your_order_id_is_x, incrementId);
            emailText = this.titleText.getResources().getString(R.string.email_address_x, email);
        }
        if ((dirtyFlags & 4) != 0) {

            this.confirmButton.setOnClickListener(confirmClickListener);
            this.actionButton.setOnClickListener(actionButtonClickListener);
            this.cancelText.setOnClickListener(orderIdClickListener);
        }
        // Uses the same mask as languageId, so the views are written only when the values above
        // were computed; otherwise those locals hold only their defaults.
        if ((dirtyFlags & 5) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, emailText);
            this.createAccountCard.setVisibility(createAccountVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cancelText, orderIdText);
        }
    }

    @Override
    public final void onClick(int sourceId, android.view.View view) {
        switch(sourceId) {
            // Only the handler is needed for the action button; the model is not read.
            case 2: {
                // localize variables for thread safety
                // handler != null
                boolean handlerNotNull = false;
                // handler
                app.ui.actions.CurrencyHandler handler = this.mHandler;


                handlerNotNull = (handler) != (null);
                if (handlerNotNull) {


                    handler.onButtonClick(view);
                }
                break;
            }
            // The model is passed even when it is null; only the handler is checked.
            case 3: {
                // localize variables for thread safety
                // handler
                app.ui.actions.CurrencyHandler handler = this.mHandler;
                // model
                app.payment.model.OrderResult Order = this.mModel;
                // handler != null
                boolean handlerNotNull = false;


                handlerNotNull = (handler) != (null);
                if (handlerNotNull) {


                    handler.onConfirmClick(view, Order);
                }
                break;
            }
            // The model is required here because its incrementId is passed on; if either the
            // handler or the model is null, the click is ignored.
            case 1: {
                // localize variables for thread safety
                // handler
                app.ui.actions.CurrencyHandler handler = this.mHandler;
                // model
                app.payment.model.OrderResult Order = this.mModel;
                // handler != null
                boolean handlerNotNull = false;
                // model != null
                boolean orderNotNull = false;


                handlerNotNull = (handler) != (null);
                orderNotNull = (Order) != (null);
                if ((handlerNotNull) && (orderNotNull)) {


                    handler.onOrderIdClick(view, Order.incrementId);
                }
                break;
            }
        }
    }
}
