/*
 * Gives a data-binding class a fixed AppCompatImageView, a fixed RelativeLayout and one bindable
 * Banner variable. A concrete subclass passes the views into the constructor and implements
 * setCarouselItem.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import app.model.parcel.Banner;

/**
 * Base of BadgeBinding: the views and variables of its layout, and the setters it implements.
 */
public abstract class BaseBadgeBinding extends ViewDataBinding {
    /**
     * This stays null until the subclass assigns it. It is protected so the subclass's binding
     * code can read it.
     */
    @Bindable
    protected Banner carouselItem;

    @NonNull
    public final AppCompatImageView cardView;

    @NonNull
    public final RelativeLayout imageView;

    protected BaseBadgeBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView cardView, RelativeLayout imageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.imageView = imageView;
    }

    /**
     * A null Banner is allowed, so implementations must handle it.
     */
    public abstract void setCarouselItem(@Nullable Banner CarouselItem);
}

