/*
 * Declares the base of a data binding for a radio group row with three bindable values: a
 * CartPresenterHolder choice, a checked flag and a label. Only the group view is kept as a field,
 * and a concrete subclass must implement the three setters that update these values.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import app.ui.actions.CartPresenterHolder;

public abstract class ChoiceBinding extends ViewDataBinding {

    @NonNull
    public final RadioGroup group;
    @Bindable
    public CartPresenterHolder choice;
    @Bindable
    public boolean checked;
    @Bindable
    public String label;
    public ChoiceBinding(Object _bindingComponent, View _root, int _localFieldCount, NestedScrollView scroll, RadioGroup group, MaterialCardView card) {
        super(_bindingComponent, _root, _localFieldCount);
        this.group = group;
    }

    public abstract void setChoice(@Nullable CartPresenterHolder choice);

    public abstract void setChecked(boolean checked);

    public abstract void setLabel(@Nullable String label);
}
