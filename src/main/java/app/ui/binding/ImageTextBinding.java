/*
 * Declares the abstract binding for a row with an icon, a label and a container, carrying one
 * ItemModel variable that concrete subclasses set through setItem.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.ui.model.items.ItemModel;

public abstract class ImageTextBinding extends ViewDataBinding {

    @Bindable
    public ItemModel item;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView label;

    /**
     * Arguments must arrive in this order, since container and rowItem share the LinearLayout type
     * and a swap would still compile.
     */
    public ImageTextBinding(Object _bindingComponent, View _root,
                            int localFieldCount, ImageView icon, LinearLayout container,
                            TextView label, LinearLayout rowItem) {

        super(_bindingComponent, _root, localFieldCount);
        this.icon = icon;
        this.container = container;
        this.label = label;
    }

    public abstract void setItem(@Nullable ItemModel item);

}
