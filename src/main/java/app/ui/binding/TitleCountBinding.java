/*
 * Abstract base holding a bindable Integer count and a bindable String title. Subclasses must
 * implement setTitle, while the count has no abstract setter and is read or written directly.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class TitleCountBinding extends ViewDataBinding {

    @Bindable
    public Integer mCount;
    @Bindable
    public String mTitle;

    public TitleCountBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setTitle(@Nullable String Title);

}
