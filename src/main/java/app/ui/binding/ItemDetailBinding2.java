/*
 * Declares the base of a data binding for a cart detail layout. It holds fourteen views found in
 * that layout and four bindable values: a text, an enabled flag, a CartState item and a
 * CartFragment state. The constructor fixes the views. The values change through abstract setters
 * that a concrete subclass implements, so code holding this type can update them without knowing
 * that subclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import app.model.cart.CartState;
import app.ui.actions.CartFragment;

public abstract class ItemDetailBinding2 extends ViewDataBinding {

    @NonNull
    public final LinearLayoutCompat container;
    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final RecyclerView grid;
    @NonNull
    public final LinearLayoutCompat header;
    @NonNull
    public final AppCompatTextView titleView;
    @NonNull
    public final AppCompatCheckBox checkBox;
    @NonNull
    public final AppCompatTextView subtitleView;
    @NonNull
    public final LinearLayoutCompat footer;
    @NonNull
    public final AppCompatTextView priceView;
    @NonNull
    public final RecyclerView thumbnails;
    @NonNull
    public final MaterialCardView card;
    @NonNull
    public final AppCompatTextView countView;
    @NonNull
    public final NestedScrollView scroll;
    @Bindable
    public String text;
    /**
     * enabled is a boxed Boolean, so null is a value distinct from false.
     */
    @Bindable
    public Boolean enabled;
    @Bindable
    public CartState item;
    @Bindable
    public CartFragment state;
    public ItemDetailBinding2(Object _bindingComponent, View _root, int _localFieldCount, LinearLayoutCompat container, RelativeLayout root, RecyclerView list, RecyclerView grid, LinearLayoutCompat header, AppCompatTextView titleView, AppCompatCheckBox checkBox, AppCompatTextView subtitleView, LinearLayoutCompat footer, AppCompatTextView priceView, RecyclerView thumbnails, MaterialCardView card, AppCompatTextView countView, NestedScrollView scroll) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.root = root;
        this.list = list;
        this.grid = grid;
        this.header = header;
        this.titleView = titleView;
        this.checkBox = checkBox;
        this.subtitleView = subtitleView;
        this.footer = footer;
        this.priceView = priceView;
        this.thumbnails = thumbnails;
        this.card = card;
        this.countView = countView;
        this.scroll = scroll;
    }

    public abstract void setText(@Nullable String text);

    public abstract void setEnabled(@Nullable Boolean enabled);

    public abstract void setItem(@Nullable CartState item);

    public abstract void setState(@Nullable CartFragment state);
}
