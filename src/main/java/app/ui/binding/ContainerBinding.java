/*
 * Abstract data-binding base for a layout whose root is a RelativeLayout, with a presenter and a
 * product state as bindable variables. Subclasses store those variables through the two abstract
 * setters, and the root view is passed in once and kept final.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.product.model.ProductState;
import app.ui.actions.SwatchValuesHolder;

public abstract class ContainerBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout mRoot;

    @Bindable
    public SwatchValuesHolder mPresenter;

    @Bindable
    public ProductState mInfo;

    public ContainerBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout root) {

        super(_bindingComponent, _root, _localFieldCount);

        this.mRoot = root;
    }

    public abstract void setPresenter(@Nullable SwatchValuesHolder Presenter);

    public abstract void setInfo(@Nullable ProductState Info);
}
