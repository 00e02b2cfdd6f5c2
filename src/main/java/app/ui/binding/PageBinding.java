/*
 * Abstract binding base for a page row with two bindable variables, a TagItem view model and a
 * SearchSubmitHandler presenter. Concrete subclasses implement the setters so that a new value
 * marks dirty bits and schedules a rebind.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.model.dto.TagItem;
import app.ui.actions.SearchSubmitHandler;

public abstract class PageBinding extends ViewDataBinding {
    @Bindable
    public TagItem viewModel;
    @Bindable
    public SearchSubmitHandler presenter;

    public PageBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setPresenter(@Nullable SearchSubmitHandler motionPresenter);

    public abstract void setViewModel(@Nullable TagItem tagItem);
}
