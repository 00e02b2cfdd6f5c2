/*
 * Binds a forgot-password dialog (container, title and message texts, an email EditText held by
 * the EditTextBinding superclass, and a progress bar) to three variables: loading, presenter and
 * model. Each setter stores its value, sets a bit in dirtyFlags under a lock and requests a
 * rebind; executeBindings takes and clears those bits and updates only the views that depend on
 * them. Taps on the title and message texts go through ClickHandler ids 1 and 2 into onClick,
 * which either dismisses the dialog or validates the email and starts the forgot-password request.
 * Both branches do nothing while the fragment's content binding reports loading.
 */
package app.ui.binding;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.Patterns;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.jalrivio.R;

import java.util.Objects;

import app.common.LocaleUtils;
import app.ui.actions.ForgotPasswordHolder;
import app.ui.actions.ForgotPasswordObserver;
import app.ui.generated.callback.ClickHandler;
import app.logging.ApiRequestsKt;
import app.model.ApiResponse;
import app.cart.EmailRequest;
import app.util.ToastUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

public class ForgotPasswordDialogBinding extends EditTextBinding implements ClickHandler.Listener {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final ProgressBar progressBar;
    @Nullable
    public final View.OnClickListener mCallback1;
    @Nullable
    public final View.OnClickListener mCallback2;
    /**
     * Passed as the text-change listener of editText during a full rebind.
     */
    public InverseBindingListener emailWatcher = new ItemNameInverseListener(this);
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with the
     * full-rebind bit 0x8.
     */
    public long dirtyFlags = -1L;

    public ForgotPasswordDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a five-slot array from the layout, which the private constructor
        // unpacks by position.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ForgotPasswordDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the email EditText, which the superclass stores as editText.
        super(bindingComponent, root, 0, (EditText) bindings[1]);

        this.container = (RelativeLayout) bindings[0];
        // Clearing the tags removes the markers data binding used to find these views.
        this.container.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.messageText = (TextView) bindings[3];
        this.messageText.setTag(null);
        this.progressBar = (ProgressBar) bindings[4];
        this.progressBar.setTag(null);
        this.editText.setTag(null);
        setRootTag(root);
        // The second ClickHandler argument is the sourceId that picks the branch in onClick.
        this.mCallback1 = new ClickHandler(this, 1);
        this.mCallback2 = new ClickHandler(this, 2);
        // Ensures the first executeBindings performs a full rebind, installing listeners and
        // setting every view.
        invalidateAll();
    }

    @Override
    public void setLoading(@Nullable Boolean loading) {
        this.loading = loading;
        synchronized (this) {
            // Bit 0x1 marks loading as changed; 20 is the same id that setVariable routes to
            // setLoading.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshotting and clearing under the lock means a setter that runs after this point
            // sets fresh bits and schedules another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean loading = this.loading;
        ForgotPasswordHolder presenter = this.presenter;
        EmailRequest request = this.model;

        String requestEmail = null;
        int progressBarVisibility = 0;
        // Mask 0x9 means loading changed or a full rebind was requested. A null or false loading
        // unboxes to false and hides the progress bar with GONE; true leaves the value 0, which is
        // View.VISIBLE.
        if ((dirtyFlags & 0x9L) != 0) {
            boolean safeLoading = ViewDataBinding.safeUnbox(loading);
            if ((dirtyFlags & 0x9L) != 0) {
                dirtyFlags |= safeLoading ? 0x20L : 0x10L;
            }
            if (!safeLoading) {
                progressBarVisibility = View.GONE;
            }
        }

        // Mask 0xc is the model bit 0x4 or the full-rebind bit; with a null model the EditText is
        // set to null text.
        if ((dirtyFlags & 0xcL) != 0 && request != null) {
            requestEmail = request.email;
        }

        // The listeners and the text watcher do not depend on any variable, so they are installed
        // only on a full rebind.
        if ((dirtyFlags & 0x8L) != 0) {
            titleText.setOnClickListener(mCallback1);
            messageText.setOnClickListener(mCallback2);
            TextViewBindingAdapter.setTextWatcher(editText,
                    null,
                    null,
                    null,
                    emailWatcher);
        }

        if ((dirtyFlags & 0x9L) != 0) {
            this.progressBar.setVisibility(progressBarVisibility);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.editText, requestEmail);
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
        // 0x8 requests a full rebind; the lower bits track the single variables
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable ids 20, 1 and 2 match the ids these setters pass to notifyPropertyChanged; any
        // other id returns false.
        if (20 == variableId) {
            setLoading((Boolean) variable);
        } else if (1 == variableId) {
            setPresenter((ForgotPasswordHolder) variable);
        } else if (2 == variableId) {
            setModel((EmailRequest) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(@Nullable ForgotPasswordHolder presenter) {
        this.presenter = presenter;
        synchronized (this) {
            // Bit 0x2 triggers no view update in executeBindings, because the presenter is read
            // only when onClick runs.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setModel(@Nullable EmailRequest model) {
        this.model = model;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 there are no observed fields, so no field change needs a
        // rebind.
        return false;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg) {
        ForgotPasswordHolder presenter;
        EmailRequest model;
        Boolean presenterNotNull;
        switch (sourceId) {
            case 1:
                presenter = this.presenter;
                presenterNotNull = presenter != null;
                if (presenterNotNull) {
                    // ignored while a request is running
                    if (!presenter.getMForgotPasswordDialogFragment().mContentViewBinding.loading) {
                        presenter.getMForgotPasswordDialogFragment().dismiss();
                    }
                }
                break;
            case 2:
                presenter = this.presenter;
                model = this.model;
                // Both the presenter and the model must be set, because the email comes from the
                // model.
                presenterNotNull = (presenter != null) && (model != null);
                if (presenterNotNull) {
                    String email = model.email;
                    if (!presenter.getMForgotPasswordDialogFragment().mContentViewBinding.loading) {
                        // An empty email shows a toast made of the email label, a space and the
                        // is_required label. Each label is looked up through the fragment's
                        // activity and stays null when there is no activity.
                        if (email.length() == 0) {
                            Context context = Objects.requireNonNull(presenter.getMForgotPasswordDialogFragment().getContext());
                            StringBuilder builder = LocaleUtils.newBuilder(context, "mForgotPasswordDialogFragment.context!!");
                            Activity activity = presenter.getMForgotPasswordDialogFragment().getActivity();
                            Resources resources;
                            String emailLabel;
                            if (activity != null && (resources = activity.getResources()) != null) {
                                emailLabel = resources.getString(R.string.email);
                            } else {
                                emailLabel = null;
                            }
                            StringBuilder message = builder.append(emailLabel).append(" ");
                            String requiredLabel = null;
                            Activity requiredActivity = presenter.getMForgotPasswordDialogFragment().getActivity();
                            if (requiredActivity != null) {
                                Resources requiredResources = requiredActivity.getResources();
                                if (requiredResources != null) {
                                    requiredLabel = requiredResources.getString(R.string.is_required);
                                }
                            }
                            ToastUtils.Toaster.show(context, message.append(requiredLabel).toString());
                        } else {
                            // A non-empty email that does not match Patterns.EMAIL_ADDRESS only
                            // shows the enter_valid_email toast.
                            if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                                Context context = Objects.requireNonNull(presenter.getMForgotPasswordDialogFragment().getContext());
                                String message = presenter.getMForgotPasswordDialogFragment().getResources().getString(R.string.enter_valid_email);
                                ToastUtils.Toaster.show(context, message);
                            } else {
                                // loading is set before the request starts, so from this point
                                // both click branches ignore taps.
                                presenter.getMForgotPasswordDialogFragment().mContentViewBinding.setLoading(Boolean.valueOf(true));
                                Context context = Objects.requireNonNull(presenter.getMForgotPasswordDialogFragment().getContext());
                                // subscribeOn runs the request on the io scheduler and observeOn
                                // delivers the results on the main thread; nothing runs until
                                // subscribe is called on the next lines.
                                Observable<ApiResponse> request = ApiRequestsKt.forgotPassword(context, email)
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribeOn(Schedulers.io());
                                Context observerContext = Objects.requireNonNull(presenter.getMForgotPasswordDialogFragment().getContext());
                                request.subscribe(new ForgotPasswordObserver(presenter, observerContext, true));
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
    }


}
