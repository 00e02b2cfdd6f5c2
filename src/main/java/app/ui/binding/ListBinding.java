/*
 * Declares an abstract data-binding class for a list layout. The constructor passes the setup
 * values to ViewDataBinding and keeps the container, one image view, the RecyclerView and one text
 * view. A boxed Boolean visibility flag and a DosesReminderLauncher mode are bindable variables
 * that a concrete subclass assigns through setVisible and setMode.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.actions.DosesReminderLauncher;

public abstract class ListBinding extends ViewDataBinding {

    /**
     * This flag is boxed, so it stays null until setVisible runs.
     */
    @Bindable
    public Boolean mVisible;
    @Bindable
    public DosesReminderLauncher mMode;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final AppCompatImageView imageView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final AppCompatTextView textView;

/**
 * Of the nine views passed in, only four are stored; imageView2, textView1 to textView3 and
 * toolbar are accepted and then dropped.
 */
public ListBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout container,
        AppCompatImageView imageView, AppCompatImageView imageView2, RecyclerView recyclerView,
        AppCompatTextView textView1, AppCompatTextView textView2, AppCompatTextView textView3,
        AppCompatTextView textView, Toolbar toolbar) {
super(_bindingComponent, _root, _localFieldCount);
this.container = container;
this.imageView = imageView;
this.recyclerView = recyclerView;
this.textView = textView;
}
public abstract void setMode(@Nullable DosesReminderLauncher mode);
public abstract void setVisible(@Nullable Boolean visible);
}
