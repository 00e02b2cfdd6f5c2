/*
 * Binds a section made of a header and cards to one variable, a DialogFragmentHolder viewModel.
 * Most views are found by id, handed to the CardListBinding superclass, and never rewritten. Click
 * handling is attached to the title text and the header icon. Both listeners are set once on a
 * full invalidation. onClick calls dismiss() on whatever getMContext returns, for either view. The
 * pendingFlags bits are 0x1 for a new viewModel and 0x2 for a full invalidation.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jalrivio.R;

import app.ui.actions.DialogFragmentHolder;

public class UploadSectionBinding extends CardListBinding implements app.ui.generated.callback.ClickHandler.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray sparseIndexes;
    static {
        // The id table fills slots 3 to 19. Slots 0 to 2, which hold the root, the title and the
        // header icon, are found by their binding tags.
        sparseIndexes = new SparseIntArray();
        sparseIndexes.put(R.id.mConstraintHeader, 3);
        sparseIndexes.put(R.id.mTextViewUploadTitle, 4);
        sparseIndexes.put(R.id.mCardPhysician, 5);
        sparseIndexes.put(R.id.mImageViewIcon, 6);
        sparseIndexes.put(R.id.mtextViewPhysicianTitle, 7);
        sparseIndexes.put(R.id.mCardPatient, 8);
        sparseIndexes.put(R.id.mImageViewIcon1, 9);
        sparseIndexes.put(R.id.mtextViewPatientTitle, 10);
        sparseIndexes.put(R.id.mCardDiagnostic, 11);
        sparseIndexes.put(R.id.mImageViewIcon2, 12);
        sparseIndexes.put(R.id.mtextViewDiagnosticTitle, 13);
        sparseIndexes.put(R.id.mCardMedicineDetail, 14);
        sparseIndexes.put(R.id.mImageViewIcon3, 15);
        sparseIndexes.put(R.id.mtextViewMedicineTitle, 16);
        sparseIndexes.put(R.id.mCardHint, 17);
        sparseIndexes.put(R.id.mTextViewCardHintText, 18);
        sparseIndexes.put(R.id.mLinearEmptyContainer, 19);
    }
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView headerIcon;
    @Nullable
    public final android.view.View.OnClickListener closeClickListener;
    @Nullable
    public final android.view.View.OnClickListener submitClickListener;
    public long pendingFlags = -1L;
    public UploadSectionBinding(@Nullable androidx.databinding.DataBindingComponent phrase, @NonNull View home) {
        // There are 20 slots, one for the root and for each view in slots 1 to 19.
        this(phrase, home, ViewDataBinding.mapBindings(phrase, home, 20, includes, sparseIndexes));
    }

    private UploadSectionBinding(androidx.databinding.DataBindingComponent phrase, View home, Object[] bindings) {
        // The arguments follow the superclass's parameter order, not the slot order. For example,
        // bindings[11] comes first and bindings[0], the root, is sixth.
        super(phrase, home, 0
                , (androidx.cardview.widget.CardView) bindings[11]
                , (androidx.cardview.widget.CardView) bindings[17]
                , (androidx.cardview.widget.CardView) bindings[14]
                , (androidx.cardview.widget.CardView) bindings[8]
                , (androidx.cardview.widget.CardView) bindings[5]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
                , (android.widget.LinearLayout) bindings[19]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
        );
        this.root.setTag(null);
        this.title.setTag(null);
        this.headerIcon = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.headerIcon.setTag(null);
        setRootTag(home);
        // listeners
        this.closeClickListener = new app.ui.generated.callback.ClickHandler(this, 2);
        this.submitClickListener = new app.ui.generated.callback.ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variableValue) {
        boolean variableSet = true;
        // Only id 1 is accepted, and it sets the viewModel. Any other id returns false.
        if (1 == variableId) {
            setViewModel((app.ui.actions.DialogFragmentHolder) variableValue);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    public void setViewModel(@Nullable DialogFragmentHolder _viewModel) {
        this.viewModel = _viewModel;
        synchronized(this) {
            // Bit 0x1 marks the viewModel as changed. No view depends on it, because the viewModel
            // is read only when a click happens.
            pendingFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
        }
        DialogFragmentHolder viewModel = this.viewModel;

        // Only the full-invalidation bit attaches the listeners. For example, setViewModel alone
        // leaves 0x1, and 0x1 & 0x2 = 0, so nothing is written.
        if ((dirtyFlags & 0x2L) != 0) {
            // The title gets the listener with id 2 and the header icon the one with id 1.
            this.title.setOnClickListener(closeClickListener);
            this.headerIcon.setOnClickListener(submitClickListener);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 replaces the initial -1 and any pending 0x1, which is harmless
                // because no view reads the viewModel during a bind.
                pendingFlags = 0x2L;
        }
        requestRebind();
    }


    @Override
    public final void onClick(int _id, android.view.View _view) {
        // In both cases a click made before setViewModel finds a null viewModel and does nothing.
        switch(_id) {
            case 2: {
                DialogFragmentHolder viewModel = this.viewModel;
                boolean hasViewModel = viewModel != null;
                if(hasViewModel) {
                        viewModel.getMContext().dismiss();
                }
                break;
            }
            case 1: {
                DialogFragmentHolder viewModel = this.viewModel;
                boolean hasViewModel = viewModel != null;
                if(hasViewModel) {
                        viewModel.getMContext().dismiss();
                }
                break;
            }
        }
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
