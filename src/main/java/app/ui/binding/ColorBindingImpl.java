/*
 * Drives one WebView from a colour index and a title. Each setter stores its value, sets its own
 * bit in dirtyFlags and requests a rebind; executeBindings later takes and clears the mask and
 * updates only what depends on the set bits. Bit 0x1 is the index, 0x2 the title and 0x4 a full
 * refresh, which the constructor sets through invalidateAll so the first pass applies both.
 */
package app.ui.binding;

import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalrivio.R;

import app.util.BindingAdapters;

/**
 * Colours a WebView from two variables. An index picks a light or darker background, and the title
 * (a tier price's text) is loaded into the WebView.
 */
public class ColorBindingImpl extends TitleCountBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    public final WebView webView;

    // property variables
    public long dirtyFlags = -1;

    public ColorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);

        Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);

        // binding views
        this.webView = (WebView) bindings[0];
        webView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setColorIndex(@Nullable Integer ColorIndex) {
        this.mCount = ColorIndex;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Copying and zeroing under one lock means a setter that runs during this pass marks a new
        // bit for the next pass rather than being cleared unseen.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Integer colorIndex = this.mCount;
        String colorTitle = this.mTitle;
        boolean oddCode = false;
        int backgroundDrawable = 0;

        // Mask 0x5 holds when the index changed or a full refresh is pending.
        if ((dirtyFlags & 0x5L) != 0) {
            // safeUnbox maps a null index to 0, which is even; index 4 gives the light colour, 3
            // the darker one, and -3 also the darker since -3 % 2 is -1.
            oddCode = (ViewDataBinding.safeUnbox(colorIndex) % 2) == 0;
            if ((dirtyFlags & 0x5L) != 0) {
                if (oddCode) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            backgroundDrawable = oddCode ? getColorFromResource(webView, R.color.tier_price_light_background) :
                    getColorFromResource(webView, R.color.tier_price_darker_background);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            int sdkInt = Build.VERSION.SDK_INT;
            webView.setBackground(new ColorDrawable(backgroundDrawable));
        }
        // When both index and title are dirty, this step runs last: the title is loaded after the
        // index colour is set.
        if ((dirtyFlags & 0x6L) != 0) {
            BindingAdapters.ViewAdapters.setWebViewData(webView, colorTitle);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing leaves only 0x4, which passes both the 0x5 and 0x6
            // tests, so every view property is rewritten.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // An unknown id returns false; a value of the wrong type makes the cast throw
        // ClassCastException.
        if (33 == variableId) {
            setColorIndex((Integer) variable);
        } else if (2 == variableId) {
            setTitle((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * No observable fields are registered, so this never asks for a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
