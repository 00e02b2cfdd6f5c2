/*
 * Holds four views for a data-binding class: a RadioGroup and three AppCompatTextViews. Unlike the
 * other bases, it declares no bindable variable and no setter, so it offers only these public view
 * fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RadioGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Base of QuantityBinding: the views and variables of its layout, and the setters it implements.
 */
public abstract class BundleQuantityBinding extends ViewDataBinding {
    @NonNull
    public final RadioGroup bundleOptionRg;

    @NonNull
    public final AppCompatTextView decrementQtyIv;

    @NonNull
    public final AppCompatTextView incrementQtyIv;

    @NonNull
    public final AppCompatTextView qtyEt;

    /**
     * Arguments are assigned by position. The subclass must pass them in the order RadioGroup,
     * decrement, increment, qty. Swapping two of the AppCompatTextViews still compiles but wires
     * the wrong view.
     */
    protected BundleQuantityBinding(Object _bindingComponent, View _root, int _localFieldCount, RadioGroup bundleOptionRg, AppCompatTextView decrementQtyIv, AppCompatTextView incrementQtyIv, AppCompatTextView qtyEt) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bundleOptionRg = bundleOptionRg;
        this.decrementQtyIv = decrementQtyIv;
        this.incrementQtyIv = incrementQtyIv;
        this.qtyEt = qtyEt;
    }
}

