/*
 * Binds a cart item to a summary row: the name, quantity, price and subtotal fill four text views,
 * and an options table is shown only when the item has at least one option. Nothing observable is
 * registered, so only setData or invalidateAll trigger a rebind. executeBindings reads and clears
 * the dirty bits under the lock, works out the table visibility in two steps, and writes all views
 * together.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class SummaryBinding3 extends TableBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludedLayouts =
            null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds =
            null;
    // views
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat container;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView nameView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView dateView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView priceView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView noteView;

    public SummaryBinding3(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root) {
        // mapBindings gathers 6 views. Index 2 is the TableLayout handed to TableBinding, and the
        // rest fill this class's fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludedLayouts, sViewsWithIds));
    }
    private SummaryBinding3(androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // localFieldCount 0 means no observable is ever registered, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
                , (android.widget.TableLayout) bindings[2]);
        this.container = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.container.setTag(null);
        this.nameView = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.nameView.setTag(null);
        this.dateView = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.dateView.setTag(null);
        this.priceView = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        this.priceView.setTag(null);
        this.noteView = (androidx.appcompat.widget.AppCompatTextView) bindings[5];
        this.noteView.setTag(null);
        // tableLayout is the superclass field set from bindings[2]; its tag is cleared like the
        // others.
        this.tableLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the initial-binding bit and lies in mask 0x3, so the first pass binds
                // every view.
                mDirtyFlags = 0x2L;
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
        if (2 == variableId) {
            setData((app.cart.CartItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable app.cart.CartItem Data) {
        // Writes the superclass data field. Changes inside the item are not observed, so setData
        // must be called again to refresh the row.
        this.data = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock means a setData that runs during binding leaves
            // its bit for the next pass.
            mDirtyFlags = 0;
        }
        app.cart.CartItem data = this.data;
        int tableLayoutVisibilityDataOptionsEmptyGoneViewGONEViewVISIBLE = 0;
        boolean dataOptionsEmpty = false;
        boolean dataOptionsJavaLangObjectNull = false;
        java.util.ArrayList<app.cart.ItemOption> dataOptions = null;
        java.lang.String dataQty = null;
        java.lang.String dataSubTotal = null;
        java.lang.String dataName = null;
        java.lang.String dataPrice = null;


        // Mask 0x3 covers the data and initial bits; a null item leaves every string and the
        // options list null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (data != null) {
                    // read data.options
                    dataOptions = data.options;
                    // read data.qty
                    dataQty = data.qty;
                    // read data.subTotal
                    dataSubTotal = data.subTotal;
                    // read data.name
                    dataName = data.name;
                    // read data.price
                    dataPrice = data.price;
                }


                // read data.options == null
                dataOptionsJavaLangObjectNull = (dataOptions) == (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(dataOptionsJavaLangObjectNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }
        // The size check runs only when the options were non-null, which the 0x4 bit records, so a
        // null list is never dereferenced.
        if ((dirtyFlags & 0x4L) != 0) {
            if (dataOptions != null) {
                // read data.options.empty
                dataOptionsEmpty = dataOptions.size() == 0;
            }
        }
        // Null options count as empty. Example: null gives true and GONE, an empty list gives true
        // and GONE, and a list of two options gives false and VISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {

                // read data.options == null ? true : data.options.empty
                dataOptionsEmpty = ((dataOptionsJavaLangObjectNull)) ? (true) : (dataOptionsEmpty);
            if((dirtyFlags & 0x3L) != 0) {
                if(dataOptionsEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read data.options == null ? true : data.options.empty ? View.GONE : View.VISIBLE
                tableLayoutVisibilityDataOptionsEmptyGoneViewGONEViewVISIBLE = ((dataOptionsEmpty) ? (View.GONE) : (View.VISIBLE));
        }
        // All four texts and the table visibility are written together; with a null item the text
        // views receive null and the table is hidden.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.nameView, dataName);
            TextViewBindingAdapter.setText(this.dateView, dataQty);
            TextViewBindingAdapter.setText(this.priceView, dataPrice);
            TextViewBindingAdapter.setText(this.noteView, dataSubTotal);
            this.tableLayout.setVisibility(tableLayoutVisibilityDataOptionsEmptyGoneViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: data
        0x2L: initial binding
        0x4L / 0x8L: data.options == null, false / true
        0x10L / 0x20L: data.options == null ? true : data.options.empty, false / true
    flag mapping end*/
}
