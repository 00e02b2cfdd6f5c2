/*
 * Holds the document list view of a product-detail layout and a bindable Prescription. A subclass
 * supplies the setter and decides how storing a value marks the layout for rebinding.
 */
package app.ui.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import app.prescription.model.Prescription;

/**
 * Base of ProductDetailBinding: the views and variables of its layout, and the setters it implements.
 */
public abstract class DetailListBaseBinding extends ViewDataBinding {
    @Bindable
    protected Prescription productDetail;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView mRecycleViewDocuments;

    /**
     * The RecyclerView is stored once and stays fixed for the binding's life. The other arguments
     * go to ViewDataBinding unchanged.
     */
    protected DetailListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView mRecycleViewDocuments) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mRecycleViewDocuments = mRecycleViewDocuments;
    }

    public abstract void setProductDetail(@Nullable Prescription productDetail);
}

