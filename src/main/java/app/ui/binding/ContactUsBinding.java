/*
 * Binds the contact form layout: views are located by tag or by id into a 14-slot array, the form
 * fields go to the FormBinding2 superclass, and pending work is tracked as bits in mDirtyFlags.
 * The setters mark bits and request a rebind, and executeBindings later applies the click
 * listeners and the progress bar visibility. Clicks reach onClick through ClickHandler with id 1,
 * which opens chat, or id 2, which validates every field and posts the form. Bit 1 marks enabled,
 * bit 2 marks formActions and bit 4 is a full invalidation.
 */
package app.ui.binding;

import android.text.Editable;
import android.util.Patterns;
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jalrivio.R;
import com.jalrivio.activities.ContactUsActivity;

import java.util.regex.Pattern;

import app.ui.actions.ContactUsObserver;
import app.ui.actions.ContactUsPresenter;
import app.ui.generated.callback.ClickHandler;
import app.logging.ApiRequestsKt;
import app.util.AppUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 *
 * Binds contact us form data and click handler
 *
 */
public class ContactUsBinding extends FormBinding2 implements ClickHandler.Listener {

    /**
     * Null because the layout has no included sub-layouts for mapBindings to resolve.
     */
    @Nullable
    public static final IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array for views found by id rather than by binding
     * tag, here slots 4 to 13; slots 0 to 3 are filled from tagged views.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final RelativeLayout rootLayout;
    // views
    @NonNull
    public final AppCompatButton submitButton2;
    @NonNull
    public final ProgressBar progressBar;
    // listener
    @Nullable
    public final android.view.View.OnClickListener navigationListener;
    @Nullable
    public final android.view.View.OnClickListener submitListener;
    /**
     * Pending-work bitmask, read and written only under synchronized(this) so setters on other
     * threads and executeBindings do not lose bits.
     */
    public long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.toolbar_title, 5);
        sViewsWithIds.put(R.id.name_til, 6);
        sViewsWithIds.put(R.id.name, 7);
        sViewsWithIds.put(R.id.email_til, 8);
        sViewsWithIds.put(R.id.email, 9);
        sViewsWithIds.put(R.id.phone_til, 10);
        sViewsWithIds.put(R.id.phone, 11);
        sViewsWithIds.put(R.id.msg_til, 12);
        sViewsWithIds.put(R.id.msg, 13);
    }

    // instantiate click listeners, other data bindings and set invalidate
    public ContactUsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 14 slots are the four tagged views plus the ten id-mapped views listed in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ContactUsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Each cast relies on the slot holding that view type, so a type change in the layout
        // surfaces here as a ClassCastException.
        super(bindingComponent, root, 0,
                (AppCompatButton) bindings[1],
                (TextInputEditText) bindings[7],
                (TextInputLayout) bindings[6],
                (TextInputEditText) bindings[9],
                (TextInputLayout) bindings[8],
                (TextInputEditText) bindings[11],
                (TextInputLayout) bindings[10],
                (TextInputEditText) bindings[13],
                (TextInputLayout) bindings[12],
                (Toolbar) bindings[4],
                (TextView) bindings[5]);
        // Every bit starts set, but invalidateAll at the end of the constructor replaces this with
        // 4.
        this.mDirtyFlags = -1L;
        // Clearing the tags removes the binding markers mapBindings used to find these views.
        this.submitButton.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.submitButton2 = (AppCompatButton) bindings[2];
        this.submitButton2.setTag(null);
        this.progressBar = (ProgressBar) bindings[3];
        this.progressBar.setTag(null);
        this.setRootTag(root);
        // The ids 2 and 1 given to the two ClickHandlers select the branch taken in onClick.
        this.submitListener = new ClickHandler(this, 2);
        this.navigationListener = new ClickHandler(this, 1);
        // Schedules the first bind with bit 4, which attaches both listeners and sets the progress
        // bar.
        this.invalidateAll();
    }

    // set enabled and request rebind
    @Override
    public void setEnabled(@Nullable Boolean Enabled) {
        this.enabled = Enabled;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }
        // Property id 20 is the same id that setVariable routes to setEnabled.
        this.notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are copied and cleared in one locked step, so a setter called during
            // binding marks a fresh pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        int progressBarVis = 0;
        final Boolean enabled = this.enabled;

        // Mask 5 covers the enabled bit and the full-invalidation bit. After setEnabled(true) the
        // flags are 1, so the progress bar becomes VISIBLE; a null enabled unboxes to false and
        // gives GONE.
        if ((dirtyFlags & 5) != 0) {

            boolean enabledSafeUnbox = safeUnbox(enabled);
            dirtyFlags |= enabledSafeUnbox ? 0x10L : 0x8L;
            progressBarVis = enabledSafeUnbox ? View.VISIBLE : View.GONE;
        }
        // The listeners are final objects, so they are attached only on a full invalidation.
        if ((dirtyFlags & 4) != 0) {

            // The superclass submitButton (slot 1) gets the id-1 handler, which opens chat, and
            // submitButton2 (slot 2) gets the id-2 handler, which validates and submits.
            this.submitButton.setOnClickListener(this.navigationListener);
            this.submitButton2.setOnClickListener(this.submitListener);
        }
        if ((dirtyFlags & 5) != 0) {
            this.progressBar.setVisibility(progressBarVis);

        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns instead of ORing, so any pending bits are replaced by bit 4; bit 4 still
            // falls inside mask 5 and refreshes the progress bar.
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // These ids must match those passed to notifyPropertyChanged; any other id returns false
        // so the caller knows the variable was not taken.
        if (20 == variableId) {
            this.setEnabled((Boolean) variable);
        } else if (1 == variableId) {
            this.setFormActions((ContactUsPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    // set data
    @Override
    public void setFormActions(@Nullable ContactUsPresenter FormActions) {
        this.formActions = FormActions;
        synchronized(this) {
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void onClick(int viewId, android.view.View view) {

        // A click that arrives before formActions is set does nothing in either branch.
        boolean formActionsNullableInt0 = false;

        switch (viewId) {
            case 1:
                final ContactUsPresenter formActions = this.formActions;
                formActionsNullableInt0 = (formActions != null);
                boolean formActionsNullableIntFormActionsformActions0openZopimChatInline = formActionsNullableInt0;
                if (formActionsNullableIntFormActionsformActions0openZopimChatInline) {
                    formActions.openZopimChat();
                }
                break;
            case 2:
                final ContactUsPresenter formActions1 = this.formActions;
                formActionsNullableInt0 = (formActions1 != null);
                if (formActionsNullableInt0) {
                    // becomes true only when every field is valid
                    boolean formValid = false;
                    boolean fieldsValid;

                    // message is required
                    Editable msgText = formActions1.mContext.getMContentViewBinding().addressInput.getText();
                    if (msgText == null) {
                        Intrinsics.throwNpe();
                    }
                    if (StringsKt.isBlank(StringsKt.trim(msgText))) {
                        TextInputLayout msgTil = formActions1.mContext.getMContentViewBinding().addressLayout;
                        msgTil.setError(formActions1.mContext.getString(R.string.comment) + " "
                                + formActions1.mContext.getString(R.string.is_required));
                        ContactUsActivity context = formActions1.mContext;
                        AppUtils.Companion.shakeView(context, context.getMContentViewBinding().addressLayout);
                        // Each failing field requests focus, and the checks run message, phone,
                        // email, name, so focus ends on the last failing field in that order.
                        formActions1.mContext.getMContentViewBinding().addressInput.requestFocus();
                        fieldsValid = false;
                    } else {
                        TextInputLayout msgTil = formActions1.mContext.getMContentViewBinding().addressLayout;
                        // A valid field has both its error text and its error state cleared, so
                        // messages from a previous submit disappear.
                        msgTil.setErrorEnabled(false);
                        TextInputLayout msgTil1 = formActions1.mContext.getMContentViewBinding().addressLayout;
                        msgTil1.setError(null);
                        fieldsValid = true;
                    }

                    // phone is optional but must be valid when given
                    Editable phoneText = formActions1.mContext.getMContentViewBinding().phoneInput.getText();
                    if (phoneText == null) {
                        Intrinsics.throwNpe();
                    }
                    if (!StringsKt.isBlank(StringsKt.trim(phoneText))) {
                        Pattern pattern = Patterns.PHONE;
                        Editable phoneText1 = formActions1.mContext.getMContentViewBinding().phoneInput.getText();
                        if (phoneText1 == null) {
                            Intrinsics.throwNpe();
                        }
                        // The trimmed text must match Patterns.PHONE as a whole.
                        if (!pattern.matcher(StringsKt.trim(phoneText1)).matches()) {
                            TextInputLayout phoneTil = formActions1.mContext.getMContentViewBinding().phoneLayout;
                            phoneTil.setError(formActions1.mContext.getString(R.string.enter_a_valid) + " "
                                    + formActions1.mContext.getString(R.string.mobile));
                            ContactUsActivity context = formActions1.mContext;
                            AppUtils.Companion.shakeView(context, context.getMContentViewBinding().phoneLayout);
                            formActions1.mContext.getMContentViewBinding().phoneInput.requestFocus();
                            fieldsValid = false;
                        } else {
                            TextInputLayout phoneTil = formActions1.mContext.getMContentViewBinding().phoneLayout;
                            phoneTil.setErrorEnabled(false);
                            TextInputLayout phoneTil1 = formActions1.mContext.getMContentViewBinding().phoneLayout;
                            phoneTil1.setError(null);
                        }
                    }

                    // email is required and must be valid
                    Editable emailText = formActions1.mContext.getMContentViewBinding().emailInput.getText();
                    if (emailText == null) {
                        Intrinsics.throwNpe();
                    }
                    // A blank email gets the required message; a non-blank one that does not match
                    // Patterns.EMAIL_ADDRESS in full gets the enter-a-valid message.
                    if (StringsKt.isBlank(StringsKt.trim(emailText))) {
                        TextInputLayout emailTil = formActions1.mContext.getMContentViewBinding().emailLayout;
                        emailTil.setError(formActions1.mContext.getString(R.string.email) + " "
                                + formActions1.mContext.getString(R.string.is_required));
                        ContactUsActivity context = formActions1.mContext;
                        AppUtils.Companion.shakeView(context, context.getMContentViewBinding().emailLayout);
                        formActions1.mContext.getMContentViewBinding().emailInput.requestFocus();
                        fieldsValid = false;
                    } else {
                        Pattern pattern = Patterns.EMAIL_ADDRESS;
                        Editable emailText1 = formActions1.mContext.getMContentViewBinding().emailInput.getText();
                        if (emailText1 == null) {
                            Intrinsics.throwNpe();
                        }
                        if (pattern.matcher(StringsKt.trim(emailText1)).matches()) {
                            TextInputLayout emailTil = formActions1.mContext.getMContentViewBinding().emailLayout;
                            emailTil.setErrorEnabled(false);
                            TextInputLayout emailTil1 = formActions1.mContext.getMContentViewBinding().emailLayout;
                            emailTil1.setError(null);
                        } else {
                            TextInputLayout emailTil = formActions1.mContext.getMContentViewBinding().emailLayout;
                            emailTil.setError(formActions1.mContext.getString(R.string.enter_a_valid) + " "
                                    + formActions1.mContext.getString(R.string.email));
                            ContactUsActivity context = formActions1.mContext;
                            AppUtils.Companion.shakeView(context, context.getMContentViewBinding().emailLayout);
                            formActions1.mContext.getMContentViewBinding().emailInput.requestFocus();
                            fieldsValid = false;
                        }
                    }

                    // name is required
                    Editable nameText = formActions1.mContext.getMContentViewBinding().nameInput.getText();
                    if (nameText == null) {
                        Intrinsics.throwNpe();
                    }
                    // A blank name needs no fieldsValid update because formValid then stays false.
                    if (StringsKt.isBlank(StringsKt.trim(nameText))) {
                        TextInputLayout nameTil = formActions1.mContext.getMContentViewBinding().nameLayout;
                        nameTil.setError(formActions1.mContext.getString(R.string.name) + " "
                                + formActions1.mContext.getString(R.string.is_required));
                        ContactUsActivity context = formActions1.mContext;
                        AppUtils.Companion.shakeView(context, context.getMContentViewBinding().nameLayout);
                        formActions1.mContext.getMContentViewBinding().nameInput.requestFocus();
                    } else {
                        TextInputLayout nameTil = formActions1.mContext.getMContentViewBinding().nameLayout;
                        nameTil.setErrorEnabled(false);
                        TextInputLayout nameTil1 = formActions1.mContext.getMContentViewBinding().nameLayout;
                        nameTil1.setError(null);
                        // Example: message "hi", phone blank, email blank, name "Ann". The message
                        // check sets fieldsValid true, the phone check is skipped, the email check
                        // sets it false, and here formValid becomes false, so nothing is sent.
                        formValid = fieldsValid;
                    }

                    if (formValid) {
                        // Sets the enabled bit, so the next executeBindings shows the progress bar
                        // while the request runs.
                        formActions1.mContext.getMContentViewBinding().setEnabled(Boolean.valueOf(true));
                        ContactUsActivity context = formActions1.mContext;
                        String name = StringsKt.trim(String.valueOf(context.getMContentViewBinding().nameInput.getText())).toString();
                        String email = StringsKt.trim(String.valueOf(formActions1.mContext.getMContentViewBinding().emailInput.getText())).toString();
                        String phone = StringsKt.trim(String.valueOf(formActions1.mContext.getMContentViewBinding().phoneInput.getText())).toString();
                        // Posts the trimmed name, email, phone and message; the work is subscribed
                        // on the io scheduler and observed on the main thread, and
                        // ContactUsObserver receives the presenter, the activity and true.
                        ApiRequestsKt.postContactUs(context, name, email, phone,
                                StringsKt.trim(String.valueOf(formActions1.mContext.getMContentViewBinding().addressInput.getText())).toString())
                                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                .subscribe(new ContactUsObserver(formActions1, formActions1.mContext, true));
                    }
                }
                break;
        }
    }

    /**
     * There are no observed fields, since the local field count is 0, so no field change ever
     * needs a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
