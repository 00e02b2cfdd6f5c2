/*
 * Binds a text-input row with close and send buttons to a comment controller. setText pushes a
 * string into the input (bit 0x2), setViewModel stores the controller (bit 0x1) and invalidateAll
 * marks a full pass (0x4). executeBindings attaches the click listeners, the text watcher and the
 * container height only on a full pass, and writes the text on a text change or a full pass. The
 * send button hands the binding's current text to the controller, and the close button asks the
 * controller to hide the sheet.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalrivio.R;

import app.ui.generated.callback.ClickHandler;
import app.util.AppUtils;

public class UsernameFieldBinding extends InputFieldBinding  implements ClickHandler.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.username_til, 4);
    }

    // views
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView closeButton;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView sendButton;
    @Nullable
    public final android.view.View.OnClickListener sendClickListener;
    @Nullable
    public final android.view.View.OnClickListener closeClickListener;
    /**
     * Passed to setTextWatcher on a full pass as the listener for changes to the input's text.
     */
    public androidx.databinding.InverseBindingListener textWatcher =new UsernameTextListener(this);

    public long mDirtyFlags = -1L;

    public UsernameFieldBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the container, 1 the close button, 2 the send button, 3 the input and 4
        // the input layout found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private UsernameFieldBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are registered, so onFieldChange always returns false.
        super(bindingComponent, root, 0,
                (com.google.android.material.textfield.TextInputEditText) bindings[3],
                (com.google.android.material.textfield.TextInputLayout) bindings[4],
                (androidx.appcompat.widget.LinearLayoutCompat) bindings[0]
        );
        this.closeButton = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.closeButton.setTag(null);
        this.sendButton = (androidx.appcompat.widget.AppCompatImageView) bindings[2];
        this.sendButton.setTag(null);
        this.input.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        // listeners
        sendClickListener = new ClickHandler(this, 2);
        closeClickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Id 53 is the text variable, matching the notifyPropertyChanged(53) call in setText; any
        // other id returns false.
        if (1 == variableId) {
            setViewModel((app.ui.actions.WishListCommentController) variable);
        }
        else if (53 == variableId) {
            setText((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable app.ui.actions.WishListCommentController ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Only 0x1 is set, and no branch of executeBindings tests it, because the controller is
        // read when a click happens.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setText(@Nullable String Text) {
        this.text = Text;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {

        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.ui.actions.WishListCommentController viewModel = this.viewModel;
        String Text = this.text;

        // Mask 6 is the text bit 0x2 plus the full-rebind bit 0x4. For example, setViewModel alone
        // gives 0x1 & 6 = 0, so the input is left untouched.
        long languageId = dirtyFlags & 6;
        if ((dirtyFlags & 4) != 0) {

            this.closeButton.setOnClickListener(closeClickListener);
            this.sendButton.setOnClickListener(sendClickListener);
            // Only the fifth argument is given: there are no before, on or after callbacks, only
            // the listener told when the text attribute changes.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.input, null, null, null, textWatcher);
            AppUtils.Companion companion = AppUtils.Companion;
        // Sizes the container to the screen height; this runs once per full pass, not on text or
        // controller changes.
        app.util.BindingAdapters.ViewAdapters.setLayoutHeight(container,AppUtils.screenHeight);
        }
        if (languageId != 0) {

            // The adapter skips the write when the input already holds the same text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.input, Text);
        }
    }

    @Override
    public final void onClick(int sourceId, android.view.View view) {
        switch(sourceId) {
            // Sends the binding's text field as last set, which may be null; nothing is sent
            // unless a controller is set.
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelNotNull = false;
                // viewModel
                app.ui.actions.WishListCommentController viewModel = this.viewModel;
                // text
                String text = this.text;

                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {
                        viewModel.setComment(text);
                }
                break;
            }
            // Close asks the controller to hide the comment sheet and is ignored when no
            // controller is set.
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelNotNull = false;
                // viewModel
                app.ui.actions.WishListCommentController viewModel = this.viewModel;


                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {
                        viewModel.hideCommentSheet();
                }
                break;
            }
        }
    }
}
