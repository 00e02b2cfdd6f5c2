/*
 * Binds an address-entry form layout to an AddAddressViewModel, keeping six text inputs, a
 * progress bar and two click targets in step with the model. Setters and observable-field
 * callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later snapshots and
 * clears those bits and refreshes only the views whose bits are set. Each of the model's six
 * ObservableField<String> values is registered in its own slot, 0 to 5, so a change to one field
 * marks one bit and rewrites one input. Text watchers, click listeners and the root height are
 * installed only on the full pass that invalidateAll triggers, and clicks come back through
 * onClick to submit or finish.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jalrivio.R;
import com.jalrivio.mlkit.customviews.LabelledSpinner;

import app.ui.actions.AddAddressViewModel;
import app.ui.generated.callback.ClickHandler;
import app.util.AppUtils;
import app.util.BindingAdapters;

/**
 * Implements ClickHandler.Listener so the two ClickHandler instances created in the constructor,
 * with ids 1 and 2, report their clicks to onClick.
 */
public class AddressFormBinding3 extends FormBinding3 implements ClickHandler.Listener {

    /**
     * No included sub-layouts are bound, so mapBindings receives null for them.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    /**
     * Maps layout view ids to fixed slots 10 to 24 of the bindings array. Slots 0 to 9 hold views
     * whose binding tags are cleared in the constructor.
     */
    public static final SparseIntArray sViewIdMap;
    /**
     * Inverse listeners for two-way text binding. Each one is constructed with this binding and
     * attached to one input as its text-changed hook on the full bind pass.
     */
    public InverseBindingListener cityWatcher;
    public InverseBindingListener addressWatcher;
    public InverseBindingListener firstNameWatcher;
    public InverseBindingListener lastNameWatcher;
    public InverseBindingListener mobileWatcher;
    public InverseBindingListener emailWatcher;
    /**
     * Bit set of pending updates. Bits 1 to 32 are observable-field slots 0 to 5, 64 is editable,
     * 128 is formModel, and 256 is a full rebind. Outside the constructor it is read and written
     * under synchronized(this).
     */
    public long mDirtyFlags;
    public final TextInputEditText firstNameInput;
    public final TextInputEditText lastNameInput;
    public final TextInputEditText mobileInput;
    public final TextInputEditText emailInput;
    /**
     * Shown only when editable unboxes to true, otherwise set to GONE.
     */
    public final ProgressBar progressBar;
    public final View.OnClickListener closeClickListener;
    public final View.OnClickListener saveClickListener;

    public AddressFormBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 is the number of view slots, covering the tagged views 0 to 9 and the id-mapped views
        // 10 to 24.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludedLayouts, sViewIdMap));
    }

    private AddressFormBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the count of observable-field slots that executeBindings fills with
        // updateRegistration. The other views are passed to the superclass by their fixed index in
        // bindings.
        super(bindingComponent, root, 6, (AppCompatTextView) bindings[21], (AppCompatTextView) bindings[19], (AppCompatSpinner) bindings[20], (LabelledSpinner) bindings[24], (TextInputLayout) bindings[14], (TextInputLayout) bindings[13], (TextInputEditText) bindings[3], (AppCompatImageView) bindings[1], (LinearLayout) bindings[8], (TextInputEditText) bindings[4], (AppCompatTextView) bindings[11], (TextInputLayout) bindings[15], (AppCompatTextView) bindings[16], (AppCompatTextView) bindings[12], (RelativeLayout) bindings[0], (LabelledSpinner) bindings[23], (TextInputLayout) bindings[17], (TextInputLayout) bindings[18], (Toolbar) bindings[10], (TextInputLayout) bindings[22]);
        this.cityWatcher = new FormTextListener(this);
        this.addressWatcher = new FieldInverseListener(this);
        this.firstNameWatcher = new NameFieldListener(this);
        this.lastNameWatcher = new OwnerTextListener(this);
        this.mobileWatcher = new OwnerTitleListener(this);
        this.emailWatcher = new FormTextListener2(this);
        // -1 sets every bit, then invalidateAll below overwrites it with 256 so the first
        // executeBindings runs the full pass.
        this.mDirtyFlags = -1;

        // Clears the binding tags now that each tagged view is held in a field.
        this.nameInput.setTag((Object) null);
        this.avatarImage.setTag((Object) null);
        this.containerLayout.setTag((Object) null);
        this.descriptionInput.setTag((Object) null);
        this.firstNameInput = (TextInputEditText) bindings[2];
        this.firstNameInput.setTag((Object) null);
        this.lastNameInput = (TextInputEditText) bindings[5];
        this.lastNameInput.setTag((Object) null);
        this.mobileInput = (TextInputEditText) bindings[6];
        this.mobileInput.setTag((Object) null);
        this.emailInput = (TextInputEditText) bindings[7];
        this.emailInput.setTag((Object) null);
        this.progressBar = (ProgressBar) bindings[9];
        this.progressBar.setTag((Object) null);
        this.rootLayout.setTag((Object) null);
        // Tags the root view with this binding so it can later be looked up from that view.
        setRootTag(root);

        // Ids 1 and 2 select the cases in onClick: 1 finishes the model's activity, 2 submits the
        // model.
        this.closeClickListener = new ClickHandler(this, 1);
        this.saveClickListener = new ClickHandler(this, 2);
        invalidateAll();
    }


    static {
        sViewIdMap = new SparseIntArray();
        sViewIdMap.put(R.id.toolbar, 10);
        sViewIdMap.put(R.id.mTextViewTitle, 11);
        sViewIdMap.put(R.id.mtextViewPersonalInfo, 12);
        sViewIdMap.put(R.id.first_name, 13);
        sViewIdMap.put(R.id.email, 14);
        sViewIdMap.put(R.id.mobile, 15);
        sViewIdMap.put(R.id.mtextViewAddress, 16);
        sViewIdMap.put(R.id.street_Address1, 17);
        sViewIdMap.put(R.id.street_Address2, 18);
        sViewIdMap.put(R.id.city_heading, 19);
        sViewIdMap.put(R.id.city_sp, 20);
        sViewIdMap.put(R.id.city_error, 21);
        sViewIdMap.put(R.id.zip, 22);
        sViewIdMap.put(R.id.state_sp, 23);
        sViewIdMap.put(R.id.country_sp, 24);
    }

    /**
     * Static accessors for the four inputs that this class captures itself rather than the
     * superclass.
     */
    public static TextInputEditText getFirstNameInput(AddressFormBinding3 binding) {
        return binding.firstNameInput;
    }

    public static TextInputEditText getLastNameInput(AddressFormBinding3 binding) {
        return binding.lastNameInput;
    }

    public static TextInputEditText getMobileInput(AddressFormBinding3 binding) {
        return binding.mobileInput;
    }

    public static TextInputEditText getEmailInput(AddressFormBinding3 binding) {
        return binding.emailInput;
    }

    @Override
    public void setEditable(@Nullable Boolean editable) {
        // The value is stored before the rebind request because executeBindings reads
        // this.editable. Bit 64, together with 256, forms mask 320, which drives the progress bar.
        this.editable = editable;
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        // 20 is the same variable id that setVariable routes to this setter.
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public void setFormModel(@Nullable AddAddressViewModel formModel) {
        // Bit 128 is part of every field mask from 385 to 416, so a new model makes the next pass
        // re-register and re-read all six model fields.
        this.formModel = formModel;
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 20 goes to setEditable and id 1 to setFormModel. Any other id returns false to report
        // that this layout has no such variable. A value of the wrong type throws
        // ClassCastException.
        boolean variableSet = true;
        if (20 == variableId) {
            setEditable((Boolean) variable);
        } else if (1 == variableId) {
            setFormModel((AddAddressViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because every mask tested in executeBindings includes 256,
            // so 256 alone refreshes everything.
            this.mDirtyFlags = 256;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot used by updateRegistration. Slot 0 (formModel.email) goes to
        // onCityChanged, 1 (streetAddress2) to onLastNameChanged, 2 (firstName) to onZipChanged, 3
        // (mobile) to onEmailChanged, 4 (zipCode) to onMobileChanged, and 5 (streetAddress1) to
        // onNameChanged.
        switch (localFieldId) {
            case 0: {
                return onCityChanged((ObservableField<String>) object, fieldId);
            }
            case 1: {
                return onLastNameChanged((ObservableField<String>) object, fieldId);
            }
            case 2: {
                return onZipChanged((ObservableField<String>) object, fieldId);
            }
            case 3: {
                return onEmailChanged((ObservableField<String>) object, fieldId);
            }
            case 4: {
                return onMobileChanged((ObservableField<String>) object, fieldId);
            }
            case 5: {
                return onNameChanged((ObservableField<String>) object, fieldId);
            }
            default: {
                return false;
            }
        }
    }

    /**
     * Only fieldId 0, the id an ObservableField reports when its whole value changes, marks the
     * slot dirty. Returning true tells the base class a rebind is needed, and other ids return
     * false and are ignored. The next five handlers follow the same pattern with bits 2, 4, 8, 16
     * and 32.
     */
    public final boolean onCityChanged(ObservableField<String> observableField, int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
                return true;
            }
        }
        return false;
    }

    public final boolean onLastNameChanged(ObservableField<String> observableField, int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
                return true;
            }
        }
        return false;
    }

    public final boolean onZipChanged(ObservableField<String> observableField, int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
                return true;
            }
        }
        return false;
    }

    public final boolean onEmailChanged(ObservableField<String> observableField, int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
                return true;
            }
        }
        return false;
    }

    public final boolean onMobileChanged(ObservableField<String> observableField, int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
                return true;
            }
        }
        return false;
    }

    public final boolean onNameChanged(ObservableField<String> observableField, int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 32;
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        String streetAddress1Get = null;
        long dirtyFlags;
        int visibleVal;
        // Snapshots and clears the flags in one locked step. A change that arrives while views are
        // being updated then sets fresh bits and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Boolean editable = this.editable;
        AddAddressViewModel formModel = this.formModel;

        String emailGet = null;
        ObservableField<String> formModel_streetAddress2 = null;
        String mobileGet = null;
        String firstNameGet = null;
        String mobileValueGet = null;
        ObservableField<String> formModel_zipCode = null;
        ObservableField<String> formModel_streetAddress1 = null;
        String zipCodeGet = null;
        // Mask 320 is editable (64) or the full pass (256). safeUnbox turns a null editable into
        // false, so true gives VISIBLE (0) and false or null gives GONE (8).
        if ((dirtyFlags & 320) != 0) {
            boolean editable_boolean = safeUnbox(editable);
            if ((dirtyFlags & 320) != 0) {
                dirtyFlags |= editable_boolean ? (long) 1024 : 512;
            }
            visibleVal = editable_boolean ? 0 : 8;
        } else {
            visibleVal = 0;
        }
        // 447 is the union of bits 1 to 32, 128 and 256. Each inner block tests its own slot bit
        // plus 128 and 256. For example, a change to email alone leaves the flags at 1, so only
        // the 385 block runs and only nameInput is rewritten.
        if ((dirtyFlags & 447) != 0) {

            if ((dirtyFlags & 385) != 0) {

                ObservableField<String> formModel_email = null;
                if (formModel != null) {
                    formModel_email = formModel.email;
                }
                // Points slot 0 at the current model's email field so its later changes reach
                // onFieldChange. With a null model nothing is read and emailGet stays null.
                this.updateRegistration(0, formModel_email);

                if (formModel_email != null) {
                    emailGet = formModel_email.get();
                }
            }
            if ((dirtyFlags & 386) != 0) {

                if (formModel != null) {
                    formModel_streetAddress2 = formModel.streetAddress2;
                }
                // Slot 1 holds streetAddress2, whose value is later written into mobileInput.
                this.updateRegistration(1, formModel_streetAddress2);

                if (formModel_streetAddress2 != null) {
                    mobileGet = formModel_streetAddress2.get();
                }
            }
            if ((dirtyFlags & 388) != 0) {

                ObservableField<String> formModel_firstName = null;
                if (formModel != null) {
                    formModel_firstName = formModel.firstName;
                }
                // Slot 2 holds firstName, written into firstNameInput.
                this.updateRegistration(2, formModel_firstName);

                if (formModel_firstName != null) {
                    firstNameGet = formModel_firstName.get();
                }
            }
            if ((dirtyFlags & 392) != 0) {

                ObservableField<String> formModel_mobile = null;
                if (formModel != null) {
                    formModel_mobile = formModel.mobile;
                }
                // Slot 3 holds mobile, written into descriptionInput.
                this.updateRegistration(3, formModel_mobile);

                if (formModel_mobile != null) {
                    mobileValueGet = formModel_mobile.get();
                }
            }
            if ((dirtyFlags & 400) != 0) {

                if (formModel != null) {
                    formModel_zipCode = formModel.zipCode;
                }
                // Slot 4 holds zipCode, written into emailInput.
                this.updateRegistration(4, formModel_zipCode);

                if (formModel_zipCode != null) {
                    zipCodeGet = formModel_zipCode.get();
                }
            }
            if ((dirtyFlags & 416) != 0) {

                if (formModel != null) {
                    formModel_streetAddress1 = formModel.streetAddress1;
                }
                // Slot 5 holds streetAddress1, written into lastNameInput.
                this.updateRegistration(5, formModel_streetAddress1);

                if (formModel_streetAddress1 != null) {
                    streetAddress1Get = formModel_streetAddress1.get();
                }
            }
        }
        // Views are written only after every field has been read. TextViewBindingAdapter.setText
        // skips the write when the text is unchanged, so echoing a user's own edit back does not
        // reset the cursor or loop through the watcher.
        if ((dirtyFlags & 385) != 0) {

            TextViewBindingAdapter.setText(this.nameInput, emailGet);
        }
        // Runs only on a full pass, so listeners and the root height are installed once per
        // invalidation rather than on every field change. Each inverse listener is passed as the
        // last argument, the hook called after text changes, which is how user edits flow back to
        // the model.
        if ((dirtyFlags & 256) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.nameInput, null, null, null, this.cityWatcher);
            this.avatarImage.setOnClickListener(this.closeClickListener);
            this.containerLayout.setOnClickListener(this.saveClickListener);
            TextViewBindingAdapter.setTextWatcher(this.descriptionInput, null, null, null, this.addressWatcher);
            TextViewBindingAdapter.setTextWatcher(this.firstNameInput, null, null, null, this.firstNameWatcher);
            TextViewBindingAdapter.setTextWatcher(this.lastNameInput, null, null, null, this.lastNameWatcher);
            TextViewBindingAdapter.setTextWatcher(this.mobileInput, null, null, null, this.mobileWatcher);
            TextViewBindingAdapter.setTextWatcher(this.emailInput, null, null, null, this.emailWatcher);
            AppUtils.Companion companion = AppUtils.Companion;
            // Sizes the root layout to AppUtils.screenHeight.
            BindingAdapters.ViewAdapters.setLayoutHeight(this.rootLayout, AppUtils.screenHeight);
        }
        if ((dirtyFlags & 392) != 0) {

            TextViewBindingAdapter.setText(this.descriptionInput, mobileValueGet);
        }
        if ((dirtyFlags & 388) != 0) {

            TextViewBindingAdapter.setText(this.firstNameInput, firstNameGet);
        }
        if ((dirtyFlags & 416) != 0) {

            TextViewBindingAdapter.setText(this.lastNameInput, streetAddress1Get);
        }
        if ((dirtyFlags & 386) != 0) {

            TextViewBindingAdapter.setText(this.mobileInput, mobileGet);
        }
        if ((dirtyFlags & 400) != 0) {

            TextViewBindingAdapter.setText(this.emailInput, zipCodeGet);
        }
        // Applies the visibility computed from editable. It is skipped when neither bit 64 nor bit
        // 256 is set.
        if ((dirtyFlags & 320) != 0) {

            this.progressBar.setVisibility(visibleVal);
        }
    }

    /**
     * n is the id given to the ClickHandler. 2 (saveClickListener on containerLayout) calls
     * submit, and 1 (closeClickListener on avatarImage) finishes the model's activity. With no
     * model set, a click does nothing, and any other id matches no case.
     */
    @Override
    public final void onClick(int n, View view) {
        switch (n) {
            case 2: {
                AddAddressViewModel formModel = this.formModel;
                if (formModel != null) {
                    formModel.submit();
                    break;
                }
                break;
            }
            case 1: {
                AddAddressViewModel formModel = this.formModel;
                if (formModel != null) {
                    formModel.activity.finish();
                }
                break;
            }
        }
    }

}
