/*
 * Binds a two-field text form to a StringPair draft, a Boolean flag and a
 * WishListSharingPresenter. Each setter stores its value, sets a bit in dirtyFlags and requests a
 * rebind. executeBindings later reads and clears those bits and updates only the views whose
 * inputs changed. The draft's first and second strings fill emailField and messageField, the
 * Boolean shows or hides progressBar, and tapping sendButton calls submit on the presenter. The
 * draft is observed as local field 0, so its own change notices also mark the text fields for
 * rebinding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jalrivio.R;

import app.ui.actions.WishListSharingPresenter;
import app.ui.generated.callback.ClickHandler;
import app.cart.StringPair;

public class FeedbackFormBinding extends DetailsFormBinding implements ClickHandler.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    public static final android.util.SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        // Maps layout ids to slots 5 to 8 of the views array that mapBindings fills; those slots
        // go to the superclass, while slots 0 to 4, read in the constructor, have no entry here.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.toolbar, 5);
        viewIdMap.put(R.id.toolbar_title, 6);
        viewIdMap.put(R.id.email, 7);
        viewIdMap.put(R.id.msg, 8);
    }

    @Nullable
    public final View.OnClickListener sendClickListener;
    /**
     * Both listeners are handed to setTextWatcher in executeBindings, so each is notified when the
     * text in its field changes.
     */
    public InverseBindingListener emailChangeListener = new ZoneNameListener(this);
    public InverseBindingListener messageChangeListener = new RecordTextListener(this);
    /**
     * Pending-change bits: 0x1 draft, 0x2 Boolean flag, 0x4 presenter, 0x8 full rebind. Starting
     * at -1 marks everything dirty until invalidateAll in the constructor narrows it to 0x8.
     */
    public long dirtyFlags = -1L;
    @NonNull
    public final RelativeLayout rootContainer;
    @NonNull
    public final TextInputEditText emailField;
    @NonNull
    public final TextInputEditText messageField;
    @NonNull
    public final AppCompatButton sendButton;
    @NonNull
    public final ProgressBar progressBar;


    public FeedbackFormBinding(@Nullable DataBindingComponent bindingComponent, @NonNull final View root) {
        // Nine slots cover indices 0 to 8, matching both the constructor reads and the highest
        // viewIdMap entry.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includedLayouts, viewIdMap));
    }

    private FeedbackFormBinding(@Nullable DataBindingComponent bindingComponent, @NonNull final View root, final Object[] views) {
        // The 1 is the number of observed local fields; only the draft, at index 0, is observed.
        super(bindingComponent, root, 1,
                (TextInputLayout) views[7],
                (TextInputLayout) views[8],
                (Toolbar) views[5],
                (TextView) views[6]);
        this.rootContainer = (RelativeLayout) views[0];
        // Clearing the tag removes the layout's binding marker once the view is held in a field.
        this.rootContainer.setTag(null);
        this.emailField = (TextInputEditText) views[1];
        this.emailField.setTag(null);
        this.messageField = (TextInputEditText) views[2];
        this.messageField.setTag(null);
        this.sendButton = (AppCompatButton) views[3];
        this.sendButton.setTag(null);
        this.progressBar = (ProgressBar) views[4];
        this.progressBar.setTag(null);
        setRootTag(root);
        // Id 1 comes back to onClick as sourceId; this is the only handler, so onClick does not
        // check it.
        this.sendClickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    public static TextInputEditText getEmailField(FeedbackFormBinding binding) {
        return binding.emailField;
    }

    public static TextInputEditText getMessageField(FeedbackFormBinding binding) {
        return binding.messageField;
    }

    @Override
    public void executeBindings() {
        Boolean viewModelLoadingObjectBooleanValue0_java_lang_ObjectBooleanValue = null;
        long dirtyFlags;
        // The flags are copied and zeroed under the lock, so a setter that runs during binding
        // sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        viewModelLoadingObjectBooleanValue0_java_lang_ObjectBooleanValue = this.mEnabled;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingObjectBooleanValue0_java_lang_ObjectBooleanValue = false;
        String draftFirst = null;
        int viewModelLoadingViewVISIBLEViewGONE = 0;
        String draftSecond = null;

        WishListSharingPresenter details = this.mDetails;
        StringPair config = this.mConfig;

        // Mask 0xa passes on a flag change or a full rebind. safeUnbox turns a null Boolean into
        // false, so true gives VISIBLE while false or null gives GONE.
        if ((dirtyFlags & 0xaL) != 0) {
            androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingObjectBooleanValue0_java_lang_ObjectBooleanValue = ViewDataBinding.safeUnbox(viewModelLoadingObjectBooleanValue0_java_lang_ObjectBooleanValue);
            if ((dirtyFlags & 0xaL) != 0) {
                if (androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingObjectBooleanValue0_java_lang_ObjectBooleanValue) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }


            viewModelLoadingViewVISIBLEViewGONE = androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingObjectBooleanValue0_java_lang_ObjectBooleanValue ? View.VISIBLE : View.GONE;
        }
        // Mask 0x9 passes on a draft change or a full rebind; a null draft yields null for both
        // strings, which clears both fields.
        if ((dirtyFlags & 0x9L) != 0) {

            draftFirst = (config) != (null) ? config.first : null;

            draftSecond = (config) != (null) ? config.second : null;
        }

        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.emailField, draftFirst);
            TextViewBindingAdapter.setText(this.messageField, draftSecond);
        }
        // Only a full rebind (0x8) attaches the watchers and the click listener, so they are wired
        // once at first bind. For example, setConfig alone leaves 0x1, which refreshes the text
        // but skips this block.
        if ((dirtyFlags & 0x8L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.emailField, null, null, null, emailChangeListener);
            TextViewBindingAdapter.setTextWatcher(this.messageField, null, null, null, messageChangeListener);
            this.sendButton.setOnClickListener(sendClickListener);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.progressBar.setVisibility(viewModelLoadingViewVISIBLEViewGONE);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onDraftChanged((StringPair) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Routes variable ids: 20 to setEnabled, 1 to setDetails, 2 to setConfig. Any other id
        // returns false so the caller knows this binding has no such variable, and a value of the
        // wrong type throws ClassCastException.
        if (20 == variableId) {
            setEnabled((Boolean) variable);
        } else if (1 == variableId) {
            setDetails((WishListSharingPresenter) variable);
        } else if (2 == variableId) {
            setConfig((StringPair) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setEnabled(@Nullable final Boolean loading) {
        this.mEnabled = loading;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }

        super.notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public void setDetails(@Nullable final WishListSharingPresenter details) {
        this.mDetails = details;
        synchronized (this) {
            // The presenter is not bound to any view; onClick reads it when the button is tapped,
            // so setting it changes nothing on screen.
            dirtyFlags |= 0x4L;
        }

        super.notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setConfig(@Nullable StringPair draft) {
        // Moves the observer from the old draft to the new one, so the new draft's change notices
        // reach onFieldChange as local field 0.
        updateRegistration(0, draft);
        this.mConfig = draft;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Field id 0 is the whole-object change. It marks the draft bit and returns true so the base
     * class schedules a rebind; any other field id is ignored.
     */
    public final boolean onDraftChanged(StringPair config, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId, View callerView) {
        WishListSharingPresenter details = this.mDetails;
        boolean detailsIsNotNull = details != null;
        // With no presenter set, a tap does nothing.
        if (detailsIsNotNull) {
            details.submit();
        }
    }
}
