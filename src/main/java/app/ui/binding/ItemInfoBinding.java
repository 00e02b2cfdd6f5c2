/*
 * Declares an abstract data-binding base with no view fields and only two @Bindable variables, a
 * HomeNavigator and a Brand, whose setters a concrete subclass implements.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.ui.actions.HomeNavigator;
import app.model.parcel.Brand;

public abstract class ItemInfoBinding extends ViewDataBinding {

    @Bindable
    public HomeNavigator header;

    @Bindable
    public Brand chartData;

    public abstract void setHeader(@Nullable HomeNavigator homeNavigator);

    public abstract void setChartData(@Nullable Brand brand);


    public ItemInfoBinding(Object binding, View root, int lastIndex) {
        super(binding, root, lastIndex);

    }

}
