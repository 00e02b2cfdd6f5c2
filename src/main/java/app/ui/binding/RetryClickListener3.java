/*
 * Abstract data-binding base for an order card: it keeps final references to title, subtitle and
 * caption text views, two RecyclerViews, an icon and the card itself. It also declares three
 * bindable variables, an Order, a selected flag and a ConfirmDialogHost, whose setters are
 * abstract and left to subclasses; getItem reads the current order back.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import app.cart.Order;
import app.ui.actions.ConfirmDialogHost;

public abstract class RetryClickListener3 extends ViewDataBinding {
    @NonNull
    public final TextView title;
    
    @NonNull
    public final TextView subtitle;
    
    @NonNull
    public final AppCompatTextView caption;
    
    @Bindable
    public Order item;
    
    @Bindable
    public Boolean selected;
    
    @Bindable
    public ConfirmDialogHost detail;

    @NonNull
    public final RecyclerView recentList;

    @NonNull
    public final RecyclerView featuredList;
    
    @NonNull
    public final AppCompatImageView icon;
    
    @NonNull
    public final MaterialCardView card;

    public RetryClickListener3(Object componentObj, View viewRoot, int index, TextView title,
            TextView subtitle, AppCompatTextView caption, AppCompatTextView unreadCount,
            RecyclerView recentList, RecyclerView featuredList, TextView retryButton, 
            AppCompatImageView icon, MaterialCardView card) {
        
        // componentObj, viewRoot and index go to ViewDataBinding unchanged.
        super(componentObj, viewRoot, index);
        this.title = title;
        this.subtitle = subtitle;
        this.caption = caption;
        this.recentList = recentList;
        this.featuredList = featuredList;
        this.icon = icon;
        this.card = card;
    }
    @Nullable
    public Order getItem() {
        return item;
    }
    public abstract void setDetail(@Nullable ConfirmDialogHost detail);
    public abstract void setItem(@Nullable Order item);
    public abstract void setSelected(@Nullable Boolean selected);
}
