/*
 * Declares an abstract data-binding base that only holds a layout's FrameLayout and cover
 * ImageView. It passes the component, root and observed-field count on to ViewDataBinding and
 * binds no variables itself.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImageOverlayBinding extends ViewDataBinding {

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final FrameLayout overlayLayout;

    public ImageOverlayBinding(Object dataBindingComponent, View root, int localFieldId,
                               FrameLayout overlayLayout, ImageView coverImage) {
        super(dataBindingComponent, root, localFieldId);

        this.overlayLayout = overlayLayout;
        this.coverImage = coverImage;
    }

}
