/*
 * Abstract base that keeps a RadioGroup and three text views supplied by the subclass constructor.
 * It declares no bindable variables and no abstract setters, so subclasses bind only what they add
 * themselves.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class RadioGroupBinding extends ViewDataBinding {

    public final RadioGroup radioSelectGroup;

    public final AppCompatTextView first;

    public final AppCompatTextView second;

    public final AppCompatTextView third;

    public RadioGroupBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RadioGroup radioSelectGroup
        , AppCompatTextView first
        , AppCompatTextView second
        , AppCompatTextView third
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.radioSelectGroup = radioSelectGroup;
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
