/*
 * Abstract binding for one attribute row of a product comparison layout, holding its title text
 * and a list view. A static helper inflates the layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalrivio.R;

public abstract class ItemCompareAttributeBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView title;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView list;

    public ItemCompareAttributeBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.appcompat.widget.AppCompatTextView text_compare_title
            , androidx.recyclerview.widget.RecyclerView list) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = text_compare_title;
        this.list = list;
    }

    @NonNull
    public static ItemCompareAttributeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates the item_compare_products_attribute layout through the default binding
        // component and casts the result. The cast succeeds only when that layout's binding
        // extends this class.
        return (ItemCompareAttributeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_compare_products_attribute, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
