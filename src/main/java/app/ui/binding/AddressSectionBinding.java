package app.ui.binding;

import android.content.Intent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.fragment.app.Fragment;

import com.jalrivio.R;
import com.jalrivio.activities.AddressBookActivity;

import app.common.LocaleUtils;
import app.ui.actions.AddressPresenter;
import app.ui.generated.callback.ClickHandler;
import app.ui.model.cart.AddressModel;
import app.ui.model.cart.AddressOption;
import app.ui.view.adapter.ViewBindingAdapters;

/**
 * Binds an AddressModel to two tappable rows and a card. The billing label goes in primaryText and
 * the shipping label in secondaryText. The progress bar follows the enabled flag, and three click
 * sources are sent back through handleClick.
 */
public class AddressSectionBinding extends AddressBindingBase implements ClickHandler.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray sparseIncludes = null;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final AppCompatTextView primaryText;
    @NonNull
    public final AppCompatTextView secondaryText;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final AppCompatButton actionButton;
    @NonNull
    public final ProgressBar progressBar;

    /**
     * Bits: 0x1 address model, 0x2 enabled, 0x4 presenter, 0x8 full rebind. Bits 0x10 to 0x800
     * only record which branch was taken. Starting at -1 is replaced by invalidateAll() in the
     * constructor.
     */
    public long dirtyFlags = -1L;

    @Nullable
    public final View.OnClickListener secondaryClickListener;

    @Nullable
    public final View.OnClickListener buttonClickListener;

    @Nullable
    public final View.OnClickListener primaryClickListener;

    public AddressSectionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One local field: the address model, observed in slot 0 through updateRegistration(0,
        // ...).
        super(bindingComponent, root, 1);
        // The layout must yield exactly seven views in this index order. A reorder breaks the
        // casts below with a ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, includedLayouts, sparseIncludes);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.scrollView = (NestedScrollView) bindings[1];
        this.scrollView.setTag(null);
        this.primaryText = (AppCompatTextView) bindings[2];
        this.primaryText.setTag(null);
        this.secondaryText = (AppCompatTextView) bindings[3];
        this.secondaryText.setTag(null);
        this.cardView = (CardView) bindings[4];
        this.cardView.setTag(null);
        this.actionButton = (AppCompatButton) bindings[5];
        this.actionButton.setTag(null);
        this.progressBar = (ProgressBar) bindings[6];
        this.progressBar.setTag(null);
        setRootTag(root);

        // Source ids must match the cases in handleClick: 1 opens billing, 2 opens shipping, 3
        // opens the address book.
        this.secondaryClickListener = new ClickHandler(this, 2);
        this.buttonClickListener = new ClickHandler(this, 3);
        this.primaryClickListener = new ClickHandler(this, 1);
        // Runs after the listeners exist, because the 0x8 pass attaches them to the views.
        invalidateAll();
    }

    @Override
    public void setEnabled(@Nullable Boolean enabled) {
        this.enabled = enabled;
        // Flags are written under the same lock that executeBindings uses to read and clear them,
        // so a change made during a pass is kept for the next one.
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        // Property id 20 must match the id that setVariable routes to setEnabled.
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear together, so a setter that runs while views update marks a fresh
            // pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Boolean enabled = this.enabled;
        AddressModel addressModel = this.addressModel;
        AddressPresenter presenter = this.presenter;
        // 0xa means enabled changed (0x2) or a full rebind (0x8).
        long dirtyFlagsA10 = 0xaL & dirtyFlags;
        boolean enabled2IsTrue = false;
        int bind2 = 0;
        if (dirtyFlagsA10 != 0L) {
            // safeUnbox turns a null enabled into false, which hides the progress bar.
            enabled2IsTrue = ViewDataBinding.safeUnbox(enabled);
            if (dirtyFlagsA10 != 0L) {
                if (enabled2IsTrue) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            bind2 = enabled2IsTrue ? View.VISIBLE : View.GONE;
        }
        // 0x9 means the model changed (0x1) or a full rebind (0x8).
        long dirtyFlagsA9 = 0x9L & dirtyFlags;
        String bind1 = null;
        String bind0 = null;
        int addressVisibility = 0;
        if (dirtyFlagsA9 != 0L) {
            boolean addressModelIsNull = false;
            AddressOption addressModelShippingOptionBind0 = null;
            AddressOption addressModelBillingOptionBind0 = null;
            if (addressModel != null) {
                addressModelShippingOptionBind0 = addressModel.shippingOption;
                addressModelBillingOptionBind0 = addressModel.billingOption;
            }
            // A null model hides both the scroll view and the card, and both labels bind as null.
            addressModelIsNull = addressModel == null;
            if (dirtyFlagsA9 != 0L) {
                if (addressModelIsNull) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
            if (addressModelShippingOptionBind0 != null) {
                bind1 = addressModelShippingOptionBind0.label;
            }
            if (addressModelBillingOptionBind0 != null) {
                bind0 = addressModelBillingOptionBind0.label;
            }
            addressVisibility = addressModelIsNull ? View.GONE : View.VISIBLE;
        }
        // The locale result is only recorded in flag bits here. The drawables below query the
        // locale again.
        long dirtyFlagsA8 = 0x8L & dirtyFlags;
        if (dirtyFlagsA8 != 0L) {
            if (dirtyFlagsA8 != 0L) {
                boolean localeIsArabic = LocaleUtils.isLanguage(this, "ar");
                if (localeIsArabic) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
                if (localeIsArabic) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
        }
        if ((dirtyFlags & 0x9L) != 0L) {
            this.scrollView.setVisibility(addressVisibility);
            ViewBindingAdapters.bindText(this.primaryText, bind0);
            ViewBindingAdapters.bindText(this.secondaryText, bind1);
            this.cardView.setVisibility(addressVisibility);
        }
        // Arrows and click listeners are set only on a full rebind. An "ar" locale gets the left
        // arrow, any other locale the right arrow. A presenter change (0x4) alone never reaches
        // here, because clicks read this.presenter when they happen.
        if ((dirtyFlags & 0x8L) != 0L) {
            final boolean localeIsArabic = LocaleUtils.isLanguage(this, "ar");
            TextViewBindingAdapter.setDrawableEnd(this.primaryText,
                    localeIsArabic ? ViewDataBinding.getDrawableFromResource(this.primaryText, R.drawable.ic_left_arrow_grey_wrapper)
                            : ViewDataBinding.getDrawableFromResource(this.primaryText, R.drawable.ic_right_arrow_grey_wrapper));
            this.primaryText.setOnClickListener(primaryClickListener);
            final boolean localeIsArabic1 = LocaleUtils.isLanguage(this, "ar");
            TextViewBindingAdapter.setDrawableEnd(this.secondaryText,
                    localeIsArabic1 ? ViewDataBinding.getDrawableFromResource(this.secondaryText, R.drawable.ic_left_arrow_grey_wrapper)
                            : ViewDataBinding.getDrawableFromResource(this.secondaryText, R.drawable.ic_right_arrow_grey_wrapper));
            this.secondaryText.setOnClickListener(this.secondaryClickListener);
            this.actionButton.setOnClickListener(this.buttonClickListener);
        }
        if ((dirtyFlags & 0xaL) != 0L) {
            this.progressBar.setVisibility(bind2);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x8 falls inside every mask (0x9, 0xa, 0x8), so each group
            // still rebinds.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the observed address model. Changes from any other slot are ignored.
        switch (localFieldId) {
            case 0:
                return onAddressChanged((AddressModel) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 20, 2 and 1 must match the ids each setter passes to notifyPropertyChanged. An
        // unknown id returns false.
        if (20 == variableId) {
            setEnabled((Boolean) variable);
        } else if (2 == variableId) {
            setAddressModel((AddressModel) variable);
        } else if (1 == variableId) {
            setPresenter((AddressPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAddressModel(@Nullable AddressModel addressModel) {
        // Registers before storing, so change events from the new model reach onFieldChange in
        // slot 0.
        updateRegistration(0, addressModel);
        this.addressModel = addressModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setPresenter(@Nullable AddressPresenter presenter) {
        this.presenter = presenter;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public final boolean onAddressChanged(AddressModel addressModel, int fieldId) {
        // Only fieldId 0 marks the model dirty. Any other field id returns false and causes no
        // rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            // Does nothing unless the presenter, the model and the billing option are all present.
            // Then it opens the editor for that option's id.
            case 1: {
                boolean presenterJavaLangObjectNull = false;
                boolean addressModelJavaLangObjectNull = false;

                AddressPresenter presenter = this.presenter;
                AddressModel addressModel = this.addressModel;
                AddressModel addressModel2 = addressModel;
                presenterJavaLangObjectNull = (presenter) != (null);
                addressModelJavaLangObjectNull = (addressModel2) != (null);
                if (presenterJavaLangObjectNull && addressModelJavaLangObjectNull) {
                    AddressOption billingOption = addressModel2.billingOption;
                    if (billingOption != null) {
                        presenter.openEditAddress(billingOption.id);
                    }
                }
                break;
            }
            // Same rule as case 1, but for the shipping option.
            case 2: {
                boolean presenterJavaLangObjectNull1 = false;
                boolean addressModelJavaLangObjectNull1 = false;

                AddressPresenter presenter1 = this.presenter;

                AddressModel addressModel1 = this.addressModel;
                AddressModel addressModel21 = addressModel1;
                presenterJavaLangObjectNull1 = (presenter1) != (null);
                addressModelJavaLangObjectNull1 = (addressModel21) != (null);
                if (presenterJavaLangObjectNull1 && addressModelJavaLangObjectNull1) {
                    AddressOption shippingOption = addressModel21.shippingOption;
                    if (shippingOption != null) {
                        presenter1.openEditAddress(shippingOption.id);
                    }
                }
                break;
            }
            // Needs only the presenter. The result returns to presenter.fragment with request code
            // 1008.
            case 3: {
                AddressPresenter presenter2 = this.presenter;
                boolean presenterJavaLangObjectNull2 = (presenter2) != (null);
                if (presenterJavaLangObjectNull2) {
                    Fragment fragment = presenter2.fragment;
                    // request code for the address book result
                    fragment.startActivityForResult(new Intent(fragment.getContext(),
                            AddressBookActivity.class), 1008);
                }
            }
        }
    }
}
