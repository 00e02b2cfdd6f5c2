/*
 * Binds an order to an invoice row: the order's increment id, date and status label fill three
 * text views, its state sets the status background, and a loading flag toggles a progress bar.
 * Setters store the value, set a dirty bit and request a rebind, and property changes on the
 * registered order set a bit through onFieldChange. executeBindings then reads and clears the bits
 * under the lock and updates only the views whose bits are set, so order and loading changes
 * rebind independently.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.util.BindingAdapters;

import com.jalrivio.R;

public class InvoiceBinding extends RecyclerBinding2 {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludedLayouts =
            null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only the RecyclerView gets an id entry; mapBindings puts it at index 5, which the
        // private constructor hands to the superclass.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.order_invoices_rv, 5);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout container;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView dateView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView amountView;
    @NonNull
    public final android.widget.ProgressBar progress;

    public InvoiceBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root) {
        // mapBindings collects 6 views from the inflated root into an array indexed 0 to 5, which
        // the private constructor unpacks into fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludedLayouts, sViewsWithIds));
    }
    private InvoiceBinding(androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // localFieldCount 1 reserves one observable slot, slot 0, which setInvoice uses for the
        // order.
        super(bindingComponent, root, 1
                , (androidx.recyclerview.widget.RecyclerView) bindings[5]);
        this.container = (android.widget.RelativeLayout) bindings[0];
        this.container.setTag(null);
        this.titleView = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.titleView.setTag(null);
        this.dateView = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.dateView.setTag(null);
        this.amountView = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.amountView.setTag(null);
        this.progress = (android.widget.ProgressBar) bindings[4];
        this.progress.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the initial-binding bit. It falls inside both the 0x5 and 0x6 masks in
                // executeBindings, so the next pass rebinds the text views and the progress bar
                // together.
                mDirtyFlags = 0x4L;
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
        // Ids other than 20 and 2 change nothing and return false.
        if (20 == variableId) {
            setLoading((java.lang.Boolean) variable);
        }
        else if (2 == variableId) {
            setInvoice((app.cart.Order) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setLoading(@Nullable java.lang.Boolean Loading) {
        // Stores into a field declared in the superclass. Only bit 0x2 is set, so the next pass
        // updates the progress bar but not the text views.
        this.enabled = Loading;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    public void setInvoice(@Nullable app.cart.Order Invoice) {
        // Registers the order in observable slot 0, so its later property changes reach
        // onFieldChange with localFieldId 0.
        updateRegistration(0, Invoice);
        this.itemsModel = Invoice;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onInvoiceChanged((app.cart.Order) object, fieldId);
        }
        return false;
    }
    public final boolean onInvoiceChanged(app.cart.Order object, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the order dirty. A change reported with any other property id
            // returns false and does not rebind this row.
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
        // Flags are copied and cleared under the same lock the setters use, so a setter that runs
        // during binding sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean loading = this.enabled;
        app.cart.Order invoice = this.itemsModel;
        java.lang.String titleViewResourcesGetStringInvoiceIncrementId = null;
        int progressVisibilityLoadingGoneViewVISIBLEViewGONE = 0;
        java.lang.String invoiceStatusLabel = null;
        java.lang.String invoiceOrderDate = null;
        java.lang.String invoiceState = null;
        java.lang.String invoiceIncrementId = null;

        // Mask 0x6 covers loading and the initial bit. Example: setLoading(null) sets 0x2, and
        // safeUnbox turns null into false, so the bar becomes GONE.
        if ((dirtyFlags & 0x6L) != 0) {

                boolean loadingUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(loading);
            if((dirtyFlags & 0x6L) != 0) {
                if(loadingUnboxed) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read loading ? View.VISIBLE : View.GONE
                progressVisibilityLoadingGoneViewVISIBLEViewGONE = ((loadingUnboxed) ? (View.VISIBLE) : (View.GONE));
        }
        // Mask 0x5 covers the order and the initial bit; with a null order all four strings stay
        // null.
        if ((dirtyFlags & 0x5L) != 0) {



                if (invoice != null) {
                    // read invoice.state
                    invoiceState = invoice.state;
                    // read invoice.orderDate
                    invoiceOrderDate = invoice.orderDate;
                    // read invoice.statusLabel
                    invoiceStatusLabel = invoice.statusLabel;
                    // read invoice.incrementId
                    invoiceIncrementId = invoice.incrementId;
                }


                // read @string/order_x
                titleViewResourcesGetStringInvoiceIncrementId = titleView.getResources().getString(R.string.order_x, invoiceIncrementId);
        }
        // Text and background are written only when a 0x5 bit is set. For example, after
        // setLoading(true) alone dirtyFlags is 0x2, 0x2 & 0x5 is 0, and these views keep their
        // previous content.
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.titleView, titleViewResourcesGetStringInvoiceIncrementId);
            TextViewBindingAdapter.setText(this.dateView, invoiceOrderDate);
            TextViewBindingAdapter.setText(this.amountView, invoiceStatusLabel);
            // The state string, which may be null, goes to the project's adapter for the amount
            // view's background.
            BindingAdapters.setOrderStatusBackground(this.amountView, invoiceState);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Runs only for 0x6 bits, so an order change alone never alters the progress bar's
            // visibility.
            this.progress.setVisibility(progressVisibilityLoadingGoneViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: invoice
        0x2L: loading
        0x4L: initial binding
        0x8L / 0x10L: loading ? View.VISIBLE : View.GONE, false / true
    flag mapping end*/
}
