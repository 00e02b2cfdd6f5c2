package app.ui.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import app.prescription.model.PrescriptionListResponse;

/**
 * Base of ToolbarListBinding2: the views and variables of its layout, and the setters it implements.
 */
public abstract class ToolbarListBaseBinding extends ViewDataBinding {
    @Bindable
    protected Boolean loading;

    @Bindable
    protected PrescriptionListResponse productCatalog;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    @NonNull
    public final android.widget.TextView toolbarTitle;

    protected ToolbarListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView, androidx.appcompat.widget.Toolbar toolbar, android.widget.TextView toolbarTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
    }

    @Nullable
    public Boolean getLoading() {
        return loading;
    }

    @Nullable
    public PrescriptionListResponse getProductCatalog() {
        return productCatalog;
    }

    public abstract void setLoading(@Nullable Boolean loading);

    public abstract void setProductCatalog(@Nullable PrescriptionListResponse productCatalog);
}

