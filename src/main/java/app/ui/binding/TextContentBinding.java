/*
 * Abstract base for a row that shows a SimpleItem's title. It keeps the title view from the
 * subclass, a bindable SimpleItem in textData and a bindable MenuNavigator in textHandler. Both
 * setters are left to subclasses, which decide how a change schedules a rebind.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.ui.actions.MenuNavigator;
import app.model.parcel.SimpleItem;

public abstract class TextContentBinding extends ViewDataBinding {

    @Bindable
    public SimpleItem textData;
    @Bindable
    public MenuNavigator textHandler;
    @NonNull
    public final AppCompatTextView titleText;

    public TextContentBinding(Object bindingComponent, View root, int localFieldCount, AppCompatTextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
    }

    public abstract void setTextData(@Nullable SimpleItem textData);

    public abstract void setTextHandler(@Nullable MenuNavigator textHandler);
}
