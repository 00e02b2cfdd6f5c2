/*
 * Binds an advanced-search screen. A scroll area and card show only while an AdvancedSearchForm
 * model is set, a progress bar shows only while expanded is true, and a tap on the search button
 * calls submit on the AdvancedSearchSubmitter header. The setters mark one bit each, model 0x1,
 * expanded 0x2 and header 0x4, and invalidateAll sets 0x8. executeBindings reads the flags once
 * and updates only the views whose bits are present. The model is also observed in slot 0, so its
 * field changes set 0x1 again through onFieldChange.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.jalrivio.R;

import app.ui.actions.AdvancedSearchSubmitter;
import app.ui.generated.callback.ClickHandler;
import app.model.search.AdvancedSearchForm;

public class SearchBarBinding  extends CardBindingBase2  implements ClickHandler.Listener{
    // Views
    @SuppressWarnings("SpellCheckingInspection")
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @SuppressWarnings("SpellCheckingInspection")
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final AppCompatTextView searchButton;
    @NonNull
    public final ProgressBar progressBar;
    // Values
    @Nullable
    public final android.view.View.OnClickListener searchClickListener;

    public long dirtyFlags = -1;
    static {
        // Views with plain ids get slots 5 to 7; slots 0 to 4 are found through their binding
        // tags.
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.toolbar_title, 6);
        sViewsWithIds.put(R.id.advance_search_field_container, 7);
    }

    // Methods
    public SearchBarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots, shared between CardBindingBase2 and this class; the casts in the private
        // constructor depend on this index order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    // The views are mapped once and shared by the superclass and this class
    private SearchBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves slot 0 for the observable model that setModel
        // registers.
        super(bindingComponent, root, 1, (LinearLayoutCompat) bindings[7], (NestedScrollView) bindings[1],
                (MaterialCardView) bindings[2], (Toolbar) bindings[5], (TextView) bindings[6]);

        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        searchButton = (AppCompatTextView) bindings[3];
        searchButton.setTag(null);
        progressBar = (ProgressBar) bindings[4];
        progressBar.setTag(null);
        // scrollView and cardView are superclass fields assigned by the super call above.
        scrollView.setTag(null);
        cardView.setTag(null);

        setRootTag(root);
        // A single ClickHandler with id 1 serves the search button, and onClick does not check the
        // id.
        searchClickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void setExpanded(@Nullable Boolean expanded) {
        // Marks bit 0x2 so the next pass recomputes the progress bar's visibility. Property id 20
        // matches the id that setVariable routes here.
        this.mExpanded = expanded;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
       notifyPropertyChanged(20);

        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Boolean expanded = this.mExpanded;
        AdvancedSearchSubmitter header = this.mHeader;
        AdvancedSearchForm model = this.mModel;

        // Defaults for sections that are skipped; each value is written to a view only under the
        // same mask that computed it.
        boolean modelExpandedBoolean = false;
        boolean modelIsNotNull = false;
        int modelExpandedProgressBarVISIBLEViewGONE = 0;
        int modelIsNotNullViewVISIBLEViewGONE = 0;
        // Mask 0xa covers expanded (0x2) and invalidateAll (0x8). safeUnbox turns a null expanded
        // into false, so e.g. setExpanded(null) gives GONE (8) for the progress bar.
        if((dirtyFlags & 0xaL) != 0L) {
            // read values
            modelExpandedBoolean = safeUnbox(expanded);
            if((dirtyFlags & 0xaL) != 0L) {
                if(modelExpandedBoolean) {
                        dirtyFlags |= 0x80L;
                } else {
                        dirtyFlags |= 0x40L;
                }
            }
            // read expanded ? View.VISIBLE : View.GONE
            modelExpandedProgressBarVISIBLEViewGONE = modelExpandedBoolean ? 0 /* VISIBLE */ : 8 /* GONE */;
        }
        // Mask 0x9 covers the model (0x1) and invalidateAll (0x8). A non-null model picks VISIBLE
        // (0), and a null one picks GONE (8).
        if((dirtyFlags & 0x9L) != 0L) {
            // read values
            modelIsNotNull = (model != null);
            if((dirtyFlags & 0x9L) != 0L) {
                if(modelIsNotNull) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            // read model != null ? View.VISIBLE : View.GONE
            modelIsNotNullViewVISIBLEViewGONE = modelIsNotNull ? 0 /* VISIBLE */ : 8 /* GONE */;
        }

        // The listener is attached only on bit 0x8, and only invalidateAll sets that bit, so the
        // setters never attach it again.
        if((dirtyFlags & 0x8L) != 0L) {
            // write values
            this.searchButton.setOnClickListener(this.searchClickListener);
        }
        if((dirtyFlags & 0xaL) != 0L) {
            // write values
           this.progressBar.setVisibility(modelExpandedProgressBarVISIBLEViewGONE);
        }
        // The scroll area and card share one visibility; e.g. setModel(null) gives flags 0x1, and
        // both become GONE.
        if((dirtyFlags & 0x9L) != 0L) {
            // write values
           this.scrollView.setVisibility(modelIsNotNullViewVISIBLEViewGONE);
           this.cardView.setVisibility(modelIsNotNullViewVISIBLEViewGONE);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning 0x8 replaces earlier bits. Since 0x8 lies inside both 0xa and 0x9, the
            // next pass still recomputes every view.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the model registered by setModel, is handled.
        if(localFieldId == 0) {
            return onViewModelChange(
                    (AdvancedSearchForm) object, fieldId);
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable ids: 20 for expanded, 1 for header, 2 for model; other ids return false.
        if(20 == variableId) {
            setExpanded((Boolean) variable);
        }
        else if(1 == variableId) {
            setHeader((AdvancedSearchSubmitter) variable);
        }
        else if(2 == variableId) {
            setModel((AdvancedSearchForm) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
@Override
    public void setHeader(@Nullable AdvancedSearchSubmitter header) {
        // Bit 0x4 is not tested by any section of executeBindings; the header matters only when
        // onClick reads it at tap time.
        this.mHeader = header;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);

        super.requestRebind();
    }
    @Override
    public void setModel(@Nullable AdvancedSearchForm model) {
        // updateRegistration moves slot 0 from any previous model to this one, so changes from the
        // old model stop arriving; passing null clears the slot.
        updateRegistration(0, model);
        this.mModel = model;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);

        super.requestRebind();
    }
    public final boolean onViewModelChange(AdvancedSearchForm model, int fieldId) {
        switch (fieldId) {
            // Field id 0 marks the model dirty and returns true so that a rebind follows; other
            // field ids are ignored.
            case 0:
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // The header is read at tap time, so a tap before setHeader, or after setHeader(null),
        // does nothing.
        AdvancedSearchSubmitter header = this.mHeader;
        boolean headerCastedNotNull = (header != null);
        if (headerCastedNotNull) {
            header.submit();
        }
    }
}
