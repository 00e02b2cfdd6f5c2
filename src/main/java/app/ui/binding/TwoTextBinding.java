/*
 * Takes two text views in its constructor but stores neither, and declares no bindable variables.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TwoTextBinding extends ViewDataBinding {

    public TwoTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView rangeText
        , android.widget.TextView costText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
