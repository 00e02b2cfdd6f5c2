/*
 * Fills the header's name and avatar from a Category and routes clicks on the card or avatar to a
 * CategoryNavigator. setItem registers the item in observable slot 0, so a change to it reaches
 * onFieldChange and sets dirty bit 0x1, just as setItem does; setUser sets 0x2. executeBindings
 * reads and clears the bits. Bit 0x1 or the full-refresh bit 0x4 rewrites the text and image, and
 * 0x4 alone attaches the click listeners. Clicks read user and item when they happen.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.ui.generated.callback.ClickHandler;
public class ProfileHeaderBindingImpl extends ProfileHeaderBinding implements ClickHandler.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both null, so no view is located by id alone and no layouts are included.
        sViewsWithIds = null;
    }
    @NonNull
    public final com.google.android.material.card.MaterialCardView card;
    @Nullable
    public final View.OnClickListener cardClickListener;
    @Nullable
    public final View.OnClickListener avatarClickListener;
    public long dirtyFlags = -1L;

    public ProfileHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The three slots hold the card at 0, the avatar at 1 and the name at 2, matching the
        // casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ProfileHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            );
        this.nameText.setTag(null);
        this.avatar.setTag(null);
        this.card = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.card.setTag(null);
        setRootTag(root);
        // Source ids 1 and 2 are what onClick switches on; both listeners are built once and
        // attached in executeBindings.
        cardClickListener = new ClickHandler(this, 1);
        avatarClickListener = new ClickHandler(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setUser((app.ui.actions.CategoryNavigator) variable);
        }
        else if (2 == variableId) {
            setItem((app.model.parcel.Category) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUser(@Nullable app.ui.actions.CategoryNavigator user) {
        this.user = user;
        synchronized(this) {
            // No view reads user in executeBindings, so bit 0x2 by itself updates nothing; the new
            // navigator is used from the next click.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable app.model.parcel.Category item) {
        // Registering before assigning moves the watch from any old item to the new one in slot 0,
        // so only the current item's changes mark the header dirty.
        updateRegistration(0, item);
        this.item = item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onItemChanged((app.model.parcel.Category) object, fieldId);
        }
        return false;
    }
    /**
     * Any field id other than 0 is ignored and returns false, leaving the header as it is.
     */
    public final boolean onItemChanged(app.model.parcel.Category item, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        app.ui.actions.CategoryNavigator user = this.user;
        app.model.parcel.Category item = this.item;
        java.lang.String itemAvatarUrl = null;
        java.lang.String itemName = null;

        // Mask 0x5 means item changed (0x1) or full refresh (0x4). Example: a null item leaves
        // both strings null, so the name is blanked and the avatar loader gets a null url.
        if ((dirtyFlags & 0x5L) != 0) {



                if (item != null) {
                    // read item.url
                    itemAvatarUrl = item.url;
                    // read item.name
                    itemName = item.name;
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, itemName);
            app.util.BindingAdapters.ViewAdapters.loadImageWithPlaceholder(this.avatar, itemAvatarUrl, null);
        }
        // Listeners need attaching only once, so they are set only on a full refresh, such as the
        // one the constructor triggers.
        if ((dirtyFlags & 0x4L) != 0) {
            this.avatar.setOnClickListener(avatarClickListener);
            this.card.setOnClickListener(cardClickListener);
        }
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // user != null
        boolean userJavaLangObjectNull = false;
        // item
        app.model.parcel.Category item = this.item;
        // user
        app.ui.actions.CategoryNavigator user = this.user;



        // Card (1) and avatar (2) behave the same: they open the current item through user and do
        // nothing when user is null. The item itself may be null.
        switch(sourceId) {
            case 1: {
                // user != null
                userJavaLangObjectNull = (user) != (null);
                if (userJavaLangObjectNull) {




                    user.openCategory(item);
                }
                break;
            }
            case 2: {
                // user != null
                userJavaLangObjectNull = (user) != (null);
                if (userJavaLangObjectNull) {




                    user.openCategory(item);
                }
                break;
            }
        }
    }
}
