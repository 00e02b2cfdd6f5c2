/*
 * Binds a Store to a radio-button card: the store's name, code, two joined address strings, phone
 * and email go into six text views, and a click on the option button hands the current Store to a
 * ProductDataBinder. Setters record what changed as bits in dirtyFlags and request a rebind;
 * executeBindings then takes and clears those bits under the lock and writes only the views they
 * cover. Bit 0x2 marks a new Store, 0x4 a new handler and 0x8 a full invalidation. The
 * view-writing code tests the mask 0xa, so a handler change alone updates no view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.card.MaterialCardView;
import com.jalrivio.R;

import app.model.item.Store;
import app.ui.actions.ProductDataBinder;
import app.ui.generated.callback.ClickHandler;
import app.common.LocaleUtils;

public class ItemCardBinding2 extends OptionBindingBase implements ClickHandler.Listener {
    
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray sViewIds = null;
    
    /**
     * Starts with every bit set, but the constructor's invalidateAll call replaces it with 0x8
     * before any binding runs; every write to it shown here happens inside synchronized(this).
     */
    public long dirtyFlags = -1L;
    @NonNull
    public final MaterialCardView cardView;
    @NonNull
    public final AppCompatTextView nameText;
    @NonNull
    public final AppCompatTextView priceText;
    @NonNull
    public final AppCompatTextView ratingText;
    @NonNull
    public final AppCompatTextView descriptionText;
    @NonNull
    public final AppCompatTextView shippingText;
    @NonNull
    public final AppCompatTextView badgeText;
    /**
     * One listener built in the constructor; executeBindings attaches it to the option button only
     * when the 0x8 bit is present.
     */
    @Nullable
    public final View.OnClickListener clickListener;

    public ItemCardBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree and returns an eight-slot array of views, which
        // the private constructor casts into the typed fields.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayouts, sViewIds));
    }

    private ItemCardBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable object is ever registered, which is why
        // onFieldChange always returns false; slot 2 is the radio button kept by the base class as
        // optionButton.
        super(bindingComponent, root, 0,
                (AppCompatRadioButton) bindings[2]);
        
        // Clears the tag that mapBindings used to locate each view, once the view has been
        // captured in a field.
        optionButton.setTag(null);
        cardView = (MaterialCardView) bindings[0];
        cardView.setTag(null);
        nameText = (AppCompatTextView) bindings[1];
        nameText.setTag(null);
        priceText = (AppCompatTextView) bindings[3];
        priceText.setTag(null);
        ratingText = (AppCompatTextView) bindings[4];
        ratingText.setTag(null);
        descriptionText = (AppCompatTextView) bindings[5];
        descriptionText.setTag(null);
        shippingText = (AppCompatTextView) bindings[6];
        shippingText.setTag(null);
        badgeText = (AppCompatTextView) bindings[7];
        badgeText.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ClickHandler(this, 1);
        // Sets 0x8 and requests the first pass, so all six texts and the click listener get
        // applied before the card is shown bound.
        invalidateAll();
    }

    @Override
    public void setOptionModel(@Nullable Store OptionModel) {
        this.optionModel = OptionModel;
        // Locked so the bit cannot be lost between executeBindings' read and its reset of the same
        // field.
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Snapshot and reset in one locked step: a setter that runs during the rest of this method
        // sets fresh bits and triggers another pass rather than being overwritten.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        
        Store optionModel = this.optionModel;
        String itemView = null;
        String join2 = null;
        String optionModelCode = null;
        String optionModelEmail = null;
        boolean javaLangStringLblEmailEquals2 = false;
        String optionModelName = null;
        boolean javaLangStringLblPhoneEquals2 = false;
        String optionModelMainPhone = null;

        // Every text depends on the Store, so it is read when the Store was replaced (0x2) or
        // everything was invalidated (0x8); a null Store leaves all strings null, which clears all
        // six texts.
        if ((dirtyFlags & 0xaL) != 0L) {
            String optionModelAddressLine1 = null;
            String optionModelAddressLine2 = null;
            String optionModelCity = null;
            String optionModelState = null;
            if (optionModel != null) {
                // read optionModel.code
                optionModelCode = optionModel.code;
                // read optionModel.email
                optionModelEmail = optionModel.email;
                // read optionModel.addressLine1
                optionModelAddressLine1 = optionModel.addressLine1;
                // read optionModel.addressLine2
                optionModelAddressLine2 = optionModel.addressLine2;
                // read optionModel.city
                optionModelCity = optionModel.city;
                // read optionModel.state
                optionModelState = optionModel.state;
                // read optionModel.mainPhone
                optionModelMainPhone = optionModel.mainPhone;
                // read optionModel.name
                optionModelName = optionModel.name;
            }
            // read optionModel.email.equals("")
            if (optionModelEmail != null) {
                // Only an empty string counts; a null email skips the check and is later shown as
                // null, not as the n/a label.
                javaLangStringLblEmailEquals2 = optionModelEmail.equals("");
            }
            if ((dirtyFlags & 0xaL) != 0L) {
                if (javaLangStringLblEmailEquals2) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            // read LocaleUtils.join(optionModel.addressLine1, optionModel.addressLine2)
            join2 = LocaleUtils.join(optionModelAddressLine1, optionModelAddressLine2);
            // read LocaleUtils.join(optionModel.city, ",")
            String join1 = LocaleUtils.join(optionModelCity, ",");
            // read optionModel.mainPhone.equals("")
            if (optionModelMainPhone != null) {
                javaLangStringLblPhoneEquals2 = optionModelMainPhone.equals("");
            }
            if ((dirtyFlags & 0xaL) != 0L) {
                if (javaLangStringLblPhoneEquals2) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            // read LocaleUtils.join(LocaleUtils.join(optionModel.city, ","), optionModel.state)
            itemView = LocaleUtils.join(join1, optionModelState);
        }
        // Example: email "" is replaced by the label_na string in badgeText, while a non-empty
        // email is shown unchanged; mainPhone is handled the same way for shippingText. Outside
        // the mask both locals are nulled, but no view is written then.
        if ((dirtyFlags & 0xaL) != 0L) {
            if (javaLangStringLblEmailEquals2) {
                optionModelEmail = badgeText.getResources().getString(R.string.label_na);
            }
            if (javaLangStringLblPhoneEquals2) {
                optionModelMainPhone = shippingText.getResources().getString(R.string.label_na);
            }
        } else {
            optionModelMainPhone = null;
            optionModelEmail = null;
        }
        // Only a full invalidation attaches the listener; it never changes, so later Store updates
        // skip this step.
        if ((dirtyFlags & 0x8L) != 0L) {
            this.optionButton.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0xaL) != 0L) {
            TextViewBindingAdapter.setText(this.nameText, optionModelName);
            TextViewBindingAdapter.setText(this.priceText, join2);
            TextViewBindingAdapter.setText(this.ratingText, itemView);
            TextViewBindingAdapter.setText(this.descriptionText, optionModelCode);
            TextViewBindingAdapter.setText(this.shippingText, optionModelMainPhone);
            TextViewBindingAdapter.setText(this.badgeText, optionModelEmail);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit set by a setter or invalidateAll has not yet been consumed by
            // executeBindings.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assignment, not OR: pending bits are replaced by 0x8, which still lies inside
                // the 0xa mask, so every view is rewritten.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 2 and 1 match the ids that setOptionModel and setOptionHandler pass to
        // notifyPropertyChanged; an unknown id returns false, and a value of the wrong type throws
        // ClassCastException at the cast.
        if (33 == variableId) {
            setSelectedIndex((Integer) variable);
        }
        else if (2 == variableId) {
            setOptionModel((Store) variable);
        }
        else if (1 == variableId) {
            setOptionHandler((ProductDataBinder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSelectedIndex(@Nullable Integer SelectedIndex) {
    }
    @Override
    public void setOptionHandler(@Nullable ProductDataBinder OptionHandler) {
        // The handler is read only when a click arrives, so bit 0x4 lies outside every mask
        // executeBindings tests.
        this.optionHandler = OptionHandler;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // Handler and Store are read at click time, so the latest values are used; with no handler
        // the click does nothing, while a null Store is passed on as null.
        ProductDataBinder optionHandler = this.optionHandler;
        boolean optionHandlerJavaLangObjectNull = (optionHandler) != (null);
        Store optionModel = this.optionModel;

        if(optionHandlerJavaLangObjectNull) {
            optionHandler.bindData(optionModel);
        }
    }
}
