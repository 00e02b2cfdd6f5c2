/*
 * Declares the base of a data binding for a layout with an image, a ViewPager, a title and a
 * constraint layout, driven by one bindable HomeSection item.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import app.model.parcel.HomeSection;

public abstract class ItemImageBinding extends ViewDataBinding {

    @NonNull
    public final ImageView image;
    @NonNull
    public final ViewPager pager;
    @NonNull
    public final TextView title;
    @NonNull
    public final ConstraintLayout layout;
    @Bindable
    public HomeSection item;
    public ItemImageBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView image, ViewPager pager, TextView title, ConstraintLayout layout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.pager = pager;
        this.title = title;
        this.layout = layout;
    }

    /**
     * A concrete subclass implements this setter; item is the only bindable value here, so it is
     * the single input for the layout.
     */
    public abstract void setItem(@Nullable HomeSection item);
}
