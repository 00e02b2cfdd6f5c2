/*
 * Binds an address entry form to an AddressFormConfig and the Address it holds: the config decides
 * which fields are shown, and the address fills the texts and switches. Setters and change
 * callbacks only set bits in mDirtyFlags0 under the object's lock and ask for a rebind.
 * executeBindings later takes a snapshot of those bits, computes each value whose inputs changed,
 * and writes only the views those values feed. The Address is observed as local field 0 and the
 * config as local field 1, so their property changes come back through onFieldChange. Clicks on
 * the button and the floating action button come back through onClick and go to the
 * AddressFormController.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.ui.actions.AddressFormController;
import app.ui.generated.callback.ClickHandler;
import app.cart.Address;
import app.cart.AddressFormConfig;
import app.util.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends FormBinding, which holds the views passed to its constructor and the variables
 * mController, mEnabled, mChecked and mFormData used below. It implements ClickHandler.Listener so
 * that both click callbacks land in onClick with their source id.
 */
public class AddressFormBinding extends FormBinding implements ClickHandler.Listener {
    /**
     * Null because this layout includes no other binding layouts; it is passed to mapBindings as
     * is.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Maps the resource ids of views that have an id but no bound value to their slots 41 to 53 in
     * the bindings array; the static block fills it.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    /**
     * Click handler with source id 1, attached to button in the full pass of executeBindings;
     * onClick turns it into validateAndSubmit.
     */
    @Nullable
    public final View.OnClickListener mCallback4;

    /**
     * Click handler with source id 2, attached to fab; onClick turns it into requestLocation.
     */
    @Nullable
    public final View.OnClickListener mCallback5;

    /**
     * Outer layout, taken from slot 0.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * Shows the address suffix and sends edits back through nameInputtext.
     */
    @NonNull
    public final TextInputEditText nameInput;

    /**
     * Shows the address company.
     */
    @NonNull
    public final TextInputEditText categoryInput;

    /**
     * Shows the address telephone.
     */
    @NonNull
    public final TextInputEditText summaryInput;

    /**
     * Shows the address fax.
     */
    @NonNull
    public final TextInputEditText variantInput;

    /**
     * Visible only while the config's getCityRequired returns true.
     */
    @NonNull
    public final LinearLayoutCompat batchQuantityGroup;

    /**
     * Shows addressData.getRegion(); a change to address field 34 alone rewrites only this field.
     */
    @NonNull
    public final TextInputEditText regionInput;

    /**
     * Shows the address postcode.
     */
    @NonNull
    public final TextInputEditText postcodeInput;

    /**
     * Visible only while mChecked is false and the address is the default billing one.
     */
    @NonNull
    public final AppCompatTextView summaryValue;

    /**
     * Visible only while mChecked is false and the address is the default shipping one.
     */
    @NonNull
    public final AppCompatTextView defaultShippingLabel;

    /**
     * Visible when mEnabled is true, GONE otherwise; a null mEnabled unboxes to false and so hides
     * it.
     */
    @NonNull
    public final ProgressBar progressBar;

    /**
     * Shows the address prefix.
     */
    @NonNull
    public final TextInputEditText codeInput;

    /**
     * Shows the address first name.
     */
    @NonNull
    public final TextInputEditText valueInput;

    /**
     * Shows the address middle name.
     */
    @NonNull
    public final TextInputEditText heuristicInput;

    /**
     * Shows the address last name.
     */
    @NonNull
    public final TextInputEditText noteInput;

    /**
     * Inverse listeners carry user edits from a view back to the bound data. Each is registered
     * once, in the full pass of executeBindings. This one is on switch1, which shows
     * isDefaultBilling; their own classes decide how the value is written back.
     */
    public InverseBindingListener activeSwitchisChecked = new CheckedChangeListener2(this);
    /**
     * Registered on switch2, which shows isDefaultShipping.
     */
    public InverseBindingListener featuredSwitchisChecked = new CheckedChangeListener3(this);
    /**
     * Registered on editText1, which shows the address email.
     */
    public InverseBindingListener priceInputtext = new TextFieldListener(this);
    public InverseBindingListener nameInputtext = new SearchQueryListener(this);
    public InverseBindingListener categoryInputtext = new SearchQueryListener2(this);
    public InverseBindingListener summaryInputtext = new SearchTextListener(this);
    public InverseBindingListener variantInputtext = new VariantInputTextListener(this);
    public InverseBindingListener regionInputtext = new AddressTextWatcher(this);
    public InverseBindingListener postcodeInputtext = new TitleInverseListener(this);
    public InverseBindingListener codeInputtext = new ProductDescriptionListener(this);
    public InverseBindingListener valueInputtext = new ValueInputTextListener(this);
    public InverseBindingListener heuristicInputtext = new HeuristicInputTextListener(this);
    public InverseBindingListener noteInputtext = new ProfileTextListener(this);
    /**
     * Registered on switch3, which shows the address's getExtraFlag value.
     */
    public InverseBindingListener taxSwitchisChecked = new CheckedChangeListener(this);
    /**
     * Registered on editText2, which shows the first street line.
     */
    public InverseBindingListener weightInputtext = new ContactFieldWatcher(this);
    /**
     * Registered on editText3, which shows the second street line.
     */
    public InverseBindingListener suffixInputtext = new AddressFieldWatcher(this);

    /**
     * Pending-change bits. They start with every bit set, and the constructor's invalidateAll then
     * narrows them to 0x100. Stored bits: 0x1 address field 0, 0x2 config replaced or config field
     * 0, 0x4 controller, 0x8 enabled, 0x10 checked, 0x20 address field 34, 0x40 config field 47,
     * 0x80 config field 4, and 0x100 full refresh. Higher bits are only ever set on the local copy
     * inside executeBindings.
     */
    public long mDirtyFlags0 = -1L;
    /**
     * invalidateAll and executeBindings reset it to 0, and hasPendingBindings reports true while
     * it is non-zero.
     */
    public long mDirtyFlags1 = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These slots continue after 0 to 40, which the constructor reads as tagged views. The
        // total of 54 passed to mapBindings must cover the highest slot here, 53.
        sViewsWithIds.put(com.jalrivio.R.id.toolbar, 41);
        sViewsWithIds.put(com.jalrivio.R.id.toolbar_title, 42);
        sViewsWithIds.put(com.jalrivio.R.id.prefix_error, 43);
        sViewsWithIds.put(com.jalrivio.R.id.first_name, 44);
        sViewsWithIds.put(com.jalrivio.R.id.last_name, 45);
        sViewsWithIds.put(com.jalrivio.R.id.suffix_error, 46);
        sViewsWithIds.put(com.jalrivio.R.id.street_Address, 47);
        sViewsWithIds.put(com.jalrivio.R.id.city_error, 48);
        sViewsWithIds.put(com.jalrivio.R.id.state_error, 49);
        sViewsWithIds.put(com.jalrivio.R.id.state, 50);
        sViewsWithIds.put(com.jalrivio.R.id.zip, 51);
        sViewsWithIds.put(com.jalrivio.R.id.country_heading, 52);
        sViewsWithIds.put(com.jalrivio.R.id.country_sp, 53);
    }

    /**
     * Walks the inflated view tree once through mapBindings to fill a 54-slot array, then hands it
     * to the private constructor.
     */
    public AddressFormBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 54, sIncludes, sViewsWithIds));
    }

    // The views are looked up once and then handed to the base binding and to this class's fields.
    private AddressFormBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The 2 is the number of observed objects, matching local ids 0 (Address) and 1
        // (AddressFormConfig). The other arguments fill the base class's view fields in its
        // parameter order, so each slot number here must stay in step with that order.
        super(bindingComponent, root, 2,
                (AppCompatTextView) bindings[48],
                (AppCompatTextView) bindings[26],
                (AppCompatSpinner) bindings[27],
                (TextInputLayout) bindings[14],
                (NestedScrollView) bindings[1],
                (AppCompatTextView) bindings[52],
                (AppCompatSpinner) bindings[53],
                (FloatingActionButton) bindings[39],
                (SwitchCompat) bindings[33],
                (SwitchCompat) bindings[35],
                (TextInputLayout) bindings[16],
                (TextInputEditText) bindings[17],
                (TextInputLayout) bindings[20],
                (TextInputLayout) bindings[44],
                (TextInputLayout) bindings[45],
                (TextInputLayout) bindings[7],
                (TextInputLayout) bindings[4],
                (AppCompatTextView) bindings[43],
                (AppCompatTextView) bindings[2],
                (AppCompatSpinner) bindings[3],
                (AppCompatButton) bindings[38],
                (SwitchCompat) bindings[37],
                (TextInputLayout) bindings[50],
                (AppCompatTextView) bindings[49],
                (AppCompatTextView) bindings[29],
                (AppCompatSpinner) bindings[30],
                (AppCompatTextView) bindings[47],
                (TextInputLayout) bindings[22],
                (TextInputEditText) bindings[23],
                (TextInputLayout) bindings[24],
                (TextInputEditText) bindings[25],
                (TextInputLayout) bindings[12],
                (AppCompatTextView) bindings[46],
                (AppCompatTextView) bindings[10],
                (AppCompatSpinner) bindings[11],
                (TextInputLayout) bindings[18],
                (Toolbar) bindings[41],
                (TextView) bindings[42],
                (TextInputLayout) bindings[51]);

        // mapBindings found these views by their layout tags; each tag is cleared once the view is
        // mapped.
        this.textView2.setTag(null);
        this.spinner1.setTag(null);
        this.inputLayout1.setTag(null);
        this.scrollView.setTag(null);
        this.fab.setTag(null);
        this.switch1.setTag(null);
        this.switch2.setTag(null);
        this.inputLayout2.setTag(null);
        this.editText1.setTag(null);
        this.inputLayout3.setTag(null);
        // Views that only this class uses are taken from their slots into its final fields.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameInput = (TextInputEditText) bindings[13];
        this.nameInput.setTag(null);
        this.categoryInput = (TextInputEditText) bindings[15];
        this.categoryInput.setTag(null);
        this.summaryInput = (TextInputEditText) bindings[19];
        this.summaryInput.setTag(null);
        this.variantInput = (TextInputEditText) bindings[21];
        this.variantInput.setTag(null);
        this.batchQuantityGroup = (LinearLayoutCompat) bindings[28];
        this.batchQuantityGroup.setTag(null);
        this.regionInput = (TextInputEditText) bindings[31];
        this.regionInput.setTag(null);
        this.postcodeInput = (TextInputEditText) bindings[32];
        this.postcodeInput.setTag(null);
        this.summaryValue = (AppCompatTextView) bindings[34];
        this.summaryValue.setTag(null);
        this.defaultShippingLabel = (AppCompatTextView) bindings[36];
        this.defaultShippingLabel.setTag(null);
        this.progressBar = (ProgressBar) bindings[40];
        this.progressBar.setTag(null);
        this.codeInput = (TextInputEditText) bindings[5];
        this.codeInput.setTag(null);
        this.valueInput = (TextInputEditText) bindings[6];
        this.valueInput.setTag(null);
        this.heuristicInput = (TextInputEditText) bindings[8];
        this.heuristicInput.setTag(null);
        this.noteInput = (TextInputEditText) bindings[9];
        this.noteInput.setTag(null);
        this.inputLayout6.setTag(null);
        this.inputLayout7.setTag(null);
        this.textView5.setTag(null);
        this.spinner3.setTag(null);
        this.button.setTag(null);
        this.switch3.setTag(null);
        this.textView7.setTag(null);
        this.spinner4.setTag(null);
        this.inputLayout9.setTag(null);
        this.editText2.setTag(null);
        this.inputLayout10.setTag(null);
        this.editText3.setTag(null);
        this.inputLayout11.setTag(null);
        this.textView10.setTag(null);
        this.spinner5.setTag(null);
        this.inputLayout12.setTag(null);
        // Stores this binding on the root view so that the binding can be found again from it.
        setRootTag(root);
        // listeners
        this.mCallback4 = new ClickHandler(this, 1);
        this.mCallback5 = new ClickHandler(this, 2);
        // Sets the full-refresh bit and schedules the first executeBindings, so every view is
        // filled and every listener attached on the first pass.
        invalidateAll();
    }

    /**
     * Static accessors return the view fields directly, with no lookup; the field returned here is
     * the one bound to the address suffix.
     */
    public static TextInputEditText getNameInput(AddressFormBinding binding) {
        return binding.nameInput;
    }

    public static TextInputEditText getCategoryInput(AddressFormBinding binding) {
        return binding.categoryInput;
    }

    public static TextInputEditText getSummaryInput(AddressFormBinding binding) {
        return binding.summaryInput;
    }

    public static TextInputEditText getVariantInput(AddressFormBinding binding) {
        return binding.variantInput;
    }

    public static TextInputEditText getRegionInput(AddressFormBinding binding) {
        return binding.regionInput;
    }

    public static TextInputEditText getPostcodeInput(AddressFormBinding binding) {
        return binding.postcodeInput;
    }

    /**
     * The field returned here is the one bound to the address prefix.
     */
    public static TextInputEditText getCodeInput(AddressFormBinding binding) {
        return binding.codeInput;
    }

    public static TextInputEditText getValueInput(AddressFormBinding binding) {
        return binding.valueInput;
    }

    public static TextInputEditText getHeuristicInput(AddressFormBinding binding) {
        return binding.heuristicInput;
    }

    public static TextInputEditText getNoteInput(AddressFormBinding binding) {
        return binding.noteInput;
    }

    @Override
    public void invalidateAll() {
        // Only 0x100 is kept, and every mask tested in executeBindings contains it, so the next
        // pass recomputes and rewrites all views and attaches the listeners again. Earlier partial
        // bits are dropped because the full bit already covers them.
        synchronized (this) {
            mDirtyFlags0 = 0x100L;
            mDirtyFlags1 = 0x0L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports whether either bit set still holds a change that executeBindings has not yet
        // consumed.
        synchronized (this) {
            synchronized (this) {
                if (mDirtyFlags0 != 0) {
                    return true;
                }
                if (mDirtyFlags1 != 0) {
                    return true;
                }
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Routes a variable id to its setter: 1 is the controller, 20 enabled, 10 checked and 2
        // the form data. Any other id returns false so the caller knows this binding has no such
        // variable. A value of the wrong type fails its cast with ClassCastException.
        boolean variableSet = true;
        if (1 == variableId) {
            setController((AddressFormController) variable);
        } else if (20 == variableId) {
            setEnabled((Boolean) variable);
        } else if (10 == variableId) {
            setChecked((Boolean) variable);
        } else if (2 == variableId) {
            setFormData((AddressFormConfig) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for the Address and 1 for the
        // config. An unknown slot returns false, and a false return requests no rebind.
        switch (localFieldId) {
            case 0:
                return onDataChanged((Address) object, fieldId);
            case 1:
                return onViewModelChanged((AddressFormConfig) object, fieldId);
        }
        return false;
    }

    /**
     * Only field 0, meaning all properties, and field 34 are handled. 0x1 refreshes every view
     * driven by the address, while 0x20 alone reaches only the 0x123 branch and so rewrites just
     * regionInput. Other field ids return false.
     */
    public final boolean onDataChanged(Address data, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags0 |= 0x1L;
                }
                return true;
            }
            case 34: {
                synchronized (this) {
                    mDirtyFlags0 |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Field 0 sets 0x2, the same bit setFormData uses, and so redoes every view driven by the
     * config. Field 47 (0x40) refreshes only batchQuantityGroup through getCityRequired. Field 4
     * (0x80) refreshes only textView7 and spinner4 through isStateSelected.
     */
    public final boolean onViewModelChanged(AddressFormConfig viewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags0 |= 0x2L;
                }
                return true;
            }
            case 47: {
                synchronized (this) {
                    mDirtyFlags0 |= 0x40L;
                }
                return true;
            }
            case 4: {
                synchronized (this) {
                    mDirtyFlags0 |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setController(@Nullable AddressFormController Store) {
        // No mask in executeBindings includes 0x4, so a new controller changes no view; onClick
        // reads mController at the time of the click instead.
        this.mController = Store;
        synchronized (this) {
            mDirtyFlags0 |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setEnabled(@Nullable Boolean Editable) {
        // 0x8 is tested only by the 0x108 mask, so this updates just the progress bar. Example:
        // setEnabled(true) leaves 0x8 set, and the next pass makes progressBar VISIBLE and touches
        // nothing else.
        this.mEnabled = Editable;
        synchronized (this) {
            mDirtyFlags0 |= 0x8L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public void setChecked(@Nullable Boolean Saving) {
        // 0x10 reaches the tax switch and the two default labels. Because it is also in the 0x113
        // mask, the address flags are re-read for those labels.
        this.mChecked = Saving;
        synchronized (this) {
            mDirtyFlags0 |= 0x10L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setFormData(@Nullable AddressFormConfig Product) {
        // Moves observation slot 1 to the new config, so its later property changes arrive as
        // onFieldChange id 1. A null config is allowed: executeBindings then hides scrollView and
        // fab and treats every config flag as false.
        updateRegistration(1, Product);
        this.mFormData = Product;
        synchronized (this) {
            mDirtyFlags0 |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags0;
        // Copies and clears the pending bits under the lock, so a change that lands while views
        // are being written sets bits for a new pass and is not lost.
        synchronized (this) {
            dirtyFlags0 = mDirtyFlags0;
            mDirtyFlags0 = 0L;
            long dirtyFlags1 = mDirtyFlags1;
            mDirtyFlags1 = 0L;
        }
        // Read once here so that every block of this pass uses the same values.
        AddressFormController store = this.mController;
        Boolean editable = this.mEnabled;
        Boolean saving = this.mChecked;
        AddressFormConfig product = this.mFormData;

        // On a full refresh the branch taken by the device check is recorded as a high bit on the
        // local copy; the high bits set below record other branches in the same way.
        if ((dirtyFlags0 & 0x100L) != 0) {
            if (DeviceUtils.isTablet(getRoot().getContext())) {
                dirtyFlags0 |= 0x1000000000000000L;
            } else {
                dirtyFlags0 |= 0x800000000000000L;
            }
        }

        // 0 equals View.VISIBLE. A value left at 0 is never written, because each view write below
        // uses the same mask as the block that computes its value.
        int progressVisibility = 0;
        if ((dirtyFlags0 & 0x108L) != 0) {
            // safeUnbox turns a null Boolean into false.
            boolean editableValue = ViewDataBinding.safeUnbox(editable);
            if ((dirtyFlags0 & 0x108L) != 0) {
                if (editableValue) {
                    dirtyFlags0 |= 0x4000000000000000L;
                } else {
                    dirtyFlags0 |= 0x2000000000000000L;
                }
            }
            progressVisibility = editableValue ? View.VISIBLE : View.GONE;
        }

        boolean notSaving = false;
        int taxSwitchVisibility = 0;
        // 0x113 also covers the address and config bits because the default-label visibilities
        // computed further down depend on them.
        if ((dirtyFlags0 & 0x113L) != 0) {
            boolean savingValue = ViewDataBinding.safeUnbox(saving);
            if ((dirtyFlags0 & 0x110L) != 0) {
                if (savingValue) {
                    dirtyFlags0 |= 0x100000000000000L;
                } else {
                    dirtyFlags0 |= 0x80000000000000L;
                }
            }
            notSaving = !savingValue;
            if ((dirtyFlags0 & 0x113L) != 0) {
                if (notSaving) {
                    // Setting these two bits when not saving makes the 0x1040000000000 block below
                    // read isDefaultBilling and isDefaultShipping even when only mChecked changed.
                    // Example: setChecked(false) alone sets 0x10, notSaving becomes true, both
                    // bits are added, and that block loads addressData from the config so the
                    // labels use the address's current flags.
                    dirtyFlags0 |= 0x40000000000L;
                    dirtyFlags0 |= 0x1000000000000L;
                } else {
                    dirtyFlags0 |= 0x20000000000L;
                    dirtyFlags0 |= 0x800000000000L;
                }
            }
            if ((dirtyFlags0 & 0x110L) != 0) {
                // The tax switch is only offered while saving and when the device check passes.
                boolean savingAndEnabled = savingValue ? DeviceUtils.isTablet(getRoot().getContext()) : false;
                if ((dirtyFlags0 & 0x110L) != 0) {
                    if (savingAndEnabled) {
                        dirtyFlags0 |= 0x100000000000L;
                    } else {
                        dirtyFlags0 |= 0x80000000000L;
                    }
                }
                // Example: saving true with the device check true gives VISIBLE; saving false
                // gives GONE without calling the device check.
                taxSwitchVisibility = savingAndEnabled ? View.VISIBLE : View.GONE;
            }
        }

        boolean suffixVisible = false;
        boolean prefixVisible = false;
        int faxVisibility = 0;
        int streetLine2Visibility = 0;
        int middleNameVisibility = 0;
        int batchQuantityVisibility = 0;
        int categoryVisibility = 0;
        int companyVisibility = 0;
        int contentVisibility = 0;
        int telephoneVisibility = 0;
        int streetLine1Visibility = 0;
        int defaultShippingSwitchVisibility = 0;
        int defaultBillingSwitchVisibility = 0;
        int hintVisibility = 0;
        // These start as null or false, so a missing config or address clears the texts and
        // unchecks the switches instead of leaving old values.
        Address addressData = null;
        String streetLine1 = null;
        String streetLine2 = null;
        String region = null;
        String prefix = null;
        String firstName = null;
        String middleName = null;
        String lastName = null;
        String suffix = null;
        String company = null;
        String email = null;
        String telephone = null;
        String fax = null;
        String postcode = null;
        boolean isDefaultBilling = false;
        boolean isDefaultShipping = false;
        boolean taxEnabled = false;
        // 0x1e3 is the union of every stored bit that can change a value derived from the config
        // or the address.
        if ((dirtyFlags0 & 0x1e3L) != 0) {
            if ((dirtyFlags0 & 0x102L) != 0) {
                boolean companyVisible = false;
                boolean telephoneVisible = false;
                int streetLineCount = 0;
                boolean categoryVisible = false;
                boolean faxVisible = false;
                boolean middlenameVisible = false;
                // With a null config every flag stays false and streetLineCount stays 0, so all
                // optional fields end up GONE.
                if (product != null) {
                    suffixVisible = product.suffixVisible;
                    companyVisible = product.companyVisible;
                    prefixVisible = product.prefixVisible;
                    telephoneVisible = product.telephoneVisible;
                    streetLineCount = product.streetLineCount;
                    categoryVisible = product.getAllowToChooseState();
                    faxVisible = product.faxVisible;
                    middlenameVisible = product.middlenameVisible;
                }
                if ((dirtyFlags0 & 0x102L) != 0) {
                    // The extra bits gate the later read of suffixHasOptions: 0x10000 and 0x400000
                    // fall inside the 0x410000 and 0x400000 masks only when the suffix field is
                    // enabled.
                    if (suffixVisible) {
                        dirtyFlags0 |= 0x10000L;
                        dirtyFlags0 |= 0x400000L;
                    } else {
                        dirtyFlags0 |= 0x8000L;
                        dirtyFlags0 |= 0x200000L;
                    }
                }
                if ((dirtyFlags0 & 0x102L) != 0) {
                    if (companyVisible) {
                        dirtyFlags0 |= 0x4000000000L;
                    } else {
                        dirtyFlags0 |= 0x2000000000L;
                    }
                }
                if ((dirtyFlags0 & 0x102L) != 0) {
                    // Likewise, 0x10000000 and 0x1000000000 fall inside the 0x1010000000 mask, so
                    // prefixHasOptions is read only when the prefix field is enabled.
                    if (prefixVisible) {
                        dirtyFlags0 |= 0x10000000L;
                        dirtyFlags0 |= 0x1000000000L;
                    } else {
                        dirtyFlags0 |= 0x8000000L;
                        dirtyFlags0 |= 0x800000000L;
                    }
                }
                if ((dirtyFlags0 & 0x102L) != 0) {
                    if (telephoneVisible) {
                        dirtyFlags0 |= 0x10000000000000L;
                    } else {
                        dirtyFlags0 |= 0x8000000000000L;
                    }
                }
                if ((dirtyFlags0 & 0x102L) != 0) {
                    if (categoryVisible) {
                        dirtyFlags0 |= 0x400000000L;
                    } else {
                        dirtyFlags0 |= 0x200000000L;
                    }
                }
                if ((dirtyFlags0 & 0x102L) != 0) {
                    if (faxVisible) {
                        dirtyFlags0 |= 0x40000000000000L;
                    } else {
                        dirtyFlags0 |= 0x20000000000000L;
                    }
                }
                if ((dirtyFlags0 & 0x102L) != 0) {
                    if (middlenameVisible) {
                        dirtyFlags0 |= 0x10000000000L;
                    } else {
                        dirtyFlags0 |= 0x8000000000L;
                    }
                }
                boolean productMissing = product == null;
                if ((dirtyFlags0 & 0x102L) != 0) {
                    if (productMissing) {
                        dirtyFlags0 |= 0x1000000L;
                    } else {
                        dirtyFlags0 |= 0x800000L;
                    }
                }
                companyVisibility = companyVisible ? View.VISIBLE : View.GONE;
                telephoneVisibility = telephoneVisible ? View.VISIBLE : View.GONE;
                // Example: streetLineCount 2 shows both street lines, 1 shows only the first, and
                // 0 or less hides both.
                boolean multipleStreetLines = streetLineCount > 1;
                boolean hasStreetLines = streetLineCount > 0;
                categoryVisibility = categoryVisible ? View.VISIBLE : View.GONE;
                faxVisibility = faxVisible ? View.VISIBLE : View.GONE;
                middleNameVisibility = middlenameVisible ? View.VISIBLE : View.GONE;
                // With no config, the scrolling content and the fab are hidden together.
                contentVisibility = productMissing ? View.GONE : View.VISIBLE;
                if ((dirtyFlags0 & 0x102L) != 0) {
                    if (multipleStreetLines) {
                        dirtyFlags0 |= 0x4000000000000L;
                    } else {
                        dirtyFlags0 |= 0x2000000000000L;
                    }
                }
                if ((dirtyFlags0 & 0x102L) != 0) {
                    if (hasStreetLines) {
                        dirtyFlags0 |= 0x4000000L;
                    } else {
                        dirtyFlags0 |= 0x2000000L;
                    }
                }
                streetLine2Visibility = multipleStreetLines ? View.VISIBLE : View.GONE;
                streetLine1Visibility = hasStreetLines ? View.VISIBLE : View.GONE;
            }

            if ((dirtyFlags0 & 0x142L) != 0) {
                boolean drinkBatchQuantityVisible = false;
                if (product != null) {
                    drinkBatchQuantityVisible = product.getCityRequired();
                }
                if ((dirtyFlags0 & 0x142L) != 0) {
                    if (drinkBatchQuantityVisible) {
                        dirtyFlags0 |= 0x100000L;
                    } else {
                        dirtyFlags0 |= 0x80000L;
                    }
                }
                batchQuantityVisibility = drinkBatchQuantityVisible ? View.VISIBLE : View.GONE;
            }

            if ((dirtyFlags0 & 0x182L) != 0) {
                boolean hintVisible = false;
                if (product != null) {
                    hintVisible = product.isStateSelected();
                }
                if ((dirtyFlags0 & 0x182L) != 0) {
                    if (hintVisible) {
                        dirtyFlags0 |= 0x400000000000L;
                    } else {
                        dirtyFlags0 |= 0x200000000000L;
                    }
                }
                hintVisibility = hintVisible ? View.VISIBLE : View.GONE;
            }

            // Loads the Address from the config and moves observation slot 0 to it, so a replaced
            // or null address starts or stops its field callbacks.
            if ((dirtyFlags0 & 0x123L) != 0) {
                if (product != null) {
                    addressData = product.addressData;
                }
                updateRegistration(0, addressData);

                if ((dirtyFlags0 & 0x103L) != 0) {
                    ArrayList<String> street = null;
                    if (addressData != null) {
                        postcode = addressData.postcode;
                        company = addressData.company;
                        isDefaultBilling = addressData.isDefaultBilling;
                        firstName = addressData.firstName;
                        isDefaultShipping = addressData.isDefaultShipping;
                        street = addressData.street;
                        middleName = addressData.middleName;
                        fax = addressData.fax;
                        email = addressData.email;
                        telephone = addressData.telephone;
                        lastName = addressData.lastName;
                        taxEnabled = addressData.getExtraFlag();
                        prefix = addressData.prefix;
                        suffix = addressData.suffix;
                    }
                    if ((dirtyFlags0 & 0x103L) != 0) {
                        if (isDefaultBilling) {
                            dirtyFlags0 |= 0x400000000000000L;
                        } else {
                            dirtyFlags0 |= 0x200000000000000L;
                        }
                    }
                    if ((dirtyFlags0 & 0x103L) != 0) {
                        if (isDefaultShipping) {
                            dirtyFlags0 |= 0x40000000L;
                        } else {
                            dirtyFlags0 |= 0x20000000L;
                        }
                    }
                    // Each switch shows only while the address is not yet the default; for
                    // example, isDefaultBilling true hides switch1.
                    defaultBillingSwitchVisibility = isDefaultBilling ? View.GONE : View.VISIBLE;
                    defaultShippingSwitchVisibility = isDefaultShipping ? View.GONE : View.VISIBLE;
                    // getFromList returns null for an index past the end, so a one-element street
                    // list gives a null streetLine2 and clears editText3.
                    if (street != null) {
                        streetLine1 = ViewDataBinding.getFromList(street, 0);
                        streetLine2 = ViewDataBinding.getFromList(street, 1);
                    }
                }
                region = addressData != null ? addressData.getRegion() : null;
            }
        }

        boolean suffixHasOptions = false;
        boolean suffixWithoutOptions = false;
        boolean prefixHasOptions = false;
        boolean prefixWithoutOptions = false;
        // This stage reads config or address values that are needed only on the branches recorded
        // by the high bits set above.
        if ((dirtyFlags0 & 0x1041010410000L) != 0) {
            if ((dirtyFlags0 & 0x410000L) != 0) {
                if (product != null) {
                    suffixHasOptions = product.suffixHasOptions;
                }
                // The negation is taken only when the suffix field is enabled, because only then
                // does 0x400000 appear.
                if ((dirtyFlags0 & 0x400000L) != 0) {
                    suffixWithoutOptions = !suffixHasOptions;
                }
            }

            // Reached when notSaving was true. It re-reads the address so the label logic below
            // has its flags even in a pass without 0x103.
            if ((dirtyFlags0 & 0x1040000000000L) != 0) {
                if (product != null) {
                    addressData = product.addressData;
                }
                updateRegistration(0, addressData);
                if ((dirtyFlags0 & 0x1000000000000L) != 0) {
                    if (addressData != null) {
                        isDefaultBilling = addressData.isDefaultBilling;
                    }
                    if ((dirtyFlags0 & 0x103L) != 0) {
                        if (isDefaultBilling) {
                            dirtyFlags0 |= 0x400000000000000L;
                        } else {
                            dirtyFlags0 |= 0x200000000000000L;
                        }
                    }
                }
                if ((dirtyFlags0 & 0x40000000000L) != 0) {
                    if (addressData != null) {
                        isDefaultShipping = addressData.isDefaultShipping;
                    }
                    if ((dirtyFlags0 & 0x103L) != 0) {
                        if (isDefaultShipping) {
                            dirtyFlags0 |= 0x40000000L;
                        } else {
                            dirtyFlags0 |= 0x20000000L;
                        }
                    }
                }
            }

            if ((dirtyFlags0 & 0x1010000000L) != 0) {
                if (product != null) {
                    prefixHasOptions = product.prefixHasOptions;
                }
                // The negation is taken only when the prefix field is enabled.
                if ((dirtyFlags0 & 0x10000000L) != 0) {
                    prefixWithoutOptions = !prefixHasOptions;
                }
            }
        }

        int suffixHeadingVisibility = 0;
        int suffixLayoutVisibility = 0;
        int prefixHeadingVisibility = 0;
        int prefixLayoutVisibility = 0;
        // A field the config hides shows neither its spinner nor its text layout. Example:
        // suffixVisible true and suffixHasOptions false give a GONE heading and spinner and a
        // VISIBLE text layout; suffixVisible false forces both to GONE.
        if ((dirtyFlags0 & 0x102L) != 0) {
            if (!suffixVisible) {
                suffixHasOptions = false;
            }
            if (!suffixVisible) {
                suffixWithoutOptions = false;
            }
            if (!prefixVisible) {
                prefixWithoutOptions = false;
            }
            if (!prefixVisible) {
                prefixHasOptions = false;
            }
            if ((dirtyFlags0 & 0x102L) != 0) {
                if (suffixHasOptions) {
                    dirtyFlags0 |= 0x100000000L;
                } else {
                    dirtyFlags0 |= 0x80000000L;
                }
            }
            if ((dirtyFlags0 & 0x102L) != 0) {
                if (suffixWithoutOptions) {
                    dirtyFlags0 |= 0x1000L;
                } else {
                    dirtyFlags0 |= 0x800L;
                }
            }
            if ((dirtyFlags0 & 0x102L) != 0 && !prefixWithoutOptions) {
                dirtyFlags0 |= 0x8000000000000000L;
            }
            if ((dirtyFlags0 & 0x102L) != 0) {
                if (prefixHasOptions) {
                    dirtyFlags0 |= 0x400L;
                } else {
                    dirtyFlags0 |= 0x200L;
                }
            }
            suffixHeadingVisibility = suffixHasOptions ? View.VISIBLE : View.GONE;
            suffixLayoutVisibility = suffixWithoutOptions ? View.VISIBLE : View.GONE;
            prefixHeadingVisibility = prefixHasOptions ? View.VISIBLE : View.GONE;
            prefixLayoutVisibility = prefixWithoutOptions ? View.VISIBLE : View.GONE;
        }

        int defaultBillingLabelVisibility = 0;
        int defaultShippingLabelVisibility = 0;
        if ((dirtyFlags0 & 0x113L) != 0) {
            // Example: not saving with isDefaultShipping true shows defaultShippingLabel; while
            // saving, both labels are GONE.
            boolean showDefaultShipping = notSaving ? isDefaultShipping : false;
            boolean showDefaultBilling = notSaving ? isDefaultBilling : false;
            if ((dirtyFlags0 & 0x113L) != 0) {
                if (showDefaultShipping) {
                    dirtyFlags0 |= 0x40000L;
                } else {
                    dirtyFlags0 |= 0x20000L;
                }
            }
            if ((dirtyFlags0 & 0x113L) != 0) {
                if (showDefaultBilling) {
                    dirtyFlags0 |= 0x4000L;
                } else {
                    dirtyFlags0 |= 0x2000L;
                }
            }
            defaultBillingLabelVisibility = showDefaultBilling ? View.VISIBLE : View.GONE;
            defaultShippingLabelVisibility = showDefaultShipping ? View.VISIBLE : View.GONE;
        }

        // batch finished
        if ((dirtyFlags0 & 0x102L) != 0) {
            // The heading and the spinner of each choosable field share one visibility value, so
            // they always show or hide together.
            this.textView2.setVisibility(categoryVisibility);
            this.spinner1.setVisibility(categoryVisibility);
            this.inputLayout1.setVisibility(companyVisibility);
            this.scrollView.setVisibility(contentVisibility);
            this.fab.setVisibility(contentVisibility);
            this.inputLayout3.setVisibility(faxVisibility);
            this.inputLayout6.setVisibility(middleNameVisibility);
            this.inputLayout7.setVisibility(prefixLayoutVisibility);
            this.textView5.setVisibility(prefixHeadingVisibility);
            this.spinner3.setVisibility(prefixHeadingVisibility);
            this.inputLayout9.setVisibility(streetLine1Visibility);
            this.inputLayout10.setVisibility(streetLine2Visibility);
            this.inputLayout11.setVisibility(suffixLayoutVisibility);
            this.textView10.setVisibility(suffixHeadingVisibility);
            this.spinner5.setVisibility(suffixHeadingVisibility);
            this.inputLayout12.setVisibility(telephoneVisibility);
        }
        if ((dirtyFlags0 & 0x100L) != 0) {
            // Listeners are attached only on a full pass; ordinary updates leave them in place.
            this.fab.setOnClickListener(mCallback5);
            // Passing null for the plain listener leaves only the inverse listener, which reports
            // check changes back.
            CompoundButtonBindingAdapter.setListeners(this.switch1, (CompoundButton.OnCheckedChangeListener) null, this.activeSwitchisChecked);
            CompoundButtonBindingAdapter.setListeners(this.switch2, (CompoundButton.OnCheckedChangeListener) null, this.featuredSwitchisChecked);
            // Computed inline on each full pass: GONE when isTablet returns true, VISIBLE
            // otherwise.
            this.inputLayout2.setVisibility(DeviceUtils.isTablet(getRoot().getContext()) ? View.GONE : View.VISIBLE);
            TextViewBindingAdapter.setTextWatcher(this.editText1, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.priceInputtext);
            TextViewBindingAdapter.setTextWatcher(this.nameInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.nameInputtext);
            TextViewBindingAdapter.setTextWatcher(this.categoryInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.categoryInputtext);
            TextViewBindingAdapter.setTextWatcher(this.summaryInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.summaryInputtext);
            TextViewBindingAdapter.setTextWatcher(this.variantInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.variantInputtext);
            TextViewBindingAdapter.setTextWatcher(this.regionInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.regionInputtext);
            TextViewBindingAdapter.setTextWatcher(this.postcodeInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.postcodeInputtext);
            TextViewBindingAdapter.setTextWatcher(this.codeInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.codeInputtext);
            TextViewBindingAdapter.setTextWatcher(this.valueInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.valueInputtext);
            TextViewBindingAdapter.setTextWatcher(this.heuristicInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.heuristicInputtext);
            TextViewBindingAdapter.setTextWatcher(this.noteInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.noteInputtext);
            // Button clicks reach onClick with source id 1.
            this.button.setOnClickListener(mCallback4);
            CompoundButtonBindingAdapter.setListeners(this.switch3, (CompoundButton.OnCheckedChangeListener) null, this.taxSwitchisChecked);
            TextViewBindingAdapter.setTextWatcher(this.editText2, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.weightInputtext);
            TextViewBindingAdapter.setTextWatcher(this.editText3, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.suffixInputtext);
        }
        if ((dirtyFlags0 & 0x103L) != 0) {
            // The data-binding adapters skip writes whose value is unchanged, so rewriting these
            // on every address change does not reset a field the user is typing in.
            CompoundButtonBindingAdapter.setChecked(this.switch1, isDefaultBilling);
            this.switch1.setVisibility(defaultBillingSwitchVisibility);
            CompoundButtonBindingAdapter.setChecked(this.switch2, isDefaultShipping);
            this.switch2.setVisibility(defaultShippingSwitchVisibility);
            TextViewBindingAdapter.setText(this.editText1, email);
            // nameInput receives the suffix value, not firstName.
            TextViewBindingAdapter.setText(this.nameInput, suffix);
            TextViewBindingAdapter.setText(this.categoryInput, company);
            TextViewBindingAdapter.setText(this.summaryInput, telephone);
            TextViewBindingAdapter.setText(this.variantInput, fax);
            TextViewBindingAdapter.setText(this.postcodeInput, postcode);
            TextViewBindingAdapter.setText(this.codeInput, prefix);
            TextViewBindingAdapter.setText(this.valueInput, firstName);
            TextViewBindingAdapter.setText(this.heuristicInput, middleName);
            TextViewBindingAdapter.setText(this.noteInput, lastName);
            CompoundButtonBindingAdapter.setChecked(this.switch3, taxEnabled);
            TextViewBindingAdapter.setText(this.editText2, streetLine1);
            TextViewBindingAdapter.setText(this.editText3, streetLine2);
        }
        // Written only for a config change, config field 47 or a full refresh.
        if ((dirtyFlags0 & 0x142L) != 0) {
            this.batchQuantityGroup.setVisibility(batchQuantityVisibility);
        }
        // Uses the 0x123 mask so that a change to address field 34 alone still reaches this text.
        if ((dirtyFlags0 & 0x123L) != 0) {
            TextViewBindingAdapter.setText(this.regionInput, region);
        }
        // The label visibilities use the same mask as the block that computed them.
        if ((dirtyFlags0 & 0x113L) != 0) {
            this.summaryValue.setVisibility(defaultBillingLabelVisibility);
            this.defaultShippingLabel.setVisibility(defaultShippingLabelVisibility);
        }
        // Gated by 0x108, matching the only block that sets progressVisibility.
        if ((dirtyFlags0 & 0x108L) != 0) {
            this.progressBar.setVisibility(progressVisibility);
        }
        // Gated by 0x110, matching the block that computes taxSwitchVisibility.
        if ((dirtyFlags0 & 0x110L) != 0) {
            this.switch3.setVisibility(taxSwitchVisibility);
        }
        // The heading and the spinner share the value from isStateSelected.
        if ((dirtyFlags0 & 0x182L) != 0) {
            this.textView7.setVisibility(hintVisibility);
            this.spinner4.setVisibility(hintVisibility);
        }
    }

    // callback impls
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // Source id 1 comes from button and 2 from fab; any other id is ignored. A null controller
        // makes either click do nothing.
        if (sourceId != 1) {
            if (sourceId == 2) {
                AddressFormController store = this.mController;
                if (store != null) {
                    store.requestLocation();
                }
            }
        } else {
            AddressFormController store = this.mController;
            AddressFormConfig product = this.mFormData;
            if (store != null) {
                // Passes the current mFormData, which may be null.
                store.validateAndSubmit(product);
            }
        }
    }

    /**
     * Pads the list with empty strings until position is a valid index, then writes the value
     * there. Example: an empty street list with position 1 becomes two empty strings, and index 1
     * is then set, so the first line stays empty.
     */
    public static void setListItem(List list, int position, Object object) {
        // A new address has no street lines yet: the line typed is kept all the same.
        while (list.size() <= position) list.add("");
        // After the padding the index is always in range, so setTo writes the value instead of
        // skipping it.
        ViewDataBinding.setTo(list, position, object);
    }

    /**
     * Works the same way as setListItem: padding with empty strings, then writing through setTo.
     */
    public static void setListValue(List list, int position, Object object) {
        // A new address has no street lines yet: the line typed is kept all the same.
        while (list.size() <= position) list.add("");
        ViewDataBinding.setTo(list, position, object);
    }
}
