/*
 * Abstract data-binding base for a layout with one ImageView and a bindable image URL. Subclasses
 * implement setImageUrl to store the URL and bind it to the view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 *
 * Abstract class for image binding
 *
 */

public abstract class ImageBinding extends ViewDataBinding {


    @NonNull
    public final ImageView imageView;
    @Bindable
    public String imageUrl;

    public ImageBinding( Object bindingComponent, View root, int localFieldCount,ImageView imageView) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
    }

    public abstract void setImageUrl(@Nullable String Url);
}
