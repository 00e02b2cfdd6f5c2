/*
 * Binds the checkout screen's toolbar. It wires the back button to pop the fragment back stack and
 * shows a logo drawable chosen by locale. The constructor stores the mapped views, creates the
 * click listener and calls invalidateAll, so the first executeBindings applies everything. Setters
 * and invalidateAll record work in dirtyFlags under the object's lock. executeBindings copies and
 * clears those flags, then applies the listener and the logo only when bit 0x2, which
 * invalidateAll sets, is present.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.jalrivio.R;

import app.common.LocaleUtils;
import app.ui.actions.FragmentContextHolder5;
import app.ui.generated.callback.ClickHandler;
public class CheckoutBinding extends CheckoutBaseBinding implements ClickHandler.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView logoView;
    // listeners
    @Nullable
    public final View.OnClickListener backClickListener;

    /**
     * Bit flags of pending work: 0x1 marks a new fragment host and 0x2 a full invalidation.
     * Starting at -1 sets every bit until the constructor's invalidateAll replaces the value with
     * 0x2.
     */
    public long dirtyFlags = -1L;

    public CheckoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, includedLayouts, viewIdMap));
    }
    private CheckoutBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
        );
        // Clears the tag that mapBindings used to find each bound view, once the view has been
        // stored.
        this.backButton.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.logoView = (androidx.appcompat.widget.AppCompatImageView) bindings[2];
        this.logoView.setTag(null);
        setRootTag(view);
        // listeners
        backClickListener = new ClickHandler(this, 1);
        // Sets dirtyFlags to 0x2 and requests a rebind, so the listener and logo are applied on
        // the first pass.
        invalidateAll();
    }

    static{
        // Views found by id rather than by binding tag; the numbers are their slots in the array
        // mapBindings returns.
        viewIdMap.put(R.id.toolbar, 3);
        viewIdMap.put(R.id.checkout_address_rv, 4);
    }

    @Override
    public void setFragmentHost(@Nullable FragmentContextHolder5 fragmentHost) {
        this.fragmentHost = fragmentHost;
        // This lock pairs with the one in executeBindings, so a flag set here is either seen by
        // the running pass or kept for the next one.
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the pending flags as one step; anything flagged after this point causes
        // another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        app.ui.actions.FragmentContextHolder5 fragmentHost = this.fragmentHost;
        android.graphics.drawable.Drawable logoDrawable = null;

        if ((dirtyFlags & 0x2L) != 0) {
                // read isLocale("ar")
                boolean isArabic = LocaleUtils.isLocale(this, "ar");
            if((dirtyFlags & 0x2L) != 0) {
                if(isArabic) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // Arabic or English logo depending on the locale
                logoDrawable = ((isArabic) ? (getDrawableFromResource(logoView, R.drawable.ic_logo_in_arabic_small)) : (getDrawableFromResource(logoView, R.drawable.ic_logo_in_english_small)));
        }
        // The listener and the logo are both reapplied only on a full invalidation.
        if ((dirtyFlags & 0x2L) != 0) {
            this.backButton.setOnClickListener(backClickListener);
            app.util.BindingAdapters.setSrcCompat(this.logoView, logoDrawable);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the only one this layout accepts; any other id returns false so the
        // caller knows nothing was applied.
        if (1 == variableId) {
            setFragmentHost((app.ui.actions.FragmentContextHolder5) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    @Override
    public final void onClick(int action, android.view.View view) {
        // Important to check bound variable for null.
        app.ui.actions.FragmentContextHolder5 fragmentHost = this.fragmentHost;
        boolean hasFragmentHost = false;

        hasFragmentHost = (fragmentHost) != (null);

        // The host is read at click time, so the last host set is used without a rebind. Host,
        // activity and fragment manager are each checked for null, so a click after detaching does
        // nothing instead of crashing.
        if (hasFragmentHost) {
                FragmentActivity activity = fragmentHost.fragmentContext.getActivity();

                if (activity != null) {
                    FragmentManager fragmentManager = activity.getSupportFragmentManager();

                    if (fragmentManager != null) {
                        // Pops the top back stack entry synchronously; with an empty back stack it
                        // returns false and the screen stays as is.
                        fragmentManager.popBackStackImmediate();
                    }
                }
        }
    }
}
