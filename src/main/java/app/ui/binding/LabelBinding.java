/*
 * Abstract base for a single-label layout. It keeps the TextView passed in by the subclass and a
 * bindable mText field, and leaves setText to the subclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class LabelBinding extends ViewDataBinding {

    @NonNull
    public final TextView textView;

    @Bindable
    public String mText;

    public LabelBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView textView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }
    public abstract void setText(@Nullable String Text);

}
