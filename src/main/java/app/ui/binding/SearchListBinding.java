/*
 * Declares the bindable surface of a search-list layout: the recycler, progress bar, clear button
 * and search input views, plus query, state and loading values, which a concrete subclass binds
 * through setState and setLoading.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.actions.ChatMessageSender;

public abstract class SearchListBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final ImageButton clearButton;
    @Bindable
    public String query;
    @NonNull
    public final EditText searchInput;
    @Bindable
    public ChatMessageSender state;
    @Bindable
    public Boolean loading;
    /**
     * The searchLayout and cardView arguments are accepted but not stored, so only four views can
     * be reached from this class.
     */
    public SearchListBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, ProgressBar progressBar, ImageButton clearButton, LinearLayout searchLayout, CardView cardView, EditText searchInput) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
        this.clearButton = clearButton;
        this.searchInput = searchInput;
    }
    public abstract void setState(@Nullable ChatMessageSender state);
    public abstract void setLoading(@Nullable Boolean loading);

}
