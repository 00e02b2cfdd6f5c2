/*
 * Binds a SimpleItem and a MenuNavigator to a clickable row with a title. setTextHandler marks bit
 * 1 and setTextData marks bit 2; each notifies its property id and requests a rebind, and
 * invalidateAll sets bit 4 for a full pass. executeBindings writes the item's title into the text
 * view when bit 2 or 4 is set, and attaches the row's click listener only on a full pass. A click
 * calls onClick, which passes the item's id and title to the navigator when both are bound.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ui.actions.MenuNavigator;
import app.ui.generated.callback.ClickHandler;
import app.model.parcel.SimpleItem;

public class TextDataBinding extends TextContentBinding implements ClickHandler.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray sparseIndexes = null;
    public final LinearLayout clickableRow;
    public final LinearLayoutCompat rootLayout;
    @Nullable
    public final View.OnClickListener rowClickListener;
    public long dirtyFlags;

    public TextDataBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at 0, the row at 1 and the title view at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, TextDataBinding.includedLayouts, TextDataBinding.sparseIndexes));
    }

    private TextDataBinding(DataBindingComponent bindingComponent, View root, Object[] variableInformation) {
        super(bindingComponent, root, 0, (AppCompatTextView) variableInformation[2]);
        this.dirtyFlags = -1L;
        this.titleText.setTag(null);
        this.rootLayout = (LinearLayoutCompat) variableInformation[0];
        this.rootLayout.setTag(null);
        this.clickableRow = (LinearLayout) variableInformation[1];
        this.clickableRow.setTag(null);
        this.setRootTag(root);
        // Click id 1 is routed back into onClick on this binding.
        this.rowClickListener = new ClickHandler(this, 1);
        this.invalidateAll();
    }

    @Override
    public void setTextHandler(@Nullable MenuNavigator handler) {
        this.textHandler = handler;
        synchronized (this) {

            this.dirtyFlags |= 1;

        }

        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {

            flags = this.dirtyFlags;
            this.dirtyFlags = 0;

        }

        MenuNavigator handler = this.textHandler;
        SimpleItem textData = this.textData;
        // Mask 6 is text data (2) plus full pass (4). Handler bit 1 is left out because the title
        // does not use the handler.
        long textFlags = 6 & flags;
        String title = null;
        // A null item writes a null title to the view. For example, setTextData(null) ends in
        // setText(titleText, null).
        long hasText = textFlags == 0L || textData == null ? 0L : 1L;

        if(hasText != 0L) {
            title = textData.title;
        }

        if(textFlags != 0L) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }

        if((flags & 4) != 0) {
            // Only invalidateAll sets bit 4, so the listener is attached on full passes. onClick
            // reads the handler at click time, so a new handler needs no reattachment.
            this.clickableRow.setOnClickListener(this.rowClickListener);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {

            return (this.dirtyFlags != 0) ? true : false;

        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {

            this.dirtyFlags = 4;

        }

        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int id, Object object, int index) {
        return false;
    }

    @Override
    public boolean setVariable(int id, @Nullable Object object) {
        boolean handled = true;
        if(1 == id) {
            this.setTextHandler(((MenuNavigator)object));
        }
        else if(2 == id) {
            this.setTextData(((SimpleItem)object));
        }
        else {
            handled = false;
        }

        return handled;
    }

    @Override
    public void setTextData(@Nullable SimpleItem item) {
        this.textData = item;
        synchronized (this) {

            this.dirtyFlags |= 2;

        }

        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public final void onClick(int id, View view) {
        MenuNavigator handler = this.textHandler;
        SimpleItem textData = this.textData;
        // The handler and the item must both be bound. If either is null, the click is ignored.
        boolean ready = handler != null ? true : false;
        if(ready) {
            ready = textData != null ? true : false;
            if(ready) {
                handler.navigateFromMenu(view, textData.id, textData.title);
            }
        }
    }
}
