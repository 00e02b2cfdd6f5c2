/*
 * Declares the base of a data binding with a title view and two bindable values, a
 * DownloadableProductsPresenter and a DownloadItem. DownloadItemBinding reads these values in
 * executeBindings and onClick.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.cart.DownloadItem;
import app.ui.actions.DownloadableProductsPresenter;

public abstract class ViewModelBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView title;
    @Bindable
    public DownloadableProductsPresenter presenter;
    @Bindable
    public DownloadItem viewModel;
    public ViewModelBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
    }

    /**
     * Subclasses such as DownloadItemBinding store the value in these fields, set a dirty bit and
     * request a rebind.
     */
    public abstract void setPresenter(@Nullable DownloadableProductsPresenter presenter);

    public abstract void setViewModel(@Nullable DownloadItem viewModel);
}
