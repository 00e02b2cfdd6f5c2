/*
 * Binds a form layout to a CustomerFormConfig2 model, an AccountInfoValidator presenter and an
 * enabled flag. Each setter sets a bit in mDirtyFlags and requests a rebind. executeBindings later
 * takes and clears those bits and updates only the views whose inputs changed: texts,
 * visibilities, switch states, a spinner selection and the progress bar. The model is registered
 * as observable local field 0, so its change notifications return through onFieldChange and
 * onViewModelFieldChange as more dirty bits. Edits in the views reach the inverse listeners
 * attached in executeBindings, and the two click callbacks end in onClick, which calls the
 * presenter.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.AdapterViewBindingAdapter;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.ui.actions.AccountInfoValidator;
import app.ui.generated.callback.ClickHandler;
import app.cart.CustomerFormConfig2;

public class ProfileFormBinding extends AccountFormBinding implements ClickHandler.Listener {

    /**
     * No included layouts are merged into this binding, so mapBindings receives null for them.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 39–46 of the bindings array for views that have an id but no binding
     * expression; the constructor reads slots 39 and 40 as the toolbar and its title, and passes
     * slots 41–46 to the superclass.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(com.jalrivio.R.id.toolbar, 39);
        sViewsWithIds.put(com.jalrivio.R.id.toolbar_title, 40);
        sViewsWithIds.put(com.jalrivio.R.id.prefix_error, 41);
        sViewsWithIds.put(com.jalrivio.R.id.first_name, 42);
        sViewsWithIds.put(com.jalrivio.R.id.last_name, 43);
        sViewsWithIds.put(com.jalrivio.R.id.suffix_error, 44);
        sViewsWithIds.put(com.jalrivio.R.id.nationality_error, 45);
        sViewsWithIds.put(com.jalrivio.R.id.gender_error, 46);
    }
    // views
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final TextInputEditText firstNameInput;
    @NonNull
    public final TextInputEditText middleNameInput;
    @NonNull
    public final TextInputEditText lastNameInput;
    @NonNull
    public final TextInputEditText suffixInput;
    @NonNull
    public final TextInputEditText nationalityInput;
    @NonNull
    public final LinearLayoutCompat genderLayout;
    @NonNull
    public final TextInputEditText birthdateInput;
    @NonNull
    public final LinearLayoutCompat phoneLayout;
    @NonNull
    public final TextInputEditText addressInput;
    @NonNull
    public final TextInputEditText cityInput;
    @NonNull
    public final TextInputEditText postalInput;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextInputEditText emailInput;
    @NonNull
    public final TextInputEditText phoneInput;
    @NonNull
    public final TextInputEditText notesInput;
    @NonNull
    public final TextInputEditText extraInput;
    /**
     * Click callback with source id 2; the constructor creates it and executeBindings attaches it
     * to buttonSubmit, and onClick routes it to formPresenter.validate.
     */
    @Nullable
    public final View.OnClickListener mCallback15;
    /**
     * Click callback with source id 1, attached to middleNameInput; onClick turns it into a date
     * picker request.
     */
    @Nullable
    public final View.OnClickListener mCallback16;
    // variables
    @Override
    public void setEnabled(@Nullable Boolean enabled) {
        // The dirty bit is set under the lock so that executeBindings sees it either before or
        // after its snapshot; 20 is the same id that setVariable maps to this setter, and in
        // executeBindings only the progress bar depends on bit 0x4.
        this.enabled = enabled;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public void setFormModel(@Nullable CustomerFormConfig2 formModel) {
        // Registers the new model as observable local field 0, moving the observer off any
        // previous model, so later property changes on this model arrive in onFieldChange with
        // localFieldId 0.
        updateRegistration(0, formModel);
        this.formModel = formModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setFormPresenter(@Nullable AccountInfoValidator formPresenter) {

        // No view update in executeBindings tests bit 0x2, so a new presenter changes no view; the
        // presenter is read only when onClick runs.
        this.formPresenter = formPresenter;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    // inverse binding listeners
    public InverseBindingListener primaryCheckedListener = new CheckedChangeListener5(this);
    /**
     * Each listener is built around this binding; which view it watches is decided by the
     * setListeners and setTextWatcher calls in executeBindings, not by its field name.
     */
    public InverseBindingListener secondaryCheckedListener = new PasswordSwitchCheckedListener(this);
    public InverseBindingListener spinnerListener = new SpinnerSelectionListener(this);
    public InverseBindingListener firstNameWatcher = new TextChangeListener4(this);
    public InverseBindingListener middleNameWatcher = new OwnerTextInverseListener(this);
    public InverseBindingListener lastNameWatcher = new DescriptionInverseListener(this);
    public InverseBindingListener suffixWatcher = new TextBindingListener(this);
    public InverseBindingListener nationalityWatcher = new TitleInverseListener2(this);
    public InverseBindingListener genderWatcher = new SubtitleInverseListener(this);
    public InverseBindingListener birthdateWatcher = new FieldTextListener(this);
    public InverseBindingListener addressWatcher = new DescriptionTextListener(this);
    public InverseBindingListener cityWatcher = new EditTextInverseListener(this);
    public InverseBindingListener postalWatcher = new SearchTextListener3(this);
    public InverseBindingListener phoneWatcher = new AltTextListener(this);
    public InverseBindingListener emailWatcher = new SearchTextListener4(this);
    public InverseBindingListener notesWatcher = new EditTextInverseListener2(this);

    // accessors for the inverse binding listeners
    public static TextInputEditText getFirstNameInput(ProfileFormBinding viewBinding) {
        // Each static getter returns the input view that the constructor assigned from the
        // bindings array.
        return viewBinding.firstNameInput;
    }

    public static TextInputEditText getMiddleNameInput(ProfileFormBinding viewBinding) {
        return viewBinding.middleNameInput;
    }

    public static TextInputEditText getPhoneInput(ProfileFormBinding viewBinding) {
        return viewBinding.phoneInput;
    }

    public static TextInputEditText getNotesInput(ProfileFormBinding viewBinding) {
        return viewBinding.notesInput;
    }

    public static TextInputEditText getExtraInput(ProfileFormBinding viewBinding) {
        return viewBinding.extraInput;
    }

    public static TextInputEditText getLastNameInput(ProfileFormBinding viewBinding) {
        return viewBinding.lastNameInput;
    }

    public static TextInputEditText getSuffixInput(ProfileFormBinding viewBinding) {
        return viewBinding.suffixInput;
    }

    public static TextInputEditText getNationalityInput(ProfileFormBinding viewBinding) {
        return viewBinding.nationalityInput;
    }

    public static TextInputEditText getBirthdateInput(ProfileFormBinding viewBinding) {
        return viewBinding.birthdateInput;
    }

    public static TextInputEditText getAddressInput(ProfileFormBinding viewBinding) {
        return viewBinding.addressInput;
    }

    public static TextInputEditText getCityInput(ProfileFormBinding viewBinding) {
        return viewBinding.cityInput;
    }

    public static TextInputEditText getPostalInput(ProfileFormBinding viewBinding) {
        return viewBinding.postalInput;
    }

    public static TextInputEditText getEmailInput(ProfileFormBinding viewBinding) {
        return viewBinding.emailInput;
    }

    // internal fields
    // bits: 0x1 formModel, 0x2 formPresenter, 0x4 enabled, 0x8 model field 36, 0x10 model field 30, 0x20 everything
    public long mDirtyFlags = -1L;

    /**
     * mapBindings walks the view tree under root and fills a 47-slot array, placing views by their
     * layout tag or, for id-only views, by sViewsWithIds; the private constructor then reads each
     * view out of that array by a fixed index.
     */
    public ProfileFormBinding(
            @Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 47, sIncludes, sViewsWithIds));
    }

    private ProfileFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 matches the single observable slot that setFormModel
        // registers; the fixed indices here must agree with the layout's tags and with
        // sViewsWithIds.
        super(bindingComponent, root, 1,
                (Switch) bindings[26], (Switch) bindings[30],
                (TextInputLayout) bindings[35], (TextInputLayout) bindings[31],
                (TextInputLayout) bindings[14], (TextInputLayout) bindings[27],
                (TextInputLayout) bindings[42], (AppCompatTextView) bindings[23],
                (AppCompatTextView) bindings[46], (AppCompatSpinner) bindings[24],
                (TextInputLayout) bindings[43], (TextInputLayout) bindings[21],
                (TextInputLayout) bindings[7], (TextInputLayout) bindings[18],
                (AppCompatTextView) bindings[45], (TextInputLayout) bindings[33],
                (TextInputLayout) bindings[4], (AppCompatTextView) bindings[41],
                (AppCompatTextView) bindings[2], (AppCompatSpinner) bindings[3],
                (AppCompatButton) bindings[37], (AppCompatSpinner) bindings[20],
                (TextInputLayout) bindings[12], (AppCompatTextView) bindings[44],
                (AppCompatTextView) bindings[10], (AppCompatSpinner) bindings[11],
                (TextInputLayout) bindings[16], (Toolbar) bindings[39],
                (TextView) bindings[40]
        );

        // Clears the binding tag each view carried in the layout, now that the view is held in its
        // slot.
        this.switchEnabled.setTag(null);
        this.switchNotify.setTag(null);
        this.layoutName.setTag(null);
        this.layoutEmail.setTag(null);
        this.layoutPhone.setTag(null);
        this.layoutStreet.setTag(null);
        this.labelTitle.setTag(null);
        this.spinnerCountry.setTag(null);
        this.layoutRegion.setTag(null);
        // Views this class owns are cast from their slots, so a slot holding a different view type
        // throws ClassCastException here.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.scrollView = (NestedScrollView) bindings[1];
        this.scrollView.setTag(null);
        this.firstNameInput = (TextInputEditText) bindings[13];
        this.firstNameInput.setTag(null);
        this.middleNameInput = (TextInputEditText) bindings[15];
        this.middleNameInput.setTag(null);
        this.lastNameInput = (TextInputEditText) bindings[17];
        this.lastNameInput.setTag(null);
        this.suffixInput = (TextInputEditText) bindings[19];
        this.suffixInput.setTag(null);
        this.nationalityInput = (TextInputEditText) bindings[22];
        this.nationalityInput.setTag(null);
        this.genderLayout = (LinearLayoutCompat) bindings[25];
        this.genderLayout.setTag(null);
        this.birthdateInput = (TextInputEditText) bindings[28];
        this.birthdateInput.setTag(null);
        this.phoneLayout = (LinearLayoutCompat) bindings[29];
        this.phoneLayout.setTag(null);
        this.addressInput = (TextInputEditText) bindings[32];
        this.addressInput.setTag(null);
        this.cityInput = (TextInputEditText) bindings[34];
        this.cityInput.setTag(null);
        this.postalInput = (TextInputEditText) bindings[36];
        this.postalInput.setTag(null);
        this.progressBar = (ProgressBar) bindings[38];
        this.progressBar.setTag(null);
        this.emailInput = (TextInputEditText) bindings[5];
        this.emailInput.setTag(null);
        this.phoneInput = (TextInputEditText) bindings[6];
        this.phoneInput.setTag(null);
        this.notesInput = (TextInputEditText) bindings[8];
        this.notesInput.setTag(null);
        this.extraInput = (TextInputEditText) bindings[9];
        this.extraInput.setTag(null);
        this.layoutLine2.setTag(null);
        this.layoutLine3.setTag(null);
        this.layoutPostal.setTag(null);
        this.layoutNote.setTag(null);
        this.labelMessage.setTag(null);
        this.spinnerType.setTag(null);
        this.buttonSubmit.setTag(null);
        this.spinnerState.setTag(null);
        this.layoutCompany.setTag(null);
        this.labelPhone.setTag(null);
        this.spinnerOption.setTag(null);
        this.layoutExtra.setTag(null);
        // setRootTag ties the root view to this binding; the two ClickHandlers created next carry
        // the source ids that onClick switches on, 2 for the submit button and 1 for
        // middleNameInput.
        this.setRootTag(root);
        // listeners
        mCallback15 = new ClickHandler(this, 2);
        mCallback16 = new ClickHandler(this, 1);
        // Sets bit 0x20, so the first executeBindings attaches all listeners and fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x20 rather than OR-ing it in; 0x20 is part of every mask that gates a view
            // update in executeBindings, so one full pass covers whatever bits this replaced.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending work, including the initial -1 that stands until the
            // constructor's invalidateAll runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Routes a variable id to its typed setter and returns false for an unknown id, so the
        // caller learns this layout has no such variable; a value of the wrong type for a known id
        // throws ClassCastException.
        boolean variableSet = true;
        if (1 == variableId) {
            setFormPresenter((AccountInfoValidator) variable);
        }
        else if (20 == variableId) {
            setEnabled((Boolean) variable);
        }
        else if (2 == variableId) {
            setFormModel((CustomerFormConfig2) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void executeBindings() {
        // Copies and clears the flags under the lock, so a change that arrives during this pass
        // sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        AccountInfoValidator formPresenter = this.formPresenter;
        Boolean enabled = this.enabled;
        CustomerFormConfig2 formModel = this.formModel;
        // Mask 0x24 is enabled or a full rebind. A null enabled unboxes to false, so the progress
        // bar gets 8 (GONE) unless enabled is true, which gives 0 (VISIBLE).
        long enabledDirty = dirtyFlags & 0x24L;
        int progressVisibility;
        if (enabledDirty != 0L) {
            boolean enabledValue = ViewDataBinding.safeUnbox(enabled);
            if (enabledDirty != 0L) {
                // Records which branch was taken as a high bit of the local copy; only the bits
                // tested at the title, prefix and emailChanged steps below feed later decisions.
                dirtyFlags |= enabledValue ? 8796093022208L : 4398046511104L;
            }
            if (!enabledValue) {
                progressVisibility = 8;
            } else {
                progressVisibility = 0;
            }
        } else {
            progressVisibility = 0;
        }
        // Starts true so that, when passwordChanged is set, the address step below keeps the field
        // visible without consulting emailChanged.
        boolean addressVisible = true;
        boolean showPrefix;
        boolean showTitle;
        String city;
        int suffixFieldVisibility;
        int notesFieldVisibility;
        int nationalitySpinnerVisibility;
        String address;
        String birthdate;
        boolean secondaryChecked;
        String email;
        String nationality;
        int middleNameFieldVisibility;
        String firstName;
        String middleName;
        int genderVisibility;
        int genderPosition;
        int secondaryVisibility;
        String phone;
        String suffix;
        String extra;
        String postalCode;
        int lastNameFieldVisibility;
        boolean birthdateEnabled;
        int contentVisibility;
        int nationalityFieldVisibility;
        String notes;
        String lastName;
        boolean primaryChecked;
        int formTypeVisibility;
        // Mask 0x39 covers the model, both observed model fields and a full rebind; with none of
        // these set, every value takes its default and the guarded view updates are skipped.
        if ((dirtyFlags & 0x39L) != 0L) {
            // Bits 0x1 or 0x20 mean the model is new or everything is stale, so every text and
            // visibility is re-read; a change to a field alone (0x8 or 0x10) skips this block.
            long modelDirty = dirtyFlags & 0x21L;
            if (modelDirty != 0L) {
                boolean showLastName;
                boolean showMiddleName;
                String formType;
                boolean showSuffix;
                boolean showNotes;
                boolean showNationality;
                boolean showNationalitySpinner;
                boolean showGender;
                if (formModel != null) {
                    // Locals are named for the view they fill, not for the model field they come
                    // from: for example notes takes formModel.middleName and is later shown in
                    // notesInput, and email takes prefixValue for emailInput.
                    firstName = formModel.firstName;
                    notes = formModel.middleName;
                    showLastName = formModel.taxVisible;
                    showTitle = formModel.suffixVisible;
                    showMiddleName = formModel.dobVisible;
                    formType = formModel.isSocial;
                    nationality = formModel.loyaltyNo;
                    lastName = formModel.taxValue;
                    email = formModel.prefixValue;
                    showSuffix = formModel.mobileVisible;
                    showPrefix = formModel.prefixVisible;
                    postalCode = formModel.confirmPassword;
                    phone = formModel.suffixValue;
                    showNotes = formModel.middlenameVisible;
                    middleName = formModel.dobValue;
                    showNationality = formModel.loyaltyVisible;
                    suffix = formModel.mobile;
                    city = formModel.newPassword;
                    showNationalitySpinner = formModel.nationalityVisible;
                    genderPosition = formModel.genderValue;
                    address = formModel.currentPassword;
                    showGender = formModel.genderVisible;
                    birthdate = formModel.email;
                    extra = formModel.lastName;
                } else {
                    // A null model clears every text, hides every optional field and selects
                    // spinner position 0.
                    extra = null;
                    email = null;
                    notes = null;
                    showLastName = false;
                    formType = null;
                    nationality = null;
                    showTitle = false;
                    firstName = null;
                    showMiddleName = false;
                    lastName = null;
                    showSuffix = false;
                    showPrefix = false;
                    postalCode = null;
                    phone = null;
                    showNotes = false;
                    middleName = null;
                    showNationality = false;
                    suffix = null;
                    city = null;
                    showNationalitySpinner = false;
                    genderPosition = 0;
                    address = null;
                    showGender = false;
                    birthdate = null;
                }
                if (modelDirty != 0L) {
                    dirtyFlags |= showLastName ? 562949953421312L : 281474976710656L;
                }
                if ((dirtyFlags & 0x21L) != 0L) {
                    // A visible suffix sets bits 0x8000 and 0x2000; the title step below reads
                    // suffixHasOptions only when one of these is set.
                    if (showTitle) {
                        dirtyFlags = dirtyFlags | 0x2000L | 0x8000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x1000L | 0x4000L;
                    }
                }
                if ((dirtyFlags & 0x21L) != 0L) {
                    dirtyFlags |= showMiddleName ? 8589934592L : 4294967296L;
                }
                if ((dirtyFlags & 0x21L) != 0L) {
                    dirtyFlags |= showSuffix ? 34359738368L : 17179869184L;
                }
                if ((dirtyFlags & 0x21L) != 0L) {
                    long prefixFlags;
                    long prefixFieldFlags;
                    // A visible prefix sets bits 0x800000 and 0x20000000, which the prefix step
                    // below tests before it reads prefixHasOptions.
                    if (showPrefix) {
                        prefixFlags = dirtyFlags | 0x800000L;
                        prefixFieldFlags = 536870912L;
                    } else {
                        prefixFlags = dirtyFlags | 0x400000L;
                        prefixFieldFlags = 268435456L;
                    }
                    dirtyFlags = prefixFlags | prefixFieldFlags;
                }
                if ((dirtyFlags & 0x21L) != 0L) {
                    dirtyFlags |= showNotes ? 33554432L : 16777216L;
                }
                if ((dirtyFlags & 0x21L) != 0L) {
                    dirtyFlags |= showNationality ? 2199023255552L : 1099511627776L;
                }
                if ((dirtyFlags & 0x21L) != 0L) {
                    dirtyFlags |= showNationalitySpinner ? 2097152L : 1048576L;
                }
                if ((dirtyFlags & 0x21L) != 0L) {
                    dirtyFlags |= showGender ? 137438953472L : 68719476736L;
                }
                // A missing model gives contentVisibility 8, so the whole scroll view is hidden
                // instead of showing empty fields.
                boolean modelMissing = formModel == null;
                if ((dirtyFlags & 0x21L) != 0L) {
                    dirtyFlags |= modelMissing ? 131072L : 65536L;
                }
                // Visibility values are the View constants 0 (VISIBLE) and 8 (GONE), so each false
                // flag removes its field from the layout.
                lastNameFieldVisibility = showLastName ? 0 : 8;
                middleNameFieldVisibility = showMiddleName ? 0 : 8;
                suffixFieldVisibility = showSuffix ? 0 : 8;
                notesFieldVisibility = showNotes ? 0 : 8;
                nationalityFieldVisibility = showNationality ? 0 : 8;
                nationalitySpinnerVisibility = showNationalitySpinner ? 0 : 8;
                genderVisibility = showGender ? 0 : 8;
                contentVisibility = modelMissing ? 8 : 0;
                boolean formTypeOne;
                // Only the exact string "1" in isSocial hides genderLayout and phoneLayout; null,
                // "0" or any other value leaves both visible.
                if (formType != null) {
                    formTypeOne = formType.equals("1");
                } else {
                    formTypeOne = false;
                }
                if ((dirtyFlags & 0x21L) != 0L) {
                    dirtyFlags |= formTypeOne ? 549755813888L : 274877906944L;
                }
                if (formTypeOne) {
                    formTypeVisibility = 8;
                } else {
                    formTypeVisibility = 0;
                }
            } else {
                // Reached when only field bits 0x8 or 0x10 are dirty; these defaults never reach a
                // view, because text and visibility updates are gated by 0x21.
                formTypeVisibility = 0;
                email = null;
                notes = null;
                lastNameFieldVisibility = 0;
                showTitle = false;
                nationality = null;
                city = null;
                middleNameFieldVisibility = 0;
                firstName = null;
                contentVisibility = 0;
                suffixFieldVisibility = 0;
                lastName = null;
                notesFieldVisibility = 0;
                showPrefix = false;
                postalCode = null;
                phone = null;
                nationalityFieldVisibility = 0;
                middleName = null;
                nationalitySpinnerVisibility = 0;
                suffix = null;
                genderVisibility = 0;
                genderPosition = 0;
                address = null;
                extra = null;
                birthdate = null;
            }
            // passwordChanged is read on every pass through the 0x39 block, not only when the
            // model is new, so a field-30 notification (bit 0x10) reaches it.
            if (formModel != null) {
                secondaryChecked = formModel.passwordChanged;
            } else {
                secondaryChecked = false;
            }
            if ((dirtyFlags & 0x31L) != 0L) {
                dirtyFlags |= secondaryChecked ? 2147483648L : 1073741824L;
            }
            if ((dirtyFlags & 0x39L) != 0L) {
                if (secondaryChecked) {
                    dirtyFlags |= 0x800000000000L;
                } else {
                    dirtyFlags |= 0x400000000000L;
                }
            }
            // Example: with bit 0x10 set and passwordChanged false the value is 8, so layoutName
            // and layoutPostal are hidden; passwordChanged true shows them.
            secondaryVisibility = (dirtyFlags & 0x31L) != 0L && !secondaryChecked ? 8 : 0;
            // Mask 0x29 is the model, model field 36 or a full rebind; emailChanged then sets
            // switchEnabled and whether layoutStreet is enabled.
            long primaryDirty = dirtyFlags & 0x29L;
            if (primaryDirty != 0L) {
                if (formModel != null) {
                    primaryChecked = formModel.emailChanged;
                } else {
                    primaryChecked = false;
                }
                if (primaryDirty != 0L) {
                    if (primaryChecked) {
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                    }
                }
                if (primaryChecked) {
                    birthdateEnabled = true;
                } else {
                    birthdateEnabled = false;
                }
            } else {
                primaryChecked = false;
                birthdateEnabled = false;
            }
        } else {
            middleNameFieldVisibility = 0;
            contentVisibility = 0;
            middleName = null;
            lastName = null;
            birthdateEnabled = false;
            showTitle = false;
            genderVisibility = 0;
            secondaryChecked = false;
            secondaryVisibility = 0;
            genderPosition = 0;
            nationalityFieldVisibility = 0;
            firstName = null;
            primaryChecked = false;
            showPrefix = false;
            lastNameFieldVisibility = 0;
            extra = null;
            notes = null;
            phone = null;
            email = null;
            postalCode = null;
            nationality = null;
            suffix = null;
            nationalitySpinnerVisibility = 0;
            notesFieldVisibility = 0;
            city = null;
            suffixFieldVisibility = 0;
            address = null;
            formTypeVisibility = 0;
            birthdate = null;
        }
        boolean showTitleField;
        boolean titleAsList;
        // The suffix is offered as a spinner when it has options and as a text field otherwise.
        // Example: suffixVisible true and suffixHasOptions false give showTitleField true, so
        // layoutCompany shows while labelPhone and spinnerOption stay gone.
        if ((dirtyFlags & 0xa000L) != 0L) {
            if (formModel != null) {
                titleAsList = formModel.suffixHasOptions;
            } else {
                titleAsList = false;
            }
            if ((dirtyFlags & 0x8000L) != 0L && !titleAsList) {
                showTitleField = true;
            } else {
                showTitleField = false;
            }
        } else {
            titleAsList = false;
            showTitleField = false;
        }
        boolean prefixAsList;
        boolean showPrefixField;
        // The same choice for the prefix: with prefixVisible true and prefixHasOptions true, the
        // spinner pair labelMessage and spinnerType shows and layoutNote is hidden.
        if ((dirtyFlags & 0x20800000L) != 0L) {
            if (formModel != null) {
                prefixAsList = formModel.prefixHasOptions;
            } else {
                prefixAsList = false;
            }
            if ((dirtyFlags & 0x800000L) != 0L && !prefixAsList) {
                showPrefixField = true;
            } else {
                showPrefixField = false;
            }
        } else {
            showPrefixField = false;
            prefixAsList = false;
        }
        // Bit 0x400000000000 is set when passwordChanged is false; emailChanged is read again here
        // so the address step sees its value even when only bit 0x10 was dirty and the 0x29 block
        // above left primaryChecked at its default.
        if ((dirtyFlags & 0x400000000000L) != 0L) {
            if (formModel != null) {
                primaryChecked = formModel.emailChanged;
            }
            if ((dirtyFlags & 0x29L) != 0L) {
                if (primaryChecked) {
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x40000L;
                }
            }
        }
        long modelDirty = dirtyFlags & 0x21L;
        int prefixFieldVisibility;
        int prefixListVisibility;
        int titleFieldVisibility;
        int titleListVisibility;
        // Forces both forms off when the field itself is hidden, so a hidden suffix or prefix
        // shows neither its text field nor its spinner.
        if (modelDirty != 0L) {
            if (!showTitle) {
                titleAsList = false;
            }
            if (!showTitle) {
                showTitleField = false;
            }
            if (!showPrefix) {
                showPrefixField = false;
            }
            if (!showPrefix) {
                prefixAsList = false;
            }
            if (modelDirty != 0L) {
                dirtyFlags |= titleAsList ? 134217728L : 67108864L;
            }
            if ((dirtyFlags & 0x21L) != 0L) {
                dirtyFlags |= showTitleField ? 512L : 256L;
            }
            if ((dirtyFlags & 0x21L) != 0L) {
                dirtyFlags |= showPrefixField ? 35184372088832L : 17592186044416L;
            }
            if ((dirtyFlags & 0x21L) != 0L) {
                dirtyFlags |= prefixAsList ? 128L : 64L;
            }
            if (titleAsList) {
                titleListVisibility = 0;
            } else {
                titleListVisibility = 8;
            }
            if (showTitleField) {
                titleFieldVisibility = 0;
            } else {
                titleFieldVisibility = 8;
            }
            prefixFieldVisibility = showPrefixField ? 0 : 8;
            if (!prefixAsList) {
                prefixListVisibility = 8;
            } else {
                prefixListVisibility = 0;
            }
        } else {
            titleListVisibility = 0;
            titleFieldVisibility = 0;
            prefixFieldVisibility = 0;
            prefixListVisibility = 0;
        }
        // Example: passwordChanged false and emailChanged true give addressVisible true and
        // layoutEmail VISIBLE; both false give GONE.
        long addressDirty = dirtyFlags & 0x39L;
        int addressVisibility;
        if (addressDirty != 0L) {
            // the address field shows when either switch is on
            if (!secondaryChecked) {
                addressVisible = primaryChecked;
            }
            if (addressDirty != 0L) {
                dirtyFlags |= addressVisible ? 2048L : 1024L;
            }
            addressVisibility = addressVisible ? 0 : 8;
        } else {
            addressVisibility = 0;
        }
        if ((dirtyFlags & 0x29L) != 0L) {
            // Pushes emailChanged into switchEnabled; layoutStreet is enabled exactly when that
            // value is true.
            CompoundButtonBindingAdapter.setChecked(switchEnabled, primaryChecked);
            layoutStreet.setEnabled(birthdateEnabled);
        }
        // Listeners are attached only on a full rebind, such as the one invalidateAll requests;
        // the null arguments add no extra text, check or selection callbacks, so only the inverse
        // listener is told of each edit.
        if ((dirtyFlags & 0x20L) != 0L) {
            CompoundButtonBindingAdapter.setListeners(switchEnabled, null, primaryCheckedListener);
            CompoundButtonBindingAdapter.setListeners(switchNotify, null, secondaryCheckedListener);
            AdapterViewBindingAdapter.setOnItemSelectedListener(spinnerCountry, null, null, spinnerListener);
            TextViewBindingAdapter.setTextWatcher(firstNameInput, null, null, null, firstNameWatcher);
            // middleNameInput gets both a click callback, which leads to the date picker, and a
            // text watcher.
            middleNameInput.setOnClickListener(mCallback16);
            TextViewBindingAdapter.setTextWatcher(middleNameInput, null, null, null, middleNameWatcher);
            TextViewBindingAdapter.setTextWatcher(lastNameInput, null, null, null, lastNameWatcher);
            TextViewBindingAdapter.setTextWatcher(suffixInput, null, null, null, suffixWatcher);
            TextViewBindingAdapter.setTextWatcher(nationalityInput, null, null, null, nationalityWatcher);
            TextViewBindingAdapter.setTextWatcher(birthdateInput, null, null, null, genderWatcher);
            TextViewBindingAdapter.setTextWatcher(addressInput, null, null, null, birthdateWatcher);
            TextViewBindingAdapter.setTextWatcher(cityInput, null, null, null, addressWatcher);
            TextViewBindingAdapter.setTextWatcher(postalInput, null, null, null, cityWatcher);
            TextViewBindingAdapter.setTextWatcher(emailInput, null, null, null, postalWatcher);
            TextViewBindingAdapter.setTextWatcher(phoneInput, null, null, null, phoneWatcher);
            TextViewBindingAdapter.setTextWatcher(notesInput, null, null, null, emailWatcher);
            TextViewBindingAdapter.setTextWatcher(extraInput, null, null, null, notesWatcher);
            buttonSubmit.setOnClickListener(mCallback15);
        }
        if ((dirtyFlags & 0x31L) != 0L) {
            // Gated by 0x31, so a change to model field 30 updates this switch and the two layouts
            // without rewriting any text.
            CompoundButtonBindingAdapter.setChecked(switchNotify, secondaryChecked);
            layoutName.setVisibility(secondaryVisibility);
            layoutPostal.setVisibility(secondaryVisibility);
        }
        if ((dirtyFlags & 0x39L) != 0L) {
            layoutEmail.setVisibility(addressVisibility);
        }
        // Texts are rewritten only when the model itself changed or on a full rebind;
        // notifications for fields 36 and 30 leave what the user typed untouched.
        if ((dirtyFlags & 0x21L) != 0L) {
            layoutPhone.setVisibility(middleNameFieldVisibility);
            labelTitle.setVisibility(genderVisibility);
            // Restores the spinner selection from genderValue, which is 0 for a null model.
            AdapterViewBindingAdapter.setSelectedItemPosition(spinnerCountry, genderPosition);
            spinnerCountry.setVisibility(genderVisibility);
            layoutRegion.setVisibility(nationalityFieldVisibility);
            scrollView.setVisibility(contentVisibility);
            TextViewBindingAdapter.setText(firstNameInput, firstName);
            TextViewBindingAdapter.setText(middleNameInput, middleName);
            TextViewBindingAdapter.setText(lastNameInput, lastName);
            TextViewBindingAdapter.setText(suffixInput, suffix);
            TextViewBindingAdapter.setText(nationalityInput, nationality);
            genderLayout.setVisibility(formTypeVisibility);
            TextViewBindingAdapter.setText(birthdateInput, birthdate);
            phoneLayout.setVisibility(formTypeVisibility);
            TextViewBindingAdapter.setText(addressInput, address);
            TextViewBindingAdapter.setText(cityInput, city);
            TextViewBindingAdapter.setText(postalInput, postalCode);
            TextViewBindingAdapter.setText(emailInput, email);
            TextViewBindingAdapter.setText(phoneInput, phone);
            TextViewBindingAdapter.setText(notesInput, notes);
            TextViewBindingAdapter.setText(extraInput, extra);
            layoutLine2.setVisibility(notesFieldVisibility);
            layoutLine3.setVisibility(suffixFieldVisibility);
            layoutNote.setVisibility(prefixFieldVisibility);
            labelMessage.setVisibility(prefixListVisibility);
            spinnerType.setVisibility(prefixListVisibility);
            spinnerState.setVisibility(nationalitySpinnerVisibility);
            layoutCompany.setVisibility(titleFieldVisibility);
            labelPhone.setVisibility(titleListVisibility);
            spinnerOption.setVisibility(titleListVisibility);
            layoutExtra.setVisibility(lastNameFieldVisibility);
        }
        if ((dirtyFlags & 0x24L) != 0L) {
            // Driven by bit 0x4 or 0x20 only; enabled has no effect on any other view.
            progressBar.setVisibility(progressVisibility);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only registration, made by setFormModel; any other id returns
        // false, so the notification is not treated as a change.
        switch (localFieldId) {
            case 0: {
                return onViewModelFieldChange((CustomerFormConfig2) object, fieldId);
            }
        }
        return false;
    }

    /**
     * Returning true marks bindings as pending, and any other field id is ignored. Field id 0
     * marks the whole model dirty, as setFormModel does; field 36 feeds the emailChanged updates
     * through mask 0x29, and field 30 the passwordChanged updates through mask 0x31.
     */
    public final boolean onViewModelFieldChange(CustomerFormConfig2 viewModel, int localFieldId) {
        switch (localFieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 36: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 30: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    // Listener Stub Implementations
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // The source id comes from the ClickHandler the view was given in the constructor.
        switch (sourceId) {
            case 1: {
                AccountInfoValidator formPresenter = this.formPresenter;
                CustomerFormConfig2 formModel = this.formModel;
                // The date picker needs both the presenter and the model, since it passes the
                // model's dobValue and dateFormat; with either one null the click does nothing.
                if (formPresenter != null && formModel != null) {
                    formPresenter.showDatePicker(callbackArg_0, formModel.dobValue, formModel.dateFormat);
                }
                break;
            }
            case 2: {
                AccountInfoValidator formPresenter = this.formPresenter;
                CustomerFormConfig2 formModel = this.formModel;
                // Submit calls validate even when formModel is null; only a missing presenter
                // drops the click.
                if (formPresenter != null) {
                    formPresenter.validate(formModel);
                }
                break;
            }
        }
    }
}
