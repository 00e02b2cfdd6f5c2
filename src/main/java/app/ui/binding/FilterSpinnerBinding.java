/*
 * Declares the abstract data-binding base for a filter panel layout. It keeps final references to
 * an apply button, a container, two recycler lists, two spinners and two text views, and it holds
 * two bindable variables, expanded and filter. A concrete subclass fills the views through the
 * constructor and implements setExpanded, the only abstract method here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.model.item.StoreLocatorResponseData;

public abstract class FilterSpinnerBinding extends ViewDataBinding {
    
    @NonNull
    public final Button applyButton;
    
    @NonNull
    public final RelativeLayout filterContainer;
    
    @NonNull
    public final RecyclerView itemsList;
    
    @NonNull
    public final RecyclerView attributesList;
    
    @NonNull
    public final AppCompatSpinner sortSpinner;
    
    @NonNull
    public final AppCompatSpinner categorySpinner;
    
    @NonNull
    public final AppCompatTextView titleText;
    
    @NonNull
    public final AppCompatTextView countText;
    
    @Bindable
    public boolean expanded;
    
    @Bindable
    public StoreLocatorResponseData filter;
    
    /**
     * The first three arguments go to ViewDataBinding. Each stored view comes from the argument at
     * its position, so recyclerView2 becomes itemsList, recyclerView3 becomes attributesList,
     * spinner becomes sortSpinner and spinner2 becomes categorySpinner.
     */
    public FilterSpinnerBinding(Object _bindingComponent, View _root, int _localFieldCount, Button applyButton, LinearLayoutCompat attributesContainer, LinearLayoutCompat itemsContainer, LinearLayoutCompat root, RelativeLayout container, RecyclerView recyclerView2, RecyclerView recyclerView3, AppCompatSpinner spinner, AppCompatSpinner spinner2, AppCompatTextView textView2, AppCompatTextView textView3) {
        super(_bindingComponent, _root, _localFieldCount);
        this.applyButton = applyButton;
        this.filterContainer = container;
        this.itemsList = recyclerView2;
        this.attributesList = recyclerView3;
        this.sortSpinner = spinner;
        this.categorySpinner = spinner2;
        this.titleText = textView2;
        this.countText = textView3;
    }
    
    /**
     * Only expanded gets an abstract setter here; filter is a plain bindable field.
     */
    public abstract void setExpanded(boolean expanded);
}
