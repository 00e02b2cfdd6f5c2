/*
 * Base binding for a layout with a single ImageView. The view is kept in the imageView field,
 * which ImageContainerBinding resizes.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImageBinding2 extends ViewDataBinding {

    @NonNull
    public final ImageView imageView;

    public ImageBinding2(Object bindingComponent, View root, int localFieldCount
            ,ImageView imageView) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
    }

}
