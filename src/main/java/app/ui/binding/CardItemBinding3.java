/*
 * Binds one option card: it shows the option's value as HTML text with an arrow drawable chosen by
 * locale, and sends clicks on the text, the option row and the action row to the card handler.
 * Each setter stores its variable, sets that variable's bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears the flags under the lock and updates only the views whose
 * inputs changed. Bit 0x1 marks the handler, 0x2 the item and 0x4 a full rebind. Click callbacks
 * read the handler and item fields when the click happens, so a new handler needs no view update.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalrivio.R;

import app.ui.generated.callback.ClickHandler;
import app.common.LocaleUtils;

public class CardItemBinding3 extends AdditionalAddressItemBinding  implements ClickHandler.Listener {

    /**
     * Both are null because the layout has no included layouts and no views found by id alone, so
     * each of the four binding slots comes from a tagged view.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    public final androidx.cardview.widget.CardView cardView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView optionText;
    @NonNull
    public final android.widget.RelativeLayout actionLayout;
    @NonNull
    public final android.widget.RelativeLayout optionLayout;
    @Nullable
    public final android.view.View.OnClickListener actionClickListener;
    @Nullable
    public final android.view.View.OnClickListener optionLayoutClickListener;
    @Nullable
    public final android.view.View.OnClickListener optionTextClickListener;

    /**
     * Every bit is set until the constructor's invalidateAll replaces the value with 0x4;
     * hasPendingBindings reports true while any bit is set.
     */
    public long mDirtyFlags = -1L;

    public CardItemBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots, read by the private constructor in this order: card view at 0, option text
        // at 1, action layout at 2 and option layout at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private CardItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The observable-field count is zero because neither variable is observed for field
        // changes, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
        );
        this.cardView = (androidx.cardview.widget.CardView) bindings[0];
        // The tag that located each view is cleared once the view is held in a field.
        this.cardView.setTag(null);
        this.optionText = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.optionText.setTag(null);
        this.actionLayout = (android.widget.RelativeLayout) bindings[2];
        this.actionLayout.setTag(null);
        this.optionLayout = (android.widget.RelativeLayout) bindings[3];
        this.optionLayout.setTag(null);
        setRootTag(root);
        // listeners
        actionClickListener = new ClickHandler(this, 2);
        optionLayoutClickListener = new ClickHandler(this, 3);
        optionTextClickListener = new ClickHandler(this, 1);
        // Forces the first executeBindings to run the full 0x4 pass, which attaches the listeners
        // and the drawable.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The value is replaced rather than ORed in, because 0x4 alone reaches every branch of
            // executeBindings: both the item mask 6 and the listener mask 4 include it.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 1 and 2 match the ids the setters pass to notifyPropertyChanged. Any other id
        // returns false, and a value of the wrong type throws ClassCastException at the cast.
        if (1 == variableId) {
            setCardHandler((app.ui.actions.AddressBookNavigator) variable);
        }
        else if (2 == variableId) {
            setItem((app.cart.SelectOption) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCardHandler(@Nullable app.ui.actions.AddressBookNavigator cardHandler) {
        this.cardHandler = cardHandler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setItem(@Nullable app.cart.SelectOption item) {
        this.item = item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No variable is registered as an observable field, so there is no field change to react
        // to.
        return false;
    }

    @Override
    public void executeBindings() {

        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags in one locked step means a setter that runs during the
            // rebind sets a fresh bit and causes another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.ui.actions.AddressBookNavigator cardHandler = this.cardHandler;
        app.cart.SelectOption item = this.item;

        // Mask 6 is the item bit 0x2 plus the full-rebind bit 0x4. For example, after setItem
        // alone dirtyFlags is 0x2, and 0x2 & 6 = 2, so the text is rebound while the listener
        // branch (mask 4) is skipped. A null item leaves itemValue null.
        long languageId = dirtyFlags & 6;
        java.lang.String itemValue = null;
        if ((languageId != 0) && (item != null)) {
            itemValue = item.value;
        }

        long rtlId = dirtyFlags & 4;
        boolean rtl = false;
        if ((rtlId != 0)) {

            rtl = LocaleUtils.isLocale(this, "ar");
            if(rtlId != 0) {
                if(rtl) {
                    dirtyFlags |= 0x10L;
                }
                else {
                    dirtyFlags |= 0x8L;
                }
            }
        }

        // Runs only on a full rebind. The drawable is picked from the locale check made at that
        // moment, so a locale change shows only after invalidateAll.
        if ((dirtyFlags & 4) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableEnd(this.optionText, getDrawableFromResource(this.optionText, LocaleUtils.isLocale(this, "ar") ? R.drawable.ic_left_arrow_grey_wrapper : R.drawable.ic_right_arrow_grey_wrapper));
            this.optionText.setOnClickListener(optionTextClickListener);
            this.actionLayout.setOnClickListener(actionClickListener);
            this.optionLayout.setOnClickListener(optionLayoutClickListener);
        }
        if (languageId != 0) {

            app.util.BindingAdapters.ViewAdapters.setHtmlText(this.optionText, itemValue);
        }
    }

    @Override
    public final void onClick(int sourceId, android.view.View view) {
        // Each case copies the fields into locals before checking them, so another thread cannot
        // null them between the check and the call. The handler is called only when both the
        // handler and the item are non-null; otherwise the click is ignored.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // cardHandler
                app.ui.actions.AddressBookNavigator cardHandler = this.cardHandler;
                // item
                app.cart.SelectOption item = this.item;
                // cardHandler != null
                boolean cardHandlerNotNull = false;
                // item != null
                boolean itemNotNull = false;


                cardHandlerNotNull = (cardHandler) != (null);
                itemNotNull = (item) != (null);
                if ((cardHandlerNotNull) && (itemNotNull)) {


                    // The action row asks the handler to confirm removal of this option's id.
                    cardHandler.confirmRemoveAddress(item.optionId);
                }
                break;
            }
            // Cases 3 and 1 both call openEditAddress with the option id, so tapping the row or
            // its text does the same thing.
            case 3: {
                // localize variables for thread safety
                // cardHandler
                app.ui.actions.AddressBookNavigator cardHandler = this.cardHandler;
                // item
                app.cart.SelectOption item = this.item;
                // cardHandler != null
                boolean cardHandlerNotNull = false;
                // item != null
                boolean itemNotNull = false;


                cardHandlerNotNull = (cardHandler) != (null);
                itemNotNull = (item) != (null);
                if ((cardHandlerNotNull) && (itemNotNull)) {


                    cardHandler.openEditAddress(item.optionId);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // cardHandler
                app.ui.actions.AddressBookNavigator cardHandler = this.cardHandler;
                // item
                app.cart.SelectOption item = this.item;
                // cardHandler != null
                boolean cardHandlerNotNull = false;
                // item != null
                boolean itemNotNull = false;


                cardHandlerNotNull = (cardHandler) != (null);
                itemNotNull = (item) != (null);
                if ((cardHandlerNotNull) && (itemNotNull)) {


                    cardHandler.openEditAddress(item.optionId);
                }
                break;
            }
        }
    }
}
