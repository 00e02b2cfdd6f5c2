/*
 * Abstract binding base for a layout with a single text view and a bindable Review. Concrete
 * subclasses implement setModel and pass the text view, already resolved, to the constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.product.model.Review;

public abstract class TextOnlyBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView titleView;
    @Bindable
    public Review model;

    public TextOnlyBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView titleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
    }

    public abstract void setModel(@Nullable Review model);
}
