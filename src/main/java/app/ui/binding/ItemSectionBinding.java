package app.ui.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.ui.actions.ProductIntentLauncher;
import app.model.dto.SuggestedProduct;

/**
 * Abstract data-binding base with no view references and only two bindable variables: a
 * SuggestedProduct section and a ProductIntentLauncher handler. Each is set through its own
 * nullable abstract setter.
 */
public abstract class ItemSectionBinding extends ViewDataBinding {
    
    @Bindable
    public SuggestedProduct section;
    
    @Bindable
    public ProductIntentLauncher sectionHandler;
    
    /**
     * Only forwards to ViewDataBinding; no view fields are kept.
     */
    public ItemSectionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    
    public abstract void setSectionHandler(@Nullable ProductIntentLauncher sectionHandler);
    
    public abstract void setSection(@Nullable SuggestedProduct section);
}
