/*
 * Binds an attachment card: the Attachment's image URL is loaded into a zoomable image view, and
 * the title is chosen from two string resources according to the attachment name. Setters store
 * the item or the handler, set a bit and request a rebind. executeBindings reads and clears the
 * bits and refreshes the image and title only when the item changed or a full rebind is pending.
 * Both the card and the image send clicks to onClick, which passes the current image URL to the
 * handler.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.card.MaterialCardView;
import com.jalrivio.R;
import com.jalrivio.customviews.ZoomImageView;

import app.ui.actions.NameValidator;
import app.ui.generated.callback.ClickHandler;
import app.prescription.model.Attachment;
import app.util.BindingAdapters;

public class ZoomImageBinding extends ItemBinding implements ClickHandler.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray sparseIncludes = null;
    @NonNull
    public final LinearLayoutCompat container;
    @NonNull
    public final MaterialCardView cardView;
    @NonNull
    public final ZoomImageView imageView;
    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Bits: 0x1 handler, 0x2 item, 0x4 full rebind. A handler change updates no view, since clicks
     * read this.mClickHandler at click time.
     */
    public long dirtyFlags = -1L;

    /**
     * Both listeners forward to onClick: id 2 for the image, id 1 for the card.
     */
    @Nullable
    public final View.OnClickListener imageClickListener;

    @Nullable
    public final View.OnClickListener cardClickListener;

    public ZoomImageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero local observable slots, so no object is observed for field changes.
        super(bindingComponent, root, 0);
        // Collects the four mapped views by index; each is cast and its mapping tag cleared.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includedLayouts, sparseIncludes);
        this.container = (LinearLayoutCompat) bindings[0];
        this.container.setTag(null);
        this.cardView = (MaterialCardView) bindings[1];
        this.cardView.setTag(null);
        this.imageView = (ZoomImageView) bindings[2];
        this.imageView.setTag(null);
        this.titleText = (AppCompatTextView) bindings[3];
        this.titleText.setTag(null);
        setRootTag(root);

        this.imageClickListener = new ClickHandler(this, 2);
        this.cardClickListener = new ClickHandler(this, 1);
        // Sets 0x4 so the first pass attaches the listeners, and because 0x4 lies in the 0x6 mask
        // it also loads the image and title.
        invalidateAll();
    }

    @Override
    public void setHandler(@Nullable NameValidator handler) {
        this.mClickHandler = handler;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are read and cleared under the lock, so a setter running during the pass
            // causes another rebind instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        NameValidator handler = this.mClickHandler;
        Attachment item = this.mItemModel;
        long dirtyFlagsA6 = 0x6L & dirtyFlags;
        boolean bind1 = false;
        boolean bind0 = false;
        String bind4 = null;
        String bind3 = null;
        if (dirtyFlagsA6 != 0L) {
            if (item != null) {
                bind4 = item.imageUrl;
                bind3 = item.attachmentName;
            }
            // bind0 is true only for a non-null, empty name. A null name, or a null item, leaves
            // it false.
            bind0 = bind3 != null ? bind3.equals("") : false;
            if (dirtyFlagsA6 != 0L) {
                if (bind0) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
        }
        // 0x20 was just set when the name is not empty. bind1 is then false only when the name
        // equals the prescription string; a null name gives true.
        if ((dirtyFlags & 0x20L) != 0L) {
            bind1 = bind3 != null
                    ? !bind3.equals(this.titleText.getResources().getString(R.string.prescription))
                    : true;
        }
        long dirtyFlagsA61 = 0x6L & dirtyFlags;
        String bind2 = null;
        if (dirtyFlagsA61 != 0L) {
            // An empty name forces bind1 true. Tracing the outcomes: a null item gives document,
            // an empty name gives document, a name equal to the prescription resource gives
            // prescription, and any other name gives document.
            if (bind0) {
                bind1 = true;
            }
            if (dirtyFlagsA61 != 0L) {
                if (bind1) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            if (bind1) {
                bind2 = this.titleText.getResources().getString(R.string.document);
            } else {
                bind2 = this.titleText.getResources().getString(R.string.prescription);
            }
        }
        // Listeners are attached only on a full rebind; they read handler and item when clicked,
        // not when bound.
        if ((dirtyFlags & 0x4L) != 0L) {
            this.cardView.setOnClickListener(this.cardClickListener);
            this.imageView.setOnClickListener(this.imageClickListener);
        }
        if ((dirtyFlags & 0x6L) != 0L) {
            // When the item is null, the loader receives a null URL.
            BindingAdapters.loadImage(this.imageView, bind4, null);
            TextViewBindingAdapter.setText(this.titleText, bind2);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Replaces the pending bits with 0x4, which still covers the listeners, the image and the
        // title.
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            setHandler((NameValidator) variable);
        } else if (2 == variableId) {
            setItem((Attachment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable Attachment item) {
        // The item is not registered as observable, so changes inside an Attachment appear only
        // after another setItem or invalidateAll.
        this.mItemModel = item;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                boolean handlerJavaLangObjectNull = false;
                boolean itemJavaLangObjectNull = false;

                NameValidator handler = this.mClickHandler;
                Attachment item = this.mItemModel;
                Attachment item2 = item;
                handlerJavaLangObjectNull = (handler) != (null);
                itemJavaLangObjectNull = (item2) != (null);
                if (handlerJavaLangObjectNull && itemJavaLangObjectNull) {
                    String itemImageUrl = item2.imageUrl;
                    handler.validateName(itemImageUrl);
                }
                break;
            }
            case 2: {
                boolean handlerJavaLangObjectNull1 = false;
                boolean itemJavaLangObjectNull1 = false;

                NameValidator handler1 = this.mClickHandler;

                Attachment item1 = this.mItemModel;
                Attachment item21 = item1;
                handlerJavaLangObjectNull1 = (handler1) != (null);
                itemJavaLangObjectNull1 = (item21) != (null);
                if (handlerJavaLangObjectNull1 && itemJavaLangObjectNull1) {
                    String itemImageUrl1 = item21.imageUrl;
                    handler1.validateName(itemImageUrl1);
                }
                break;
            }
        }
    }
}
