/*
 * Binds an attachment screen: five views each get a click handler that forwards to the presenter's
 * context, and a Boolean shows or hides a progress bar. Setters mark bits in mDirtyFlags and
 * request a rebind, and executeBindings takes and clears those bits and touches only the views
 * they cover. The click handlers read the presenter when they fire, so setting it changes no view.
 * Slots 0 to 6 of the bindings array come from tagged views, and slots 7 to 19 come from the id
 * table below.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.generated.callback.ClickHandler;
import app.ui.actions.AttachPrescriptionPresenter;

import com.jalrivio.R;

public class PrescriptionUploadBinding extends ToolbarBinding implements ClickHandler.Listener {

    public static final IncludedLayouts sIncludes = null;

    /**
     * Maps untagged view ids to their slot in the 20-entry bindings array; the superclass
     * constructor call below reads those slots by the same numbers.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.catalog_product_list_layout, 7);
        sViewsWithIds.put(R.id.product_list_container, 8);
        sViewsWithIds.put(R.id.mCardUploadHint, 9);
        sViewsWithIds.put(R.id.mTextViewUploadTitle, 10);
        sViewsWithIds.put(R.id.mTextViewUploadHint, 11);
        sViewsWithIds.put(R.id.mConstraintPrescription, 12);
        sViewsWithIds.put(R.id.mTextViewPrescriptionAttached, 13);
        sViewsWithIds.put(R.id.mLinearImageContainer, 14);
        sViewsWithIds.put(R.id.mTextViewAdditionalDoc, 15);
        sViewsWithIds.put(R.id.mScrollContainer, 16);
        sViewsWithIds.put(R.id.mLinearImageDocs, 17);
        sViewsWithIds.put(R.id.toolbar, 18);
        sViewsWithIds.put(R.id.mTextViewTitle, 19);
    }

    /**
     * Bit 0x1 marks the Boolean, 0x2 the presenter and 0x4 a full refresh; -1 sets every bit until
     * invalidateAll in the constructor sets 0x4.
     */
    public long mDirtyFlags = -1L;

    public final RelativeLayout mRoot;

    public final AppCompatTextView mSubmitButton;

    public final ProgressBar mProgress;

    public final View.OnClickListener mCallback4;

    public final View.OnClickListener mCallback2;

    public final View.OnClickListener mCallback5;

    public final View.OnClickListener mCallback3;

    public final View.OnClickListener mCallback1;

    /**
     * mapBindings fills a 20-slot array, taking tagged views and the views whose ids are listed in
     * sViewsWithIds.
     */
    public PrescriptionUploadBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {

        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private PrescriptionUploadBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {

        // Slot numbers here must match the tags and the id table; for example, slot 18 is the view
        // with id toolbar, cast to Toolbar.
        super(bindingComponent, root, 0, (CoordinatorLayout) bindings[7], (CardView) bindings[9], (ConstraintLayout) bindings[12], (AppCompatImageView) bindings[3], (AppCompatImageView) bindings[6], (LinearLayout) bindings[14], (LinearLayout) bindings[17], (LinearLayout) bindings[5], (HorizontalScrollView) bindings[16],

                (AppCompatTextView) bindings[15], (AppCompatTextView) bindings[13], (AppCompatTextView) bindings[19], (AppCompatTextView) bindings[11], (AppCompatTextView) bindings[10], (AppCompatTextView) bindings[1], (RelativeLayout) bindings[8], (Toolbar) bindings[18]);

        cancelButton.setTag(null);

        radioGroup.setTag(null);

        stateLayout.setTag(null);

        paymentMethodText.setTag(null);

        mRoot = (RelativeLayout) bindings[0];

        mRoot.setTag(null);

        mSubmitButton = (AppCompatTextView) bindings[2];

        mSubmitButton.setTag(null);

        mProgress = (ProgressBar) bindings[4];

        mProgress.setTag(null);

        setRootTag(root);

        // Each handler carries its own source id, and onClick switches on that id to pick the
        // action.
        mCallback4 = new ClickHandler(this, 4);

        mCallback2 = new ClickHandler(this, 2);

        mCallback5 = new ClickHandler(this, 5);

        mCallback3 = new ClickHandler(this, 3);

        mCallback1 = new ClickHandler(this, 1);

        invalidateAll();
    }

    public void setHasPrescription(@Nullable Boolean HasPrescription) {
        this.mIsVisible = HasPrescription;

        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }

        // Property id 20 is the same id that setVariable uses for this Boolean.
        notifyPropertyChanged(20);

        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;

        synchronized (this) {

            dirtyFlags = this.mDirtyFlags;

            this.mDirtyFlags = 0L;
        }

        Boolean HasPrescription = this.mIsVisible;

        AttachPrescriptionPresenter state = this.mSummaryItem;

        int progressVISIBLE = 0;

        // Bits 5 cover a Boolean change (0x1) or a full refresh (0x4). safeUnbox turns a null
        // Boolean into false, so the progress bar stays GONE until true is set.
        if ((dirtyFlags & 5L) != 0L) {

            boolean safe_HasPrescription = ViewDataBinding.safeUnbox(HasPrescription);

            if ((dirtyFlags & 5L) != 0L) {

                dirtyFlags |= safe_HasPrescription ? 0x10L : 0x8L;
            }

            progressVISIBLE = (safe_HasPrescription) ? View.VISIBLE : View.GONE;
        }
        // Listeners are attached only on a full refresh. The mapping is cancelButton to 3,
        // radioGroup to 5, stateLayout to 4, paymentMethodText to 1 and mSubmitButton to 2.
        if ((dirtyFlags & 0x4L) != 0L) {
            cancelButton.setOnClickListener(mCallback3);
            radioGroup.setOnClickListener(mCallback5);
            stateLayout.setOnClickListener(mCallback4);
            paymentMethodText.setOnClickListener(mCallback1);
            mSubmitButton.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x5L) != 0L) {
            mProgress.setVisibility(progressVISIBLE);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }

        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 20 is the Boolean and 1 the presenter; any other id returns false.
        if (20 == variableId) {
            setHasPrescription((Boolean) variable);
        } else if (1 == variableId) {
            setState((AttachPrescriptionPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setState(@Nullable AttachPrescriptionPresenter State) {
        this.mSummaryItem = State;

        synchronized (this) {
            // No branch in executeBindings reads bit 0x2, because the presenter is used only at
            // click time.
            mDirtyFlags |= 0x2L;
        }

        notifyPropertyChanged(1);

        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View targetView) {

        // Each case does nothing while the presenter is null.
        switch (sourceId) {

            case 1: {

                AttachPrescriptionPresenter state = this.mSummaryItem;

                boolean flag = (state != null);

                if (flag) {

                    state.showPrescriptionHint();

                }

                break;
            }
            case 2: {

                AttachPrescriptionPresenter state = this.mSummaryItem;

                boolean flag = (state != null);

                if (flag) {

                    // Sets the attach type first so that it is in place when
                    // onAddPrescriptionClicked runs.
                    state.getMContext().setAttachType("Prescription");

                    state.getMContext().onAddPrescriptionClicked();
                }

                break;
            }
            case 3: {

                AttachPrescriptionPresenter state = this.mSummaryItem;

                boolean flag = (state != null);

                if (flag) {

                    // Follows the same order as case 2, setting the type "Docs" before
                    // onAddDocsClicked.
                    state.getMContext().setAttachType("Docs");

                    state.getMContext().onAddDocsClicked();
                }

                break;
            }
            case 4: {

                AttachPrescriptionPresenter state = this.mSummaryItem;

                boolean flag = (state != null);

                if (flag) {

                    // Moves on to the address step through the context.
                    state.getMContext().proceedToAddress();
                }

                break;
            }
            case 5: {

                AttachPrescriptionPresenter state = this.mSummaryItem;

                boolean flag = (state != null);

                if (flag) {

                    // Ends the screen through the context's finish.
                    state.getMContext().finish();
                }

                break;
            }
        }
    }

    /**
     * The local field count is 0, so there are no observed fields and never a field change to
     * handle.
     */
    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {

        return false;
    }
}
