/*
 * Abstract base for layouts that show one MediaItem in an ImageView. It keeps the bindable item in
 * cardData and the image view handed in by the subclass, which implements setCardData to store the
 * item and schedule the rebind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.product.model.MediaItem;

public abstract class ImageContentBinding extends ViewDataBinding {

    @Bindable
    public MediaItem cardData;
    @NonNull
    public final ImageView imageView;

    public ImageContentBinding(Object bindingComponent, View root, int localFieldCount, ImageView imageView) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
    }

    public abstract void setCardData(@Nullable MediaItem cardData);
}
