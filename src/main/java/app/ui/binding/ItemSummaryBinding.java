/*
 * Binds one currency row: the title shows the currency's code, the value shows its label, and the
 * icon appears only when that code equals the app's current currency code. setFilter and
 * setListModel each set a bit in mDirtyFlags and request a rebind; executeBindings clears the bits
 * and refreshes the texts and icon when the currency changed or everything is dirty. A tap on the
 * options layout reaches onClick, which hands the tapped view and the current currency to the list
 * model's switchCurrency.
 */
package app.ui.binding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.model.parcel.Currency;
import app.ui.actions.CurrencySwitcher;
import app.ui.generated.callback.ClickHandler;
import app.util.DeviceUtils;

public class ItemSummaryBinding extends ProductOptionsBinding implements ClickHandler.Listener {

    @Nullable
    public  static  final ViewDataBinding.IncludedLayouts includes=null;
    @Nullable
    public  static  final SparseIntArray viewIds=null;

    /**
     * Bits: 1 list model, 2 currency, 4 full invalidation. The value -1 keeps everything pending
     * until the constructor's invalidateAll sets it to 4.
     */
    public long mDirtyFlags= -1;

    @NonNull
    public final AppCompatTextView titleView;
    @NonNull
    public final AppCompatImageView iconView;
    @NonNull
    public final AppCompatTextView valueView;

    @Nullable
    public final View.OnClickListener mClickListener;



    public ItemSummaryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four binding slots: slot 0 is the options layout passed to the superclass, then come the
        // title, value and icon.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewIds));
    }

    private ItemSummaryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayoutCompat) bindings[0]);
        optionsLayout.setTag(null);
        titleView = (AppCompatTextView) bindings[1];
        titleView.setTag(null);
        valueView = (AppCompatTextView) bindings[2];
        valueView.setTag(null);
        iconView = (AppCompatImageView) bindings[3];
        iconView.setTag(null);

        setRootTag(root);
        mClickListener = new ClickHandler(this,1);

        invalidateAll();
    }

    @Override
    public void setListModel(@Nullable CurrencySwitcher listModel){
        // Bit 1 is outside both masks in executeBindings because no view shows the list model;
        // onClick reads this field at tap time.
        this.listModel =listModel;
        synchronized (this) {
            mDirtyFlags |= 1l;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this){
            dirtyFlags = this.mDirtyFlags;
            mDirtyFlags = 0L;
        }

        CurrencySwitcher presentationValue = this.listModel;
        Currency currencyVal = this.filter;

        String currencyLabel = null;
        boolean areEquals2 = false;
        Context contextRoot2 = null;
        String currencyCode = null;


        int viewGoneValueInt7 = 0;


        // Mask 6 means the currency changed or everything was invalidated. With a null currency
        // the code and label stay null, the texts are cleared and the icon is hidden.
        if ((dirtyFlags & 6)  != 0) {


            if (currencyVal != null) {
                currencyLabel = currencyVal.label;
                currencyCode = currencyVal.code;
            }

                // The comparison is a case-sensitive String.equals against the value
                // DeviceUtils.AppUtils returns for the root view's context, so "usd" against "USD"
                // hides the icon.
                contextRoot2 = getRoot().getContext();

            // the icon marks the currency that is currently selected
            areEquals2 = currencyCode != null ? currencyCode.equals(DeviceUtils.AppUtils.getCurrencyCode(contextRoot2)) : false;
            if ((dirtyFlags & 6)  != 0) {
                if (areEquals2) {
                    dirtyFlags |= 16;
                } else {
                    dirtyFlags |= 8;
                }
            }
            // 0 is View.VISIBLE and 8 is View.GONE.
            viewGoneValueInt7 = areEquals2? 0:8;

        }

        if ((dirtyFlags & 6)  != 0) {

            TextViewBindingAdapter.setText(titleView, currencyCode);
            TextViewBindingAdapter.setText(valueView, currencyLabel);
            iconView.setVisibility(viewGoneValueInt7);
        }
        // The click listener does not change, so it is attached only on a full invalidation (bit
        // 4).
        if ((dirtyFlags & 4)  != 0) {

            this.optionsLayout.setOnClickListener(mClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            }
            return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets exactly bit 4, which both masks in executeBindings include, so the next pass
            // rebinds the texts, the icon and the listener.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet= true;
        if (1 == variableId){
            setListModel((CurrencySwitcher) variable);
        }else if (2 == variableId){
            setFilter((Currency) variable);
        }else {
            variableSet= false;
        }
        return variableSet;
    }

    @Override
    public void setFilter(@Nullable Currency filter){
        this.filter =filter;
        synchronized (this) {
            mDirtyFlags |= 2l;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Does nothing when no list model is set; otherwise the currency passed on may still be null
     * if none was bound.
     */
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {


        CurrencySwitcher listModelVal = this.listModel;
        Currency presentationVal = this.filter;

        boolean listModelVarJavaLangObjectNull = false;

        listModelVarJavaLangObjectNull = (listModelVal != null);


        if (listModelVarJavaLangObjectNull) {
            listModelVal.switchCurrency(callbackArg_0,presentationVal);
        }
    }

    /**
     * No observable fields are registered (the local field count is 0), so there is nothing to
     * react to.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
