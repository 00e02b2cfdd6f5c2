/*
 * Gives a data-binding class one fixed TextView and two bindable variables, a SearchNavigator and
 * a SearchTerm. The subclass supplies the TextView through the constructor and implements a setter
 * for each variable.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import app.model.dto.SearchTerm;
import app.ui.actions.SearchNavigator;
import app.ui.generated.callback.ClickHandler;

/**
 * Base of PriceBinding2: the views and variables of its layout, and the setters it implements.
 */
public abstract class BasePriceBinding extends ViewDataBinding {
    /**
     * Both variables start null and are protected so the subclass's binding code can read them.
     */
    @Bindable
    protected SearchNavigator clickHandler;

    @Bindable
    protected SearchTerm priceModel;

    @NonNull
    public final TextView priceText;

    /**
     * priceText is final, so the binding keeps the same TextView for its whole life.
     */
    protected BasePriceBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView priceText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.priceText = priceText;
    }

    public abstract void setClickHandler(@Nullable SearchNavigator ClickHandler);

    /**
     * Both setters accept null.
     */
    public abstract void setPriceModel(@Nullable SearchTerm PriceModel);
}

