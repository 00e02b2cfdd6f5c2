/*
 * Holds the image view of an image detail layout and four bindable variables for a concrete
 * subclass to bind: a gallery presenter, a MediaItem model, a badge count and a title. The
 * constructor only stores the view, and each variable reaches the views through its own abstract
 * setter.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.ui.actions.GalleryLauncher;
import app.product.model.MediaItem;

public abstract class ImageDetailBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imageView;

    @Bindable
    public GalleryLauncher imagePresenter;
    @Bindable
    public MediaItem imageModel;
    /**
     * A boxed Integer, so it can be null as well as hold a number; the subclass decides how null
     * is shown.
     */
    @Bindable
    public Integer badgeCount;
    @Bindable
    public String title;

    /**
     * _localFieldCount tells the ViewDataBinding base how many observable objects the subclass
     * registers.
     */
    public ImageDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView imageView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
    }

    public abstract void setImagePresenter(@Nullable
                                           GalleryLauncher imagePresenter);

    public abstract void setImageModel(@Nullable
                                       MediaItem imageModel);

    public abstract void setBadgeCount(@Nullable
                                       Integer badgeCount);

    public abstract void setTitle(@Nullable
                                  String title);
}
