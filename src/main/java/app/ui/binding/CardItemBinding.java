/*
 * Declares an abstract data-binding class for a card layout: it keeps the card view and text view
 * passed to its constructor and holds a bindable ActivityHolder item that a concrete subclass
 * assigns through setItem.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.ui.actions.ActivityHolder;

public abstract class CardItemBinding extends ViewDataBinding {

    /**
     * This bindable item is null until setItem assigns it, and setItem itself accepts null.
     */
    @Bindable
    public ActivityHolder mItem;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final AppCompatTextView textView;

/**
 * The ConstraintLayout and LinearLayout arguments are accepted but not stored, so only cardView
 * and textView can be reached through this binding.
 */
public CardItemBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView cardView,
        ConstraintLayout constraintLayout, LinearLayout linearLayout, AppCompatTextView textView) {
super(_bindingComponent, _root, _localFieldCount);
this.cardView = cardView;
this.textView = textView;
}
public abstract void setItem(@Nullable ActivityHolder item);
}
