/*
 * Binds an ItemModel to a message row: the icon gets a circle drawable from imageUrl, three text
 * views show title, date and label, and one more view is hidden when the title is null or empty.
 * setItem and invalidateAll set bits in mDirtyFlags under a lock and request a rebind.
 * executeBindings later takes and clears those bits, reads the item once and writes every view
 * together. Bit 0x1 means the item changed, 0x2 means a full refresh, and mask 0x3 covers both.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ui.model.items.ItemModel;
import app.util.BindingAdapters;

import com.jalrivio.R;

public class MessageBinding extends ImageTextBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        // Puts msg_container in slot 6 of the seven-entry array built by mapBindings.
        viewIds.put(R.id.msg_container, 6);
    }
    // views
    @NonNull
    public final TextView mboundView3;
    @NonNull
    public final TextView mboundView4;
    @NonNull
    public final TextView mboundView5;

    // update flags
    public long mDirtyFlags = -1L;

    public MessageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the private constructor casts indices 0 to 5 to views, and index 6 is
        // msg_container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewIds));
    }

    // bindings are mapped once and shared between the super call and the own views
    private MessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1, 0 and 2 become the superclass's icon, container and label, and slot 6 is its
        // fourth view; slots 3 to 5 become this class's own text views.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (LinearLayout) bindings[0]
                , (TextView) bindings[2]
                , (LinearLayout) bindings[6]
                );
        // Clearing each tag removes the marker that mapBindings used to find that view.
        this.icon.setTag(null);
        this.container.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 flags with 0x2, so the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2, the item, is accepted; any other id returns false and changes
        // nothing.
        if (2 == variableId) {
            setItem((ItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable ItemModel Item) {
        this.item = Item;
        synchronized(this) {
            // OR-ing keeps a pending 0x2 full refresh from being lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        String dateStr = null;
        String stateStr = null;
        String imageUrlStr = null;
        String itemTitle = null;
        int titleEmptyViewGONEViewVISIBLE = 0;
        boolean titleNull = false;
        boolean titleEmpty = false;
        synchronized (this) {
            // Because the flags are read and zeroed inside the lock, a setItem that arrives during
            // binding sets fresh bits and causes another pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ItemModel item = this.item;

        // read item.date, item.label, item.imageUrl, item.title
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null item all four strings stay null, so the text views are cleared and the
            // title counts as empty.
            if (item != null) {
                // read item.date
                dateStr = item.date;
                // read item.label
                stateStr = item.label;
                // read item.imageUrl
                imageUrlStr = item.imageUrl;
                // read item.title
                itemTitle = item.title;
            }
            // read item.title == null
            titleNull = (itemTitle) == (null);
            // Bits 0x10 and 0x20 exist only in this local copy and record which branch of the
            // title test was taken.
            if ((dirtyFlags & 0x3L) != 0) {
                if (titleNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }

        // read item.title.empty
        titleEmpty = ((dirtyFlags & 0x10L) != 0) && ((itemTitle !=null) && (itemTitle.isEmpty()));
        // read item.title == null ? true : (item.title.empty)
        titleEmpty = ((dirtyFlags & 0x3L) != 0) && (((titleNull) ? (true) : (titleEmpty)));
        // Example: a null title sets 0x20 and gives GONE; "" sets 0x10, isEmpty is true, GONE;
        // "Hi" gives VISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {
            if (titleEmpty) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }


        // read item.title == null ? true : (item.title.empty) ? View.GONE : View.VISIBLE
        titleEmptyViewGONEViewVISIBLE = ((titleEmpty) ? (View.GONE) : (View.VISIBLE));

        // Views are written only when the item changed or a full refresh was requested.
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.setCircleTextDrawable(this.icon, imageUrlStr);
            TextViewBindingAdapter.setText(this.mboundView3, itemTitle);
            // read item.title == null ? true : (item.title.empty) ? View.GONE : View.VISIBLE
            this.mboundView4.setVisibility(titleEmptyViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.mboundView5, dateStr);
            TextViewBindingAdapter.setText(this.label, stateStr);
        }
    }

}
