/*
 * Abstract base holding a bindable Brand in imageData and a bindable HomeNavigator in zoomHandler,
 * with no views of its own. Subclasses supply the two setters.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.ui.actions.HomeNavigator;
import app.model.parcel.Brand;

public abstract class ImageDataBinding extends ViewDataBinding {

    @Bindable
    public Brand imageData;
    @Bindable
    public HomeNavigator zoomHandler;

    public ImageDataBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setImageData(@Nullable Brand imageData);

    public abstract void setZoomHandler(@Nullable HomeNavigator zoomHandler);
}
