/*
 * Binds a row of six quantity options to a QtySelectionHandler: five text options report a
 * quantity string, and the sixth closes the popup and opens a quantity dialog. The constructor
 * maps seven views from the root, wraps each option in a ClickHandler tagged 1 to 6 and calls
 * invalidateAll. executeBindings then attaches those handlers, and every tap comes back through
 * onClick with its tag. dirtyFlags is the shared mask of pending work, read and cleared under the
 * object lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalrivio.R;

import app.ui.actions.QtySelectionHandler;
import app.ui.generated.callback.ClickHandler;
import app.util.DialogHelper;

/**
 * Implements ClickHandler.Listener so that every handler created in the constructor calls back
 * into onClick with its own id.
 */
public class ActionListBinding extends ViewModelBindingBase implements ClickHandler.Listener{
    // Views
    @SuppressWarnings("SpellCheckingInspection")
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With both tables null, mapBindings finds the seven views by their binding tags alone, with
     * no included layouts and no lookups by plain id.
     */
    @SuppressWarnings("SpellCheckingInspection")
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final TextView optionOne;
    @NonNull
    public final TextView optionTwo;
    @NonNull
    public final TextView optionThree;
    @NonNull
    public final TextView optionFour;
    @NonNull
    public final TextView optionFive;
    @NonNull
    public final RelativeLayout optionSix;
    // Values
    @Nullable
    public final android.view.View.OnClickListener callbackFive;
    @Nullable
    public final android.view.View.OnClickListener callbackSix;
    @Nullable
    public final android.view.View.OnClickListener callbackThree;
    @Nullable
    public final android.view.View.OnClickListener callbackFour;
    @Nullable
    public final android.view.View.OnClickListener callbackOne;
    @Nullable
    public final android.view.View.OnClickListener callbackTwo;

    /**
     * Starts with every bit set, and the constructor's invalidateAll narrows it to 0x2 before any
     * binding runs. Bit 0x1 is set by setViewModel, and bit 0x2 asks executeBindings to attach the
     * listeners.
     */
    public long dirtyFlags = -1;

    // Methods
    public ActionListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns seven views indexed by binding tag. Index 0 is the root layout and 1
        // to 6 are the options, which the private constructor casts in that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    // The views are mapped once and shared by the superclass and this class
    private ActionListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);

        this.root = (LinearLayout) bindings[0];
        // Clears the binding tag that mapBindings used to locate the view; each option below gets
        // the same treatment.
        this.root.setTag(null);
        optionOne = (TextView) bindings[1];
        optionOne.setTag(null);
        optionTwo = (TextView) bindings[2];
        optionTwo.setTag(null);
        optionThree = (TextView) bindings[3];
        optionThree.setTag(null);
        optionFour = (TextView) bindings[4];
        optionFour.setTag(null);
        optionFive = (TextView) bindings[5];
        optionFive.setTag(null);
        optionSix = (RelativeLayout) bindings[6];
        optionSix.setTag(null);

        // Links the root view to this binding so that the binding can later be found from the
        // view.
        setRootTag(root);
        // The handlers are created after the views are assigned and before invalidateAll, because
        // executeBindings reads them when it attaches listeners. The field name and the id match,
        // e.g. callbackFive carries 5, and that id picks the branch in onClick.
        callbackFive = new ClickHandler(this, 5);
        callbackSix = new ClickHandler(this, 6);
        callbackThree = new ClickHandler(this, 3);
        callbackFour = new ClickHandler(this, 4);
        callbackOne = new ClickHandler(this, 1);
        callbackTwo = new ClickHandler(this, 2);
        // Leaves the flags at 0x2 and requests a rebind, so the first executeBindings attaches all
        // six listeners.
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable QtySelectionHandler viewModel) {
        // Stores the handler that onClick reads at tap time, then marks bit 0x1, notifies property
        // 1 and schedules a rebind. Because each tap reads mViewModel afresh, a new handler takes
        // effect on the next tap without the listeners being set again.
        this.mViewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);

        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock, so a bit set by another thread during
        // the pass stays pending for the next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        QtySelectionHandler viewModel = this.mViewModel;

        // Only bit 0x2, set by invalidateAll, attaches the listeners. A pass caused only by
        // setViewModel (flags 0x1) gives 0x1 & 0x2 = 0 and changes no view.
        if((dirtyFlags & 0x2L) != 0L) {
           this.optionOne.setOnClickListener(this.callbackOne);
           this.optionTwo.setOnClickListener(this.callbackTwo);
           this.optionThree.setOnClickListener(this.callbackThree);
           this.optionFour.setOnClickListener(this.callbackFour);
           this.optionFive.setOnClickListener(this.callbackFive);
           this.optionSix.setOnClickListener(this.callbackSix);
        }


    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work while any bit remains, e.g. after setViewModel sets 0x1 and
            // before executeBindings clears it.
            if(dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns instead of OR-ing, so a pending 0x1 is replaced. The view model itself is
            // still read at click time.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 1 is the only id accepted; any other id returns false. A value that is not a
        // QtySelectionHandler makes the cast throw ClassCastException.
        if(1 == variableId) {
            setViewModel((QtySelectionHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable is registered and no field change reaches
        // this method.
        return false;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // sourceId is the id given to the ClickHandler. Cases 1 to 5 pass the matching string
        // resource to onQtySelected, e.g. a tap on optionThree passes the text of R.string.three.
        // When no view model is set, a tap does nothing.
        switch(sourceId) {
            case 1: {
                QtySelectionHandler viewModel = this.mViewModel;
                boolean viewModelCastedNotNull = (viewModel != null);
                if (viewModelCastedNotNull) {
                    // The string is loaded through the tapped view's resources, so it follows that
                    // view's current configuration.
                    viewModel.onQtySelected(optionOne.getResources().getString(R.string.one));
                }break;
            }
            case 2: {
                QtySelectionHandler viewModel = this.mViewModel;
                boolean viewModelCastedNotNull = (viewModel != null);
                if (viewModelCastedNotNull) {
                    viewModel.onQtySelected(optionTwo.getResources().getString(R.string.two));
                }break;
            }
            case 3: {
                QtySelectionHandler viewModel = this.mViewModel;
                boolean viewModelCastedNotNull = (viewModel != null);
                if (viewModelCastedNotNull) {
                    viewModel.onQtySelected(optionThree.getResources().getString(R.string.three));
                }break;
            }
            case 4: {
                QtySelectionHandler viewModel = this.mViewModel;
                boolean viewModelCastedNotNull = (viewModel != null);
                if (viewModelCastedNotNull) {
                    viewModel.onQtySelected(optionFour.getResources().getString(R.string.four));
                }break;
            }
            case 5: {
                QtySelectionHandler viewModel = this.mViewModel;
                boolean viewModelCastedNotNull = (viewModel != null);
                if (viewModelCastedNotNull) {
                    viewModel.onQtySelected(optionFive.getResources().getString(R.string.five));
                }break;
            }
            case 6: {
                QtySelectionHandler viewModel = this.mViewModel;
                boolean viewModelCastedNotNull = (viewModel != null);
                if (viewModelCastedNotNull) {
                    // The popup is dismissed before the dialog opens, and the dialog gets the
                    // context and position held by the view model.
                    viewModel.qtyPopupWindow.dismiss();
                    DialogHelper.Companion.showQuantityDialog(viewModel.context,viewModel.position);
                }
                break;
            }
            default:
                // Ids outside 1 to 6 are ignored.
                break;
        }
    }
}
